/*
 * Screen for changing a password. It checks the typed current password against an intent extra and
 * requires a new password of at least 8 characters. It then shows a progress dialog and hands the
 * new password to MainActivity.RegisterNewPassword. The outcome comes back through the static pair
 * RefRegResult/RefRegResultFlag, which SetRegResult1 sets. A 100 ms Timer hops onto the UI thread;
 * when the flag is raised, it clears it, dismisses the dialog kept in EditOneDevice.pDialog3, and
 * either shows a failure toast or finishes the activity. Labels and toasts use Hebrew when
 * MainActivity.CurrentLanguage is 0 and English otherwise.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"JavaDoc", "unused", "WeakerAccess"})
public class ReplacePassword extends AppCompatActivity {

    // Repeating timer that polls for the password registration result every 100 ms. It is created
    // in onCreate and cancelled in onDestroy.
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView Label;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_password);

        // Hides the status and navigation bars in sticky immersive mode, so a swipe reveals them
        // only briefly. Content is laid out as if the bars were absent, so the layout does not
        // shift when they appear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getSupportActionBar().hide();

        // Stamps the shared MainActivity.AutoLogOffStartTime with the current time when this
        // screen opens.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        // -------- Registration Result Polling Timer -----------------------
        myTimer = new Timer();
        // The first tick runs at once and then every 100 ms on the Timer's own background thread.
        // TimerMethod moves the real work onto the UI thread, because Timer_Tick touches views and
        // dialogs.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 100);

        // ------ Manage Texts According Language -------
        Label = findViewById(R.id.Header);
        if (MainActivity.CurrentLanguage == 0) Label.setText("החלפת סיסמה");
        else Label.setText("Change Password");

        Label = findViewById(R.id.SubHeader1);
        if (MainActivity.CurrentLanguage == 0) Label.setText("סיסמה ישנה");
        else Label.setText("Current Password");

        Label = findViewById(R.id.SubHeader2);
        if (MainActivity.CurrentLanguage == 0) Label.setText("סיסמה חדשה");
        else Label.setText("New password");

        Label = findViewById(R.id.Hint);
        if (MainActivity.CurrentLanguage == 0)
            Label.setText("הסיסמה צריכה להיות באורך 8 תווים");
        else Label.setText("The password must be 8 characters long");

        // Eye button for the current-password field: reads the field's text and shows it in a
        // toast through MainActivity.PrintToast, placed relative to the field's top. The field
        // itself is left unchanged.
        ImageButton mButton = findViewById(R.id.eye);
        mButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String Text;
                        EditText Password;
                        Password = findViewById(R.id.enterPassword);
                        Text = Password.getText().toString();
                        MainActivity.PrintToast(ReplacePassword.this, Text, 60, Password.getTop() - 8, 20, 255, 255, 224, 0, 0, 0);
                    }
                });

        // Same reveal behaviour for the new-password field, positioned from that field's top.
        mButton = findViewById(R.id.eye1);
        mButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String Text;
                        EditText Password;
                        Password = findViewById(R.id.enterPasswordNew);
                        Text = Password.getText().toString();
                        MainActivity.PrintToast(ReplacePassword.this, Text, 60, Password.getTop() - 8, 20, 255, 255, 224, 0, 0, 0);
                    }
                });

        // Back returns RESULT_CANCELED with the launching intent and closes the screen without
        // registering anything.
        mButton = findViewById(R.id.back);
        mButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent returnIntent = getIntent();
                        setResult(RESULT_CANCELED, returnIntent);
                        finish();
                    }
                });

        Button sButton = findViewById(R.id.button);
        // Only the value 1 relabels the button; for any other value the text from the layout
        // stays.
        if (MainActivity.CurrentLanguage == 1) sButton.setText("Continue");
        sButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText enterPassword;
                        String MyEnterPassword;
                        String MyEnterPasswordNew;

                        enterPassword = findViewById(R.id.enterPassword);
                        MyEnterPassword = enterPassword.getText().toString();
                        enterPassword = findViewById(R.id.enterPasswordNew);
                        MyEnterPasswordNew = enterPassword.getText().toString();
                        Intent intent = getIntent();

                        // --- Old Password Check ---
                        if (!MyEnterPassword.equals(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"))) {
                            if (MainActivity.CurrentLanguage == 0)
                                MainActivity.PrintToast(ReplacePassword.this, "סיסמה ישנה שגויה", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            else
                                MainActivity.PrintToast(ReplacePassword.this, "Invalid old password", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            return;
                        }

                        // --- Len Check ---
                        if (MyEnterPasswordNew.length() < 8) {
                            if (MainActivity.CurrentLanguage == 0)
                                MainActivity.PrintToast(ReplacePassword.this, "סיסמה חדשה שגויה", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            else
                                MainActivity.PrintToast(ReplacePassword.this, "Invalid new password", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            return;
                        }

                        // --- Send New Password ---
                        SetWait("מבצע רישום...", "Register password..");
                        MainActivity.RegisterNewPassword(MyEnterPasswordNew, intent.getStringExtra("com.example.myfirstapp.MESSAGE104"), 1);
                    }
                });
    }

    // *************************************************************************************
    // ---------------------------- Set Wait Message ------------------------------
    // *************************************************************************************
    public void SetWait(String Hebrew, String English) {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
        // Timer_Tick closes it. Only the title comes from the arguments, and the message is a
        // fixed wait text in the chosen language.
        if (MainActivity.CurrentLanguage == 0)
            EditOneDevice.pDialog3 = ProgressDialog.show(ReplacePassword.this, Hebrew, "אנא המתן", true, false);
        else
            EditOneDevice.pDialog3 = ProgressDialog.show(ReplacePassword.this, English, "Please Wait", true, false);
    }

    // *************************************************************************************
    // ----------------------------------- TimerMethod ---------------------------
    // *************************************************************************************
    private void TimerMethod() {
        // This method is called directly by the timer and runs in the same thread as the timer.
        // We call the method that will work with the UI through the runOnUiThread method.
        this.runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        // Cancel before super so no further ticks are posted to a destroyed activity; otherwise
        // the Timer thread would keep firing every 100 ms.
        myTimer.cancel();
        super.onDestroy();
    }

    // *************************************************************************************
    // ---------------------------- Register Result 1 Services --------------------------
    // *************************************************************************************
    public static boolean RefRegResult;
    // Static result mailbox: SetRegResult1 writes the outcome and raises the flag, and Timer_Tick
    // reads it and lowers it. Being static, both fields are shared by every instance and outlive
    // the activity.
    public static boolean RefRegResultFlag = false;

    // Records the outcome and raises the flag that Timer_Tick polls; the flag stays raised until a
    // tick consumes it.
    public static void SetRegResult1(boolean RegResult) {
        RefRegResult = RegResult;
        RefRegResultFlag = true;
    }

    // *************************************************************************************
    // ------------------------------------ Timer-Tick ----------------------------------
    // *************************************************************************************
    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            // The flag is cleared first so each reported result is handled by one tick only. On
            // failure the screen stays open with both fields intact so the user can retry. On
            // success it closes with RESULT_CANCELED and the launching intent.
            if (RefRegResultFlag) {
                RefRegResultFlag = false;
                EditOneDevice.pDialog3.dismiss();
                if (!RefRegResult) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(ReplacePassword.this, "רישום סיסמה כשל נסה שוב", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(ReplacePassword.this, "Register password failed-try again", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
    };

    private TextWatcher watchPhone = null;
}
