/*
 * Checks login against the local services: which phone and password pairs let a user in, the toast
 * for each refusal, blocking after ten refusals, replacing a forgotten password with the sent
 * code, and the ten-minute idle timeout. Tests that change stored records undo the change in a
 * finally block, so the seeded users stay as the other tests expect.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    static final String ALL_SITES_PHONE = "0507654321"; // a technician for all the client's sites

    @Test
    public void technicianLogsInAndSeesHisSites() throws Exception {
        // The mapper needs a client manager before any screen has been built.
        MainActivity.DbclientManager = new AmazonClientManager(RuntimeEnvironment.getApplication());
        DynamoDBMapper db = new DynamoDBMapper(MainActivity.DbclientManager.ddb());
        DynamoDBManager.SubUsersSites gone = new DynamoDBManager.SubUsersSites(); // a link to a site no longer listed
        gone.setUniqeID("99-99P" + TECH_PHONE);
        gone.setPhone(TECH_PHONE);
        gone.setMacID("70-B3-D5-2E-99-99");
        gone.setClientID(CLIENT);
        gone.setValid("Yes");
        // A link whose MAC matches no listed site is saved, and UserCount still comes out as 2.
        db.save(gone);
        try {
            loginToSites();
        } finally {
            // The link is deleted even when login fails, so other tests never meet it.
            db.delete(gone);
        }
        assertEquals(2, MainActivity.UserCount);
        assertEquals(CLIENT, MainActivity.ConnectedClientId);
        assertTrue(java.util.Arrays.asList(MainActivity.SiteNames).contains("Tel Aviv Tower"));
    }

    @Test
    public void eachLoginAnswerHasItsMessageAndTheClientCodeIsKept() throws Exception {
        start("0500000000");
        login(CLIENT, TECH_PASSWORD);
        // settle waits for the work thread's query and then shows the toast it posted.
        settle();
        assertEquals("This phone is not registered", ShadowToast.getTextOfLatestToast());

        start(ALL_SITES_PHONE);
        login(CLIENT, "");
        settle(); // no query: it would have answered "Wrong client code or password"
        assertEquals("Please enter client code and password", ShadowToast.getTextOfLatestToast());
        login(CLIENT, TECH_PASSWORD);
        settle();
        assertEquals("Wrong client code or password", ShadowToast.getTextOfLatestToast());
        // "2222" is this phone's password; the forgotten-password test restores it in its finally
        // block.
        login(CLIENT, "2222");
        next(ViewSites.class);
        assertEquals(2, MainActivity.UserCount); // the client's sites, though none is his own

        start(ALL_SITES_PHONE);
        // A later start fills the client code from the previous successful login.
        assertEquals(CLIENT, text(main, R.id.editCompanyCode));
    }

    @Test
    public void passwordRule() {
        MainActivity.DbclientManager = new AmazonClientManager(RuntimeEnvironment.getApplication());
        // 3 means the password matches, 0 means a wrong password and 200 means an unknown phone.
        assertEquals(3, DynamoDBManager.checkEndUsersPassword(TECH_PASSWORD, TECH_PHONE, CLIENT));
        assertEquals(0, DynamoDBManager.checkEndUsersPassword("1112", TECH_PHONE, CLIENT));
        assertEquals(200, DynamoDBManager.checkEndUsersPassword(TECH_PASSWORD, "0500000000", CLIENT));
    }

    @Test
    public void tenRefusalsInARowBlockLogin() throws Exception {
        start(TECH_PHONE);
        for (int i = 0; i < 10; i++) {
            // Up to the tenth refusal no screen is started.
            assertNull(shadowOf(main).peekNextStartedActivityForResult());
            login(CLIENT, "0000");
            settle();
        }
        next(BlockEnterScr.class);
        // The block screen's request is taken off so next() waits for a fresh one.
        shadowOf(main).getNextStartedActivityForResult();
        login(CLIENT, TECH_PASSWORD);
        settle();
        next(BlockEnterScr.class); // at once: no query, or the sites would open
    }

    /** Opens ForgetPassword from the login screen, asks for the code and waits until it is sent. */
    ForgetPassword askForCode() {
        main.findViewById(R.id.buttonForgetPassword).performClick();
        ForgetPassword forget = next(ForgetPassword.class);
        forget.findViewById(R.id.button).performClick();
        // Stage becomes 1 only after the code request has been sent on the work thread.
        waitFor(() -> forget.Stage == 1);
        return forget;
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() throws Exception {
        start("0500000000"); // no user: the new password is refused and the screen stays
        ForgetPassword unknown = askForCode();
        EditText code = unknown.findViewById(R.id.enterUserName);
        // The right code is accepted even for an unknown phone; only storing the new password
        // fails.
        code.setText(MainActivity.ChangePasswordCode);
        unknown.findViewById(R.id.button2).performClick();
        code.setText("22224444");
        unknown.findViewById(R.id.button).performClick();
        waitFor(() -> "Register password failed-try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
        // The wait dialog is closed after the failure as well.
        assertFalse(EditOneDevice.pDialog3.isShowing());
        clickAndAnswer(unknown, R.id.back);

        start(ALL_SITES_PHONE);
        ForgetPassword forget = askForCode();
        DynamoDBManager.FGTPasReq request = new DynamoDBMapper(MainActivity.DbclientManager.ddb())
                .load(DynamoDBManager.FGTPasReq.class, ALL_SITES_PHONE); // what the SMS is sent from
        // The stored request holds the same code the app checks against.
        assertEquals(MainActivity.ChangePasswordCode, request.getCode());
        EditText field = forget.findViewById(R.id.enterUserName);
        // A leading "0" makes the code wrong.
        field.setText("0" + MainActivity.ChangePasswordCode);
        forget.findViewById(R.id.button2).performClick();
        assertEquals("Invalid code try again ", ShadowToast.getTextOfLatestToast());
        field.setText(MainActivity.ChangePasswordCode);
        forget.findViewById(R.id.button2).performClick();
        field.setText("22224444");
        try {
            forget.findViewById(R.id.button).performClick();
            // The screen finishes only once the new password is stored.
            waitFor(forget::isFinishing);
            answer(forget);
            login(CLIENT, "22224444");
            next(ViewSites.class);
        } finally {
            // Puts "2222" back so later logins with this phone still work.
            DynamoDBManager.RegPas("2222", ALL_SITES_PHONE);
        }
    }

    @Test
    public void tenIdleMinutesEndTheSession() throws Exception {
        loginToSites();
        // The sites request is taken off so next() waits for the timeout dialog instead.
        shadowOf(main).getNextStartedActivityForResult(); // the sites screen stays open, idle
        // One millisecond past ten minutes since the last activity.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis() - 10 * 60 * 1000 - 1;
        YesNoDlg dialog = next(YesNoDlg.class);
        assertEquals("TimeOut", dialog.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE104"));
        dialog.findViewById(R.id.ViewFrameOK).performClick(); // OK closes the app
        assertTrue(dialog.isFinishing());
    }
}
