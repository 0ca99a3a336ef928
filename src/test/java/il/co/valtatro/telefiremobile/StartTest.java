package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsSplashThenAsksThePhone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.buttonLogin));
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(Spalsh.class.getName(), splash.getComponent().getClassName());
        Intent phone = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterPhone.class.getName(), phone.getComponent().getClassName());
    }
}
