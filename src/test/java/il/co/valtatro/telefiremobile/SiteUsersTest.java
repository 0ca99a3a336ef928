/*
 * Works a site's user list, an AlertDialog that MainActivity shows again after each change,
 * through adding, editing, removing and sending login details. A test opens the list with
 * siteUsers and picks an entry by its leading text. It then drives the screens that open, handing
 * each child's result to its parent and the parent's to MainActivity. Last it waits for a new list
 * dialog and checks its entries, and sometimes the rows saved in the database through
 * DynamoDBMapper.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * A site's users, worked from MainActivity: add, edit, remove, send login details. Each test
 * works its own seeded users, as the services keep their data for the whole run.
 */
public class SiteUsersTest extends AppTest {

    static final String DANA = "0521112233";   // on Tel Aviv Tower
    static final String YOSSI = "0531234567";  // this installer's client, on no site
    static final String RON = "0549990000";    // another installer's client

    @Test
    public void addsANewUserAndSendsTheDetailsBySms() throws Exception {
        AlertDialog list = siteUsers();
        pick(list, "Add user");
        FindUserPhone find = next(FindUserPhone.class);
        search(find, "0549876543");
        clickAndAnswer(find, R.id.Line3); // "add new", shown for an unknown phone
        RegisterClient reg = next(RegisterClient.class);
        fill(reg, "Yael Shani", "yael@example.com", "7 Dizengoff St");
        pickJob(reg, R.id.Line1w);
        reg.findViewById(R.id.buttons).performClick();
        ConfirmUserReg confirm = child(reg, ConfirmUserReg.class);
        // The generated password reaches the confirm screen as a start extra; it is checked below
        // in the SMS body and against the stored hash.
        String password = confirm.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE104");
        confirm.findViewById(R.id.SMS).performClick();
        reply(reg, confirm);
        // The SMS goes out as an smsto intent to the new phone, with the details in sms_body.
        Intent sms = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals("smsto:0549876543", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("Password: " + password));
        answer(reg);
        assertTrue(items(usersList(list)).contains("Yael Shani 0549876543"));
        DynamoDBMapper db = new DynamoDBMapper(MainActivity.DbclientManager.ddb());
        // The site link row is loaded by two keys: the last two MAC bytes, "P" and the phone
        // joined together, then the phone alone.
        assertNotNull(db.load(DynamoDBManager.SubUsersSites.class, "3A-0FP0549876543", "0549876543"));
        DynamoDBManager.EndUserPreference user = db.load(DynamoDBManager.EndUserPreference.class, "0549876543");
        // Only a derived value is stored, so PBKDF2 is run again with the saved salt and the
        // arguments 1000 and 32, and the result must equal the stored value.
        assertEquals(DynamoDBManager.pbkdf2(password, user.getSaltString(), 1000, 32), user.getEncPassword());
    }

    @Test
    public void editsAUserAndTheListShowsTheChange() throws Exception {
        AlertDialog list = siteUsers();
        pick(list, "Eli Golan");
        EditUser edit = next(EditUser.class);
        ((EditText) edit.findViewById(R.id.UserNameEnter)).setText("Eli Golan-Shaked");
        edit.findViewById(R.id.buttons).performClick();
        // Waiting for the edit screen to finish makes sure the save is done before its result is
        // handed back.
        waitFor(edit::isFinishing);
        answer(edit);
        // List entries are the name and phone joined by one space.
        assertTrue(items(usersList(list)).contains("Eli Golan-Shaked 0532223344"));
    }

    @Test
    public void removesAUserFromTheSite() throws Exception {
        AlertDialog list = siteUsers();
        pick(list, "Tamar Adler");
        EditUser edit = next(EditUser.class);
        edit.findViewById(R.id.buttondelete).performClick();
        ConfirmDeleteUser confirm = child(edit, ConfirmDeleteUser.class);
        confirm.findViewById(R.id.buttons).performClick();
        reply(edit, confirm);
        waitFor(edit::isFinishing);
        answer(edit);
        assertFalse(items(usersList(list)).contains("Tamar Adler 0533334455"));
        // The link row is gone from the database as well as from the list.
        assertNull(new DynamoDBMapper(MainActivity.DbclientManager.ddb())
                .load(DynamoDBManager.SubUsersSites.class, "3A-0FP0533334455", "0533334455"));
    }

