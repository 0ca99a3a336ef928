/*
 * A screen for choosing which of up to eight loops to include, opened for a result with a loop map
 * in its intent. onCreate hides all eight rows, then shows one row for each loop whose map
 * character is '1' or '2', in map order. Taps on a row toggle that row's entry in the shared Map
 * array and its tick image. The confirm button turns the ticked rows back into an eight-character
 * string indexed by loop number and returns it, unless nothing is ticked or no panel password is
 * stored, while both back controls return RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class SelectMultyPanel extends AppCompatActivity {

    /**
     * Raw loop map from the caller; positions 0 to 7 stand for loops 1 to 8, and only '1' or '2'
     * make a loop selectable here. It must hold at least eight characters, or charAt throws while
     * building rows or the result.
     */
    private String LoopsMap;
    /**
     * Tick state per visible row, not per loop number: Map[k] belongs to the k-th offered loop, so
     * the confirm handler must walk LoopsMap in the same order to map rows back to loops.
     */
    private boolean[] Map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language 0 selects the layout without the _en suffix and the Hebrew labels and toasts
        // used throughout this class; any other value uses the English ones.
        if (MainActivity.CurrentLanguage == 0 ) setContentView(R.layout.activity_select_multy_panel);
        else setContentView(R.layout.activity_select_multy_panel_en);

        // Stores the current time in MainActivity's shared AutoLogOffStartTime field when this
        // screen opens.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        int i;
        Map=new boolean [8];
        // All rows start unticked, matching the empty tick image the rows are expected to show
        // until tapped.
        for(i=0;i<8;i++)    Map[i]=false;

        /////////////////////////////////////////////////////////////////////////////////////////////////

        View decorView = getWindow().getDecorView();
        // Immersive full screen: hide the status and navigation bars.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        // Hide the action bar as well.
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        final Intent intent = getIntent();
        // The parsed value is not kept; parseInt throws NumberFormatException, ending onCreate,
        // when this extra is absent or not a decimal integer.
        Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        LoopsMap=intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        // Every row's button, label and separator line is hidden first, so rows for loops that are
        // not offered stay GONE and cannot be tapped.
        final ImageButton Ck8 = findViewById(R.id.checkBox8);
        Ck8.setVisibility(View.GONE);
        final View line8=findViewById(R.id.Line8);
        line8.setVisibility(View.GONE);
        final TextView checkBox8Txt =findViewById(R.id.checkBox8txt);
        checkBox8Txt.setVisibility( View.GONE  );
        final ImageButton Ck7 = findViewById(R.id.checkBox7);
        Ck7.setVisibility(View.GONE);
        final View line7=findViewById(R.id.Line7);
        line7.setVisibility(View.GONE);
        final TextView checkBox7Txt =findViewById(R.id.checkBox7txt);
        checkBox7Txt.setVisibility( View.GONE  );
        final ImageButton Ck6 = findViewById(R.id.checkBox6);
        Ck6.setVisibility(View.GONE);
        final View line6=findViewById(R.id.Line6);
        line6.setVisibility(View.GONE);
        final TextView checkBox6Txt =findViewById(R.id.checkBox6txt);
        checkBox6Txt.setVisibility( View.GONE  );
        final ImageButton  Ck5 = findViewById(R.id.checkBox5);
        Ck5.setVisibility(View.GONE);
        final View line5=findViewById(R.id.Line5);
        line5.setVisibility(View.GONE);
        final TextView checkBox5Txt =findViewById(R.id.checkBox5txt);
        checkBox5Txt.setVisibility( View.GONE  );
        final ImageButton  Ck4 = findViewById(R.id.checkBox4);
        Ck4.setVisibility(View.GONE);
        final View line4=findViewById(R.id.Line4);
        line4.setVisibility(View.GONE);
        final TextView checkBox4Txt =findViewById(R.id.checkBox4txt);
        checkBox4Txt.setVisibility( View.GONE  );
        final ImageButton  Ck3 = findViewById(R.id.checkBox3);
        Ck3.setVisibility(View.GONE);
        final View line3=findViewById(R.id.Line3);
        line3.setVisibility(View.GONE);
        final TextView checkBox3Txt =findViewById(R.id.checkBox3txt);
        checkBox3Txt.setVisibility( View.GONE  );
        final ImageButton  Ck2 = findViewById(R.id.checkBox2);
        Ck2.setVisibility(View.GONE);
        final View line2=findViewById(R.id.Line2);
        line2.setVisibility(View.GONE);
        final TextView checkBox2Txt =findViewById(R.id.checkBox2txt);
        checkBox2Txt.setVisibility( View.GONE  );
        final ImageButton  Ck1 = findViewById(R.id.checkBox1);
        Ck1.setVisibility(View.GONE);
        final View line1=findViewById(R.id.Line1);
        line1.setVisibility(View.GONE);
        final TextView checkBox1Txt =findViewById(R.id.checkBox1txt);
        checkBox1Txt.setVisibility( View.GONE  );


        // i counts offered loops found so far and picks the next free row, while j is the loop
        // position. Example: LoopsMap "10200100" offers positions 0, 2 and 5, so rows 1 to 3 are
        // shown and labelled Loop 1, Loop 3 and Loop 6.
        i=0;
        for(int j=0;j<8;j++)
        {
            if ( LoopsMap.charAt(j)=='1' || LoopsMap.charAt(j)=='2')
            {
                switch(i)
                {
                    case 0: { Ck1.setVisibility(View.VISIBLE); checkBox1Txt.setVisibility( View.VISIBLE  ); line1.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox1Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox1Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 1: { Ck2.setVisibility(View.VISIBLE); checkBox2Txt.setVisibility( View.VISIBLE  ); line2.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox2Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox2Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 2: { Ck3.setVisibility(View.VISIBLE); checkBox3Txt.setVisibility( View.VISIBLE  ); line3.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox3Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox3Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 3: { Ck4.setVisibility(View.VISIBLE); checkBox4Txt.setVisibility( View.VISIBLE  ); line4.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox4Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox4Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 4: { Ck5.setVisibility(View.VISIBLE); checkBox5Txt.setVisibility( View.VISIBLE  ); line5.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox5Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox5Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 5: { Ck6.setVisibility(View.VISIBLE); checkBox6Txt.setVisibility( View.VISIBLE  ); line6.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox6Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox6Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 6: { Ck7.setVisibility(View.VISIBLE); checkBox7Txt.setVisibility( View.VISIBLE  ); line7.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox7Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox7Txt.setText("Loop "+String.valueOf(j+1));} break;
                    case 7: { Ck8.setVisibility(View.VISIBLE); checkBox8Txt.setVisibility( View.VISIBLE  ); line8.setVisibility(View.VISIBLE); if (MainActivity.CurrentLanguage == 0 ) checkBox8Txt.setText("לולאה "+String.valueOf(j+1)); else checkBox8Txt.setText("Loop "+String.valueOf(j+1));} break;
                    default: break;
                }
                // Advances only for offered loops, so shown rows stay packed at the top with no
                // gaps.
                i++;
            }
        }

        // Each of the eight row handlers toggles its own Map slot and swaps the image between the
        // green tick and the empty box, so image and Map stay in step; a second tap unticks.
        Ck1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[0]) {
                    Map[0] = true;
                    Ck1.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[0] = false;
                    Ck1.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[1]) {
                    Map[1] = true;
                    Ck2.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[1] = false;
                    Ck2.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[2]) {
                    Map[2] = true;
                    Ck3.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[2] = false;
                    Ck3.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[3]) {
                    Map[3] = true;
                    Ck4.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[3] = false;
                    Ck4.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[4]) {
                    Map[4] = true;
                    Ck5.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[4] = false;
                    Ck5.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[5]) {
                    Map[5] = true;
                    Ck6.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[5] = false;
                    Ck6.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[6]) {
                    Map[6] = true;
                    Ck7.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[6] = false;
                    Ck7.setImageResource(R.mipmap.v_empty);
                }
            }
        });

        Ck8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Map[7]) {
                    Map[7] = true;
                    Ck8.setImageResource(R.mipmap.v_green_walktest);
                } else {
                    Map[7] = false;
                    Ck8.setImageResource(R.mipmap.v_empty);
                }
            }
        });




       Button btn = findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on a copy of the current ticks, so the string below reflects the state at
                // the moment of the tap.
                boolean[] myMap = new boolean[8];
                int i;
                for (i = 0; i < 8; i++) myMap[i] = Map[i];
                int j, k = 0, LoopCounter = 0;
                // Bit j of SelectionMap is loop j+1, as in LoopsMap: row k shows the k-th offered
                // loop, so its tick goes to that loop's position. Loops not offered always
                // contribute '0', so the string is always 8 characters long.
                String SelectionMap = "";
                for (j = 0; j < 8; j++) {
                    // Because of the short-circuit &&, k++ runs only for offered loops, keeping k
                    // equal to the row index used in onCreate. Continuing the example with rows 1
                    // and 3 ticked: j=0 uses Map[0] true, j=2 uses Map[1] false, j=5 uses Map[2]
                    // true, giving "10000100" and LoopCounter 2.
                    if ((LoopsMap.charAt(j)=='1' || LoopsMap.charAt(j)=='2') && myMap[k++]) {
                        SelectionMap += "1";
                        LoopCounter++;
                    } else SelectionMap += "0";
                }
                // With no loop ticked the screen stays open with a toast and nothing is returned
                // to the caller.
                if (LoopCounter == 0) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(SelectMultyPanel.this, "יש לבחור לפחות לולאה אחת", -1, -1, 20,255, 16,16,255,255,255);
                    else
                        MainActivity.PrintToast(SelectMultyPanel.this, "Should Check at least 1 Loop", -1, -1, 20,255,16,16,255,255,255);
                } else  {
                    // An empty stored password sends the user to EnterPassword with "Normal" and
                    // request code 1; this activity is not finished, so the ticks in Map survive
                    // for another confirm tap.
                    if (MainActivity.LastEnterdPassword.equals("")) {
                        if (MainActivity.CurrentLanguage == 0)
                            MainActivity.PrintToast(SelectMultyPanel.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20,255,16,16,0,0,0);
                        else
                            MainActivity.PrintToast(SelectMultyPanel.this, "Please enter panel password and try this action again ", -1, -1, 20,255,16,16,0,0,0);
                        Intent intent1 = new Intent(SelectMultyPanel.this, EnterPassword.class);
                        intent1.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
                        startActivityForResult(intent1, 1);
                    }
                    else {
                        // The result reuses the intent that started this screen, adding ReturnType
                        // "SelectForWalkTest" and the eight-character SelectedLoops string;
                        // RESULT_FIRST_USER separates a confirmed choice from the cancel paths
                        // below.
                        Intent intent = getIntent();
                        intent.putExtra("ReturnType", "SelectForWalkTest");
                        intent.putExtra("SelectedLoops", SelectionMap);
                        setResult(RESULT_FIRST_USER, intent);
                        finish();
                    }
                }
            }
        });

        // The back button cancels: the caller gets its own launch intent back unchanged with
        // RESULT_CANCELED, and any ticks are dropped.
        ImageButton imbtn = findViewById(R.id.back);
        imbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // The backW view gives a second way to cancel, with exactly the same result as the back
        // button above.
        View v1 = findViewById(R.id.backW);
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }
}
