/*
 * Two-stage password reset screen that depends on MainActivity for requests and for results. Stage
 * 0 asks MainActivity.ForgetPasswordCheck for a code. Once SetResult flags an answer, the screen
 * switches to code entry, with Send again and Confirm. Confirm compares the typed code with
 * MainActivity.ChangePasswordCode on the device, and then the main button registers an 8-character
 * password through RegisterNewPassword. Results arrive through static setters that raise flags. A
 * Timer polls those flags every 100 ms on the UI thread, dismisses the progress dialog held in
 * EditOneDevice.pDialog3 and updates the views, so SetWait must run before each request.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassword extends AppCompatActivity {

    /**
     * Static flag and result pairs are written by SetResult and SetRegResult and consumed by
     * Timer_Tick. Each flag is cleared before its result is handled, so each answer is handled
     * once.
     */
    public static boolean RefResultFlag = false;
    public static boolean RefRegResultFlag = false;
    public static boolean RefRegResult = false;
    public static String RefResult;
    public static String RefPas;

    /**
     * 0 means the main button requests a code, and 1 means it registers the new password.
     * Timer_Tick sets it to 1 when the code request is answered.
     */
    public int Stage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // The tick runs through runOnUiThread, so it cannot touch views until onCreate has
        // returned.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 0, 100);
        View decorView = getWindow().getDecorView();
