/*
 * Drives EditOneDevice on panel 1 the way a user does. openDevices logs in, enters a panel
 * password and picks the first work item. read types a loop and an address, then waits for the
 * reply to show. act presses a command and returns the two codes that GeneralConfirm is started
 * with. Save tests read the same device again after saving, so stored values are checked, not just
 * displayed ones. Password 123456 is accepted; 654321 makes the panel ask for the password again.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device programming on panel 1 of "Tel Aviv Tower", reached as a user would. */
public class DeviceTest extends AppTest {

    /** Logs in, enters the panel password and opens device programming on panel 1. */
    EditOneDevice openDevices(String password) throws Exception {
        // Item 0 of the work chooser leads to the device screen, which the next line checks.
        chooseWork(openPanel(password), 0);
        EditOneDevice screen = next(EditOneDevice.class);
        // Started intents sit on one list shared by every screen, so leftovers from the login path
        // would otherwise be the first thing act and child read.
        shadowOf(screen).clearNextStartedActivities(); // the screens MainActivity opened
        return screen;
    }

    /** Types loop and address, presses Get and waits for the reply to be shown. */
    static void read(EditOneDevice screen, int loop, int address) {
        ((EditText) screen.findViewById(R.id.enterLoop)).setText(String.valueOf(loop));
        ((EditText) screen.findViewById(R.id.enterDevice)).setText(String.valueOf(address));
        screen.findViewById(R.id.button).performClick();
        // Returns only once the wait dialog closes, so the fields already hold this device's reply
        // and not the previous one.
        waitForWaitDialogToClose();
    }

    /** Presses an action and gives the action and result codes GeneralConfirm is opened with. */
    static String act(EditOneDevice screen, int id) {
        screen.findViewById(id).performClick();
        waitForWaitDialogToClose();
        // getNextStartedActivity removes the latest start, so each act call sees only the
        // GeneralConfirm that its own press opened.
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        return confirm.getStringExtra("com.example.myfirstapp.MESSAGE104") + " "
                + confirm.getStringExtra("com.example.myfirstapp.MESSAGE105");
    }

