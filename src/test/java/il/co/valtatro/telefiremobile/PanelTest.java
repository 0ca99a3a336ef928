/*
 * Drives the panel screens from a site's detail screen: the panel list and details, the password
 * step, the three work screens, the event lists and the silence, buzzer-off and reset commands.
 * Each test opens a site, then moves from screen to screen by taking the next started activity and
 * handing its result back to MainActivity. The tests share static state on MainActivity, such as
 * PanelNumbers, PanelTypes and LastEnterdPassword. The panel's side also keeps its state across
 * tests, so b counts on the one alarm that c's reset later removes.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The panel link: panels, panel details, events and the event actions, against the panel
 * stand-in. Reset clears the stand-in's alarm for the rest of the run, so it comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelTest extends AppTest {

    /**
     * The password the panel accepts; test c sends "654321" first to get the refusal.
     */
    static final String PANEL_PASSWORD = "123456";

    @Test
    public void a_panelDetailsPasswordWizardAndWorkScreens() throws Exception {
        clickAndAnswer(openSite("Tel Aviv Tower"), R.id.buttonDetails);
        ViewPanels panels = next(ViewPanels.class);
        // PanelNumbers and PanelTypes are parallel arrays: index 0 is panel 1 of type 7000, index
        // 1 is panel 2 of type 3000.
        assertArrayEquals(new String[]{"1", "2"}, MainActivity.PanelNumbers);
        assertArrayEquals(new String[]{"7000", "3000"}, MainActivity.PanelTypes);
        ((ListView) panels.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        answer(panels);
        OnePanel panel = next(OnePanel.class);
        // Four detail fields joined by single spaces, in the order version, owner, next check and
        // number of loops.
        assertEquals("7000 V5.12 Telefire Demo 15.06.2024 2", text(panel, R.id.VersionDet) + " "
                + text(panel, R.id.OwnerDet) + " " + text(panel, R.id.NextCheckDet) + " " + text(panel, R.id.noofloopsDet));
        clickAndAnswer(panel, R.id.PassButton);
        enterPanelPassword(next(EnterPassword.class), PANEL_PASSWORD, main);
        // The accepted password stays in a static on MainActivity; test c overwrites it to control
        // when the password screen appears.
        assertEquals(PANEL_PASSWORD, MainActivity.LastEnterdPassword);

        // Work choice i on the panel screen must open work[i], so the array order follows the
        // chooser's rows.
        Class<?>[] work = {EditOneDevice.class, SelectOneLoop.class, SelectMultyPanel.class};
        for (int i = 0; i < work.length; i++) {
            chooseWork(next(OnePanel.class), i);
            Activity screen = next(work[i].asSubclass(Activity.class));
            if (i == 0) assertEquals("NoVals", screen.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE106"));
            // The work screen is answered with result code 0 and no data, and the next loop pass
            // expects the panel screen back.
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            shadowOf(main).receiveResult(request.intent, 0, null); // hardware back
        }
    }

    @Test
    public void b_eventsOfOneKindThenAll() throws Exception {
        SiteDetails site = openSite("Tel Aviv Tower");
        // Line0W1 lists one kind of event only, so exactly one alarm row shows, as type,
        // description and Desc joined by spaces.
        ViewSiteEvents events = events(site, R.id.Line0W1);
        assertEquals(1, events.EventsList.size());
        assertEquals("Alarm 1 Kitchen P1 L1 A2", row(events, 0));
        clickAndAnswer(events, R.id.back);
        // Line0W lists every active event, four here; the fourth row has an empty Desc, hence the
        // trailing space.
        events = events(next(SiteDetails.class), R.id.Line0W);
        assertEquals(4, events.EventsList.size());
        assertEquals("Disabled Parking ", row(events, 3));
    }

    @Test
    public void c_silenceBuzzerOffAndResetRetryTheSameCommandAfterThePassword() throws Exception {
        ViewSiteEvents events = events(openSite("Tel Aviv Tower"), R.id.Line0W);

        MainActivity.LastEnterdPassword = "654321"; // wrong: the panel refuses, the retry repeats
        confirm(events, R.id.soundersFrame, ConfirmSounders.class);
        waitForWaitDialogToClose();
        // The refusal appears as a toast once the wait dialog closes, and the password screen
        // follows it.
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        enterPanelPassword(next(EnterPassword.class), PANEL_PASSWORD, events);
        // After the right password the same sounders command is sent again and ends in a Done
        // message.
        assertEquals("Silence sounders\nDone", result(events));

        MainActivity.LastEnterdPassword = "654321";
        // Buzzer off has no confirm screen, so the click sends it straight away.
        events.findViewById(R.id.buzzersFrame).performClick();
        waitForWaitDialogToClose();
        enterPanelPassword(next(EnterPassword.class), PANEL_PASSWORD, events);
        assertEquals("Buzzer off\nDone", result(events));

        MainActivity.LastEnterdPassword = ""; // none yet: asked before sending
        confirm(events, R.id.resetFrame, ConfirmReset.class);
        // The password screen comes straight after the confirm, with no refusal toast to wait for.
        enterPanelPassword(next(EnterPassword.class), PANEL_PASSWORD, events);
        assertEquals("Reset\nDone", result(events));

        clickAndAnswer(events, R.id.back);
        events = events(next(SiteDetails.class), R.id.Line0W1);
        // After the reset the one-kind list comes back empty, where test b found one alarm.
        assertTrue(events.EventsList.isEmpty());
    }

    // ------------------------------------ Steps ------------------------------------

    /** Picks an events row of SiteDetails; waits until the list is fetched. */
    ViewSiteEvents events(SiteDetails site, int line) {
        clickAndAnswer(site, line);
        ViewSiteEvents events = next(ViewSiteEvents.class);
        // The reset action becomes visible only once the list is ready, so its visibility is the
        // signal to wait on.
        waitFor(() -> events.findViewById(R.id.resetFrame).getVisibility() == View.VISIBLE);
        return events;
    }

    String row(ViewSiteEvents events, int i) {
        ListView list = events.findViewById(R.id.listView);
        // getView with a null convertView builds a fresh row from the adapter, so the text can be
        // read without the list being laid out.
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.eventType) + " " + text(row, R.id.eventDesc) + " " + text(row, R.id.Desc);
    }

    /** Taps an action of the events screen and confirms it. */
    void confirm(ViewSiteEvents events, int action, Class<? extends Activity> dialog) {
        events.findViewById(action).performClick();
        Activity confirm = next(dialog);
        // buttonStop is the confirming button on both ConfirmSounders and ConfirmReset.
        confirm.findViewById(R.id.buttonStop).performClick();
        reply(events, confirm);
    }

    /** The text of the GeneralConfirm the action ended with, closed. */
    String result(ViewSiteEvents events) {
        // The command runs behind a wait dialog, and the GeneralConfirm with the outcome is taken
        // only after that dialog closes.
        waitForWaitDialogToClose();
        GeneralConfirm confirm = next(GeneralConfirm.class);
        String text = text(confirm, R.id.generalConfirmText);
        // Closing the confirm and handing its result back returns control to the events screen for
        // the next action.
        confirm.findViewById(R.id.generalConfirmClose).performClick();
        reply(events, confirm);
        return text;
    }
}
