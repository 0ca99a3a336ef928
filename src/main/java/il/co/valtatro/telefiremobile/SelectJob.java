/*
 * Screen for picking a user's job from five rows. Tapping a row records a code in SelJob and marks
 * that row: its Sel* indicator is visible, its background is #edf4e9 and the others are white. The
 * free-text field appears only for the last row. Continue returns "Job=" plus the code, or the
 * typed text for the free-text row, in the ReturnTypeUserConfirm extra with RESULT_FIRST_USER; the
 * close icon and Cancel return RESULT_CANCELED. The five select methods repeat one pattern and
 * must stay in step with each other and with the hidden state set at the end of onCreate.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings({"WeakerAccess", "JavaDoc", "unused"})
public class SelectJob extends AppCompatActivity {

    // Empty until a row is tapped; then holds OWN, SEC, MAN, HOM or OTR. On Continue, the OTR
    // marker is replaced by the typed text.
    private String SelJob = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // CurrentLanguage 0 loads activity_select_job and any other value loads
        // activity_select_job_en. Both layouts must define every id looked up below.
        if (MainActivity.CurrentLanguage == 0) setContentView(R.layout.activity_select_job);
        else setContentView(R.layout.activity_select_job_en);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getSupportActionBar().hide();

        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        Button mButton = findViewById(R.id.button);
        mButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the free-text row, the OTR marker is swapped for whatever was typed;
                        // e.g. typing "Guard" yields Job=Guard. An empty field leaves SelJob
                        // empty, so it falls into the check below.
                        if (SelJob.equals("OTR")) {
                            EditText Other = findViewById(R.id.Other);
                            SelJob = Other.getText().toString();
                        }
                        // Catches both cases: no row tapped yet, or the free-text row with nothing
                        // typed.
                        if (SelJob.equals("")) {
                            if (MainActivity.CurrentLanguage == 0)
                                MainActivity.PrintToast(SelectJob.this, "לא נבחר תפקיד למשתמש", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            else
                                MainActivity.PrintToast(SelectJob.this, "Please select job", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                            return;
                        }

                        // The launching intent is reused as the result, so it also carries any
                        // extras it arrived with. Example: tapping the second row and then
                        // Continue returns Job=SEC.
                        Intent intent = getIntent();
                        intent.putExtra("ReturnTypeUserConfirm", "Job=" + SelJob);
                        setResult(RESULT_FIRST_USER, intent);
                        finish();
                    }
                });

        // The close icon and the Cancel text behave the same: RESULT_CANCELED with no Job extra
        // added.
        ImageView closeButton = findViewById(R.id.SelJobClose);
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent returnIntent = getIntent();
                        setResult(RESULT_CANCELED, returnIntent);
                        finish();
                    }
                });

        TextView Cancel = findViewById(R.id.Cancel);
        Cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent returnIntent = getIntent();
                        setResult(RESULT_CANCELED, returnIntent);
                        finish();
                    }
                });

        // Initial state: no row is marked and the free-text field and Line4n are hidden, which
        // matches SelJob being empty.
        findViewById(R.id.SelOwner).setVisibility(View.GONE);
        findViewById(R.id.SelKabat).setVisibility(View.GONE);
        findViewById(R.id.SelAhzaka).setVisibility(View.GONE);
        findViewById(R.id.SelVaad).setVisibility(View.GONE);
        findViewById(R.id.SelOther).setVisibility(View.GONE);

        // Each whole row is the tap target for its selection; the rows run from Line1w to Line5w,
        // in the same order as the five select methods.
        findViewById(R.id.Line1w).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { SelectOwner(); }});
        findViewById(R.id.Line2w).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { SelectKabat(); }});
        findViewById(R.id.Line3w).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { SelectAhzaka(); }});
        findViewById(R.id.Line4w).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { SelectVaad(); }});
        findViewById(R.id.Line5w).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { SelectOther(); }});

        EditText Other = findViewById(R.id.Other);
        Other.setVisibility(View.GONE);
        findViewById(R.id.Line4n).setVisibility(View.GONE);
    }

    // *************************************************************************************
    // ----------------------------------- Select Owner ---------------------------------
    // *************************************************************************************
    private void SelectOwner() {
        // Shows only this row's indicator and hides the other four, so exactly one is visible
        // after any tap.
        findViewById(R.id.SelOwner).setVisibility(View.VISIBLE);
        findViewById(R.id.SelKabat).setVisibility(View.GONE);
        findViewById(R.id.SelAhzaka).setVisibility(View.GONE);
        findViewById(R.id.SelVaad).setVisibility(View.GONE);
        findViewById(R.id.SelOther).setVisibility(View.GONE);

        // Highlight this row and reset the rest to white, so a previous choice is cleared
        // visually.
        findViewById(R.id.Line1w).setBackgroundColor(Color.parseColor("#edf4e9"));
        findViewById(R.id.Line2w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line3w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line4w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line5w).setBackgroundColor(Color.parseColor("#ffffff"));

        // The free-text field and Line4n are hidden for every row except the last; text typed
        // there earlier stays in the field but is not read.
        EditText Other = findViewById(R.id.Other);
        Other.setVisibility(View.GONE);
        findViewById(R.id.Line4n).setVisibility(View.GONE);

        // Continue returns this as Job=OWN.
        SelJob = "OWN";
    }

    // *************************************************************************************
    // ----------------------------------- Select Kabat ---------------------------------
    // *************************************************************************************
    private void SelectKabat() {
        findViewById(R.id.SelOwner).setVisibility(View.GONE);
        findViewById(R.id.SelKabat).setVisibility(View.VISIBLE);
        findViewById(R.id.SelAhzaka).setVisibility(View.GONE);
        findViewById(R.id.SelVaad).setVisibility(View.GONE);
        findViewById(R.id.SelOther).setVisibility(View.GONE);

        findViewById(R.id.Line1w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line2w).setBackgroundColor(Color.parseColor("#edf4e9"));
        findViewById(R.id.Line3w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line4w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line5w).setBackgroundColor(Color.parseColor("#ffffff"));

        EditText Other = findViewById(R.id.Other);
        Other.setVisibility(View.GONE);
        findViewById(R.id.Line4n).setVisibility(View.GONE);

        // Continue returns this as Job=SEC.
        SelJob = "SEC";
    }

    // *************************************************************************************
    // ----------------------------------- Select Ahzaka ---------------------------------
    // *************************************************************************************
    private void SelectAhzaka() {
        findViewById(R.id.SelOwner).setVisibility(View.GONE);
        findViewById(R.id.SelKabat).setVisibility(View.GONE);
        findViewById(R.id.SelAhzaka).setVisibility(View.VISIBLE);
        findViewById(R.id.SelVaad).setVisibility(View.GONE);
        findViewById(R.id.SelOther).setVisibility(View.GONE);

        findViewById(R.id.Line1w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line2w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line3w).setBackgroundColor(Color.parseColor("#edf4e9"));
        findViewById(R.id.Line4w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line5w).setBackgroundColor(Color.parseColor("#ffffff"));

        EditText Other = findViewById(R.id.Other);
        Other.setVisibility(View.GONE);
        findViewById(R.id.Line4n).setVisibility(View.GONE);

        // Continue returns this as Job=MAN.
        SelJob = "MAN";
    }

    // *************************************************************************************
    // ----------------------------------- Select Vaad ---------------------------------
    // *************************************************************************************
    private void SelectVaad() {
        findViewById(R.id.SelOwner).setVisibility(View.GONE);
        findViewById(R.id.SelKabat).setVisibility(View.GONE);
        findViewById(R.id.SelAhzaka).setVisibility(View.GONE);
        findViewById(R.id.SelVaad).setVisibility(View.VISIBLE);
        findViewById(R.id.SelOther).setVisibility(View.GONE);

        findViewById(R.id.Line1w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line2w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line3w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line4w).setBackgroundColor(Color.parseColor("#edf4e9"));
        findViewById(R.id.Line5w).setBackgroundColor(Color.parseColor("#ffffff"));

        EditText Other = findViewById(R.id.Other);
        Other.setVisibility(View.GONE);
        findViewById(R.id.Line4n).setVisibility(View.GONE);

        // Continue returns this as Job=HOM.
        SelJob = "HOM";
    }

    // *************************************************************************************
    // ----------------------------------- Select Other ---------------------------------
    // *************************************************************************************
    private void SelectOther() {
        findViewById(R.id.SelOwner).setVisibility(View.GONE);
        findViewById(R.id.SelKabat).setVisibility(View.GONE);
        findViewById(R.id.SelAhzaka).setVisibility(View.GONE);
        findViewById(R.id.SelVaad).setVisibility(View.GONE);
        findViewById(R.id.SelOther).setVisibility(View.VISIBLE);

        findViewById(R.id.Line1w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line2w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line3w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line4w).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.Line5w).setBackgroundColor(Color.parseColor("#edf4e9"));

        EditText Other = findViewById(R.id.Other);
        // Only this row reveals the free-text field and Line4n; the field's text is read when
        // Continue is tapped.
        Other.setVisibility(View.VISIBLE);
        findViewById(R.id.Line4n).setVisibility(View.VISIBLE);

        // OTR is a marker, not a returned code: Continue replaces it with the field's text.
        SelJob = "OTR";
    }
}
