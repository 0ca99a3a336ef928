/*
 * Shows a small untitled confirmation screen whose texts and buttons depend on the string extra
 * "com.example.myfirstapp.MESSAGE104". In "Exit" mode it shows Yes and No and hands the choice
 * back to the caller as a ReturnType extra with RESULT_FIRST_USER. In "TimeOut" mode it hides both
 * and shows only OK, which ends the whole task. Labels follow the static
 * MainActivity.CurrentLanguage as it stands when the screen is created.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class YesNoDlg extends AppCompatActivity {

    /**
     * Mode read once from the starting intent; the Yes click handler checks it again later.
     */
    private String ActType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yes_no_dlg);

        TextView  Text1           = findViewById (R.id.text1);
        TextView  Text2           = findViewById (R.id.text2);

        TextView Text3 = findViewById (R.id.ViewTextYes);
        // Only the value 1 replaces the Yes, No and OK labels; any other value keeps the layout's
        // text.
        if (MainActivity.CurrentLanguage == 1){
            Text3.setText("Yes");
        }

        TextView Text4 = findViewById (R.id.ViewTextNo);
        if (MainActivity.CurrentLanguage == 1){
            Text4.setText("No");
        }

        TextView Text5 = findViewById (R.id.ViewTextYesOK);
        if (MainActivity.CurrentLanguage == 1){
            Text5.setText("OK");
        }

        Intent intent = getIntent();
        // The caller must supply this extra, because a missing one leaves ActType null and the
        // equals calls below throw. A value other than "Exit" or "TimeOut" keeps the layout's
        // title texts and is shown like "Exit", with Yes and No.
        ActType = intent.getStringExtra("com.example.myfirstapp.MESSAGE104");

        if (ActType.equals("Exit")){

            // Here 0 picks the first text and every other value the English one, unlike the label
            // checks above, which test for 1.
            if (MainActivity.CurrentLanguage == 0){
                Text1.setText("התנתקות");
            }else{
                Text1.setText("Log Out");
            }
            if (MainActivity.CurrentLanguage == 0){
                Text2.setText("האם אתה בטוח?");
            }else{
                Text2.setText("Are you sure?");
            }

        }

        if (ActType.equals("TimeOut")){

            if (MainActivity.CurrentLanguage == 0){
                Text1.setText("עשר דקות ללא תקשורת");
            }else{
                Text1.setText("No comm. timeout");
            }
            if (MainActivity.CurrentLanguage == 0){
                Text2.setText("האפליקציה תסגר");
            }else{
                Text2.setText("Application will close");
            }

        }

        View ViewFrameYes = findViewById (R.id.ViewFrameYes);

        // After this and the two later visibility checks, TimeOut leaves only the OK frame showing
        // and every other mode only the Yes and No frames.
        if (ActType.equals("TimeOut")){
            ViewFrameYes.setVisibility(View.GONE);
            Text4.setVisibility(View.GONE);
            Text3.setVisibility(View.GONE);
        }else{
            Text5.setVisibility(View.GONE);
        }

        ViewFrameYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // In TimeOut mode this frame is already hidden; the check still keeps a click from
                // returning a result.
                if (ActType.equals("TimeOut")) return;

                // Returns the intent that started this screen with the answer added, so the caller
                // also gets back its own extras.
                Intent intent = getIntent();

                intent.putExtra("ReturnType", "FromConfirmYes");

                // Pressing Back instead gives RESULT_CANCELED with no ReturnType, which
                // menu.onActivityResult skips.
                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View ViewFrameNo = findViewById (R.id.ViewFrameNo);

        if (ActType.equals("TimeOut")){
            ViewFrameNo.setVisibility(View.GONE);
        }

        ViewFrameNo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();

                intent.putExtra("ReturnType", "FromConfirmNo");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View ViewFrameOK = findViewById (R.id.ViewFrameOK);

        // Empty branch: in TimeOut mode the OK frame keeps its layout visibility.
        if (ActType.equals("TimeOut")){

        }else{
            ViewFrameOK.setVisibility(View.GONE);
        }

        ViewFrameOK.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Closes the application on timeout: this screen and every screen under it
                finishAffinity();
            }
        });
    }
}
