/*
 * Lets the user choose which of three notification categories (alarm, trouble, maintenance) stay
 * on, and flags any change for MainActivity to act on. onCreate turns the string in
 * MainActivity.SuspendedNotification into ticked boxes and the bitmask SuspendFlag, and shows the
 * tail of MainActivity.SaveMyArn. Tapping the full frame rebuilds the mask from the boxes. Only if
 * it differs from the starting mask does it store the mask in MainActivity.CloseAllNotificationAct
 * and set CloseAllNotification. Every exit returns RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public class SetRegisterPush extends AppCompatActivity {
    /**
     * Holds the suspended-category mask as loaded in onCreate, kept for comparison when the screen
     * is closed.
     */
    private int SuspendFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.CurrentLanguage==0) {setContentView(R.layout.activity_set_register_push);}
        else{setContentView(R.layout.activity_set_register_push_en);}
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        MainActivity.AutoLogOffStartTime=System.currentTimeMillis();

        final CheckBox CheckAlarm=findViewById(R.id.CheckAlarm);
        final CheckBox CheckTrouble=findViewById(R.id.CheckTrouble);
        final CheckBox CheckMaint=findViewById(R.id.CheckMaint);

        CheckAlarm.setChecked(false);
        CheckTrouble.setChecked(false);
        CheckMaint.setChecked(false);

        // Zero means nothing is suspended. It stays 0 for any SuspendedNotification value not
        // matched below, such as an empty string or "TA", and then all three boxes remain ticked.
        SuspendFlag=0;

        CheckAlarm.setChecked(true);
        CheckTrouble.setChecked(true);
        CheckMaint.setChecked(true);

        // Each listed string unticks its categories and sets the matching mask: "ATM" gives 7,
        // "AT" gives 1|2 = 3, "AM" gives 1|4 = 5 and "TM" gives 2|4 = 6. The strings are compared
        // whole, so at most one branch matches. SuspendedNotification must not be null.
        if (MainActivity.SuspendedNotification.equals("ATM")) {
            CheckAlarm.setChecked(false);
            CheckTrouble.setChecked(false);
            CheckMaint.setChecked(false);
            SuspendFlag=7;
        }

        if (MainActivity.SuspendedNotification.equals("A")) {
            CheckAlarm.setChecked(false);
            SuspendFlag=1;
        }
        if (MainActivity.SuspendedNotification.equals("T")) {
            CheckTrouble.setChecked(false);
            SuspendFlag=2;
        }
        if (MainActivity.SuspendedNotification.equals("M")) {
            CheckMaint.setChecked(false);
            SuspendFlag=4;
        }
        if (MainActivity.SuspendedNotification.equals("AT")) {
            CheckAlarm.setChecked(false);
            CheckTrouble.setChecked(false);
            SuspendFlag=3;
        }
        if (MainActivity.SuspendedNotification.equals("AM")) {
            CheckAlarm.setChecked(false);
            CheckMaint.setChecked(false);
            SuspendFlag=5;
        }
        if (MainActivity.SuspendedNotification.equals("TM")) {
            CheckTrouble.setChecked(false);
            CheckMaint.setChecked(false);
            SuspendFlag=6;
        }

        TextView End=findViewById(R.id.Endpoint);

        // A value of at least nine characters has its last nine shown; for example, a 20-character
        // value shows characters 11 through 19. Shorter or null values show "Invalid".
        if (MainActivity.SaveMyArn !=null) {
            if (MainActivity.SaveMyArn.length() > 8) {
                End.setText(MainActivity.SaveMyArn.substring(MainActivity.SaveMyArn.length() - 9));
            } else { End.setText("Invalid"); }
        } else {End.setText("Invalid");}

        View back=findViewById(R.id.backW);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=getIntent();
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

        ImageButton Back=findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=getIntent();
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

        View Close=findViewById(R.id.ContFrameFull);
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CurrentFlag;

                // Bits of suspended categories: 1 alarm, 2 trouble, 4 maintenance
                CurrentFlag=0;
                if (!CheckAlarm.isChecked()) {CurrentFlag=CurrentFlag|1;};
                if (!CheckTrouble.isChecked()) {CurrentFlag=CurrentFlag|2;};
                if (!CheckMaint.isChecked()) {CurrentFlag=CurrentFlag|4;};

                // Example: opened with "A" (mask 1), the user also unticks trouble, giving 3.
                // Since 3 differs from 1, MainActivity receives 3 and the flag. If the boxes end
                // as they started, nothing is written.
                if (SuspendFlag!=CurrentFlag){
                    MainActivity.CloseAllNotificationAct=CurrentFlag;
                    MainActivity.CloseAllNotification=true;
                }
                Intent returnIntent=getIntent();
                // Closing through the frame also returns RESULT_CANCELED, so the change reaches
                // MainActivity only through its static fields.
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });
    }

}