    @Test
    public void findUserPhoneRefusesBadPhonesAndLinksAnExistingClient() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The package is registered before any screen opens; the test later sends the details by
        // WhatsApp.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        AlertDialog list = siteUsers();
        pick(list, "Add user");
        FindUserPhone find = next(FindUserPhone.class);
        // A number the app refuses as a phone gives a toast and no result rows.
        assertEquals("Invalid Phone Number", search(find, "0601234567"));
        // The installer's own phone is refused as an existing user.
        assertEquals("This number already exsit as ValtatroMobile user", search(find, TECH_PHONE));
        search(find, "0549876500"); // not found: "add new" is offered
        assertNull(search(find, DANA)); // already on the site: her name is shown, and no way on
        assertEquals("Dana Levi", text(find, R.id.Found));
        assertEquals(View.GONE, find.findViewById(R.id.notFound).getVisibility()); // nor the last search's result
        assertEquals(View.GONE, find.findViewById(R.id.Line3).getVisibility());
        assertFalse(find.isFinishing());
        search(find, YOSSI);
        // An existing client of this installer closes the search screen by itself, so its result
        // is handed back with no click.
        answer(find);
        RegisterClient reg = next(RegisterClient.class);
        // The name comes from the client's saved record.
        assertEquals("Yossi Mizrahi", text(reg, R.id.UserNameEnter));
        pickJob(reg, R.id.Line2w);
        reg.findViewById(R.id.buttons).performClick();
        ConfirmUserReg confirm = child(reg, ConfirmUserReg.class);
        // When an existing client is linked, this toast appears as soon as register is pressed.
        assertEquals("Registerd exsiting client to this site", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.WhatsApp).performClick();
        reply(reg, confirm);
        String url = shadowOf(reg).getNextStartedActivityForResult().intent.getDataString();
        // The phone is sent in international form: 0531234567 loses its leading 0 and gets +972.
        assertTrue(url.startsWith("https://api.whatsapp.com/send?phone=+972531234567&text="));
        assertTrue(url.endsWith(Uri.encode("Password: 4444"))); // his own password, kept
        answer(reg);
        assertTrue(items(usersList(list)).contains("Yossi Mizrahi " + YOSSI));
    }

    @Test
    public void registrationRefusesMissingFieldsAndAnotherInstallersClient() throws Exception {
        pick(siteUsers(), "Add user");
        FindUserPhone find = next(FindUserPhone.class);
        search(find, RON); // not among this installer's users: offered as new
        clickAndAnswer(find, R.id.Line3);
        RegisterClient reg = next(RegisterClient.class);
        // Checks run name first, then job; each failure shows a toast at once and saves nothing.
        assertEquals("Invalid Client Name", register(reg));
        fill(reg, "Ron Bar", "ron@example.com", "8 Hanamal St");
        assertEquals("Invalid  job", register(reg));
        pickJob(reg, R.id.Line1w);
        register(reg);
        // The other-installer refusal comes later than the field checks, so its toast has to be
        // waited for.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Client belong to other installer", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        // The screen stays open and no link row is written for the refused phone.
        assertNull(new DynamoDBMapper(MainActivity.DbclientManager.ddb())
                .load(DynamoDBManager.SubUsersSites.class, "3A-0FP" + RON, RON));
    }

    @Test
    public void sendsAUsersLoginDetailsByMail() throws Exception {
        pick(siteUsers(), "Dana Levi");
        EditUser edit = next(EditUser.class);
        edit.findViewById(R.id.buttonsend).performClick();
        ConfirmUserReg confirm = child(edit, ConfirmUserReg.class);
        confirm.findViewById(R.id.Mail).performClick();
        reply(edit, confirm);
        // The started intent holds the mail intent in EXTRA_INTENT, as a chooser intent does.
        Intent mail = shadowOf(edit).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:dana@example.com?subject="));
        // The seeded password is at the end of the URL-encoded mailto data.
        assertTrue(mail.getDataString().endsWith(Uri.encode("Password: 3333")));
    }

    /** Logs in, opens Tel Aviv Tower and its users list. */
    AlertDialog siteUsers() throws Exception {
        clickAndAnswer(openSite("Tel Aviv Tower"), R.id.LineUsersText);
        // With null as previous, the first list dialog shown is accepted.
        return usersList(null);
    }

    /** Waits for MainActivity to show the users list anew. */
    static AlertDialog usersList(AlertDialog previous) {
        // Comparing with previous makes callers wait for a newly shown list instead of reading the
        // old one, and a dialog without a list view is passed over.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != previous && latest.getListView() != null; // not a wait dialog
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static List<CharSequence> items(AlertDialog list) {
        return Arrays.asList(shadowOf(list).getItems());
    }

    /** Clicks the list entry that starts with the text. */
    static void pick(AlertDialog list, String text) {
        // The first entry whose text starts with the given text is clicked, so a shorter prefix
        // also matches a longer name.
        for (int i = 0; i < items(list).size(); i++)
            if (items(list).get(i).toString().startsWith(text)) {
                shadowOf(list).clickOnItem(i);
                return;
            }
        // With no match the test fails and lists the entries it saw.
        throw new AssertionError(text + " not in " + items(list));
    }

    /** Searches the phone; gives the message shown, if any. */
    static String search(FindUserPhone find, String phone) {
        // Resetting first means a null result shows that this search raised no toast.
        ShadowToast.reset();
        ((EditText) find.findViewById(R.id.PhoneEnter)).setText(phone);
        find.findViewById(R.id.imageSearch).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void fill(RegisterClient reg, String name, String mail, String address) {
        ((EditText) reg.findViewById(R.id.UserNameEnter)).setText(name);
        ((EditText) reg.findViewById(R.id.MailEnter)).setText(mail);
        ((EditText) reg.findViewById(R.id.AddressEnter)).setText(address);
    }

    /** Presses register; gives the message shown at once, if any. */
    static String register(RegisterClient reg) {
        // Only toasts raised during the click are returned; a later one has to be waited for, as
        // in the other-installer case.
        ShadowToast.reset();
        reg.findViewById(R.id.buttons).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    void pickJob(RegisterClient reg, int row) {
        // The row id chooses the job, and the job screen's result is handed back to the
        // registration screen.
        reg.findViewById(R.id.Lineseljob).performClick();
        SelectJob job = child(reg, SelectJob.class);
        job.findViewById(row).performClick();
        job.findViewById(R.id.button).performClick();
        reply(reg, job);
    }
}
