/*
 * Displays conditions.html in a full-screen WebView. The page is loaded as a file URI built from
 * the app's private data directory, not from packaged assets, so it shows only if that file has
 * already been written there.
 */
package il.co.valtatro.telefiremobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

public class Conditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();

        WebView web = findViewById(R.id.web);
        String path = getApplicationInfo().dataDir;
        String uri = "file:///"+ path + "/conditions.html";
        web.loadUrl(uri);
    }

}
