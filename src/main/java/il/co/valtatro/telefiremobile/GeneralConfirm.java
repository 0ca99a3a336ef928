/*
 * Shows a panel action's outcome: it reads the action and result codes from the launching intent,
 * looks both up in the Hebrew or English tables and shows them on two lines until the user closes
 * the screen.
 */
package il.co.valtatro.telefiremobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the outcome of a panel action: extra 104 is the action (Constants.ACT_*), extra 105 the
 * result (Constants.ACT_RES_*). Close returns RESULT_CANCELED.
 */
public class GeneralConfirm extends AppCompatActivity {

    /**
     * Indexed by the action code; the Hebrew and English tables must keep the same order and
     * length.
     */
    private static final String[] ACTIONS_HE = {"השתקת צופרים", "השתקת זמזם", "השב", "הדלקת נורית",
            "כיבוי נורית", "הפעלת יציאה", "כיבוי יציאה", "שמירת תיאור", "תכנות התקן", "נטרול התקן",
            "ביטול נטרול", "הפעלת צופרים כללית", "הפסקת צופרים כללית"};
    private static final String[] ACTIONS_EN = {"Silence sounders", "Buzzer off", "Reset", "LED on",
            "LED off", "Output on", "Output off", "Save description", "Program device", "Disable device",
            "Enable device", "Sounders on", "Sounders off"};
    /**
     * Indexed by the result code, again in matching order across both languages.
     */
    private static final String[] RESULTS_HE = {"בוצע בהצלחה", "סיסמה שגויה", "פעולה לא חוקית",
            "פעולה לא חוקית בזמן אזעקה", "הפעלה מרחוק אינה פעילה", "סיסמה נעולה", "", "שגיאת תכנות",
            "תכנות אינו זמין", "אין הרשאה"};
    private static final String[] RESULTS_EN = {"Done", "Wrong password", "Invalid action",
            "Invalid action during alarm", "Remote operation not active", "Password locked", "",
            "Program error", "Programming not available", "No permission"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_confirm);
        // Restarts the shared idle clock, so MainActivity's ten-minute auto log-off counts from
        // this screen's opening.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        // A missing or non-numeric extra makes parseInt throw, and a code outside a table's range
        // throws at the lookup.
        int Act = Integer.parseInt(getIntent().getStringExtra("com.example.myfirstapp.MESSAGE104"));
        int Res = Integer.parseInt(getIntent().getStringExtra("com.example.myfirstapp.MESSAGE105"));
        String Text;
        // Language 0 is Hebrew and any other value is English; for example, Act 2 and Res 0 in
        // English give "Reset\nDone".
        if (MainActivity.CurrentLanguage == 0) Text = ACTIONS_HE[Act] + "\n" + RESULTS_HE[Res];
        else Text = ACTIONS_EN[Act] + "\n" + RESULTS_EN[Res];
        ((TextView) findViewById(R.id.generalConfirmText)).setText(Text);

        findViewById(R.id.generalConfirmClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // MainActivity treats this as back, so it pops this screen and reopens the one
                // below.
                setResult(RESULT_CANCELED, getIntent());
                finish();
            }
        });
    }
}
