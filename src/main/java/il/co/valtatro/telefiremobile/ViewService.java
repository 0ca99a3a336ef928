/*
 * Shows the devices in MainActivity.maintList that need maintenance, parsing the panel, loop,
 * address and maintenance state out of each entry string. onCreate builds four parallel arrays
 * that the inner adapter reads, opens a wait dialog the user cannot cancel, and publishes the
 * instance in the static pViewService. Descriptions then arrive one at a time through the static
 * SetOneDeviceMint, and a 100 ms UI-thread timer gathers those arrivals into list redraws. A
 * position of -1 ends the load: the dialog closes and the back controls start working, since they
 * ignore presses until IsPressOK is set.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ViewService extends AppCompatActivity {

    ListView mListView;

    /**
     * Stays false until SetOneDeviceMint receives -1, so the back controls do nothing while
     * descriptions are loading.
     */
    public boolean IsPressOK = false;
    public boolean IsFinishLoad =false;
    /**
     * RefiewFlag is raised on each description arrival; the tick turns it into RefrshView plus a
     * StartTime, which delays the redraw.
     */
    public boolean RefiewFlag=false;
    public boolean RefResultsFlag=false;
    boolean RefrshView=false;
    long StartTime;

    String[] Names;
    String[] Address;
    String[] Descriptions;
    String[] Maint;


    /**
     * Fixed from maintList at onCreate. The adapter count and all four arrays use it, so entries
     * added to the list later are not shown.
     */
    int DeviceCount;
    static ViewService pViewService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MainActivity.CurrentLanguage==0)
            setContentView(R.layout.activity_view_service);
        else
            setContentView(R.layout.activity_view_service_en);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        DeviceCount= MainActivity.maintList.size();


        // The timer ticks every 100 ms from the start until onDestroy cancels it. The work in
        // each tick is moved onto the UI thread, because the timer thread must not touch views.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 0, 100);



        TextView SubHeaderText = findViewById(R.id.SubHeader);

       if (MainActivity.CurrentLanguage==0)
            SubHeaderText.setText("נמצאו " + String.valueOf(DeviceCount)+ " התקנים הדורשים תחזוקה");
        else
          SubHeaderText.setText(String.valueOf(DeviceCount) +" devices required maintenance ");


        Names=new String[DeviceCount];
        Address=new String[DeviceCount];
        Descriptions=new String[DeviceCount];
        Maint=new String[DeviceCount];

        // The type and description start as the same fixed text for every row; only Descriptions
        // is replaced later, by SetOneDeviceMint.
        for (int i=0; i<DeviceCount;i++)
        {
            if (MainActivity.CurrentLanguage==0)
                Names[i]="גלאי אופטי";
            else
                Names[i]="Photo";

            Address[i]=CalcAdresss(MainActivity.maintList.get(i));

            if (MainActivity.CurrentLanguage==0)
                Descriptions[i]="תאור של התקן";
            else
                Descriptions[i]="Description";

            Maint[i]=CalcMaint(MainActivity.maintList.get(i));

        }

        mListView=findViewById(R.id.listView);
        ViewService.CustomAdapter customAdapter=new ViewService.CustomAdapter();
        mListView.setAdapter(customAdapter);


        ImageButton btns = findViewById(R.id.back);
        View.OnClickListener listeners = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!IsPressOK) return;

                Intent resultIntent = getIntent();
                ViewService.this.setResult(RESULT_CANCELED, resultIntent);

                finish();
            }
        };
        btns.setOnClickListener(listeners);



        View btnsw = findViewById(R.id.backW);
        btnsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!IsPressOK) return;

                Intent resultIntent = getIntent();
                ViewService.this.setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });

        // The dialog cannot be cancelled by the user, so it covers the screen until
        // SetOneDeviceMint is called with -1.
        SetWait("להבאת כל תיאורי ההתקנים...","Retrieving Device Data…....");
        // SetOneDeviceMint is static and reaches this instance through pViewService, so it always
        // updates the most recently created ViewService. Set last: MainActivity starts calling it
        // once it is set, and it needs the rows and the wait dialog.
        pViewService=this;

    }



    /**
     * The dialog is stored in the static EditOneDevice.pDialog3, which is the field
     * SetOneDeviceMint dismisses.
     */
    public  void  SetWait(String sHebrew,String sEnglish)
    {
        if (MainActivity.CurrentLanguage==0)
            EditOneDevice.pDialog3 = ProgressDialog.show(this, sHebrew,
                    "אנא המתן", true, false);
        else
            EditOneDevice.pDialog3 = ProgressDialog.show(this, sEnglish,
                    "Please Wait", true, false);
    }



    private Timer myTimer;

    private void TimerMethod()
    {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.

        //We call the method that will work with the UI
        //through the runOnUiThread method.
        this.runOnUiThread(Timer_Tick);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; without it the timer thread would keep posting
        // Timer_Tick after the activity is gone.
        myTimer.cancel();
        super.onDestroy();
    }



    private String CalcMaint(String tMessage)
    {
        String strToReturn="";

        int startIndex = tMessage.indexOf("@Ax");
        if (startIndex!=-1) {
            startIndex = startIndex + 3;

            if (tMessage.charAt(startIndex)=='2') {
                if (MainActivity.CurrentLanguage == 0)
                    strToReturn = "מומלץ לתחזוקה";
                else
                    strToReturn = "Maintenance Recommendation";
            }
            else
            if (tMessage.charAt(startIndex)=='1') {
                if (MainActivity.CurrentLanguage == 0)
                    strToReturn = "בתקלת תחזוקה";
                else
                    strToReturn = "Maintenance Trouble";
            }
        }

        return strToReturn;
    }

    private String CalcAdresss(String tMessage)
    {
        String strToReturn="";

        int startIndex = tMessage.indexOf("@P");
        if (startIndex!=-1) {
            startIndex = startIndex + 2;
            int endIndex = tMessage.indexOf("@PN");
            String Panel = tMessage.substring(startIndex, endIndex);

            startIndex = tMessage.indexOf("@L");
            if (startIndex!=-1) {
                startIndex = startIndex + 2;
                endIndex = tMessage.indexOf("@LN");
                String Loop = tMessage.substring(startIndex, endIndex);


                startIndex = tMessage.indexOf("@A");
                if (startIndex!=-1) {
                    startIndex = startIndex + 2;
                    endIndex = tMessage.indexOf("@Ax");
                    String Adress = tMessage.substring(startIndex, endIndex);

                    if (MainActivity.CurrentLanguage==0)
                        strToReturn="פנל "+Panel+" לולאה "+Loop+" כתובת "+ Adress;
                    else
                        strToReturn="Panel "+Panel+" Loop "+Loop+" Address "+ Adress;
                }
            }
        }

        return strToReturn;
    }


    private Runnable Timer_Tick = new Runnable() {
        public void run() {

            // IsFinishLoad is only cleared here; nothing else in the tick depends on it.
            if (IsFinishLoad)
            {

                IsFinishLoad=false;
            }

            // Each new arrival restarts StartTime, so a burst of descriptions produces one redraw.
            // With 100 ms ticks, an arrival just before the tick at t=100 sets StartTime=100, and
            // the tick at t=200 sees 100 > 50 and redraws.
            if (RefiewFlag)
            {
                RefiewFlag = false;
                RefrshView = true;
                StartTime = System.currentTimeMillis();
            }

            // check if refresh ListView was requested.find how much time passed since last change
            if (RefrshView && ((System.currentTimeMillis()-StartTime)>50))
            {
                RefrshView = false;
                mListView.invalidateViews();
            }
        }
    };

    /**
     * Takes a row index and its description, or -1 to end loading. It writes only the array and
     * the flags, leaving the redraw to Timer_Tick on the UI thread. It needs pViewService to be
     * set and, for -1, pDialog3 to be showing.
     */
    public static  void SetOneDeviceMint(String info,int position)
    {
        if (position==-1)
        {
            EditOneDevice.pDialog3.dismiss();
            pViewService.IsPressOK=true;
            pViewService.IsFinishLoad=true;
        }
        else
        {
            pViewService.Descriptions[position]=info;
            pViewService.RefiewFlag=true;
        }
    }


    /**
     * Rows come from the four arrays by position; getItem and getItemId return fixed values.
     */
    class CustomAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return  DeviceCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, from the Hebrew or the English layout, so each
            // redraw picks up any replaced description.
            View row=null;
            if (MainActivity.CurrentLanguage==0)
                row=getLayoutInflater().inflate(R.layout.coustomservice,null);
            else
                row=getLayoutInflater().inflate(R.layout.coustomservice_en,null);

            TextView Name=row.findViewById(R.id.textName);
            TextView  AddressText=row.findViewById(R.id.textAddress);
            TextView  Type=row.findViewById(R.id.textType);
            TextView  MaintText=row.findViewById(R.id.textmaint);

            Type.setText(Names[position]);
            AddressText.setText(Address[position]);
            Name.setText(Descriptions[position]);
            MaintText.setText(Maint[position]);

            // A maintenance trouble, in either language, is shown in red.
            if (Maint[position].equals("בתקלת תחזוקה") || Maint[position].equals("Maintenance Trouble"))
                MaintText.setTextColor(Color.rgb(200,0,0));

            return row;
        }
    }
}