    static Spinner spinner(EditOneDevice screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void readsADevice() throws Exception {
        EditOneDevice screen = openDevices("123456");
        read(screen, 3, 5);
        assertEquals("Optical Det. Prog.", text(screen, R.id.devHeader));
        assertEquals(R.mipmap.photo, shadowOf(((ImageView) screen.findViewById(R.id.imageDev)).getDrawable()).getCreatedFromResId());
        assertEquals("Parking", text(screen, R.id.Description));
        assertEquals("Enable device", text(screen, R.id.DisableDevText));
        // The four parameter texts are joined with spaces so one assertion checks them in order.
        assertEquals("1.4% 1.4% 0 sec. -0.8%", text(screen, R.id.Par1Txt) + " " + text(screen, R.id.Par2Txt) + " "
                + text(screen, R.id.Par3Txt) + " " + text(screen, R.id.Par4Txt));
    }

    @Test
    public void refusesALoopOutsideTheMapAndABadAddress() throws Exception {
        // No read comes first: each bad entry must be refused by the screen before anything is
        // sent.
        EditOneDevice screen = openDevices("123456");
        ((EditText) screen.findViewById(R.id.enterLoop)).setText("2");
        ((EditText) screen.findViewById(R.id.enterDevice)).setText("1");
        screen.findViewById(R.id.button).performClick();
        assertEquals("Invalid Loop No", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.enterLoop)).setText("1");
        ((EditText) screen.findViewById(R.id.enterDevice)).setText("128");
        screen.findViewById(R.id.button).performClick();
        assertEquals("Invalid Device Address", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.enterDevice)).setText("99999999999"); // too long for a number
        screen.findViewById(R.id.button).performClick();
        assertEquals("Invalid Device Address", ShadowToast.getTextOfLatestToast());
        // No ProgressDialog was ever shown, so all three refusals happened before any wait for the
        // panel.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
    }

    @Test
    public void savesADescriptionAndParameters() throws Exception {
        EditOneDevice screen = openDevices("123456");
        read(screen, 1, 1);
        ((EditText) screen.findViewById(R.id.Description)).setText("Lobby east");
        ((EditText) screen.findViewById(R.id.Description)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "8 0" is the pair every successful save in this class expects from GeneralConfirm.
        assertEquals("8 0", act(screen, R.id.saveW));
        spinner(screen, R.id.spinner1).setSelection(4);
        // setSelection delivers the selection callback through the main looper, so idling is
        // needed for the screen to see the new position before Save.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 0", act(screen, R.id.saveW));
        // After saving spinner1 position 4, reading back gives 1.2%, 1.2%, 10 sec. and -0.6%,
        // along with the saved description.
        read(screen, 1, 1);
        assertEquals("Lobby east", text(screen, R.id.Description));
        assertEquals("1.2% 1.2% 10 sec. -0.6%", text(screen, R.id.Par1Txt) + " " + text(screen, R.id.Par2Txt) + " "
                + text(screen, R.id.Par3Txt) + " " + text(screen, R.id.Par4Txt));
    }

    @Test
    public void savesTheDelayChosenForASounderAndALamp() throws Exception {
        EditOneDevice screen = openDevices("123456");
        // Address 3 on loop 1 is a sounder. Here spinner2 position 12 reads back as 12 sec., and
        // for the lamp at address 5, position 20 reads back as 20 sec.
        read(screen, 1, 3);
        spinner(screen, R.id.spinner2).setSelection(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 0", act(screen, R.id.saveW));
        read(screen, 1, 3);
        assertEquals("12 sec.", text(screen, R.id.Par2Txt));

        read(screen, 1, 5);
        assertEquals("Lamp Prog. 5 sec.", text(screen, R.id.devHeader) + " " + text(screen, R.id.Par2Txt));
        ((EditText) screen.findViewById(R.id.Description)).setText("Corridor west");
        spinner(screen, R.id.spinner2).setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 0", act(screen, R.id.saveW));
        read(screen, 1, 5);
        assertEquals("Corridor west 20 sec.", text(screen, R.id.Description) + " " + text(screen, R.id.Par2Txt));
    }

    @Test
    public void combinedDetectorShowsAndSavesLevelsAboveSeven() throws Exception {
        EditOneDevice screen = openDevices("123456");
        read(screen, 1, 6);
        assertEquals("CO Heat Prog. 8 9", text(screen, R.id.devHeader) + " " + text(screen, R.id.Par1Txt) + " "
                + text(screen, R.id.Par2Txt));
        // Levels above seven appear both as header text and as the selected spinner items, which
        // are compared as strings.
        assertEquals("8", spinner(screen, R.id.spinner1).getSelectedItem());
        assertEquals("9", spinner(screen, R.id.spinner2).getSelectedItem());
        // Position 9 on spinner1 reads back as level 10, while spinner2 keeps level 9.
        spinner(screen, R.id.spinner1).setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 0", act(screen, R.id.saveW));
        read(screen, 1, 6);
        assertEquals("10 9", text(screen, R.id.Par1Txt) + " " + text(screen, R.id.Par2Txt));
    }

    @Test
    public void rateOfRiseHeatDetectorReadsWhatItSaves() throws Exception {
        EditOneDevice screen = openDevices("123456");
        // On this rate-of-rise detector, spinner2 position 2 shows 11 c/min and position 0 shows
        // 13 c/min.
        read(screen, 3, 7);
        assertEquals(2, spinner(screen, R.id.spinner2).getSelectedItemPosition());
        assertEquals(3, spinner(screen, R.id.spinner3).getSelectedItemPosition());
        assertEquals("11 c/min 10 c/min", text(screen, R.id.Par2Txt) + " " + text(screen, R.id.Par3Txt));
        spinner(screen, R.id.spinner2).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 0", act(screen, R.id.saveW));
        read(screen, 3, 7);
        assertEquals(0, spinner(screen, R.id.spinner2).getSelectedItemPosition());
        // spinner3 still shows position 3 and 10 c/min, so saving one spinner leaves the other's
        // stored value as it was.
        assertEquals(3, spinner(screen, R.id.spinner3).getSelectedItemPosition());
        assertEquals("13 c/min 10 c/min", text(screen, R.id.Par2Txt) + " " + text(screen, R.id.Par3Txt));
    }

    @Test
    public void ledOutputAndDisableOnASounder() throws Exception {
        EditOneDevice screen = openDevices("123456");
        read(screen, 1, 3);
        assertEquals("3 0", act(screen, R.id.Act));
        assertEquals("4 0", act(screen, R.id.ActNo));
        assertEquals("5 0", act(screen, R.id.ActOut));
        assertEquals("6 0", act(screen, R.id.ActOutNo));
        // The disable button alternates: code 9 leaves the label at Enable device, and the next
        // press sends code 10 and sets it back to Disable device.
        assertEquals("9 0", act(screen, R.id.DisableDev));
        assertEquals("Enable device", text(screen, R.id.DisableDevText));
        assertEquals("10 0", act(screen, R.id.DisableDev));
        assertEquals("Disable device", text(screen, R.id.DisableDevText));
    }

    @Test
    public void wrongPanelPasswordAsksForItAgain() throws Exception {
        EditOneDevice screen = openDevices("654321");
        read(screen, 1, 3);
        screen.findViewById(R.id.Act).performClick();
        waitForWaitDialogToClose();
        // A refused command starts both GeneralConfirm and EnterPassword, with EnterPassword last;
        // child takes it off the list so GeneralConfirm can be found under it.
        assertEquals(EnterPassword.class.getName(), shadowOf(screen).peekNextStartedActivity().getComponent().getClassName());
        EnterPassword enter = child(screen, EnterPassword.class);
        GeneralConfirm confirm = child(screen, GeneralConfirm.class);
        assertEquals("LED on\nWrong password", text(confirm, R.id.generalConfirmText));
        // The new password goes back to the device screen that asked for it, and the same LED
        // command then succeeds with "3 0".
        enterPanelPassword(enter, "123456", screen);
        assertEquals("3 0", act(screen, R.id.Act));
    }

    @Test
    public void opticReadingsShowInMonitor() throws Exception {
        EditOneDevice screen = openDevices("123456");
        read(screen, 1, 1);
        screen.findViewById(R.id.InfoOptic).performClick();
        waitForWaitDialogToClose();
        Monitor monitor = child(screen, Monitor.class);
        // The status line uses the same helper the app uses, so the test does not fix that text;
        // the rest follows Monitor's label order with the readings of loop 1 address 1.
        assertEquals("Loop 1 Address 1\nStatus " + EventsHelper.GetTroubleType("0") + "\nPre-alarm: 140\nAlarm: 160"
                + "\nReference: 100\nMaintenance: 60\nValue: 102\nTemperature: 24\nPhoto temperature: 25", text(monitor, R.id.monitorText));
    }
}