// Hide both the navigation bar and the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        TextView tv_Head = findViewById(R.id.Header);

        if (MainActivity.CurrentLanguage == 1) tv_Head.setText("Forgot password?");
        TextView tv_SubHead = findViewById(R.id.SubHeader);
        if (MainActivity.CurrentLanguage == 1) tv_SubHead.setText("To get code for password change");
        TextView tv_SubHead1 = findViewById(R.id.SubHeader1);
        if (MainActivity.CurrentLanguage == 1) tv_SubHead1.setText("Please press button");
        // The same EditText holds first the received code and later the new password, and it stays
        // hidden until a code request is answered.
        EditText UserName = findViewById(R.id.enterUserName);
        UserName.setVisibility(View.GONE);
        View line2 = findViewById(R.id.Line2);
        line2.setVisibility(View.GONE);
        ImageButton bk = findViewById(R.id.back);

        bk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }//end of onClick()
        });
        Button btn1 = findViewById(R.id.button);
        if (MainActivity.CurrentLanguage == 1) btn1.setText("Continue");

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Stage == 0)
                {
                    SetWait("שולח בקשה...", "Send Request..");
                    MainActivity.ForgetPasswordCheck();
                }
                else
                {
                    EditText UserName = findViewById(R.id.enterUserName);
                    String NewPasswordStr = UserName.getText().toString();
                    // Exactly 8 characters are required, so "abcd1234" is registered and "abc123"
                    // gives a toast.
                    if (NewPasswordStr.length() != 8)
                    {
                        String errorMes;
                        if (MainActivity.CurrentLanguage == 0) errorMes = "סיסמה חייבת להיות באורך 8 תווים";
                        else errorMes = "Password should be 8 chars length";
                        MainActivity.PrintToast(ForgetPassword.this,errorMes,-1,-1,20,255,16,16,255,255,255);
                        return;
                    }
                    else
                    {
                        SetWait("מבצע רישום...", "Register password..");
                        MainActivity.RegisterNewPassword(UserName.getText().toString(), MainActivity.StaticUserName, 0);
                    }
                }
            }
        });
        Button btn1_send_again = findViewById(R.id.button1);
        if (MainActivity.CurrentLanguage == 1) btn1_send_again.setText("Send again");
        btn1_send_again.setVisibility(View.GONE);
        btn1_send_again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Stage drops back to 0 until the new answer arrives and Timer_Tick sets it to 1
                // again. The main button stays hidden meanwhile.
                Stage = 0;
                SetWait("שולח בקשה...", "Send Request..");
                MainActivity.ForgetPasswordCheck();

            }
        });
        Button btn_confirm = findViewById(R.id.button2);
        if (MainActivity.CurrentLanguage == 1) btn_confirm.setText("Confirm");
        btn_confirm.setVisibility(View.GONE);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                EditText UserName = findViewById(R.id.enterUserName);
                String EnteredCode = UserName.getText().toString();
                // The check is local, so a null ChangePasswordCode makes equals false and shows
                // the invalid-code toast.
                if (!EnteredCode.equals(MainActivity.ChangePasswordCode))
                {
                    String errorMes;
                    if (MainActivity.CurrentLanguage == 0) errorMes = "הקוד שהוזן שגוי נסה שוב";
                    else errorMes = "Invalid code try again ";
                    MainActivity.PrintToast(ForgetPassword.this,errorMes,-1,-1,20,255,16,16,255,255,255);
                }
                else
                {
                    TextView tv_SubHead = findViewById(R.id.SubHeader);
                    if (MainActivity.CurrentLanguage == 1)
                        tv_SubHead.setText("Please enter new password");
                    else
                        tv_SubHead.setText("אנא הכנס סיסמה חדשה");
                    TextView tv_SubHead1 = findViewById(R.id.SubHeader1);
                    if (MainActivity.CurrentLanguage == 1)
                        tv_SubHead1.setText("Paswword should be 8 chars length");
                    else
                        tv_SubHead1.setText("הסיסמה צריכה להיות באורך 8 תווים");
                    TextView tv_SubHead2 = findViewById(R.id.SubHeader2);
                    if (MainActivity.CurrentLanguage == 1)
                        tv_SubHead2.setText("and press button");
                    else
                        tv_SubHead2.setText("ולחץ על כפתור המשך");
                    Button btn1 = findViewById(R.id.button);
                    Button btn1_send_again = findViewById(R.id.button1);
                    Button btn_confirm = findViewById(R.id.button2);
                    // The main button returns while Stage stays 1, so its next press takes the
                    // registration path. The field is cleared so the password is typed into an
                    // empty box.
                    btn1.setVisibility(View.VISIBLE);
                    btn1_send_again.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.GONE);
                    UserName.setText("");
                }
            }
        });
    }//end of onCreate()
    /**
     * Shows an indeterminate progress dialog that cannot be cancelled, titled in the current
     * language. It is stored in EditOneDevice.pDialog3, the dialog that Timer_Tick dismisses.
     */
    public void SetWait(String txt,String txtEn) {
        if (MainActivity.CurrentLanguage == 0)
            EditOneDevice.pDialog3 = ProgressDialog.show(ForgetPassword.this, txt, "אנא המתן", true, false);
        else
            EditOneDevice.pDialog3 = ProgressDialog.show(ForgetPassword.this, txtEn, "Please Wait", true, false);
    }
    private Timer myTimer;
    /**
     * RefResultFlag is checked first. If both flags are raised in one period, the code answer is
     * handled now and the registration answer on the next tick, 100 ms later.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {

            if (RefResultFlag == true) {
                RefResultFlag = false;
                EditOneDevice.pDialog3.dismiss();
                Button btn1 = findViewById(R.id.button);
                Button btn1_send_again = findViewById(R.id.button1);
                Button btn_confirm = findViewById(R.id.button2);
                TextView tv_SubHead = findViewById(R.id.SubHeader);

                if (MainActivity.CurrentLanguage == 1) tv_SubHead.setText("To get code for password change");
                else tv_SubHead.setText("הודעת SMS עם הקוד ליצירת סיסמה חדשה ");
                TextView tv_SubHead1 = findViewById(R.id.SubHeader1);
                if (MainActivity.CurrentLanguage == 1) tv_SubHead1.setText("Please press button");
                else tv_SubHead1.setText("תגיע אלייך תוך 2 דקות");
                TextView tv_SubHead2 = findViewById(R.id.SubHeader2);
                if (MainActivity.CurrentLanguage == 1)
                    tv_SubHead2.setText("Please enter code and press button");
                else tv_SubHead2.setText("אנא הזן את הקוד שנשלח ולחץ על הכפתור.");
                EditText UserName = findViewById(R.id.enterUserName);
                UserName.setVisibility(View.VISIBLE);
                View line2 = findViewById(R.id.Line2);
                line2.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                btn1_send_again.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                Stage = 1; }
               else
            {
                if (RefRegResultFlag == true)
                {
                    RefRegResultFlag = false;
                    EditOneDevice.pDialog3.dismiss();
                    // On failure the screen stays open so the user can try again.
                    if (!RefRegResult)
                    {
                        if (MainActivity.CurrentLanguage == 0)
                            MainActivity.PrintToast(ForgetPassword.this, "רישום סיסמה כשל נסה שוב", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                        else
                            MainActivity.PrintToast(ForgetPassword.this, "Register password failed-try again", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                        return;
                    }

                            // A successful registration closes the screen with RESULT_CANCELED and
                            // the starting intent.
                            Intent intent = getIntent();
                            setResult(RESULT_CANCELED,intent);
                            finish();
                }
            }
        }
    };
    /**
     * Timer callbacks run on a background thread, so the view work is posted to the UI thread.
     */
    private void TimerMethod() {this.runOnUiThread(Timer_Tick);}
    @Override
    protected void onDestroy() {
        // Cancelling stops the 100 ms ticks, which would otherwise keep posting Timer_Tick after
        // the activity is gone.
        myTimer.cancel();
        super.onDestroy();
    }
    /**
     * The flag is set last, after both values, so a tick that sees it reads the stored strings.
     */
    public static void SetResult(String Ref1, String Ref2)
    {
        RefResult = Ref1;
        RefPas = Ref2;
        RefResultFlag = true;
    }
    /**
     * The value is stored before the flag, so Timer_Tick reads the result that belongs to this
     * call.
     */
    public static void SetRegResult(boolean bol)
    {
        RefRegResult = bol;
        RefRegResultFlag = true;
    }
}
