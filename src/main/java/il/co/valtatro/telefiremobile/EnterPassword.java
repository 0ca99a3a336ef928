/*
 * Full-screen prompt for a panel password. The caller supplies the header text in the MESSAGE104
 * extra and a request type in MESSAGE103. On a valid entry the screen calls
 * MainActivity.SavePasswordStat, then returns RESULT_FIRST_USER with ReturnType
 * "FromEnterPassword", the password, and the request type echoed back as newPasswordEnterdType.
 * The eye button shows the typed text in a toast, and Back returns RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class EnterPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        // Sticky immersive mode hides the status and navigation bars; the layout flags keep
        // content from moving when a swipe shows them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        Intent intent = getIntent();
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        // Read once here and made final so the click listener can capture it and send it back
        // unchanged.
        final String RequestType=intent.getStringExtra("com.example.myfirstapp.MESSAGE103");
        TextView editTextHeader = findViewById(R.id.Header);
        editTextHeader.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));

        TextView editTextHeader1 = findViewById(R.id.ClientCode);
        if (MainActivity.CurrentLanguage == 0) {
            editTextHeader1.setText("הכנס סיסמת גישה לרכזת");

        } else
            editTextHeader1.setText("Enter panel password");
        TextView textView = findViewById(R.id.Password);
        if ((MainActivity.CurrentLanguage == 0))
            textView.setText("סיסמת גישה");
        else
            textView.setText("Panel password");
        Button button = findViewById(R.id.button);
        if ((MainActivity.CurrentLanguage == 0))
            button.setText("אישור");
        else
            button.setText("Confirm");

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final TextView textViewPassword = findViewById(R.id.enterPassword);
                String password = textViewPassword.getText().toString();
                // Only the length is checked. Exactly 6 characters passes, so "12345" (5
                // characters) gets the error toast and the screen stays open, while any 6
                // characters, digits or not, are accepted.
                if (textViewPassword.length() != 6) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(EnterPassword.this, "סיסמת רכזת לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    else {
                        MainActivity.PrintToast(EnterPassword.this, "worng  password ", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                } else {
                    // SavePasswordStat receives each accepted password before the extras are set
                    // and the activity finishes.
                    MainActivity.SavePasswordStat(password);
                    intent.putExtra("ReturnType", "FromEnterPassword");
                    intent.putExtra("newPasswordEnterd",password );
                    intent.putExtra("newPasswordEnterdType",RequestType);
                    EnterPassword.this.setResult(RESULT_FIRST_USER, intent);
                    finish();
                }

            }
        });

        ImageButton eye = findViewById(R.id.eye);
        eye.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText password = findViewById(R.id.enterPassword);
                String text = password.getText().toString();
                // An empty field shows nothing; otherwise the plain text goes to PrintToast,
                // together with the field's top offset minus 8.
                if (text.length() !=0) {
                    MainActivity.PrintToast(EnterPassword.this, text,60,password.getTop()-8,20,255,255,224,0,0,0);
                }

            }
        });

        ImageButton Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reuses the launching intent unchanged, so the caller gets its own extras back
                // with RESULT_CANCELED.
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }
}
