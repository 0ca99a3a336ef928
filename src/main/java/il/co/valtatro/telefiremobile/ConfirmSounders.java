/*
 * Untitled dialog confirming silence. Its confirm button returns RESULT_FIRST_USER with
 * ReturnTypeFromSounders set to "ConfirmSilemce". ConfirmReset shares that key with the value
 * "ConfirmReset", so the caller must compare values. Close finishes without a result, so the
 * caller sees RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmSounders extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because a window feature can't be added once content is
        // set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_sounders);
        Button confirmButton = findViewById(R.id.buttonStop);
        // Only language 1 sets the English labels, here and on SounderOff below; otherwise the
        // layout text stays.
        if ((MainActivity.CurrentLanguage == 1))
            confirmButton.setText("Silence");
        // Records the opening time in the shared MainActivity.AutoLogOffStartTime field.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromSounders", "ConfirmSilemce");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        TextView Cancel = findViewById(R.id.Cancel);
        if ((MainActivity.CurrentLanguage == 1))
            Cancel.setText("Close");
        TextView SounderOff = findViewById(R.id.SounderOff);
        if ((MainActivity.CurrentLanguage == 1))
            SounderOff.setText("Silence");

        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                finish();
            }
        });

    }



}
