/*
 * Side menu screen, docked to the left edge, that picks its layout from
 * MainActivity.CurrentLanguage and reports the tapped row to the activity that started it. Each
 * row except the exit row puts the extra ReturnTypeFromMenu on the starting intent, returns it
 * with RESULT_FIRST_USER and finishes. The exit row first opens YesNoDlg in "Exit" mode. Only when
 * that dialog returns Yes does onActivityResult report "ExitFromMenue" and close the menu, so the
 * caller reads one string key whatever the path.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must precede the setContentView calls below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // 0 loads the default layout; any other value loads the _en layout.
        if (MainActivity.CurrentLanguage == 0) {
            setContentView(R.layout.activity_menu);
        }else{
            setContentView(R.layout.activity_menu_en);
        }

        Window window = getWindow();

        window.setGravity(Gravity.LEFT);

        // Stores the moment the menu opened in MainActivity's shared static field.
        MainActivity.AutoLogOffStartTime=System.currentTimeMillis();

        View Line0w = findViewById (R.id.backW);

        // This area and the back button both close the menu without setting a result, so the
        // caller gets RESULT_CANCELED.
        Line0w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        ImageButton ImageButtonBack = findViewById (R.id.back);

        ImageButtonBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        View Line1w = findViewById (R.id.Line1w);

        Line1w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Reuses the starting intent, so its original extras return together with the
                // choice.
                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "MySites");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line2w = findViewById (R.id.Line2w);

        Line2w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "Help");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line3w = findViewById (R.id.Line3w);

        Line3w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "Conditions");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line4w = findViewById (R.id.Line4w);

        Line4w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "About");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line6w = findViewById (R.id.Line6w);

        Line6w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "Notifications");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line5w = findViewById (R.id.Line5w);

        Line5w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = getIntent();
                intent.putExtra("ReturnTypeFromMenu", "ChangePassword");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        });

        View Line7w = findViewById (R.id.Line7w);

        Line7w.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Uses request code 1, which onActivityResult does not check, since this is the
                // only screen this class starts for a result.
                Intent intent = new Intent(menu.this, YesNoDlg.class);

                intent.putExtra("com.example.myfirstapp.MESSAGE104", "Exit");

                startActivityForResult(intent, 1);

            }
        });
    }

    /**
     * Receives the YesNoDlg answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Back from the dialog gives RESULT_CANCELED and possibly null data, so only
        // RESULT_FIRST_USER is read; YesNoDlg pairs that code with a ReturnType extra in both of
        // its setResult calls.
        if (resultCode == RESULT_FIRST_USER){

            String ReturnType = data.getStringExtra("ReturnType");

            // A No answer ("FromConfirmNo") does nothing, leaving the menu open.
            if (ReturnType.equals("FromConfirmYes")){

                Intent intent = getIntent();
                // The caller must match this "ExitFromMenue" spelling exactly.
                intent.putExtra("ReturnTypeFromMenu", "ExitFromMenue");

                setResult(RESULT_FIRST_USER,intent);

                finish();

            }
        }
    }
}
