/*
 * Shows one detector's readings as a single text block built from the starting intent's extras.
 * The first line is extra 103 and the second is extra 104. Each further line pairs a label with
 * extra 105 onward. Opening the screen resets the shared auto-logoff stamp. Close returns the
 * intent the screen was started with.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a detector's readings handed over by EditOneDevice.ParseOpticInfo: extra 103 is the
 * title line, 104 the state, 105..111 the readings. Close returns RESULT_CANCELED.
 */
public class Monitor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        getSupportActionBar().hide();
        // Opening this screen counts as user activity: LoginTest shows that moving this stamp back
        // just over ten minutes brings up the TimeOut dialog.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        String[] Names;
        // Language 0 picks the Hebrew labels and any other value picks the English ones; both
        // lists hold seven labels in the same order.
        if (MainActivity.CurrentLanguage == 0)
            Names = new String[]{"טרום אזעקה", "אזעקה", "ייחוס", "תחזוקה", "ערך", "טמפרטורה", "טמפרטורה אופטי"};
        else
            Names = new String[]{"Pre-alarm", "Alarm", "Reference", "Maintenance", "Value", "Temperature", "Photo temperature"};
        Intent intent = getIntent();
        String Text = intent.getStringExtra("com.example.myfirstapp.MESSAGE103") + "\n"
                + intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        // Label i pairs with extra 105+i, so Pre-alarm reads extra 105 and Photo temperature reads
        // extra 111; an absent extra is appended as the text null.
        for (int i = 0; i < Names.length; i++)
            Text += "\n" + Names[i] + ": " + intent.getStringExtra("com.example.myfirstapp.MESSAGE" + (105 + i));
        ((TextView) findViewById(R.id.monitorText)).setText(Text);

        findViewById(R.id.monitorClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            }
        });
    }
}
