/*
 * Untitled dialog asking to confirm removing a user. Confirm returns RESULT_FIRST_USER with
 * ReturnTypeUserConfirm set to "DeleteUser". Cancel finishes without setting a result, which
 * Android delivers to the caller as RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDeleteUser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; requesting one after content
        // is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_delete_user);
        TextView editTextHeader = findViewById(R.id.Header);
        // Only language 1 replaces the header, and the padding spaces are part of the shown text;
        // other values keep the layout's text.
        if (MainActivity.CurrentLanguage == 1) {
            editTextHeader.setText("        Please confirm remove user      ");
        }
        Button confirmButton = findViewById(R.id.buttons);
        if ((MainActivity.CurrentLanguage == 1))
            confirmButton.setText("Confirm");
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                // The extra goes on the launching intent itself, which setResult hands back to the
                // caller's onActivityResult.
                intent.putExtra("ReturnTypeUserConfirm", "DeleteUser");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        TextView Cancel = findViewById(R.id.Cancel);
        if ((MainActivity.CurrentLanguage == 1))
            Cancel.setText("Cancel");
        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                finish();
            }
        });

    }

}
