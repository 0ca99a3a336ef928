package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void technicianLogsInAndSeesHisSites() throws Exception {
        loginToSites();
        assertEquals(2, MainActivity.UserCount);
        assertEquals(CLIENT, MainActivity.ConnectedClientId);
        assertTrue(java.util.Arrays.asList(MainActivity.SiteNames).contains("Tel Aviv Tower"));
    }
}
