/*
 * Checks the sites list, a site's detail screen, the menu and a password change against the rows
 * in the app's database. Tests that change seeded data, such as a site's status row, the push
 * registration or the password, put it back in finally blocks. That way later tests in the run see
 * the seeded values even after an assertion fails. Menu choices go through the menu screen and,
 * for log out, a yes/no dialog, with each result handed back in turn.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class SitesTest extends AppTest {

    /**
     * The site's MAC, which is also the key of its status row.
     */
    static final String TEL_AVIV_MAC = "70-B3-D5-2E-3A-0F";

    static String extra(SiteDetails details, int n) {
        // Start extras share one name prefix followed by a number.
        return details.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE" + n);
    }

    /** Tel Aviv Tower's status row, changed by the test and saved back as seeded at its end. */
    static DynamoDBManager.StatusPreference telAvivStatus() {
        return new DynamoDBMapper(MainActivity.DbclientManager.ddb()).load(DynamoDBManager.StatusPreference.class, TEL_AVIV_MAC);
    }

    static void save(DynamoDBManager.StatusPreference status) {
        new DynamoDBMapper(MainActivity.DbclientManager.ddb()).save(status);
    }

    @Test
    public void sitesAreListedAndReloaded() throws Exception {
        ViewSites sites = loginToSites();
        ListView list = sites.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // The status column shows the site's event count, 3 in the seeded row; a site without
        // service shows its state in the error column instead.
        assertEquals("3", text(shadowOf(list).findItemContainingText("Tel Aviv Tower"), R.id.textStat));
        assertEquals("No service", text(shadowOf(list).findItemContainingText("Haifa Mall"), R.id.textError));

        MainActivity.UserCount = 0; // forgotten: the list below comes from the reload
        DynamoDBManager.StatusPreference status = telAvivStatus();
        status.setAlarms(null); // missing counts: unknown, not a failed list
        status.setsupervisory(null);
        save(status);
        // The back press reloads the list while the counts are null, and the finally puts back 1
        // and 0 even if the reload fails.
        try {
            clickAndAnswer(sites, R.id.back);
            sites = next(ViewSites.class);
        } finally {
            status.setAlarms("1");
            status.setsupervisory("0");
            save(status);
        }
        list = sites.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        shadowOf(list).populateItems();
        // Missing counts show as "??" and the site stays in the list.
        assertEquals("??", text(shadowOf(list).findItemContainingText("Tel Aviv Tower"), R.id.textStat));
    }

    @Test
    public void siteDetailsShowTheSiteAndRefresh() throws Exception {
        SiteDetails details = openSite("Tel Aviv Tower");
        assertEquals("Tel Aviv Tower", extra(details, 103));
        assertEquals("red", extra(details, 106));
        // The six counts the details screen gets at start, in extras 107 to 112, add up to 4.
        assertEquals(Arrays.asList("1", "2", "0", "1", "0", "0"),
                Arrays.asList(extra(details, 107), extra(details, 108), extra(details, 109),
                        extra(details, 110), extra(details, 111), extra(details, 112)));
        assertEquals("1", extra(details, 115));
        assertEquals("Yes", extra(details, 116));
        DynamoDBManager.StatusPreference status = telAvivStatus();
        status.setsupervisory("1"); // none when the screen opened
        save(status);
        try {
            details.findViewById(R.id.refresh).performClick();
            waitForWaitDialogToClose();
        } finally {
            status.setsupervisory("0");
            save(status);
        }
        // Refresh reads the changed row: the raised supervisory count brings the total from 4 to
        // 5.
        assertEquals("Active Events: 5", text(details, R.id.Events));
        details.findViewById(R.id.Line0W3).performClick(); // the supervisory events
        // Picking the row finishes the details screen, and MainActivity then opens the events
        // screen with "1" in extra 106.
        assertTrue(details.isFinishing());
        answer(details);
        ViewSiteEvents events = next(ViewSiteEvents.class);
        assertEquals("1", events.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE106"));
        clickAndAnswer(events, R.id.back);
        details = next(SiteDetails.class);

        clickAndAnswer(details, R.id.back);
        ViewSites sites = next(ViewSites.class);
        // The list lets no one pick a disconnected site: its answer is handed in as the list gives it.
        sites.setResult(1, sites.getIntent().putExtra("ReturnType", "SelectSite")
                .putExtra("SelectSiteFromList", String.valueOf(site("Haifa Mall"))));
        answer(sites);
        SiteDetails haifa = next(SiteDetails.class);
        assertEquals("green", extra(haifa, 106));
        haifa.findViewById(R.id.refresh).performClick();
        waitForWaitDialogToClose();
        assertEquals("System events", text(haifa, R.id.Events)); // RefreshStatusFail: nothing changed
    }

    /** Picks a row of the screen's menu (log out confirmed); the screen answers MainActivity. */
    void menu(Activity screen, int row) {
        screen.findViewById(R.id.menu).performClick();
        menu menu = child(screen, menu.class);
        menu.findViewById(row).performClick();
        // Only Line7w opens the yes/no dialog, which is answered before the menu's own result.
        if (row == R.id.Line7w) {
            YesNoDlg sure = child(menu, YesNoDlg.class);
            sure.findViewById(R.id.ViewFrameYes).performClick();
            reply(menu, sure);
        }
        // Results go up in order: dialog to menu, menu to screen, then screen to MainActivity.
        reply(screen, menu);
        answer(screen);
    }

    @Test
    public void menuLeadsWhereItSays() throws Exception {
        SiteDetails details = openSite("Tel Aviv Tower");
        menu(details, R.id.Line4w);
        About about = next(About.class);
        clickAndAnswer(about, R.id.back);
        menu(next(SiteDetails.class), R.id.Line3w);
        Conditions conditions = next(Conditions.class);
        conditions.onBackPressed();
        answer(conditions);
        menu(next(SiteDetails.class), R.id.Line2w);
        // Help starts no activity, only a dialog, so the dialog is dismissed and the details
        // screen is taken again.
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Help", shadowOf(help).getTitle());
        help.dismiss();
        menu(next(SiteDetails.class), R.id.Line1w);
        ViewSites sites = next(ViewSites.class);

        menu(sites, R.id.Line6w);
        SetRegisterPush push = next(SetRegisterPush.class);
        ((CheckBox) push.findViewById(R.id.CheckAlarm)).setChecked(false);
        push.findViewById(R.id.ContFrameFull).performClick();
        try {
            answer(push);
            waitFor(() -> MainActivity.SuspendedNotification.equals("A"));
        } finally {
            DynamoDBManager.RegNotification(TECH_PHONE, 0);
        }
        menu(next(ViewSites.class), R.id.Line7w);
        // After log out no further screen is started and the password field is empty.
        assertNull(shadowOf(main).peekNextStartedActivityForResult()); // back at the login screen
        assertEquals("", text(main, R.id.editLoginPassword));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        menu(loginToSites(), R.id.Line5w);
        ReplacePassword replace = next(ReplacePassword.class);
        ((EditText) replace.findViewById(R.id.enterPassword)).setText(TECH_PASSWORD);
        ((EditText) replace.findViewById(R.id.enterPasswordNew)).setText("11112222");
        try {
            replace.findViewById(R.id.button).performClick();
            waitFor(replace::isFinishing);
            answer(replace);
            menu(next(ViewSites.class), R.id.Line7w);
            login(CLIENT, "11112222");
            next(ViewSites.class);
        } finally {
            // The finally writes the seeded password back, so later logins in the run still work.
            DynamoDBManager.RegPas(TECH_PASSWORD, TECH_PHONE);
        }
    }
}
