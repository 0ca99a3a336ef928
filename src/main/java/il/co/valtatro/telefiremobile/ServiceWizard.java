/*
 * Shows a one-checkbox confirmation screen, in a Hebrew or English layout chosen by
 * MainActivity.CurrentLanguage, and reports the tick state to its caller. Tapping the tick image
 * toggles the private Ticked flag. The main button returns RESULT_FIRST_USER with ReturnType
 * "StartWorking" and "Checked" taken from that flag, while both back controls return
 * RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class ServiceWizard extends AppCompatActivity {
    private boolean Ticked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.CurrentLanguage==0) {setContentView(R.layout.activity_service_wizard);}
        else{setContentView(R.layout.activity_service_wizard_en);}
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        // Records this screen's creation time in MainActivity.AutoLogOffStartTime.
        MainActivity.AutoLogOffStartTime=System.currentTimeMillis();

        final ImageButton TickButton=findViewById(R.id.checkBox);
        TickButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Ticked holds the tick state, and the image only mirrors it. Ticked starts false, so
                // the box opens unticked on every creation.
                if (!Ticked) {
                    Ticked=true;
                    TickButton.setImageResource(R.mipmap.v_green_walktest);
                }
                else{
                    Ticked=false;
                    TickButton.setImageResource(R.mipmap.v_empty);
                }
            }
        });


        Button bt=findViewById(R.id.button);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Returns the launching intent itself, so the caller's own extras come back
                // alongside ReturnType and Checked.
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType","StartWorking");
                // Checked is a string: "Yes" only when the box is ticked at the moment of the
                // press, otherwise "No".
                if (Ticked) {returnIntent.putExtra("Checked","Yes");}
                else {returnIntent.putExtra("Checked","No");}
                setResult(RESULT_FIRST_USER,returnIntent);
                finish();
            }
        });

        ImageButton Back=findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=getIntent();
                // Cancelling adds no extras, so the caller gets neither ReturnType nor Checked.
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

        View back=findViewById(R.id.backW);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=getIntent();
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

    }

}
