/*
 * After a user is registered, shows the password passed in the MESSAGE104 extra and lets the
 * operator choose how to send the login details. Each option (SMS, WhatsApp, Mail, and also Close)
 * writes its own name under ReturnTypeUserConfirm on the launching intent and finishes with
 * RESULT_FIRST_USER. The caller therefore always gets the same result code and must branch on that
 * string; Close sends "Mamual". Only a system back press leaves without a result, which arrives as
 * RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ConfirmUserReg extends AppCompatActivity {
    public String[] sendTypeArray;
    ArrayAdapter<String> adapterSendType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature requested after content is set
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_user_reg);

        Intent intent = getIntent();


        TextView editTextHeader = findViewById(R.id.Header);
        if ((MainActivity.CurrentLanguage == 0)) {
            editTextHeader.setText("הלקוח נרשם בהצלחה");
        } else
            editTextHeader.setText("     User Registerd Successfully       ");

        // The password extra is joined into the text as it is; if the caller left it out, Java
        // string concatenation shows "null" in its place.
        TextView SubHeaderText = findViewById(R.id.SubHeader);
        if ((MainActivity.CurrentLanguage == 0))
        SubHeaderText.setText("הסיסמה היא   " +
                intent.getStringExtra("com.example.myfirstapp.MESSAGE104") + "  ");

        else

            SubHeaderText.setText("        Password is: " +
                    intent.getStringExtra("com.example.myfirstapp.MESSAGE104") + "   ");

        // Stamps the current time into the shared MainActivity.AutoLogOffStartTime, as the other
        // screens do.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        TextView SubHeader1Text = findViewById(R.id.SubHeader1);
        if ((MainActivity.CurrentLanguage == 0))
            SubHeader1Text.setText("   שלח פרטי התחברות באמצעות:   ");
        else
            SubHeader1Text.setText("           Send connection details using:          ");


        TextView SMS = findViewById(R.id.SMS);
        SMS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeUserConfirm", "SMS");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });
        SMS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeUserConfirm", "SMS");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        // WhatsApp and Mail follow the SMS pattern and differ only in the string they return.
        TextView WhatsApp = findViewById(R.id.WhatsApp);
        WhatsApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeUserConfirm", "WhatsApp");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });
        TextView Mail = findViewById(R.id.Mail);
        Mail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Finish the current activity
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeUserConfirm", "Mail");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        TextView Cancel = findViewById(R.id.Cancel);
        if ((MainActivity.CurrentLanguage == 1))
            Cancel.setText("Close");
        // Close still counts as a choice: it returns RESULT_FIRST_USER with "Mamual" instead of
        // cancelling, so it reaches the caller through the same result-code branch as the other
        // options.
        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeUserConfirm", "Mamual");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

    }


}
