/*
 * Full-screen notice, in Hebrew or English by MainActivity.CurrentLanguage, that the app is locked
 * after failed entries. Its one button closes the app instead of returning a result to a caller.
 */
package il.co.valtatro.telefiremobile;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BlockEnterScr extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_enter_scr);
        // Sticky immersive mode hides the status and navigation bars, and the layout flags stop
        // content from shifting when a swipe shows them again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        TextView textViewHeader = findViewById(R.id.Header);
        if ((MainActivity.CurrentLanguage == 0))
            textViewHeader.setText("הכניסה לאפליקציה נחסמה");
        else
            textViewHeader.setText("Application blocked");

        TextView SubHeaderText = findViewById(R.id.SubHeader);
        if ((MainActivity.CurrentLanguage == 0))
            SubHeaderText.setText("אחרי 10 נסיונות כושלים");
        else
            SubHeaderText.setText("After 10 enters failed");

        TextView SubHeader1Text = findViewById(R.id.SubHeader1);
        if ((MainActivity.CurrentLanguage == 0))
            SubHeader1Text.setText(" האפליקציה נחסמה למחצית השעה הקרובה");
        else
            SubHeader1Text.setText("Appliction locked for thrn next 30 min.");

        Button button = findViewById(R.id.button);
        // Only language 1 relabels the button; otherwise the layout's label stays.
        if ((MainActivity.CurrentLanguage == 1))
            button.setText("Exit");
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finishAffinity (API 16 and up) finishes this activity and those below it in the
                // task with the same affinity. Older devices can only finish this one, so
                // System.exit(0) then ends the process and leaves no earlier screen to return to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    finishAffinity();
                else {
                    finish();
                    System.exit(0);
                }
            }
        });
    }

}
