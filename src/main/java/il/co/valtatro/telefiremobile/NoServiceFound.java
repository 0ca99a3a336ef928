/*
 * Shows the no-service screen in the layout chosen by MainActivity.CurrentLanguage, full-screen
 * without an action bar, and restarts the shared auto-logoff timestamp when opened. Both back
 * targets close it with RESULT_CANCELED and hand the launching intent back unchanged.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class NoServiceFound extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 selects the default layout; any other value selects the _en variant.
        if (MainActivity.CurrentLanguage == 0) setContentView(R.layout.activity_no_service_found);
        else setContentView(R.layout.activity_no_service_found_en);

        // The same View.SYSTEM_UI_FLAG_* combination is applied to the decor view in OnePanel.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        ImageButton button = findViewById(R.id.back);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        // backW is a second touch target with the same cancel behaviour as the back button.
        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });
    }
}
