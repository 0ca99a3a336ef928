/*
 * Shows the details of a single panel, passed in as the string extras MESSAGE103 to MESSAGE113 of
 * the launching intent, and reports the user's next step back to its caller instead of navigating
 * itself. Each action button and its paired W view finishes with RESULT_FIRST_USER and a
 * ReturnType extra on the original intent, while back cancels. The menu is opened for a result,
 * and onActivityResult relays the menu's choice as a ReturnType with ReturnFromHelpCond set to
 * OnePanel, so acting on it is left to the caller.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class OnePanel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.CurrentLanguage == 0) setContentView(R.layout.activity_one_panel);
        else setContentView(R.layout.activity_one_panel_en);

        // Hides the status and navigation bars in sticky immersive mode, so a swipe shows them
        // only briefly; the layout flags keep content laid out as if the bars were absent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        // Stores the open time in MainActivity's shared static field, the same field
        // NoServiceFound sets.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        Intent intent = getIntent();

        ((TextView) findViewById(R.id.Header)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        ((TextView) findViewById(R.id.SubHeader)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));
        ((TextView) findViewById(R.id.VersionDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE105"));
        ((TextView) findViewById(R.id.PanelTypeDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE106"));
        ((TextView) findViewById(R.id.SiteDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE107"));
        ((TextView) findViewById(R.id.SiteDet1)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE108"));
        TextView textView = findViewById(R.id.OwnerDet);

        // The owner extra must be present, since equals is called on it directly. "000000" is
        // replaced by a no-ownership text in the current language, and any other value is shown as
        // it is.
        String str = intent.getStringExtra("com.example.myfirstapp.MESSAGE109");
        if (str.equals("000000")) {
            if (MainActivity.CurrentLanguage == 0) str = "אין בעלות";
            else str = "No ownership";
        }
        textView.setText(str);
        ((TextView) findViewById(R.id.LastCheckDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE110"));
        ((TextView) findViewById(R.id.NextCheckDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE111"));
        ((TextView) findViewById(R.id.noofloopsDet)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE112"));
        ((TextView) findViewById(R.id.Date)).setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE113"));

        // Wizard and Line2w both hand GotoWizard back to the caller; this screen does not start
        // the wizard itself.
        ImageButton Wizard = findViewById(R.id.WizardButton);

        Wizard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // getIntent() is reused as the result, so the caller gets back every extra it sent
                // plus ReturnType.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoWizard");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        findViewById(R.id.Line2w).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoWizard");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        ImageButton PassButton = findViewById(R.id.PassButton);

        PassButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoPassword");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        // Line3w repeats the password button's result.
        findViewById(R.id.Line3w).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoPassword");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        // RESULT_CANCELED without a ReturnType tells the caller only that the user backed out.
        ImageButton button = findViewById(R.id.back);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        ImageButton menue = findViewById(R.id.menu);
        menue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)

            {
                // Request code 1 is not checked in onActivityResult, which handles results by
                // result code alone.
                Intent intent = new Intent(OnePanel.this, menu.class);
                startActivityForResult(intent, 1);
            }
        });

        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        // menuW opens the same menu with the same request code as the menu button.
        findViewById(R.id.menuW).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)

            {
                Intent intent = new Intent(OnePanel.this, menu.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only RESULT_FIRST_USER is handled, so any other result, such as the menu being cancelled,
     * leaves this screen open. In that case data must be non-null and carry ReturnTypeFromMenu, or
     * the lookup or equals throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_FIRST_USER) {
            String ReturnTypeFromMenu = data.getStringExtra("ReturnTypeFromMenu");

            // MySites is the one choice whose name changes, to GotoViewSites; the other six are
            // forwarded under the same string. A value that matches none of the seven leaves this
            // screen open with no result set.
            if (ReturnTypeFromMenu.equals("MySites")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoViewSites");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("Help")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Help");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("Conditions")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Conditions");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("About")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "About");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("ChangePassword")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ChangePassword");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("Notifications")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Notifications");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if (ReturnTypeFromMenu.equals("ExitFromMenue")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ExitFromMenue");
                resultIntent.putExtra("ReturnFromHelpCond", "OnePanel");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        }
    }
}
