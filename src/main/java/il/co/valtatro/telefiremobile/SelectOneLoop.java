/*
 * Shows a loop-selection screen for one panel and returns the chosen loop number to the activity
 * that started it. onCreate reads the launching intent's extras and titles the screen in Hebrew or
 * English by MainActivity.CurrentLanguage. It then walks an eight-character flag string and fills
 * the eight hidden rows, in order, with the loops that are flagged. Each row's click handler
 * recovers the loop number by cutting the language prefix off that row's label, so the label
 * format and the prefix lengths must stay in step. A row tap finishes with RESULT_FIRST_USER and
 * the selection, and either back control finishes with RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class SelectOneLoop extends AppCompatActivity {
    public static String [] arrayLoops;


    /**
     * Value of extra MESSAGE103, read in onCreate and echoed back unchanged as "ReturnType" by
     * every row handler, so the caller can tell which request this result answers.
     */
    String Type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_one_loop);

        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe show them briefly
        // before they hide again, and the LAYOUT flags lay the content out as if the bars were
        // absent, so it does not shift when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        // Stamps the current time into MainActivity.AutoLogOffStartTime each time this screen is
        // created.
        MainActivity.AutoLogOffStartTime=System.currentTimeMillis();

        Intent intent = getIntent();
        Type = intent.getStringExtra("com.example.myfirstapp.MESSAGE103");

        TextView Tx = findViewById(R.id.Header);
        if (MainActivity.CurrentLanguage==0) {
            // Extra MESSAGE108 picks the title: exactly "0" gives the device-viewing title, and
            // any other value gives the sounder title. The extra must be present, since equals is
            // called on it.
            if (intent.getStringExtra("com.example.myfirstapp.MESSAGE108").equals("0")) {
                Tx.setText("הצגת התקנים בלולאה");
            } else {
                Tx.setText("הפעלת צופרים כללית");
            }
        }
        else {
            if (intent.getStringExtra("com.example.myfirstapp.MESSAGE108").equals("0")) {
                Tx.setText("View Loop Devices");
            } else {
                Tx.setText("Activate sounders");
            }
        }

        Tx = findViewById(R.id.SubHeader);
        if (MainActivity.CurrentLanguage==0) {Tx.setText("פנל נבחר");}
        else {Tx.setText("Selected Panel");}

        Tx = findViewById(R.id.SelLoop);
        if (MainActivity.CurrentLanguage==0) {Tx.setText("בחר לולאה");}
        else {Tx.setText("Select Loop");}


        Tx = findViewById(R.id.PanelNo);
        Tx.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));
        Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE105"));
        Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE106"));

        // Holds one character per loop, with index 0 for loop 1. It must be non-null and at least
        // eight characters long, or the loop below throws.
        String loopFlags=intent.getStringExtra("com.example.myfirstapp.MESSAGE107");

        final View line1w=findViewById(R.id.Line1w);
        final View line2w=findViewById(R.id.Line2w);
        final View line3w=findViewById(R.id.Line3w);
        final View line4w=findViewById(R.id.Line4w);
        final View line5w=findViewById(R.id.Line5w);
        final View line6w=findViewById(R.id.Line6w);
        final View line7w=findViewById(R.id.Line7w);
        final View line8w=findViewById(R.id.Line8w);

        // All eight rows and labels start GONE, so rows for absent loops take no space and only
        // the filled ones show.
        line1w.setVisibility(View.GONE);
        line2w.setVisibility(View.GONE);
        line3w.setVisibility(View.GONE);
        line4w.setVisibility(View.GONE);
        line5w.setVisibility(View.GONE);
        line6w.setVisibility(View.GONE);
        line7w.setVisibility(View.GONE);
        line8w.setVisibility(View.GONE);

        final TextView Tx1=findViewById(R.id.lp1);
        final TextView Tx2=findViewById(R.id.lp2);
        final TextView Tx3=findViewById(R.id.lp3);
        final TextView Tx4=findViewById(R.id.lp4);
        final TextView Tx5=findViewById(R.id.lp5);
        final TextView Tx6=findViewById(R.id.lp6);
        final TextView Tx7=findViewById(R.id.lp7);
        final TextView Tx8=findViewById(R.id.lp8);

        Tx1.setVisibility(View.GONE);
        Tx2.setVisibility(View.GONE);
        Tx3.setVisibility(View.GONE);
        Tx4.setVisibility(View.GONE);
        Tx5.setVisibility(View.GONE);
        Tx6.setVisibility(View.GONE);
        Tx7.setVisibility(View.GONE);
        Tx8.setVisibility(View.GONE);

        // Fill the visible rows in order with the loops flagged as present
        Integer NLup=0;
        // NLup counts the loops found so far and picks the next free row, so the shown rows stay
        // packed with no gaps, and both '1' and '2' count as present. Example: flags "10020001"
        // put loop 1 in row 1, loop 4 in row 2 and loop 8 in row 3, leaving rows 4 to 8 hidden.
        for (int i=0; i<8; i++) {
            if (loopFlags.charAt(i)=='1' || loopFlags.charAt(i)=='2') {
                switch (NLup) {
                    case 0:
                        line1w.setVisibility(View.VISIBLE);
                        Tx1.setVisibility(View.VISIBLE);
                        // The label is the language prefix followed by the one-based loop number
                        // i+1. The click handlers below depend on this exact format to read the
                        // number back.
                        if (MainActivity.CurrentLanguage==0) {Tx1.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx1.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 1:
                        line2w.setVisibility(View.VISIBLE);
                        Tx2.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx2.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx2.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 2:
                        line3w.setVisibility(View.VISIBLE);
                        Tx3.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx3.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx3.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 3:
                        line4w.setVisibility(View.VISIBLE);
                        Tx4.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx4.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx4.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 4:
                        line5w.setVisibility(View.VISIBLE);
                        Tx5.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx5.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx5.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 5:
                        line6w.setVisibility(View.VISIBLE);
                        Tx6.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx6.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx6.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 6:
                        line7w.setVisibility(View.VISIBLE);
                        Tx7.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx7.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx7.setText("Loop "+String.valueOf(i+1));}
                        break;
                    case 7:
                        line8w.setVisibility(View.VISIBLE);
                        Tx8.setVisibility(View.VISIBLE);
                        if (MainActivity.CurrentLanguage==0) {Tx8.setText("לולאה "+String.valueOf(i+1));}
                        else{Tx8.setText("Loop "+String.valueOf(i+1));}
                        break;
                }
                // Incremented only for flagged loops, so the switch only ever sees values 0 to 7
                // and always has a matching case.
                NLup++;
            }
        }


        line1w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Reuses the launching intent as the result, so every extra the caller sent comes
                // back along with ReturnType and SelectedLoop.
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType",Type);
                String Num=Tx1.getText().toString();
                // Strips the label prefix to leave the loop number as text. The Hebrew prefix is
                // six characters including its space and "Loop " is five, so "Loop 4" yields "4".
                // This assumes CurrentLanguage has not changed since the label was written.
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                // RESULT_FIRST_USER marks a real selection, as opposed to the RESULT_CANCELED sent
                // by the back controls.
                setResult(RESULT_FIRST_USER,returnIntent);
                finish();
            }
        });

        line2w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra("ReturnType",Type);
                // Uses the same prefix stripping as row 1, applied to this row's label.
                String Num=Tx2.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                    setResult(RESULT_FIRST_USER,returnIntent);
                    finish();
                }
        });

        line3w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx3.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        line4w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx4.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        line5w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx5.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        line6w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx6.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        line7w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx7.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        line8w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("ReturnType", Type);
                String Num=Tx8.getText().toString();
                if (MainActivity.CurrentLanguage==0) {Num=Num.substring(6);}
                else{Num=Num.substring(5);}
                returnIntent.putExtra("SelectedLoop",Num);
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        ImageButton Back=findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=getIntent();
                // Cancels with the launching intent and adds neither ReturnType nor SelectedLoop.
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

        View back=findViewById(R.id.backW);
        // The wider back area behaves exactly like the back button.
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
