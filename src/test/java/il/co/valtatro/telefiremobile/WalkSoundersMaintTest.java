/*
 * Drives the app's walk test, general sounders and maintenance list screens through the AppTest
 * helpers, following each started screen with next(...) and checking view texts and the latest
 * toast. The walk test shares walkTestOnRow2 and testDevice between two runs on one panel, and its
 * second half passes only if the first run's results survive stopping and reopening the test.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Walk test, general sounders and the maintenance list, run from MainActivity. */
public class WalkSoundersMaintTest extends AppTest {

    /** Ticks the second loop row ("Loop 3" of loops map "10100000") and starts the walk test. */
    WalkTest walkTestOnRow2() {
        SelectMultyPanel select = next(SelectMultyPanel.class);
        assertEquals("Loop 3", text(select, R.id.checkBox2txt));
        select.findViewById(R.id.checkBox2).performClick();
        clickAndAnswer(select, R.id.button);
        return next(WalkTest.class);
    }

    /**
     * Fills the loop and device fields and presses the test button; the outcome shows only as a
     * toast or in the counter text, so callers check those afterwards.
     */
    void testDevice(WalkTest walk, String loop, String address) {
        ((EditText) walk.findViewById(R.id.enterLoop)).setText(loop);
        ((EditText) walk.findViewById(R.id.enterDevice)).setText(address);
        walk.findViewById(R.id.button).performClick();
    }

    @Test
    public void walkTestOnLoop3KeepsItsResultsForTheNextTest() throws Exception {
        chooseWork(openPanel("123456"), 2);
        WalkTest walk = walkTestOnRow2();
        assertEquals("Selected test loops: 3", text(walk, R.id.Panels));
        testDevice(walk, "3", "99999999999"); // too long for a number
        assertEquals("Invalid Device Address", ShadowToast.getTextOfLatestToast());
        // With a valid address, an over-long loop gets its own toast, so each field is checked
        // separately.
        testDevice(walk, "99999999999", "5");
        assertEquals("Invalid Loop No", ShadowToast.getTextOfLatestToast());
        testDevice(walk, "3", "5");
        // The result arrives asynchronously, so waitFor polls; the Java literal holds one
        // backslash, so the screen reads "Tested 1\2".
        waitFor(() -> text(walk, R.id.counttxt).equals("Tested 1\\2"));
        assertFalse(WalkTest.pDialog2.isShowing());
        testDevice(walk, "3", "6"); // no device there: not counted
        waitFor(() -> "Device not tested".equals(ShadowToast.getTextOfLatestToast()));
        walk.findViewById(R.id.buttonStop).performClick();
        waitFor(walk::isFinishing);
        answer(walk);

        // Reopening the walk test must show the earlier count and a one-row list, and testing loop
        // 3 address 5 again is refused.
        chooseWork(next(OnePanel.class), 2);
        WalkTest again = walkTestOnRow2();
        assertEquals("Tested 1\\2", text(again, R.id.counttxt));
        assertEquals(1, ((ListView) again.findViewById(R.id.listView)).getCount());
        testDevice(again, "3", "5");
        assertEquals("Device already tested", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generalSoundersOnLoop1AfterAWrongPanelPassword() throws Exception {
        // "654321" differs from the "123456" used elsewhere, so the first sounders command meets a
        // wrong password.
        chooseWork(openPanel("654321"), 1);
        clickAndAnswer(next(SelectOneLoop.class), R.id.Line1w);
        Sounders sounders = next(Sounders.class);
        sounders.findViewById(R.id.deAct).performClick();
        EnterPassword enter = child(sounders, EnterPassword.class); // started last, so given first
        assertEquals("Sounders on\nWrong password", text(child(sounders, GeneralConfirm.class), R.id.generalConfirmText));
        // After the right password is entered, the same command succeeds.
        enterPanelPassword(enter, "123456", sounders);
        sounders.findViewById(R.id.deAct).performClick();
        assertEquals("Sounders on\nDone", text(child(sounders, GeneralConfirm.class), R.id.generalConfirmText));
    }

    @Test
    public void maintenanceListShowsThePanelsItemsWithTheirDescriptions() throws Exception {
        clickAndAnswer(openSite("Tel Aviv Tower"), R.id.Manit);
        ViewService service = next(ViewService.class);
        waitFor(() -> service.IsPressOK);
        ListView list = service.findViewById(R.id.listView);
        // getView with a null convertView builds a fresh row, so its texts can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getCount());
        assertEquals("Lobby", text(row, R.id.textName));
        assertEquals("Panel 1 Loop 1 Address 1", text(row, R.id.textAddress));
        assertEquals("Maintenance Recommendation", text(row, R.id.textmaint));
        // Once the list has loaded, no dialog may still be showing.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }
}
