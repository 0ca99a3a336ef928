/*
 * Shows a full-screen about page with the version string from Constants and a header in the
 * language set by MainActivity.CurrentLanguage. Pressing the back button returns RESULT_CANCELED
 * to the caller.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The layout flags keep content laid out as if the bars were gone, so nothing shifts when
        // IMMERSIVE_STICKY lets a swipe bring them back briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        Intent intent =getIntent();
        TextView textView1 = findViewById(R.id.Ver);
        textView1.setText(Constants.VERSION);
        TextView textViewHeader = findViewById(R.id.Header);
        // Language 0 selects the Hebrew header; any other value gets English.
        if ((MainActivity.CurrentLanguage == 0))
            textViewHeader.setText("אודות");
        else
            textViewHeader.setText("About");

        ImageButton Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }
}
