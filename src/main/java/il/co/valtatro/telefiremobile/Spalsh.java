/*
 * Shows the splash layout full screen with the action bar hidden and closes itself about two
 * seconds later. A Timer fires first at 2000 ms and posts Timer_Tick to the UI thread, which calls
 * finish; onDestroy cancels the timer, stopping its 5000 ms repeats.
 */
package il.co.valtatro.telefiremobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class Spalsh extends AppCompatActivity {

    private Timer myTimer;
    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_view_gnf);

        // This second call replaces the activity_view_gnf layout set just above, so the splash
        // layout is the one shown.
        setContentView(R.layout.activity_spalsh);
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 2000, 5000);
    }

    private void TimerMethod() {
        runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        myTimer.cancel();
        super.onDestroy();
    }

}
