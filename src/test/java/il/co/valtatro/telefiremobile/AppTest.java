package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user would: MainActivity opens each screen, the test builds that screen
 * from the started intent, works it, and hands its answer back to MainActivity. Needs the local
 * services (stubs/start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String TECH_PHONE = "0501234567";
    static final String TECH_PASSWORD = "1111";
    static final String CLIENT = "1234";

    MainActivity main;
    private final Map<Activity, ActivityController<?>> live = new IdentityHashMap<>();

    /** Builds an activity and keeps it until it is answered or the test ends. */
    <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        live.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Destroys what is still alive, as the system would, and checks that no screen's polling
     * timer (a java.util.Timer thread) outlives its screen.
     */
    @After
    public void destroyAll() {
        live.values().forEach(ActivityController::destroy);
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));
    }

    /** Idles the main looper until the condition holds, for work done on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the wait dialog (EditOneDevice.pDialog3, shown while the panel or the services answer) closes. */
    static void waitForWaitDialogToClose() {
        waitFor(() -> !EditOneDevice.pDialog3.isShowing());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the work thread finish what it was given, then runs what it posted to the screen. */
    static void settle() throws Exception {
        MainActivity.Work.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with the phone already kept, as on a later start. */
    MainActivity start(String phone) throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        try (FileOutputStream out = context.openFileOutput("SavePhone", 0)) {
            out.write(phone.getBytes());
        }
        main = build(MainActivity.class, null);
        shadowOf(main).getNextStartedActivityForResult(); // the splash screen
        return main;
    }

    void login(String client, String password) {
        ((EditText) main.findViewById(R.id.editCompanyCode)).setText(client);
        ((EditText) main.findViewById(R.id.editLoginPassword)).setText(password);
        main.findViewById(R.id.buttonLogin).performClick();
    }

    /** Waits for the next screen MainActivity opens, checks its class and builds it. */
    <T extends Activity> T next(Class<T> screen) {
        ShadowActivity shadow = shadowOf(main);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent);
    }

    /** Hands a finished screen's answer back to MainActivity. */
    void answer(Activity screen) {
        reply(main, screen);
        live.remove(screen).destroy(); // a finished screen is destroyed
    }

    /**
     * Waits until the latest started screen is the given one and builds it, for a screen that
     * another screen (not MainActivity) opens. One list holds every screen's starts, latest first,
     * so the screen is taken off it for the next one under it.
     */
    <T extends Activity> T child(Activity from, Class<T> screen) {
        ShadowActivity shadow = shadowOf(from);
        waitFor(() -> shadow.peekNextStartedActivity() != null
                && screen.getName().equals(shadow.peekNextStartedActivity().getComponent().getClassName()));
        return build(screen, shadow.getNextStartedActivity());
    }

    /** Hands a finished screen's answer back to the screen that opened it: the latest request. */
    static void reply(Activity to, Activity child) {
        ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Logs the seeded technician in and returns the sites screen. */
    ViewSites loginToSites() throws Exception {
        start(TECH_PHONE);
        login(CLIENT, TECH_PASSWORD);
        return next(ViewSites.class);
    }

    /** The row of the named site in the sites list. */
    static int site(String name) {
        return Arrays.asList(MainActivity.SiteNames).indexOf(name);
    }

    /** Logs in and picks the site from the list, as the user does. */
    SiteDetails openSite(String name) throws Exception {
        ViewSites sites = loginToSites();
        ListView list = sites.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(site(name));
        answer(sites);
        return next(SiteDetails.class);
    }

    /** Clicks a control of a screen MainActivity opened and hands the screen's answer back. */
    void clickAndAnswer(Activity screen, int id) {
        screen.findViewById(id).performClick();
        answer(screen);
    }

    /**
     * Opens panel 1 of "Tel Aviv Tower", enters the panel password (kept for the panel's commands)
     * and returns the panel screen MainActivity opens again.
     */
    OnePanel openPanel(String panelPassword) throws Exception {
        clickAndAnswer(openSite("Tel Aviv Tower"), R.id.buttonDetails);
        ViewPanels panels = next(ViewPanels.class);
        ((ListView) panels.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        answer(panels);
        clickAndAnswer(next(OnePanel.class), R.id.PassButton);
        enterPanelPassword(next(EnterPassword.class), panelPassword, main);
        return next(OnePanel.class);
    }

    /** Types the panel password and hands the answer to the screen that asked for it. */
    static void enterPanelPassword(EnterPassword screen, String panelPassword, Activity caller) {
        ((EditText) screen.findViewById(R.id.enterPassword)).setText(panelPassword);
        screen.findViewById(R.id.button).performClick();
        reply(caller, screen);
    }

    /** OnePanel → ServiceWizard → the item of the work chooser. */
    void chooseWork(OnePanel panel, int item) {
        clickAndAnswer(panel, R.id.WizardButton);
        clickAndAnswer(next(ServiceWizard.class), R.id.button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }
}
