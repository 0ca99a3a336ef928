/*
 * Checks which alarm pushes become notifications, depending on MainActivity.SuspendedNotification
 * and the client id in the push. The messaging service is created directly and given messages, and
 * its notifications are counted on Robolectric's NotificationManager shadow.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

public class PushTest extends AppTest {

    /** An alarm push for the site 70-B3-D5-2E-3A-0F (Tel Aviv Tower): the MAC's end is in ConfirmTopic. */
    static RemoteMessage alarm(String client) {
        // Only the client id changes between messages; the rest of the payload is the same each
        // time.
        return new RemoteMessage("valtatro", Collections.singletonMap("message", "@valtatro@@ClientID" + client
                + "$ClientID@Event TypeAlarm$Event Type@ConfirmTopicc/70b3d52e3a0f$ConfirmTopic"));
    }

    @Test
    public void alarmForTheClientsSiteIsNotifiedUnlessSuspended() throws Exception {
        loginToSites();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        MainActivity.SuspendedNotification = "A";
        // With "A" set, this push for the logged-in client raises no notification.
        service.onMessageReceived(alarm(CLIENT));
        MainActivity.SuspendedNotification = "...";
        // Alarms are back on, but 4321 is not the logged-in client, so this push adds nothing
        // either.
        service.onMessageReceived(alarm("4321"));
        assertEquals(0, notifications.size());
        service.onMessageReceived(alarm(CLIENT));
        // Only the third push counts, and its text is the site name that matches the topic.
        assertEquals(1, notifications.size());
        assertEquals("Tel Aviv Tower", notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
