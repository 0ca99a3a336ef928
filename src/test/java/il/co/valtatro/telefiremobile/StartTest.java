/*
 * Builds MainActivity as on a first start and checks its setup: the language, the notification
 * channel and the conditions page written to the app's data folder. It then goes through the
 * splash and the phone prompt. A second build finds the phone kept and starts only the splash.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;

import java.io.File;

public class StartTest extends AppTest {

    @Test
    public void firstStartShowsSplashAsksThePhoneAndKeepsIt() {
        main = build(MainActivity.class, null);
        assertEquals(1, MainActivity.CurrentLanguage); // Robolectric's device language is English
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(main.getString(R.string.default_notification_channel_id)));
        String page = main.getApplicationInfo().dataDir + "/conditions.html";
        // The page must exist with some content before Conditions loads it by file URL.
        assertTrue(new File(page).length() > 0);
        WebView web = build(Conditions.class, null).findViewById(R.id.web);
        assertEquals("file:///" + page, shadowOf(web).getLastLoadedUrl());

        next(Spalsh.class);
        // The splash's request is taken with no answer, so the next request read is the phone
        // screen.
        shadowOf(main).getNextStartedActivityForResult(); // the splash gives no answer
        EnterPhone phone = next(EnterPhone.class);
        ((EditText) phone.findViewById(R.id.enterPhone)).setText(TECH_PHONE);
        clickAndAnswer(phone, R.id.button);

        main = build(MainActivity.class, null); // a later start: no phone asked
        assertEquals(TECH_PHONE, text(main, R.id.textLoginPhone));
        assertEquals(Spalsh.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // On the later start the splash is the only screen started.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }
}
