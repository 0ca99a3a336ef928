package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

/**
 * Screen shown when no service is found. Both back controls return result code 0 with the original
 * intent.
 */
public class NoServiceFound extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.CurrentLanguage == 0) setContentView(R.layout.activity_no_service_found);
        else setContentView(R.layout.activity_no_service_found_en);

        // 5894 is a bitwise combination of View.SYSTEM_UI_FLAG_* values applied to the decor view,
        // and the same value is set in OnePanel.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        getSupportActionBar().hide();
        // Opening this screen resets the auto-logoff timer held in MainActivity.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        ImageButton button = findViewById(R.id.back);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });
    }
}
