/*
 * Runs the walk-test screen. It shows which of eight loops are under test and lists the devices
 * already tested, and it lets the user submit one loop and address to test. Starting state arrives
 * through intent extras, including earlier results as entries each ended by "<I>". Results come
 * back through the static WTResults, WTResultsError and endTest methods, which only store fields
 * and raise flags on the instance held in pWalkTest. A Timer posts Timer_Tick to the UI thread
 * every 100 ms, and Timer_Tick consumes those flags, closes the wait dialog and refreshes the
 * count, the list or the screen.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WalkTest extends AppCompatActivity {
    public ArrayList<String> WalktestList;
    ListView mListView;
    /**
     * Set in onCreate. The static callbacks dereference it, so they can only run after onCreate
     * has assigned it.
     */
    static WalkTest pWalkTest;
    /**
     * Raised by WTResultsError together with RefResultsStstus, and cleared by Timer_Tick before
     * the status is shown.
     */
    public boolean RefResultsFlag = false;
    public String RefResultsStstus;
    /**
     * Raised by WTResults after it fills the Ref* fields below. Timer_Tick reads RefCount and
     * RefProgress from them.
     */
    public boolean RefTestFlag = false;
    public String RefPanel;
    public String RefLoop;
    public String RefAddress;
    public String RefDescription;
    public String RefCount;
    public String RefProgress;
    /**
     * Raised by endTest. Timer_Tick then closes the screen.
     */
    public boolean EndTestFlag = false;
    private Timer myTimer;
    private String SelectedLoops;
    /**
     * True only while pDialog2 is showing, so each tick branch dismisses the dialog at most once.
     */
    private boolean WaitFlag = false;
    public static ProgressDialog pDialog2;
    int imagePhoto = R.mipmap.photo;
    int imagesHeat = R.mipmap.heatfix;
    int imagesInput = R.mipmap.inputalarm;
    int imagesSwitch = R.mipmap.pushalarm;
    int imagesCOHeat = R.mipmap.coheatdetector;
    int imagesPhotoHeat = R.mipmap.photoheat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.CurrentLanguage == 0)
            setContentView(R.layout.activity_walk_test);
        else
            setContentView(R.layout.activity_walk_test_en);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        // Restarts MainActivity's auto log-off start time when the screen opens.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        // Must be assigned before the timer starts and before any static result callback can
        // arrive.
        pWalkTest = this;
        WalktestList = new ArrayList<>();
        Intent intent = getIntent();
        //get loops that discover
        SelectedLoops = intent.getStringExtra("com.example.myfirstapp.MESSAGE103");
        TextView TextViewP = findViewById(R.id.Panels);
        String tmp;
        if (MainActivity.CurrentLanguage == 1)
            tmp = "Selected test loops: ";
        else
            tmp = "לולאות שנבחרו לבדיקה: ";
        // Appends the 1-based number of each selected loop with a trailing comma. For example,
        // "10100000" adds "1,3,".
        for (int i = 0; i < 8; i++) {
            if (SelectedLoops.charAt(i) != '0') {
                switch (i) {
                    case 0:
                        tmp = tmp + "1,";
                        break;
                    case 1:
                        tmp = tmp + "2,";
                        break;
                    case 2:
                        tmp = tmp + "3,";
                        break;
                    case 3:
                        tmp = tmp + "4,";
                        break;
                    case 4:
                        tmp = tmp + "5,";
                        break;
                    case 5:
                        tmp = tmp + "6,";
                        break;
                    case 6:
                        tmp = tmp + "7,";
                        break;
                    case 7:
                        tmp = tmp + "8,";
                        break;
                }
            }
        }
        // Drops the last character, which is the trailing comma, giving "...: 1,3". With no loop
        // selected, it trims the prefix's final space instead.
        TextViewP.setText(tmp.substring(0, tmp.length() - 1));
        TextViewP = findViewById(R.id.SubHeader);
        TextViewP.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE107"));

        // Fires at once and then every 100 ms on the Timer's own thread. TimerMethod moves the
        // work to the UI thread, and onDestroy cancels the timer.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 0, 100);
        String CountStr;
        if (MainActivity.CurrentLanguage == 0)
            CountStr = "נבדקו ";
        else
            CountStr = "Tested ";
        // Builds "Tested <MESSAGE105>\<MESSAGE104>". The Java literal "\\" is a single backslash.
        CountStr = CountStr + intent.getStringExtra("com.example.myfirstapp.MESSAGE105");
        CountStr = CountStr + "\\";
        CountStr = CountStr + intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        TextView CountText = findViewById(R.id.counttxt);
        CountText.setText(CountStr);
        //get previos wt list
        tmp = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");
        boolean f = false;
        int index = 0;
        if (!tmp.equals("None")) {
            while (f == false) {
                int endi = tmp.indexOf("<I>", index);
                if (endi == -1)
                    f = true;
                else {
                    String t = tmp.substring(index, endi);
                    WalktestList.add(t);
                    // Skips the three-character "<I>" separator to start the next entry.
                    index = endi + 3;
                }
            }
        }
        mListView = findViewById(R.id.listView);
        // Adapter over WalktestList. It has no change notifications, so the list is refreshed
        // through invalidateViews.
        CustomAdapter aAdpt = new CustomAdapter ();
        mListView.setAdapter(aAdpt);

        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get data from editbox
                EditText AddressEdit = findViewById(R.id.enterDevice);
                String AddressStr = AddressEdit.getText().toString();
                if (AddressStr.equals("")) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(WalkTest.this,"אנא הכנס נתונים", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(WalkTest.this,"Please input data", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                // An entry that is no number (or too long for one) is refused as an invalid address.
                int address;
                try {
                    address = Integer.parseInt(AddressStr);
                } catch (NumberFormatException e) {
                    address = 0;
                }
                // Device addresses are accepted only from 1 to 127. A failed parse became 0 and
                // lands here.
                if ((address < 1) || (address > 127)) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(WalkTest.this,"כתובת התקן לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(WalkTest.this,"Invalid Device Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                EditText LoopEdit = findViewById(R.id.enterLoop);
                String LoopStr = LoopEdit.getText().toString();
                if (LoopStr.equals("")) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(WalkTest.this,"אנא הכנס נתונים", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(WalkTest.this,"Please input data", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                int SelLoop;
                try {
                    SelLoop = Integer.parseInt(LoopStr);
                } catch (NumberFormatException e) {
                    SelLoop = 0; // refused below as an invalid loop
                }
                // Loop numbers are accepted only from 1 to 8, which also keeps the charAt index
                // below within the eight flags.
                if ((SelLoop < 1) || (SelLoop > 8)) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(WalkTest.this,"מספר לולאה לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(WalkTest.this,"Invalid Loop No", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                // SelLoop - 1 maps loop 1..8 to flag index 0..7, and '0' marks a loop not chosen
                // for this test.
                if (SelectedLoops.charAt(SelLoop - 1) == '0') {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(WalkTest.this,"לולאה לא בבדיקה", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(WalkTest.this,"Loop not in test", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }
                // A device already in the list is refused as a duplicate.
                if (IsDeviceNotYetChecked(SelLoop, address) == false) {
                    if (MainActivity.CurrentLanguage == 0)
                        PrintResult("התקן כבר נבדק",1);
                    else
                        PrintResult("Device already tested", 1);
                    return;
                }
                // Shows the blocking wait dialog and sets WaitFlag. Timer_Tick closes it when
                // WTResults or WTResultsError raises its flag.
                if (MainActivity.CurrentLanguage == 0)
                    SetWait("מבצע בדיקה...");
                else
                    SetWait("Test...");
                // Sends the request and returns immediately. The outcome arrives later through the
                // static callbacks.
                MainActivity.WalkTestOneDevice(SelLoop,address);
            }
        });

        // Both back controls end the screen with RESULT_CANCELED and hand back the launching
        // intent.
        ImageButton imageButton = findViewById(R.id.back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // Shows the wait dialog and asks MainActivity to stop. The screen closes only when endTest
        // raises EndTestFlag.
        TextViewP = findViewById(R.id.buttonStop);
        TextViewP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MainActivity.CurrentLanguage==0)
                    SetWait("סיום בדיקה..");
                else
                    SetWait("End of Test...");
                MainActivity.WalkTestStop();
            }
        });

    }

    /**
     * getItem returns null and getItemId returns 0, so rows are built only from WalktestList in
     * getView.
     */
    class CustomAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return WalktestList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and does not reuse the recycled view passed in.
            if (MainActivity.CurrentLanguage == 0)
                view = getLayoutInflater().inflate(R.layout.costumewalktest,null);// load our custom layout
            else
                view = getLayoutInflater().inflate(R.layout.costumewalktest_en,null);// load our custom layout
            ImageView imageView = view.findViewById(R.id.imageDev);
            String temp = WalktestList.get(i);
            String Type = GetItem(temp,"T");
            // Photo is the default icon. It also covers an entry without @T, because GetItem then
            // returns "1".
            imageView.setImageResource(imagePhoto);
            if (Type.equals("1"))
                imageView.setImageResource(imagePhoto);
            if (Type.equals("2"))
                imageView.setImageResource(imagesHeat);
            if (Type.equals("3"))
                imageView.setImageResource(imagesSwitch);
            if (Type.equals("4"))
                imageView.setImageResource(imagesInput);
            if (Type.equals("C"))
                imageView.setImageResource(imagesCOHeat);
            if (Type.equals("D"))
                imageView.setImageResource(imagesPhotoHeat);
            TextView textName =view.findViewById(R.id.textName);
            TextView textAddress =view.findViewById(R.id.textAddress);
            textName.setText(GetItem(temp,"D"));
            // For example, loop "2" and address "17" display as "L2 A17".
            textAddress.setText("L"+GetItem(temp,"L")+" A"+GetItem(temp,"A"));
            return view;
        }
    }

    /**
     * Stores the status and raises a flag. The toast appears on the next tick, on the UI thread.
     */
    public static void WTResultsError(String Status)
    {
        pWalkTest.RefResultsStstus = Status;
        pWalkTest.RefResultsFlag = true;
    }

    public static void WTResults(String Panel, String Loop, String Addres, String Description, String Count, String Progress ,String Type)
    {
        pWalkTest.RefPanel = Panel;
        pWalkTest.RefLoop = Loop;
        pWalkTest.RefAddress = Addres;
        pWalkTest.RefDescription = Description;
        pWalkTest.RefCount = Count;
        pWalkTest.RefProgress = Progress;

       String NewRes =  "@L" + Loop + "$L" +"@A" + Addres + "$A" +"@D" + Description + "$D"+"@T" + Type+ "$T";
       pWalkTest.WalktestList.add(NewRes);
        pWalkTest.RefTestFlag = true;
    }

    public static void endTest()
    {
        pWalkTest.EndTestFlag = true;
    }

    /**
     * Checks three flags in order: an error shows a toast, a result updates the count and redraws
     * the list, and the end flag finishes the screen. Each flag is cleared when handled, so one
     * raise is processed once.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            Intent intent = null;
            if (RefResultsFlag) {
                RefResultsFlag = false;
                //if need stop wait
                if (WaitFlag) {
                    WaitFlag = false;
                    pDialog2.dismiss();
                    // Reapplies the immersive flags after the dialog is dismissed.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                PrintResult(RefResultsStstus, 1);
            }
            if (RefTestFlag) {
                //if need stop wait
                if (WaitFlag) {
                    WaitFlag = false;
                    pDialog2.dismiss();
                }
                RefTestFlag = false;
                String CountStr;
                if(MainActivity.CurrentLanguage==0)
                    CountStr = "נבדקו ";
                else
                    CountStr = "Tested ";
                CountStr = CountStr + RefCount;
                CountStr = CountStr + "\\";
                CountStr = CountStr + RefProgress;
                TextView CountText = findViewById(R.id.counttxt);
                CountText.setText(CountStr);
                // Forces visible rows to rebuild, so getView rereads WalktestList, including the
                // entry WTResults appended.
                mListView.invalidateViews();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            if (EndTestFlag) {
                //if need stop wait
                if (WaitFlag) {
                    WaitFlag = false;
                    pDialog2.dismiss();
                }
                EndTestFlag = false;
                intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
                // Stops after finish so nothing else runs on the closing activity in this tick.
                return;
            }
        }
    };




   private void TimerMethod()
    {
        // Called on the Timer thread. Views may only be touched on the UI thread, so the tick is
        // posted there.
        this.runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no ticks run after destruction.
        myTimer.cancel();
        super.onDestroy();
    }

    private void PrintResult(String Text,int Type)
    {
        // Type 1 and every other Type pass PrintToast different numeric arguments after the
        // position and size values.
        if (Type == 1)
            MainActivity.PrintToast(WalkTest.this,Text, -1, -1, 20, 255, 16, 16, 255, 255, 255);
       else  MainActivity.PrintToast(WalkTest.this,Text, -1, -1, 20, 255, 255, 224, 0, 224, 0);
    }

    //Return the text between "@Head" and "$Head", or "1" if missing
    private String GetItem(String TextItem, String Head)
    {
       // Uses the first "@X" and the first "$X". Because of first + 2, Head must be one character.
       // For example, in "@L2$L@A17$A" with Head "A", first is 5 and second is 9, giving
       // substring(7, 9) = "17".
       String Prev = "@"+Head;
        String End = "$"+Head;
        int first =  TextItem.indexOf(Prev);
        int second =  TextItem.indexOf(End);
        if (first == -1)
            return "1";
        if (second == -1)
            return "1";
        return TextItem.substring(first+2,second);
    }

    private void SetWait(String TextTitle)
    {
        // The dialog is indeterminate and not cancelable. TextTitle is not used for its text,
        // which depends only on the language.
        WaitFlag = true;
        if(MainActivity.CurrentLanguage==0)
            pDialog2 = ProgressDialog.show(WalkTest.this, "מבצע בדיקה...", "אנא המתן", true,false);
        else
            pDialog2 = ProgressDialog.show(WalkTest.this, "Test...", "Please Wait", true,false);
    }

    //True unless the device is already in the list
    private boolean IsDeviceNotYetChecked(int Loop,int Address)
    {
        // Linear scan that compares loop and address as strings against each entry's @L and @A
        // tags.
        for (int i = 0; i < WalktestList.size(); i++)
        {
            if (String.valueOf(Loop).equals(GetItem(WalktestList.get(i),"L")))
            if (String.valueOf(Address).equals(GetItem(WalktestList.get(i),"A")))
                return false;
        }
        return true;
    }
}
