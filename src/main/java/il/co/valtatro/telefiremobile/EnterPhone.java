/*
 * Full-screen last step of registration that asks for the user's mobile number, with Hebrew or
 * English text chosen by MainActivity.CurrentLanguage. A valid entry returns RESULT_FIRST_USER
 * with ReturnType "FromEnterPhone" and the number under enterPhoneNumber. There is no cancel
 * button, so the only other way out is a system back press, which yields RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EnterPhone extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone);
        // Sticky immersive mode hides the system bars; the layout flags keep content steady when a
        // swipe brings them back briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        // Stamps the opening time into the shared MainActivity.AutoLogOffStartTime, as the other
        // screens do.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        TextView editTextHeader = findViewById(R.id.Header);
        if (MainActivity.CurrentLanguage == 0) {
            editTextHeader.setText("השלמת תהליך הרישום");

        } else
            editTextHeader.setText("Complete Registration Process");


        TextView editTextHeader1 = findViewById(R.id.Header1);
        if (MainActivity.CurrentLanguage == 0) {
            editTextHeader1.setText("על מנת להשלים את תהליך הרישום לאפליקציה");

        } else
            editTextHeader1.setText("In order to complete app. registration process");


        TextView editTextHeader2 = findViewById(R.id.Header2);
        if (MainActivity.CurrentLanguage == 0) {
            editTextHeader2.setText("אנא הכנס את מספר הטלפון הסלולרי שלך");

        } else
            editTextHeader2.setText("Please enter your phone number");


        Button button = findViewById(R.id.button);
        if (MainActivity.CurrentLanguage == 0)
            button.setText("אשר");
        else
            button.setText("Done");

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText textViewPhone = findViewById(R.id.enterPhone);
                String phoneNumber = textViewPhone.getText().toString();
                // Only the length is checked. Exactly 10 characters passes, so a 9-character entry
                // shows the error toast and keeps the screen open, while any 10 characters,
                // including spaces or dashes, are returned exactly as typed.
                if (phoneNumber.length() != 10) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(EnterPhone.this, "מספר טלפון לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(EnterPhone.this, "Invalid Phone Number ", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                } else {
                    // The extras travel back on the launching intent, which setResult delivers to
                    // the caller's onActivityResult.
                    Intent intent = getIntent();
                    intent.putExtra("ReturnType", "FromEnterPhone");
                    intent.putExtra("enterPhoneNumber", phoneNumber);

                    setResult(RESULT_FIRST_USER, intent);
                    finish();
                }
            }
        });

    }

}
