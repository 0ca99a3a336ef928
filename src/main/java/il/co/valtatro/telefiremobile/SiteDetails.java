/*
 * Shows one site's event counters, which the caller passes as string extras, and turns each tap
 * into a result for the caller. onCreate reads the extras, sets up the views and counts, and
 * starts a 100 ms timer. Each choice is sent back by putting a "ReturnType" extra on the launching
 * intent and finishing, or by a RESULT_CANCELED for back. A refresh shows a progress dialog, kept
 * in EditOneDevice.pDialog3, and calls MainActivity.RefreshSite. The outcome comes back through
 * the static RefreshStatus or RefreshStatusFail, which set static fields and flags; Timer_Tick,
 * posted to the UI thread by the timer, picks them up, dismisses the dialog and redraws the
 * counters.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SiteDetails extends AppCompatActivity {

    /**
     * Set to true whenever a counter view shows text other than "0", both in onCreate and on a
     * refresh; nothing here sets it back to false.
     */
    boolean IsEvents=false;
    /**
     * Counter values parsed from the extras, and replaced after each successful refresh; GetEvents
     * and Maintenance use them to decide whether a tap leads anywhere.
     */
    int Alarms;
    int Troubles;
    int Super;
    int Disables;
    int Status;
    int Test;
    /**
     * Sum of the six event counters (alarms, troubles, supervisory, disables, status, test); Maint
     * is not included.
     */
    int Total;
    int Maint;
    private Timer myTimer;

    /**
     * Latest refresh values as decimal strings, written by RefreshStatus and read only by
     * Timer_Tick after it sees RefFlag.
     */
    public static String refalrms;
    public static String reftroubles;
    public static String refsupervisory;
    public static String refdisables;
    public static String refstatus;
    public static String reftest;
    public static String refMaintenance;
    /**
     * RefFlag marks a refresh outcome that Timer_Tick has not yet handled; RefResFlag tells it
     * whether that outcome succeeded.
     */
    public static boolean RefFlag = false;
    public static boolean RefResFlag;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language 0 loads the base layout, and any other value loads the "_en" layout; the same
        // test picks the Hebrew or English texts in SetWait and Timer_Tick.
        if(MainActivity.CurrentLanguage==0)
        setContentView(R.layout.activity_site_details);
        else setContentView(R.layout.activity_site_details_en);

        // Immersive sticky full screen with the navigation bar hidden
        View decorView =getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        getSupportActionBar().hide();

        // Stamps MainActivity.AutoLogOffStartTime with the current time as this screen opens.
        MainActivity.AutoLogOffStartTime=System.currentTimeMillis();


        // The timer thread fires at once and then every 100 ms for as long as the activity lives;
        // onDestroy cancels it.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 100);

        Intent intent = getIntent();

        Total = 0;

        TextView t=findViewById(R.id.Header);
        // Extras MESSAGE103 to MESSAGE116 carry this screen's content; the header, sub header and
        // events line are shown as given.
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));

        t=findViewById(R.id.SubHeader);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));

        t=findViewById(R.id.Events);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE105"));

        View vh = findViewById(R.id.Line2);
        // Only "red", "green" and "yellow" change the Line2 color; any other non-null string keeps
        // the layout's own color. The extra must be present, since equals is called on it.
        String cl = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");

        if (cl.equals("red"))vh.setBackgroundColor(Color.rgb (200,0,0 ));
        if (cl.equals("green")) vh.setBackgroundColor(Color.rgb (0,200,0 ));
        if (cl.equals("yellow"))vh.setBackgroundColor(Color.rgb (255,201,14 ));


        t=findViewById(R.id.AlarmsNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE107"));
        // Each counter extra is shown as text and also parsed as an int, so it must be decimal
        // integer text; for example "3" gives Alarms 3.
        Alarms=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE107"));
        // Running total, for example alarms 2, troubles 1, all others 0 gives Total 3, which
        // GetEvents(0) tests.
        Total=Total + Alarms;


        t=findViewById(R.id.TroublesNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE108"));
        Troubles=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE108"));
        Total=Total + Troubles;


        t=findViewById(R.id.SupersNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE109"));
        Super=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE109"));
        Total=Total + Super;


        t=findViewById(R.id.DisablesNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE110"));
        Disables=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE110"));
        Total=Total + Disables;


        t=findViewById(R.id.StatusNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE111"));
        Status=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE111"));
        Total=Total + Status;


        t=findViewById(R.id.TestNo);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE112"));
        Test=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE112"));
        Total=Total + Test;

        t=findViewById(R.id.Panels);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE113"));


        t=findViewById(R.id.Ver);
        t.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE114"));


        t=findViewById(R.id.MaintNo);
        // A maintenance value of "??" is shown as "NA" and counted as 0, so the Manit tap then
        // opens NoServiceFound.
        String s=intent.getStringExtra("com.example.myfirstapp.MESSAGE115");
        if (!s.equals("??"))t.setText(s);
        else t.setText("NA");

        if (!s.equals("??"))Maint=Integer.parseInt(intent.getStringExtra("com.example.myfirstapp.MESSAGE115"));
        else Maint=0;

        // "No" here hides the enabled user management row and its icon; any other value hides the
        // disabled row, its icon and ElenM instead.
        String UserFlag=intent.getStringExtra("com.example.myfirstapp.MESSAGE116");


        // Icons follow the displayed text, not the parsed ints: "0" gets troubleshape, and
        // anything else gets the category's own shape and sets IsEvents.
        t = findViewById(R.id.AlarmsNo);
        View v=findViewById(R.id.imageAlarms);
        if (!t.getText().equals("0")) {
            v.setBackgroundResource(R.drawable.alarmshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        t = findViewById(R.id.TroublesNo);
        v=findViewById(R.id.imageTroubles);
        if (!t.getText().equals("0")) {
            v.setBackgroundResource(R.drawable.notroubleshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        t = findViewById(R.id.SupersNo);
        v=findViewById(R.id.imageSupers);
        if (!t.getText().equals("0")) {v.setBackgroundResource(R.drawable.supervisoryshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        t = findViewById(R.id.DisablesNo);
        v=findViewById(R.id.imageDisables);
        if (!t.getText().equals("0")) {v.setBackgroundResource(R.drawable.disableshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        t = findViewById(R.id.StatusNo);
        v=findViewById(R.id.imageStatus);
        if (!t.getText().equals("0")) {v.setBackgroundResource(R.drawable.statusshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        t = findViewById(R.id.TestNo);
        v=findViewById(R.id.imageTest);
        if (!t.getText().equals("0")) {v.setBackgroundResource(R.drawable.testshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);

        // The maintenance text may be "NA", which is not "0", so in that case this icon gets
        // notroubleshape and IsEvents becomes true even though Maint is 0.
        t = findViewById(R.id.MaintNo);
        v=findViewById(R.id.imageMaint);
        if (!t.getText().equals("0")) {v.setBackgroundResource(R.drawable.notroubleshape);
            IsEvents=true;
        }
        else v.setBackgroundResource(R.drawable.troubleshape);


        Button buttonDetails = findViewById(R.id.buttonDetails);
        buttonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, so the caller gets back every
                // extra it sent plus "ReturnType".
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "SelectPanelsFromSite");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        // Both backW and the back image button cancel with the launching intent and add no
        // "ReturnType".
        v=findViewById(R.id.backW);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });




        ImageButton imageButtonBack= findViewById(R.id.back);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        ImageButton imageButtonMenu= findViewById(R.id.menu);
        imageButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens with request code 1; its choice is handled in onActivityResult.
                Intent intent = new Intent(SiteDetails.this, menu.class);
                startActivityForResult(intent, 1);
            }
        });

        v=findViewById(R.id.menuW);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SiteDetails.this, menu.class);
                startActivityForResult(intent, 1);
            }
        });

        // Event rows map to filter codes that do not follow the row order: Line0W is 0 (all), W1
        // is 1 (alarms), W2 is 2 (troubles), W3 is 6 (supervisory), W4 is 3 (disables), W5 is 4
        // (status), W6 is 5 (test).
        v=findViewById(R.id.Line0W);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetEvents(0);
            }
        });

        View vv=findViewById(R.id.LineUsersText);

        if (UserFlag.equals("No"))
            {
                vv.setVisibility(View.GONE);
                v = findViewById(R.id.LineUsersTextDis);
                t=findViewById(R.id.MangeUsers);
                t.setVisibility(View.GONE);
                ImageView iv = findViewById(R.id.imageView);
                iv.setVisibility(View.GONE);

            }
        else
            {
                v = findViewById(R.id.LineUsersTextDis);
                v.setVisibility(View.GONE);
                t=findViewById(R.id.MangeUsersDis);
                t.setVisibility(View.GONE);
                ImageView iv = findViewById(R.id.imageViewDis);
                iv.setVisibility(View.GONE);
                t=findViewById(R.id.ElenM);
                t.setVisibility(View.GONE);
            }
        // The listener is attached whatever UserFlag is; when the flag is "No" this row is GONE
        // and cannot be tapped.
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "MangeClients");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });



        ImageButton imageButtonRefresh = findViewById(R.id.refresh);
        imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog must be shown before the refresh starts, because Timer_Tick dismisses
                // EditOneDevice.pDialog3 as soon as a result is flagged.
                SetWait("מבצע רענון...","Rקכרקדי..");// Progress Dialog

                MainActivity.RefreshSite();

            } // onClick
        });

        // R.id.refresh is the same view as imageButtonRefresh, so this listener takes the place of
        // the one set just above; both do the same thing.
        v = findViewById(R.id.refresh);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SetWait("מבצע רענון...","Rקכרקדי..");// Progress Dialog

                MainActivity.RefreshSite();

            } // onClick
        });


        vv=findViewById(R.id.Line0W1);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(1);

            } // onClick
        });

        vv=findViewById(R.id.Line0W2);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(2);

            } // onClick
        });

        vv=findViewById(R.id.Line0W3);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(6);

            } // onClick
        });

        vv=findViewById(R.id.Line0W4);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(3);

            } // onClick
        });

        vv=findViewById(R.id.Line0W5);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(4);

            } // onClick
        });

        vv=findViewById(R.id.Line0W6);
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetEvents(5);

            } // onClick
        });


        TextView tt = findViewById(R.id.Manit);
        tt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Maintenance();
            }
        });

    } // End Of OnCreate

    /**
     * Returns the chosen filter code to the caller as "EventsFilter", unless that category's count
     * is 0, in which case the tap is ignored and the screen stays open.
     */
    private void GetEvents(int eventType)
    {
        // Codes other than 0 to 6 match no case and pass straight through to the result.
        switch (eventType)
        {
            case 0:
                // The counts used here are the ones read in onCreate, or the latest refresh.
                if (Total == 0) return;
                break;

            case 1:
                if (Alarms==0)return;
                break;

            case 2:
                if (Troubles==0)return;
                break;

            case 3:
                if (Disables==0)return;
                break;

            case 4:
                if (Status==0)return;
                break;

            case 5:
                if (Test==0)return;
                break;

            case 6:
                if (Super==0)return;
                break;
        }
        Intent resultIntent = getIntent();
        resultIntent.putExtra("ReturnType", "GetEventsForSitesReq");
        // The filter code is sent as a string, for example tapping the supervisory row sends "6".
        resultIntent.putExtra("EventsFilter", String.valueOf(eventType));
        setResult(RESULT_FIRST_USER, resultIntent);
        finish();
    }

    /**
     * Shows a progress dialog with the title in the current language. It is indeterminate and
     * cannot be cancelled, so it stays up until Timer_Tick dismisses it.
     */
    public void SetWait(String MsgHE,String MsgEN) {

        if (MainActivity.CurrentLanguage==0)
            EditOneDevice.pDialog3 = ProgressDialog.show(SiteDetails.this, MsgHE, "אנא המתן", true, false);
        else
            EditOneDevice.pDialog3 = ProgressDialog.show(SiteDetails.this, MsgEN, "Please Wait", true, false);

    }

    /**
     * Runs on the UI thread about every 100 ms and does nothing unless a refresh outcome is
     * waiting.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {

            if(RefFlag)
            {
                // The flag is cleared first, so each outcome is handled exactly once, however many
                // ticks follow.
                RefFlag=false;

                EditOneDevice.pDialog3.dismiss();

                // On failure only the dialog closes, and the counters and colors on screen stay as
                // they were.
                if(RefResFlag)
                {
                    // Sum of the six refreshed counters, without maintenance, for example alarms
                    // "1", troubles "2" and the rest "0" gives 3.
                    int s= Integer.parseInt(refalrms)+ Integer.parseInt(reftroubles)+  Integer.parseInt(refdisables)+ Integer.parseInt(refstatus)+ Integer.parseInt(refsupervisory)+ Integer.parseInt(reftest);
                    // The fresh counts also drive the event lines and Maintenance, and go back to
                    // the caller in extras 107..112 like those read in onCreate.
                    Alarms=Integer.parseInt(refalrms);
                    Troubles=Integer.parseInt(reftroubles);
                    Super=Integer.parseInt(refsupervisory);
                    Disables=Integer.parseInt(refdisables);
                    Status=Integer.parseInt(refstatus);
                    Test=Integer.parseInt(reftest);
                    Maint=Integer.parseInt(refMaintenance);
                    Total=s;
                    // Array order must match the extras read in onCreate: alarms 107, troubles
                    // 108, supervisory 109, disables 110, status 111, test 112.
                    String[] fresh={refalrms,reftroubles,refsupervisory,refdisables,refstatus,reftest};
                    for (int i=0;i<fresh.length;i++) getIntent().putExtra("com.example.myfirstapp.MESSAGE"+(107+i),fresh[i]);
                    String cl;
                    TextView tt=findViewById(R.id.Events);
                    // Any event with at least one alarm turns the line red, events without alarms
                    // turn it yellow (troubles "2", alarms "0" gives yellow), and no events turn
                    // it green.
                    if (s!=0) {

                        if (MainActivity.CurrentLanguage ==0) tt.setText("ארועים פעילים: "+String.valueOf(s));
                        else tt.setText("Active Events: "+String.valueOf(s));

                        if (Integer.parseInt(refalrms)>0) cl="red";
                        else cl="yellow";
                    }
                    else
                        {
                            if (MainActivity.CurrentLanguage ==0) tt.setText("אין ארועים פעילים");
                            else tt.setText("No Active Events");
                            cl="green";
                        }


                    // Same three colors as in onCreate, so the bar looks the same whichever path
                    // set it.
                    View vh = findViewById(R.id.Line2);
                    if (cl.equals("red")) vh.setBackgroundColor(Color.rgb (200,0,0 ));
                    if (cl.equals("green")) vh.setBackgroundColor(Color.rgb (0,200,0 ));
                    if (cl.equals("yellow")) vh.setBackgroundColor(Color.rgb (255,201,14 ));

                    TextView t=findViewById(R.id.AlarmsNo);
                    t.setText(refalrms);

                    t=findViewById(R.id.TroublesNo);
                    t.setText(reftroubles);

                    t=findViewById(R.id.SupersNo);
                    t.setText(refsupervisory);

                    t=findViewById(R.id.DisablesNo);
                    t.setText(refdisables);

                    t=findViewById(R.id.StatusNo);
                    t.setText(refstatus);

                    t=findViewById(R.id.TestNo);
                    t.setText(reftest);

                    // Unlike onCreate, the refreshed maintenance string is shown as it is, with no
                    // "??" to "NA" mapping.
                    t=findViewById(R.id.MaintNo);
                    t.setText(refMaintenance);

                    // Icons are redrawn from the new texts using the same rules as onCreate.
                    t=findViewById(R.id.AlarmsNo);
                    View v=findViewById(R.id.imageAlarms);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.alarmshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.TroublesNo);
                    v=findViewById(R.id.imageTroubles);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.notroubleshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.SupersNo);
                    v=findViewById(R.id.imageSupers);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.supervisoryshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.DisablesNo);
                    v=findViewById(R.id.imageDisables);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.disableshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.StatusNo);
                    v=findViewById(R.id.imageStatus);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.statusshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.TestNo);
                    v=findViewById(R.id.imageTest);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.testshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                    t=findViewById(R.id.MaintNo);
                    v=findViewById(R.id.imageMaint);
                    if (!t.getText().equals("0")) {
                        v.setBackgroundResource(R.drawable.notroubleshape);
                        IsEvents=true;
                    }
                    else v.setBackgroundResource(R.drawable.troubleshape);

                } //if(RefResFlag)
            } //if(RefFlag)
        } // Run
    };

    /**
     * Called when a refresh succeeds. The arguments come in this order: alarms, troubles,
     * disables, status, supervisory, test, maintenance, which is not the order of the fields.
     * Values are stored before RefFlag is raised, and Timer_Tick reads them only after it sees the
     * flag.
     */
    public static void RefreshStatus(String refalrms,String reftroubles, String refdisables, String refstatus,String refsupervisory, String reftest, String refMaintenance)
    {
        SiteDetails.refalrms = refalrms;
        SiteDetails.reftroubles = reftroubles;
        SiteDetails.refdisables = refdisables;
        SiteDetails.refstatus = refstatus;
        SiteDetails.refsupervisory = refsupervisory;
        SiteDetails.reftest = reftest;
        SiteDetails.refMaintenance = refMaintenance;
        RefResFlag=true;
        RefFlag=true;
    }
    /**
     * Marks a failed refresh, so the next tick only dismisses the dialog.
     */
    public static void RefreshStatusFail()
    {
        RefResFlag=false;
        RefFlag=true;
    }

    /**
     * With no maintenance count, opens NoServiceFound for request code 1; otherwise returns
     * "ServiceView" to the caller and closes.
     */
    public void Maintenance()
    {
        if(Maint==0) {

            TextView t = findViewById(R.id.PreHeader);
            Intent intent = new Intent(SiteDetails.this, NoServiceFound.class);
            startActivityForResult(intent, 1);
        }
        else {
            Intent resultIntent = getIntent();
            resultIntent.putExtra("ReturnType", "ServiceView");
            setResult(RESULT_FIRST_USER, resultIntent);
            finish();
        }

    }

    private void TimerMethod() {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.

        //We call the method that will work with the UI
        //through the runOnUiThread method.
        runOnUiThread(Timer_Tick);

    }

    /**
     * Cancelling stops the timer thread from posting Timer_Tick to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        myTimer.cancel();
        super.onDestroy();
    }

    /**
     * Handles results from the menu and from NoServiceFound alike; requestCode is not checked, and
     * only RESULT_FIRST_USER is acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
        if (resultCode == RESULT_FIRST_USER)
        {
            // The value must be present for the equals checks below.
            String SelectedMenue=data.getStringExtra("ReturnTypeFromMenu");
            // Each known menu choice is passed to the caller as "ReturnType", with
            // "ReturnFromHelpCond" set to "SiteDetails", and the screen closes; an unknown value
            // leaves the screen open.
            if(SelectedMenue.equals("MySites"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoViewSites");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("Help"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Help");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("Conditions"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Conditions");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("About"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "About");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("ChangePassword"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ChangePassword");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("Notifications"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Notifications");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(SelectedMenue.equals("ExitFromMenue"))
            {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ExitFromMenue");
                resultIntent.putExtra("ReturnFromHelpCond", "SiteDetails");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        }
    }


}
