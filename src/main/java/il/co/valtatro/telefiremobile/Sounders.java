/*
 * Runs the general-sounders screen for one panel loop. Two image buttons either send a drill
 * command through MainActivity.DrillAction and show a wait dialog, or, while no panel password is
 * stored, open the password screen instead. The reply arrives through the static SetAction, which
 * stores the status and direction in static fields and raises DesResultsFlag. A Timer posts
 * Timer_Tick to the UI thread every 100 ms; when it sees the flag it clears it, dismisses the wait
 * dialog and opens GeneralConfirm with an action and result code. SetAction reaches the screen
 * through pSounders, which onCreate assigns.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Sounders extends AppCompatActivity {

    /**
     * Polls from onCreate until onDestroy cancels it.
     */
    private Timer myTimer;
    /**
     * Runs on the UI thread via TimerMethod and does nothing until SetAction raises
     * DesResultsFlag; clearing the flag first means one reply is shown once even though the tick
     * keeps firing.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {

            if (DesResultsFlag == true) {
                int action = 0;
                DesResultsFlag = false;
                // Closes the dialog opened by SetWait before the result screen is opened.
                pDialog4.dismiss();
                // ResAct picks the screen title: 0 (direction "On") gives ACT_G_SOUND_ON, 1 gives
                // ACT_G_SOUND_OFF, and any other value leaves 0.
                switch (ResAct) {
                    case 0:
                        action = Constants.ACT_G_SOUND_ON;
                        break;
                    case 1:
                        action = Constants.ACT_G_SOUND_OFF;
                        break;
                    default:
                        break;
                }
                // The status is compared with fixed strings in order; the first match opens
                // GeneralConfirm and returns, so no later branch runs.
                if (RefResultsStstus.equals("Ok")) {
                    PrintResult(action, Constants.ACT_RES_OK);
                    return;
                }
                // All three password failures show ACT_RES_PASSWORD and then open the password screen
                // again, so the user can retry.
                if (RefResultsStstus.equals("PasswordError") || RefResultsStstus.equals("LevelPasswordError") || RefResultsStstus.equals("NotEnteredPassword"))
                {
                    PrintResult(action, Constants.ACT_RES_PASSWORD);
                    EnterPassword();
                    return;
                }
                if (RefResultsStstus.equals("SystemRemoteOperationNotActive"))
                {
                    PrintResult(action, Constants.ACT_RES_NOT_OPEN);
                    return;
                }
                if (RefResultsStstus.equals("DeviceProgramError"))
                {
                    PrintResult(action, Constants.ACT_RES_PROG_ERROR);
                    return;
                }
                if (RefResultsStstus.equals("DeviceProgramNotAvailable"))
                {
                    PrintResult(action, Constants.ACT_RES_IN_PROG_ERROR);
                    return;
                }
                // Any status not matched above falls back to ACT_RES_PROG_ERROR, the same code used for
                // "DeviceProgramError".
                PrintResult(action, Constants.ACT_RES_PROG_ERROR);
            }
        }};

    /**
     * Static handle to the live screen, set in onCreate, through which the static SetAction
     * reaches its fields.
     */
    static Sounders pSounders;
    /**
     * Hand-off between the reply and the UI thread: raised by SetAction, cleared by Timer_Tick.
     */
    static Boolean DesResultsFlag = false;
    /**
     * Status text of the last reply, read by Timer_Tick.
     */
    static String RefResultsStstus;
    /**
     * 0 for an "On" reply, 1 otherwise; picks the title code in Timer_Tick.
     */
    static int ResAct;
    private String SubHeaderTxt,SaveHader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sounders);
        pSounders = this;

        // Hides the status and navigation bars in sticky immersive mode, so a swipe shows them
        // only briefly.
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();

        // Sets MainActivity's auto log-off start time to the moment this screen opens.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        // The first tick runs at once (delay 0), then every 100 ms.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 0, 100);
        TextView header;
        header = findViewById(R.id.Header);
        if (MainActivity.CurrentLanguage == 0) {
            header.setText("הפעלת צופרים כללית");
        } else {
            header.setText("Activate General Sounders");
        }
        Intent intent = getIntent();

        TextView SubHeaderTxt;
        SubHeaderTxt = findViewById(R.id.SubHeader);
        if (MainActivity.CurrentLanguage == 0) {
            // The loop number comes from the MESSAGE103 extra of the starting intent; the panel
            // number for SaveHader comes from MESSAGE104.
            SubHeaderTxt.setText("הפעלת כל הצופרים בלולאה " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        } else {
            SubHeaderTxt.setText("Active all Sounders in loop " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        }
        // SaveHader is passed later by EnterPassword as the header of the password screen.
        if (MainActivity.CurrentLanguage == 0) {
            SaveHader = "רכזת מספר " + intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        } else {
            SaveHader = "Panel " + intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        }

        ImageButton Act;
        Act = findViewById(R.id.Act);
        Act.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty stored password means no command is sent: a toast asks for the password
                // and the password screen opens with mode "Normal".
                if (MainActivity.LastEnterdPassword.equals("")) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(Sounders.this,"יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);
                    } else {
                        MainActivity.PrintToast(Sounders.this,"Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16, 0, 0, 0);
                    }
                    Intent pintent = new Intent(Sounders.this, EnterPassword.class);
                    pintent.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
                    startActivityForResult(pintent, 1);
                } else {
                    // The wait dialog stays up until Timer_Tick dismisses it after a reply arrives
                    // through SetAction.
                    SetWait("הפסקת כל הצופרים...","De activate All Sounders");
                    MainActivity.DrillAction("DeActiveAllSounders");
                }
            }
        });
        ImageButton DeAct;
        DeAct = findViewById(R.id.deAct);
        DeAct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.LastEnterdPassword.equals("")) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(Sounders.this,"יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);
                    } else {
                        MainActivity.PrintToast(Sounders.this,"Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16, 0, 0, 0);
                    }
                    Intent pintent = new Intent(Sounders.this, EnterPassword.class);
                    pintent.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
                    startActivityForResult(pintent, 1);
                } else {
                    SetWait("הפעלת כל הצופרים...","Activate All Sounders");
                    MainActivity.DrillAction("ActiveAllSounders");
                }
            }
        });
        ImageButton back;
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls return RESULT_CANCELED with the starting intent and close the
                // screen.
                Intent rintent = getIntent();
                setResult(RESULT_CANCELED, rintent);
                finish();
            }
        });
        View backW;
        backW = findViewById(R.id.backW);
        backW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rintent = getIntent();
                setResult(RESULT_CANCELED, rintent);
                finish();
            }
        });
    }

    /**
     * Records the reply for Timer_Tick to pick up. The direction Des "On" maps to ResAct 0, any
     * other to 1, whatever the status. The flag is set last, so the status and ResAct are already
     * stored when the tick reads it.
     */
    public static void SetAction(String Status, String Des) {
        pSounders.RefResultsStstus = Status;
        if (Des.equals("On")) {
            pSounders.ResAct=0;
        } else {
            pSounders.ResAct=1;
        }
        pSounders.DesResultsFlag = true;
    }
    /**
     * Shared wait dialog, shown indeterminate and not cancelable, so the back key does not close
     * it and Timer_Tick's dismiss does.
     */
    public static ProgressDialog pDialog4;
    /**
     * CurrentLanguage 0 picks MsgHE as the title, any other value MsgEN; the message line is a
     * fixed please-wait text.
     */
    public void SetWait(String MsgHE,String MsgEN){
        if (MainActivity.CurrentLanguage == 0) {
            pDialog4 = ProgressDialog.show(Sounders.this, MsgHE, "אנא המתן", true, false);
        } else
        {
            pDialog4 = ProgressDialog.show(Sounders.this, MsgEN, "Please Wait", true, false);
        }
    }

    public void ActOn() {

    }
    public void ActOff() {

    }

    /**
     * Timer callbacks run on a background thread, so the tick is posted to the UI thread, where
     * views and dialogs may be touched.
     */
    private void TimerMethod() {
        runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        // Stops the polling so no more ticks are posted once the screen is gone.
        myTimer.cancel();
        super.onDestroy();
    }

    /**
     * Passes the action and result codes as decimal strings in MESSAGE104 and MESSAGE105, e.g. an
     * action code 7 travels as "7".
     */
    private  void PrintResult(int Act,int result) {
        Intent intent = new Intent(Sounders.this, GeneralConfirm.class);
        intent.putExtra("com.example.myfirstapp.MESSAGE104",Integer.toString(Act));
        intent.putExtra("com.example.myfirstapp.MESSAGE105",Integer.toString(result));
        startActivityForResult(intent, 1);
    }
    /**
     * Reopens the password screen in mode "1" with the saved panel header; Timer_Tick calls it
     * after a password failure.
     */
    private void EnterPassword() {
        Intent pintent = new Intent(Sounders.this, EnterPassword.class);
        pintent.putExtra("com.example.myfirstapp.MESSAGE103", "1");
        pintent.putExtra("com.example.myfirstapp.MESSAGE104", SaveHader);
        startActivityForResult(pintent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_FIRST_USER replies are read; when ReturnType is "FromEnterPassword" the
        // entered password goes to MainActivity.SetNewPasseord, and other result codes are
        // ignored.
        if (resultCode == RESULT_FIRST_USER) {
            if (data.getStringExtra("ReturnType").equals("FromEnterPassword"))
            {
                MainActivity.SetNewPasseord(data.getStringExtra("newPasswordEnterd"));
            }
        }

    }
}
