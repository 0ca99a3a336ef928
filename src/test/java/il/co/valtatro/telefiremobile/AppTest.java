package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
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

    /** Destroys what is still alive, as the system would, so no timer outlives its test. */
    @After
    public void destroyAll() {
        live.values().forEach(ActivityController::destroy);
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
}
