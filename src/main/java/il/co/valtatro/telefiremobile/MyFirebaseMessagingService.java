/*
 * Receives Firebase Cloud Messaging messages and turns fire alarms for the connected client into a
 * local notification. onMessageReceived flattens the data map to one string and reads fields from
 * it with MainActivity.GetItemX. A message with the marker, the connected client's ID and an Alarm
 * event type goes to sendNotification. That method rebuilds a MAC address from the confirmation
 * topic, looks up the site name and, unless notifications are suspended, posts a notification that
 * reopens MainActivity. The outcome depends on the static fields MainActivity.ConnectedClientId
 * and MainActivity.SuspendedNotification at the moment the message arrives.
 */
package il.co.valtatro.telefiremobile;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String EXTRA_MESSAGE1 = "com.example.myfirstapp.MESSAGE100";

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            handleNow();

        }

        handleNow();

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // getData() is a Map, so this is its toString text, and every later field lookup parses
        // this one flattened string rather than the map itself.
        String msg = remoteMessage.getData().toString();

        MainActivity.GetItemX(msg, "ID");

        // Only alarms addressed to the connected client raise a notification.
        if (msg.indexOf("@valtatro@") != -1) {
            // Both checks use equals, so the field values must match exactly, including case; a
            // client ID that differs from MainActivity.ConnectedClientId drops the message without
            // any notification.
            if (MainActivity.GetItemX(msg, "ClientID").equals(MainActivity.ConnectedClientId)) {
                if (MainActivity.GetItemX(msg, "Event Type").equals("Alarm")) {
                    sendNotification(msg);
                }
            }
        }
    }

    /**
     * Only writes a debug log line; onMessageReceived calls it a second time when the message has
     * a data payload.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Looks up the site from the MAC address encoded in the confirmation topic and shows a
     * fire alarm notification for it, unless alarm notifications are suspended.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        // Skips the first ten characters of the ConfirmTopic value and reads the next four as two
        // hexadecimal byte pairs, so the value must be at least fourteen characters long or
        // substring throws.
        String confirmationTopic = MainActivity.GetItemX(messageBody, "ConfirmTopic").substring(10);

        String mhex1 = confirmationTopic.substring(0, 2);
        String mhex2 = confirmationTopic.substring(2, 4);

        String mhex1H = GetHexString(mhex1);
        String mhex2H = GetHexString(mhex2);

        // Example: a remainder starting "3fa1" gives the pairs "3f" and "a1", upper-cased to "3F"
        // and "A1", so the lookup key is 70-B3-D5-2E-3F-A1; the first four octets are fixed.
        String macAddress = "70-B3-D5-2E-" + mhex1H + "-" + mhex2H;

        String siteName = MainActivity.GetSiteNameByMac(macAddress);

        // A site name of "????" from the lookup ends here without notifying, as does any of the
        // four listed values of MainActivity.SuspendedNotification; any other value lets the alarm
        // through.
        if (siteName.equals("????")) return;
        if (MainActivity.SuspendedNotification.equals("ATM")) return;
        if (MainActivity.SuspendedNotification.equals("A")) return;
        if (MainActivity.SuspendedNotification.equals("AT")) return;
        if (MainActivity.SuspendedNotification.equals("AM")) return;

        sendNotification("אזעקת אש", siteName);
    }

    /**
     * Upper-cases a lowercase hex pair one digit at a time, so "0c" becomes "0C". A character
     * outside 0-9 and a-f, including an upper-case letter, matches no case and adds nothing, so
     * the result can be shorter than two characters.
     */
    private String GetHexString(String input) {
        String output = "";

        char ch1 = input.charAt(0);
        char ch2 = input.charAt(1);

        switch (ch1) {
            case '0':
                output += "0";
                break;
            case '1':
                output += "1";
                break;
            case '2':
                output += "2";
                break;
            case '3':
                output += "3";
                break;
            case '4':
                output += "4";
                break;
            case '5':
                output += "5";
                break;
            case '6':
                output += "6";
                break;
            case '7':
                output += "7";
                break;
            case '8':
                output += "8";
                break;
            case '9':
                output += "9";
                break;
            case 'a':
                output += "A";
                break;
            case 'b':
                output += "B";
                break;
            case 'c':
                output += "C";
                break;
            case 'd':
                output += "D";
                break;
            case 'e':
                output += "E";
                break;
            case 'f':
                output += "F";
                break;
        }

        switch (ch2) {
            case '0':
                output += "0";
                break;
            case '1':
                output += "1";
                break;
            case '2':
                output += "2";
                break;
            case '3':
                output += "3";
                break;
            case '4':
                output += "4";
                break;
            case '5':
                output += "5";
                break;
            case '6':
                output += "6";
                break;
            case '7':
                output += "7";
                break;
            case '8':
                output += "8";
                break;
            case '9':
                output += "9";
                break;
            case 'a':
                output += "A";
                break;
            case 'b':
                output += "B";
                break;
            case 'c':
                output += "C";
                break;
            case 'd':
                output += "D";
                break;
            case 'e':
                output += "E";
                break;
            case 'f':
                output += "F";
                break;
        }

        return output;
    }

    /**
     * Posts the alarm on the channel named by R.string.default_notification_channel_id. Tapping it
     * opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which brings an existing MainActivity to
     * the top and finishes the activities above it.
     */
    private void sendNotification(String messageTitle, String messageBody) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed notification ID 0 makes a newer alarm replace the one still shown instead of
        // adding a second entry.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void scheduleJob() {
    }

    /**
     * Reads the app-private file SaveCompID into a string using the platform default charset. A
     * missing file yields the initial empty string, and any other I/O failure also returns empty
     * after printing the stack trace.
     */
    public String LoadFromFile() {

        String ValtatroNameF = "";

        FileInputStream fis = null;
        try {
            fis = openFileInput("SaveCompID");

            byte[] filereader = new byte[fis.available()];
            try {
                fis.read(filereader);

                try {
                    fis.close();
                    ValtatroNameF = new String(filereader);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }


            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return ValtatroNameF;

    }
}
