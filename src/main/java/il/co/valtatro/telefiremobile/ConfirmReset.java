/*
 * Untitled dialog confirming a reset. Its reset button returns RESULT_FIRST_USER with
 * ReturnTypeFromSounders set to "ConfirmReset". ConfirmSounders fills that same key with
 * "ConfirmSilemce", so the caller tells the two apart by value. Close finishes with no result,
 * which arrives as RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmReset extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since requesting a window feature after content is added
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_reset);
        Button confirmButton = findViewById(R.id.buttonStop);
        // Language 1 relabels both the button and the SounderOff text; other values keep the
        // layout's text.
        if ((MainActivity.CurrentLanguage == 1))
            confirmButton.setText("Reset");
        TextView SounderOff = findViewById(R.id.SounderOff);
        if ((MainActivity.CurrentLanguage == 1))
            SounderOff.setText("Reset");
        // Stamps the current time into MainActivity.AutoLogOffStartTime, as the other screens do
        // when they open.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromSounders", "ConfirmReset");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        TextView Cancel = findViewById(R.id.Cancel);
        if ((MainActivity.CurrentLanguage == 1))
            Cancel.setText("Close");
        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                finish();
            }
        });

    }


}
