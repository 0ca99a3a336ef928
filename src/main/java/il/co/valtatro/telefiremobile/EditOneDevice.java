/*
 * Reads, shows and edits one device on one loop of an alarm panel. The user enters a loop and a
 * device address, the screen requests that device's record, lays out the parameters and actions
 * its type allows, and can write changed parameters or a new description back. Requests go out
 * through static MainActivity methods. Replies come back through the static DeviceData, DesResults
 * and SetOpticInfo methods, which only store data and raise flags on the last created instance. A
 * 100 ms Timer posts Timer_Tick to the UI thread, which clears each raised flag and parses the
 * record, reports a command result or opens the optic monitor. ParseData decodes the fixed-width
 * record and CalculateData writes spinner choices back into it, so a save needs a record read
 * before it.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class EditOneDevice extends AppCompatActivity {
    /**
     * Drawable ids for the device picture. ParseData picks one by device type code; for example,
     * type 13 shows imagesIsolator and type 24 shows imagesSCM.
     */
    int imagePhoto = R.mipmap.photo;
    int imagesHeat = R.mipmap.heatfix;
    int imagesInput = R.mipmap.inputalarm;
    int imagesSwitch = R.mipmap.pushalarm;
    int imagesIsolator = R.mipmap.isolator;
    int imagesLamp = R.mipmap.lamp;
    int imagesSounder = R.mipmap.sounder;
    int imagesExting = R.mipmap.extingusher;
    int imagesExtingCTRL = R.mipmap.extingushercontrol;
    int imagesCTRLOut = R.mipmap.controlout;
    int imagesSCM = R.mipmap.scmdamper;
    int imagesCOHeat = R.mipmap.coheatdetector;
    int imagesPhotoHeat = R.mipmap.photoheat;
    int imagesPower = R.mipmap.powersuply;
    int imagesJacs = R.mipmap.phonejack;
    int imagesPlamps = R.mipmap.firephonelamp;
    int imagesuperout = R.mipmap.supcut;
    /**
     * Header text "Panel N" in the current language, built once in onCreate from extra MESSAGE103.
     * EnterPassword passes it to the password screen as that screen's title.
     */
    private String SaveHader;
    /**
     * Bare panel number from extra MESSAGE103. The save button uses it to title the password
     * screen when no password has been entered yet.
     */
    private String SavePanel;
    /**
     * Background timer that drives the 100 ms poll. It is started in onCreate and cancelled in
     * onDestroy.
     */
    private Timer myTimer;
    /**
     * Fixed-width record of the current device as last received and, after a save, as rebuilt by
     * CalculateData. Each numeric field is three ASCII decimal digits. ParseData reads up to index
     * 174, so a record must be at least 174 characters long.
     */
    public String DeviceData;
    /**
     * Enable text from the same reply as DeviceData: "Yes", "No" or anything else. ParseData turns
     * it into isDeviceEnable and isDeviceEnableSupprted.
     */
    public String DeviceEnable;
    /**
     * Loop and address of the last read request, from either the Get button or the auto get. After
     * a successful disable or enable, the device is read again from these two fields, not from the
     * edit fields.
     */
    private int LastGetLoop;
    /**
     * One character per loop, from extra MESSAGE104. A '0' at index loop-1 marks that loop as
     * unusable. For example, with "10111111" loop 2 is refused and loop 3 is accepted.
     */
    private String LoopsMap;
    private int LastGetAddress;
    /**
     * Labels of the seven optical sensitivity codes. Position p stands for stored code p+1, so
     * "2.0%" is code 1 and "0.8%" is code 7.
     */
    public String[] sensArray;
    /**
     * Password from extra MESSAGE105. It is replaced in onActivityResult whenever the password
     * screen returns a new one.
     */
    String Password;
    /**
     * Six rate-of-rise labels. Position p stands for code p+1, from 13 c/min at code 1 down to 8
     * c/min at code 6.
     */
    public String[] RorHeatArray;
    /**
     * Fixed-temperature labels filled in onCreate. Index i reads i+50 degrees.
     */
    public String[] FixHeatArray;
    /**
     * Delay labels filled in onCreate. Index i reads i seconds, so a delay value is its own
     * spinner index.
     */
    public String[] DelayArray;
    /**
     * Adapters built once in onCreate. ParseData re-binds them per device type, so the same three
     * spinners can show different lists for different types.
     */
    ArrayAdapter<String> adapterPhotoSens;
    ArrayAdapter<String> adapterFixHeat;
    ArrayAdapter<String> adapterRorHeat;
    ArrayAdapter<String> adapterDelay;
    ArrayAdapter<String> adapterLevels;
    /**
     * Values decoded by ParseData, one per three-digit slot of DeviceData. CalculateData
     * overwrites some of them from the spinners and writes them back into the record.
     */
    int DevDeviceType;
    int DevDeviceMode;
    int DevSensitivity;
    int DevNightSensitivity;
    int DevPreAlarm;
    int DevDelay;
    String DevDescription;
    /**
     * 0 means the device is not programmed. The header then says so, and most types leave their
     * LED, output and disable buttons hidden.
     */
    int DevProgramOn;
    /**
     * Type code read from slot 3-5. It selects the layout in ParseData and the write-back rule in
     * CalculateData.
     */
    int DevDevice;
    int DevClass;
    int DevSilence;
    int Devnumalarm;
    int Devalarmlocation;
    private boolean WaitFlag=false;
    /**
     * Spinner index that ParseData last selected on spinner1. A selection event at this index is
     * the echo of that setSelection and does not mark the record as changed. The start value -1
     * matches no position. SpinerFlagN and SpinerFlagL do the same for spinner2 and spinner3.
     */
    int SpinerFlagD=-1;
    int SpinerFlagN=-1;
    int SpinerFlagL=-1;
    /**
     * Set when the description is confirmed with the keyboard Done action. When SavePars is clear,
     * the save button sends only the description.
     */
    boolean SaveDes=false;
    /**
     * Set by any spinner moved away from the read value. The save button then sends the whole
     * rebuilt record. ParseData clears both this flag and SaveDes on every read.
     */
    boolean SavePars=false;
    /**
     * True when the panel reports the device as enabled. It decides whether the disable button
     * sends "Dis" or "Enb", and which label that button shows.
     */
    boolean isDeviceEnable;
    /**
     * False when the enable text was neither "Yes" nor "No". The disable button then shows a
     * not-supported toast and sends nothing.
     */
    boolean isDeviceEnableSupprted;

    /**
     * Runs on the timer's background thread and only posts Timer_Tick to the UI thread, because
     * every handler in the tick touches views or starts screens.
     */
    private void TimerMethod()
    {
        this.runOnUiThread(Timer_Tick);
    }
    @Override
    protected void onDestroy() {
        // The timer is stopped before the activity goes away, so no further ticks are posted to a
        // finished screen.
        myTimer.cancel();
        super.onDestroy();
    }
    // Polls the flags set by the MainActivity callbacks and handles them on the UI thread
    private Runnable Timer_Tick = new Runnable()
    {
        // Handles at most one reply of each kind per tick, in this order: device record, command
        // result, optic info, auto get. Each flag is cleared before its handler runs, so the next
        // tick does not handle the same reply a second time.
        public void run()
        {
            if( RefResultsFlag)
            {
                RefResultsFlag=false;
                // ParseData also dismisses the wait dialog that the read request opened.
                ParseData();
            }
            if( DesResultsFlag)
            {
                DesResultsFlag=false;
                // Closes the wait dialog opened by the command button before the result screen
                // appears.
                pDialog3.dismiss();
                int action=0;
                // Maps the reply's action index to a Constants action for the result screen. For
                // example, 5 gives ACT_DISABLE and 6 gives ACT_ENABLE. An index outside 0..6
                // leaves action at 0.
                switch(ResAct)
                {
                    case 0:
                        action=Constants.ACT_PROG;
                        break;
                    case 1:
                        action=Constants.ACT_LED_ON;
                        break;
                    case 2:
                        action=Constants.ACT_LED_OFF;
                        break;
                    case 3:
                        action=Constants.ACT_OUT_ON;
                        break;
                    case 4:
                        action=Constants.ACT_OUT_OFF;
                        break;
                    case 5:
                        action=Constants.ACT_DISABLE;
                        break;
                    case 6:
                        action=Constants.ACT_ENABLE;
                        break;
                }

                // The reply's status text picks the result code for PrintResult. Each of the named
                // texts has its own code, and any unknown text is shown as a program error.
                if( RefResultsStstus.equals("Ok"))
                {
                    PrintResult(action,Constants.ACT_RES_OK);

                    // Only disable and enable trigger a fresh read. This makes the shown
                    // values match what the panel now holds.
                    if (action == Constants.ACT_DISABLE || action == Constants.ACT_ENABLE) {
                        SetWait("מביא נתוני התקן...","Get Device Data..");
                        // The refresh uses LastGetLoop and LastGetAddress, so it targets the
                        // device that was last read even if the edit fields were changed
                        // afterwards.
                        MainActivity.GetOneDeviceInfo(LastGetLoop,LastGetAddress);
                    }

                }
                else if( RefResultsStstus.equals("PasswordError") || RefResultsStstus.equals("LevelPasswordError") || RefResultsStstus.equals("NotEnteredPassword"))
                {
                    // A rejected or missing password shows the result screen and also opens the
                    // password screen. The user can then repeat the command once onActivityResult
                    // has stored the new password.
                    PrintResult(action, Constants.ACT_RES_PASSWORD);
                    EnterPassword();
                }
                else if( RefResultsStstus.equals("SystemRemoteOperationNotActive"))
                {
                    // Also reached for a status text that only says remote operation is not
                    // active. Nothing is re-read in this case or in any failure branch below.
                    PrintResult(action,Constants.ACT_RES_NOT_OPEN);

                }
                else if( RefResultsStstus.equals("DeviceProgramError"))
                {
                    PrintResult(action,Constants.ACT_RES_PROG_ERROR);

                }
                else if( RefResultsStstus.equals("DeviceProgramNotAvailable"))
                {
                    PrintResult(action,Constants.ACT_RES_IN_PROG_ERROR);

                }
                else
                {
                    PrintResult(action, Constants.ACT_RES_PROG_ERROR);
                }
            }
          // The wait dialog from the InfoOptic button is closed before ParseOpticInfo opens the
          // monitor screen.
          if(OpticInfoFlag)
          {
              pDialog3.dismiss();
              OpticInfoFlag=false;
              ParseOpticInfo();
          }
            // Raised in onCreate when the launching screen passed a loop and an address. It runs
            // on the first tick, after onCreate has finished building the layout.
            if (AutoGet)
            {
                AutoGet=false;
                AutoGetData();
            }
        }
    };
    /**
     * The single wait dialog. Each SetWait call replaces the reference, and reply handlers dismiss
     * whichever dialog it holds at that moment.
     */
    public static  ProgressDialog pDialog3;
    /**
     * Last created instance, set in onCreate. The static reply methods write into it, so they act
     * on this screen only after onCreate has run.
     */
    static EditOneDevice pEditOneDevice;
    /**
     * Raised by DeviceData when a record arrives; cleared by the tick before it calls ParseData.
     */
    public boolean RefResultsFlag=false;
    boolean AutoGet=false;
    /**
     * Raised by DesResults when a command reply arrives. The tick reads RefResultsStstus and
     * ResAct together with it.
     */
    Boolean DesResultsFlag=false;
    /**
     * Status text of the last command reply, as set by DesResults, for example "Ok" or
     * "PasswordError".
     */
    static String RefResultsStstus;
    /**
     * Action index 0..6 of the last command reply, translated to a Constants action in the tick.
     */
    static int ResAct;
    private String SubHeaderTxt;

    /**
     * Sets WaitFlag and opens a modal progress dialog in pDialog3. The dialog is not cancelable
     * and stays until a reply handler dismisses it. MsgHE is shown for language 0 and MsgEN for
     * any other language.
     */
    public void SetWait(String MsgHE,String MsgEN)
    {
        WaitFlag=true;
        if (MainActivity.CurrentLanguage==0) {
            // Arguments true and false make the dialog indeterminate and not cancelable, so the
            // back key cannot close it and only a handler's dismiss does.
            pDialog3 = ProgressDialog.show(this, MsgHE, "אנא המתן", true, false);
        }
        else
        {
            pDialog3 = ProgressDialog.show(this, MsgEN, "Please Wait", true, false);
        }
    }

    /**
     * Stores a record reply and its enable text on the current instance and raises RefResultsFlag.
     * It touches no views; the next tick parses the record on the UI thread.
     */
    public static void DeviceData(String Data,String Enable)
    {
        pEditOneDevice.DeviceData=Data;
        pEditOneDevice.DeviceEnable=Enable;
        pEditOneDevice.RefResultsFlag=true;
    }

    /**
     * Runs the same checks as the Get button (device 1..127, loop 1..8, loop marked in LoopsMap)
     * but returns silently on a failed check, with no toast and no request. For example, fields
     * "5" and "3" with LoopsMap "11100000" pass, and loop 3, device 5 is requested.
     */
    private void AutoGetData()
    {
        String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
        // An empty field ends the auto get before parseInt is reached.
        if (NumDevice.equals("")) return;
        int Device = Integer.parseInt(NumDevice);
        if (Device < 1 || Device > 127)
        {
            return;
        }

        String NumLoop = ((EditText) findViewById(R.id.enterLoop)).getText().toString();
        if (NumLoop.equals("")) return;
        int Loop = Integer.parseInt(NumLoop);
        if (Loop < 1 || Loop > 8)
        {
            return;
        }

        // Index Loop-1 because loops are numbered from 1. Loop 1 checks the first character.
        char[] MapArray = LoopsMap.toCharArray();
        if (MapArray[Loop - 1] == '0')
        {
            return;
        }

        // The wait dialog opens before the request. ParseData closes it when the record arrives.
        SetWait("מביא נתוני התקן...","Receiving Device Data..");
        // Recorded so that a later disable or enable can re-read this same device.
        LastGetLoop = Loop;
        LastGetAddress = Device;
        MainActivity.GetOneDeviceInfo(Loop, Device);
    }

    /**
     * Stores an optic info reply and raises OpticInfoFlag. The next tick closes the wait dialog
     * and calls ParseOpticInfo.
     */
    public static void SetOpticInfo(String BaseData){
        pEditOneDevice.OpticInfo=BaseData;
        pEditOneDevice.OpticInfoFlag=true;
    }
    public String OpticInfo;
    public boolean OpticInfoFlag=false;
    /**
     * Reads named values from the optic reply with MainActivity.GetItemX and turns the State value
     * into display text with EventsHelper.GetTroubleType. It then opens the Monitor screen with a
     * loop/address title in MESSAGE103, the status line in MESSAGE104 and seven raw values in
     * MESSAGE105 to MESSAGE111.
     */
    private void ParseOpticInfo()
    {
        String Status;
        Status=MainActivity.GetItemX(OpticInfo,"State");
        Status=EventsHelper.GetTroubleType(Status);
        String Vprealarm=MainActivity.GetItemX(OpticInfo,"Vprealarm");
        String Valarm=MainActivity.GetItemX(OpticInfo,"Valarm");
        String Vref=MainActivity.GetItemX(OpticInfo,"Vref");
        String Vmaint=MainActivity.GetItemX(OpticInfo,"Vmaint");
        String Value=MainActivity.GetItemX(OpticInfo,"Value");
        String Vtemp=MainActivity.GetItemX(OpticInfo,"Vtemp");
        String VtempPhoto=MainActivity.GetItemX(OpticInfo,"VtempPhoto");

        Intent intent = new Intent(this, Monitor.class);
        // Loop and address come from the edit fields as they are now, not from LastGetLoop and
        // LastGetAddress.
        String DeviceAddress = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
        String LoopAddress = ((EditText) findViewById(R.id.enterLoop)).getText().toString();
        // Title and status prefix follow the language; the seven values below are passed as they
        // came, in both languages.
        if (MainActivity.CurrentLanguage==0) {
            intent.putExtra("com.example.myfirstapp.MESSAGE103", "לולאה " + LoopAddress + " גלאי " + DeviceAddress);
            intent.putExtra("com.example.myfirstapp.MESSAGE104", "מצב " + Status);
        }
        else
        {
            intent.putExtra("com.example.myfirstapp.MESSAGE103","Loop " + LoopAddress + " Address " + DeviceAddress);
            intent.putExtra("com.example.myfirstapp.MESSAGE104", "Status " + Status);
        }

        intent.putExtra("com.example.myfirstapp.MESSAGE105", Vprealarm);
        intent.putExtra("com.example.myfirstapp.MESSAGE106", Valarm);
        intent.putExtra("com.example.myfirstapp.MESSAGE107", Vref);
        intent.putExtra("com.example.myfirstapp.MESSAGE108", Vmaint);
        intent.putExtra("com.example.myfirstapp.MESSAGE109", Value);
        intent.putExtra("com.example.myfirstapp.MESSAGE110", Vtemp);
        intent.putExtra("com.example.myfirstapp.MESSAGE111", VtempPhoto);

        // Request code 1, like every screen started here. onActivityResult tells the screens apart
        // only by result code and the ReturnType extra.
        startActivityForResult(intent, 1);
    }

    /**
     * Decodes DeviceData into the Dev fields, then lays the screen out for the device type:
     * picture, header with programmed state, up to four parameter rows, spinners preselected at
     * the read values, and the action buttons that type allows. Spinners, the optic info button
     * and the save controls are hidden first and both save flags are cleared, so every read starts
     * out unchanged.
     */
    private void ParseData()
    {

        // Closes the wait dialog from the Get button, the auto get or the refresh after
        // disable/enable.
        pDialog3.dismiss();
        String Item="";
        String Data=DeviceData;

        // Any enable text other than "Yes" or "No" means the panel does not report this state. The
        // device is then treated as enabled, and the disable button only shows a not-supported
        // toast.
        isDeviceEnableSupprted=true;
        if(DeviceEnable.equals("Yes"))
        {
            isDeviceEnable=true;
        }
        else if(DeviceEnable.equals("No"))
        {
            isDeviceEnable=false;
        }
        else
        {
            isDeviceEnable=true;
            isDeviceEnableSupprted=false;
        }

        // Three-digit slots: 0-2 programmed flag, 3-5 DevDevice (the code the layout switch uses),
        // 6-8 mode, 9-11 DevDeviceType, 12-14 day sensitivity, 15-17 night sensitivity, 18-20
        // pre-alarm, 21-23 delay. Integer.parseInt accepts leading zeros, so "007" gives 7. A slot
        // containing a non-digit throws NumberFormatException.
        Item=Data.substring(0,3);
        DevProgramOn=Integer.parseInt(Item);
        Item=Data.substring(3,6);
        DevDevice=Integer.parseInt(Item);
        Item=Data.substring(6,9);
        DevDeviceMode=Integer.parseInt(Item);
        Item=Data.substring(9,12);
        DevDeviceType=Integer.parseInt(Item);
        Item=Data.substring(12,15);
        DevSensitivity=Integer.parseInt(Item);
        Item=Data.substring(15,18);
        DevNightSensitivity=Integer.parseInt(Item);
        Item=Data.substring(18,21);
        DevPreAlarm=Integer.parseInt(Item);
        Item=Data.substring(21,24);
        DevDelay=Integer.parseInt(Item);
        // Characters 30 to 152 hold the description, which MainActivity.ConvertString turns into
        // display text with the arguments shown. SetDescription later writes a description back
        // from index 30 and keeps the record from index 150 on.
        Item=Data.substring(30,153);
        DevDescription= MainActivity.ConvertString(Item,40,true,false);
        // Slots 159-161 class, 165-167 silence, 168-170 number of alarms, 171-173 alarm location.
        // Slots 24-29, 153-158 and 162-164 are not decoded; they stay in DeviceData and are sent
        // back unchanged on a full save.
        Item=Data.substring(159,162);
        DevClass=Integer.parseInt(Item);
        Item=Data.substring(165,168);
        DevSilence=Integer.parseInt(Item);
        Item=Data.substring(168,171);
        Devnumalarm=Integer.parseInt(Item);
        Item=Data.substring(171,174);
        Devalarmlocation=Integer.parseInt(Item);

        View Act = findViewById(R.id.Act);
        ImageButton ActPic = findViewById(R.id.ActPic);
        TextView ActText = findViewById(R.id.ActText);

        View ActNo = findViewById(R.id.ActNo);
        ImageButton ActNoPic = findViewById(R.id.ActNoPic);
        TextView ActNoText = findViewById(R.id.ActNoText);

        View ActOut = findViewById(R.id.ActOut);
        ImageButton ActOutPic = findViewById(R.id.ActOutPic);
        TextView ActOutText = findViewById(R.id.ActOutText);

        View ActOutNo = findViewById(R.id.ActOutNo);
        ImageButton ActOutNoPic = findViewById(R.id.ActOutNoPic);
        TextView ActOutNoText = findViewById(R.id.ActOutNoText);

        View DisableDev = findViewById(R.id.DisableDev);
        ImageButton DisableDevPic = findViewById(R.id.DisableDevPic);
        TextView DisableDevText = findViewById(R.id.DisableDevText);

        // The label names the action the button will send: disable for an enabled device, cancel
        // disable for a disabled one.
        if ( MainActivity.CurrentLanguage==0) {
            if (isDeviceEnable) {
                DisableDevText.setText("ניטרול התקן");
            } else {
                DisableDevText.setText("בטל נטרול");
            }
        }
        else
        {
            if (isDeviceEnable) {
                DisableDevText.setText("Disable device");
            } else {
                DisableDevText.setText("Enable device");
            }
        }

        View SaveW = findViewById(R.id.saveW);
        TextView SaveDesText = findViewById(R.id.SaveDes);

        EditText editText = findViewById(R.id.Description);
        editText.setText(DevDescription);
        // The description and header were hidden in onCreate and are shown from the first
        // successful read on.
        editText.setVisibility(View.VISIBLE);

        TextView devHeader = findViewById(R.id.devHeader);
        devHeader.setVisibility(View.VISIBLE);

        String CurrentStatus="";
        // Here language 1 picks the English text and any other value the Hebrew text. The rest of
        // the method tests for language 0 instead.
        if( MainActivity.CurrentLanguage==1) {CurrentStatus="Prog.";} else{CurrentStatus="מתוכנת";}

        if(DevProgramOn==0) {
            if( MainActivity.CurrentLanguage==1){CurrentStatus="Not prog.";} else{CurrentStatus="לא מתוכנת";}                     }

        TextView Par1HeaderTxt = findViewById(R.id.Par1HeaderTxt);
        TextView Par1Txt = findViewById(R.id.Par1Txt);

        TextView Par2HeaderTxt = findViewById(R.id.Par2HeaderTxt);
        TextView Par2Txt = findViewById(R.id.Par2Txt);

        TextView Par3HeaderTxt = findViewById(R.id.Par3HeaderTxt);
        TextView Par3Txt = findViewById(R.id.Par3Txt);

        TextView Par4HeaderTxt = findViewById(R.id.Par4HeaderTxt);
        TextView Par4Txt = findViewById(R.id.Par4Txt);

        ImageView imageView= findViewById(R.id.imageDev);

        ImageButton InfoOptic = findViewById(R.id.InfoOptic);

        // Picture shown and save controls hidden, because nothing has been edited in the freshly
        // read record.
        imageView.setVisibility(View.VISIBLE);
        SaveW.setVisibility(View.GONE);
        SaveDesText.setVisibility(View.GONE);


        Spinner sensSpinner = findViewById(R.id.spinner1);
        Spinner sensSpinner2 = findViewById(R.id.spinner2);
        Spinner sensSpinner3 = findViewById(R.id.spinner3);

        // All three spinners and the info button are hidden before the switch. Each case shows
        // only the ones its type edits.
        sensSpinner.setVisibility(View.GONE);
        sensSpinner2.setVisibility(View.GONE);
        sensSpinner3.setVisibility(View.GONE);
        InfoOptic.setVisibility(View.GONE);

        // Cleared after the spinners are reset. The setSelection calls below can still raise
        // selection events, and the SpinerFlag values keep those events from setting SavePars.
        SaveDes=false;
        SavePars=false;

        // Each case sets the picture, header, parameter rows and buttons for one type code. A code
        // with no case keeps the parameter rows and buttons as they were before this read.
        switch (DevDevice) {
            // Optical detector. Day and night sensitivity use spinner1 and spinner2 with the
            // seven-entry photo adapter, delay uses spinner3, and pre-alarm is shown as text only.
            // The info button for optic readings is shown only for this type.
            case 2:
                sensSpinner.setVisibility(View.VISIBLE);
                // Unbinding and binding again resets the spinner to the new list. The selection is
                // then set from the record further down.
                sensSpinner.setAdapter(null);
                sensSpinner.setAdapter(adapterPhotoSens);
                sensSpinner2.setVisibility(View.VISIBLE);
                sensSpinner2.setAdapter(null);
                sensSpinner2.setAdapter(adapterPhotoSens);

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.VISIBLE);
                Par4HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.VISIBLE);
                Par4Txt.setVisibility(View.VISIBLE);
                // LED and disable buttons are shown only for a programmed device. The output
                // buttons are hidden for this type either way.
                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                }

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);
                InfoOptic.setVisibility(View.VISIBLE);

                imageView.setImageResource(imagePhoto);

                if( MainActivity.CurrentLanguage==0) {
                    devHeader.setText("גלאי אופטי " + CurrentStatus);
                    Par1HeaderTxt.setText("רגישות יום");
                    Par2HeaderTxt.setText("רגישות לילה");
                    Par3HeaderTxt.setText("השהייה");
                    Par4HeaderTxt.setText("קדם אזעקה");
                }
                else
                {
                    devHeader.setText("Optical Det. " + CurrentStatus);
                    Par1HeaderTxt.setText("Day Sensitivity");
                    Par2HeaderTxt.setText("Night Sensitivity");
                    Par3HeaderTxt.setText("Delay");
                    Par4HeaderTxt.setText("Pre Alarm");
                }

                // Code c shows its label and selects index c-1, and SpinerFlagD records that
                // index. For example, code 4 shows "1.4%" and selects index 3. A code outside 1..7
                // leaves the text and selection unchanged.
                switch (DevSensitivity)
                {
                    case 1:
                        Par1Txt.setText("2.0%");
                        SpinerFlagD=0;
                        sensSpinner.setSelection(0);
                        break;
                    case 2:
                        Par1Txt.setText("1.8%");
                        SpinerFlagD=1;
                        sensSpinner.setSelection(1);
                        break;
                    case 3:
                        Par1Txt.setText("1.6%");
                        SpinerFlagD=2;
                        sensSpinner.setSelection(2);
                        break;
                    case 4:
                        Par1Txt.setText("1.4%");
                        SpinerFlagD=3;
                        sensSpinner.setSelection(3);
                        break;
                    case 5:
                        Par1Txt.setText("1.2%");
                        SpinerFlagD=4;
                        sensSpinner.setSelection(4);
                        break;
                    case 6:
                        Par1Txt.setText("1.0%");
                        SpinerFlagD=5;
                        sensSpinner.setSelection(5);
                        break;
                    case 7:
                        Par1Txt.setText("0.8%");
                        SpinerFlagD=6;
                        sensSpinner.setSelection(6);
                        break;
                }

                // Night sensitivity follows the same rule on spinner2 and SpinerFlagN. For
                // example, code 7 shows "0.8%" and selects index 6.
                switch (DevNightSensitivity)
                {
                    case 1:
                        Par2Txt.setText("2.0%");
                        SpinerFlagN=0;
                        sensSpinner2.setSelection(0);
                        break;
                    case 2:
                        Par2Txt.setText("1.8%");
                        SpinerFlagN=1;
                        sensSpinner2.setSelection(1);
                        break;
                    case 3:
                        Par2Txt.setText("1.6%");
                        SpinerFlagN=2;
                        sensSpinner2.setSelection(2);
                        break;
                    case 4:
                        Par2Txt.setText("1.4%");
                        SpinerFlagN=3;
                        sensSpinner2.setSelection(3);
                        break;
                    case 5:
                        Par2Txt.setText("1.2%");
                        SpinerFlagN=4;
                        sensSpinner2.setSelection(4);
                        break;
                    case 6:
                        Par2Txt.setText("1.0%");
                        SpinerFlagN=5;
                        sensSpinner2.setSelection(5);
                        break;
                    case 7:
                        Par2Txt.setText("0.8%");
                        SpinerFlagN=6;
                        sensSpinner2.setSelection(6);
                        break;
                }

                sensSpinner3.setVisibility(View.VISIBLE);
                sensSpinner3.setAdapter(null);
                sensSpinner3.setAdapter(adapterDelay);
                // The delay in seconds is used directly as the index, since DelayArray entry i
                // reads i seconds. For example, a delay of 12 selects index 12. SpinerFlagL keeps
                // it for the spinner3 listener.
                SpinerFlagL= DevDelay;
                sensSpinner3.setSelection(SpinerFlagL);
                if( MainActivity.CurrentLanguage==0) {
                    Par3Txt.setText(String.valueOf(DevDelay) + " שניות");
                }
                else
                {
                    Par3Txt.setText(String.valueOf(DevDelay) + " sec.");
                }
                // Pre-alarm code p reads as p times 0.2 percent below the alarm level; for
                // example, 3 shows "-0.6%". 0 shows "none", and CalculateData writes this code
                // from the chosen sensitivities.
                switch (DevPreAlarm)
                {
                    case 0:
                        if (MainActivity.CurrentLanguage==0) {
                            Par4Txt.setText("אין");
                        }
                        else
                        {
                            Par4Txt.setText("none");
                        }
                        break;
                    case 1:
                        Par4Txt.setText("-0.2%");
                        break;
                    case 2:
                        Par4Txt.setText("-0.4%");
                        break;
                    case 3:
                        Par4Txt.setText("-0.6%");
                        break;
                    case 4:
                        Par4Txt.setText("-0.8%");
                        break;
                    case 5:
                        Par4Txt.setText("-1.0%");
                        break;
                    case 6:
                        Par4Txt.setText("-1.2%");
                        break;
                    case 7:
                        Par4Txt.setText("-1.4%");
                        break;
                }
                break;

            // Heat detector. Par1 shows the mode, and day and night values use spinner2 and
            // spinner3. The fixed-temperature list is used when DevDeviceMode is 0 and the
            // rate-of-rise list for any other mode.
            case 3:
                imageView.setImageResource(imagesHeat);
                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.VISIBLE);
                Par4HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.VISIBLE);
                Par4Txt.setVisibility(View.VISIBLE);

                // LED and disable buttons only for a programmed device, as with the optical
                // detector. Output buttons stay hidden.
                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {devHeader.setText("גלאי חום " + CurrentStatus);}
                else {devHeader.setText("Heat Det. " + CurrentStatus);}


                if( MainActivity.CurrentLanguage==0) {
                    Par1HeaderTxt.setText("אופן");
                    Par2HeaderTxt.setText("רגישות יום");
                    Par3HeaderTxt.setText("רגישות לילה");
                    Par4HeaderTxt.setText("קדם אזעקה");
                }
                else
                {
                    Par1HeaderTxt.setText("Mode");
                    Par2HeaderTxt.setText("Day Sensitivity");
                    Par3HeaderTxt.setText("Night Sensitivity");
                    Par4HeaderTxt.setText("Pre Alarm");
                }

                // Fixed mode stores degrees, and FixHeatArray starts at 50C, so the index is
                // degrees minus 50. For example, 57 selects index 7, "57C". The 31-entry list
                // covers 50 to 80.
                if( DevDeviceMode==0) {
                    sensSpinner2.setAdapter(null);
                    sensSpinner2.setAdapter(adapterFixHeat);
                    sensSpinner2.setSelection(DevSensitivity -50);
                    sensSpinner2.setVisibility(View.VISIBLE);

                    sensSpinner3.setAdapter(null);
                    sensSpinner3.setAdapter(adapterFixHeat);
                    sensSpinner3.setSelection(DevNightSensitivity -50);
                    sensSpinner3.setVisibility(View.VISIBLE);
                    if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("קבוע");} else {Par1Txt.setText("Fix");}
                    Par2Txt.setText(String.valueOf(DevSensitivity) + " c");
                    Par3Txt.setText(String.valueOf(DevNightSensitivity) + " c");
                    // The fixed-mode pre-alarm is shown as the bare number. CalculateData writes 0
                    // for it in this mode.
                    Par4Txt.setText(String.valueOf(DevPreAlarm));
                }
                else
                {
                    // Rate-of-rise codes are 1..6, as the save writes them (position+1), so spinner2
                    // and spinner3 select the code minus 1 on the six-entry ROR adapter.
                    if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("קצב עליה");}    else {Par1Txt.setText("ROR");}

                    sensSpinner2.setAdapter(null);
                    sensSpinner2.setAdapter(adapterRorHeat);
                    sensSpinner2.setSelection(DevSensitivity -1);
                    sensSpinner2.setVisibility(View.VISIBLE);

                    sensSpinner3.setAdapter(null);
                    sensSpinner3.setAdapter(adapterRorHeat);
                    sensSpinner3.setSelection(DevNightSensitivity -1);
                    sensSpinner3.setVisibility(View.VISIBLE);


                    // The ROR day codes 1..6 map to 13 down to 8 c/min. This sets spinner1,
                    // which is hidden for this device type.
                    switch (DevSensitivity)
                    {
                        case 6:
                            Par2Txt.setText("8 c/min");
                            sensSpinner.setSelection(5);
                            break;
                        case 5:
                            Par2Txt.setText("9 c/min");
                            sensSpinner.setSelection(4);
                            break;
                        case 4:
                            Par2Txt.setText("10 c/min");
                            sensSpinner.setSelection(3);
                            break;
                        case 3:
                            Par2Txt.setText("11 c/min");
                            sensSpinner.setSelection(2);
                            break;
                        case 2:
                            Par2Txt.setText("12 c/min");
                            sensSpinner.setSelection(1);
                            break;
                        case 1:
                            Par2Txt.setText("13 c/min");
                            sensSpinner.setSelection(0);
                            break;
                    }

                    // Night code c reads as 14-c c/min. For example, code 2 shows "12 c/min",
                    // matching index 1 of RorHeatArray selected on spinner3 above.
                    switch (DevNightSensitivity)
                    {
                        case 6:
                            Par3Txt.setText("8 c/min");
                            break;
                        case 5:
                            Par3Txt.setText("9 c/min");
                            break;
                        case 4:
                            Par3Txt.setText("10 c/min");
                            break;
                        case 3:
                            Par3Txt.setText("11 c/min");
                            break;
                        case 2:
                            Par3Txt.setText("12 c/min");
                            break;
                        case 1:
                            Par3Txt.setText("13 c/min");
                            break;
                    }

                    // Rate-of-rise pre-alarm code p reads as -(7+p) c/min. For example, 3 shows
                    // "-10 c/min"; 0 shows "none".
                    switch (DevPreAlarm)
                    {
                        case 0:
                            if (MainActivity.CurrentLanguage==0) {
                                Par4Txt.setText("אין");
                            }
                            else
                            {
                                Par4Txt.setText("none");
                            }
                            break;
                        case 1:
                            Par4Txt.setText("-8 c/min");
                            break;
                        case 2:
                            Par4Txt.setText("-9 c/min");
                            break;
                        case 3:
                            Par4Txt.setText("-10 c/min");
                            break;
                        case 4:
                            Par4Txt.setText("-11 c/min");
                            break;
                        case 5:
                            Par4Txt.setText("-12 c/min");
                            break;
                        case 6:
                            Par4Txt.setText("-13 c/min");
                            break;
                    }
                }
                break;

            // Push switch. Only the mode row is shown, except release mode 6, which adds a delay
            // row edited on spinner2 with the delay list.
            case 6:
                imageView.setImageResource(imagesSwitch);

                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מפסק " + CurrentStatus);}
                else {devHeader.setText("Switch " + CurrentStatus);}

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("אופן");}    else {Par1HeaderTxt.setText("Mode");}
                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                // LED and disable buttons only for a programmed device. Output buttons are hidden
                // for this type.
                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                // Mode codes 0 to 10 each have a label. A code outside that range keeps the
                // earlier Par1 text.
                switch (DevDeviceMode)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזעקה");} else  {Par1Txt.setText("Alarm");}
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השב");} else  {Par1Txt.setText("Reset");}
                        break;
                    case 2:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השתקה");} else  {Par1Txt.setText("Silence");}
                        break;
                    case 3:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("ניתוק כיבוי");} else  {Par1Txt.setText("Disconnected");}
                        break;
                    case 4:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("פיקוח");} else  {Par1Txt.setText("Supervise");}
                        break;
                    case 5:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השהה כיבוי");} else  {Par1Txt.setText("Abort");}
                        break;
                    case 6:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("הפעלת כיבוי");} else  {Par1Txt.setText("Release");}
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");} else  {Par2HeaderTxt.setText("Delay");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else  {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                        sensSpinner2.setVisibility(View.VISIBLE);
                        sensSpinner2.setAdapter(null);
                        sensSpinner2.setAdapter(adapterDelay);
                        // The delay is its own index in DelayArray, so a 20-second delay selects
                        // entry 20. CalculateData reads spinner2 back only while it is visible.
                        sensSpinner2.setSelection(DevDelay);
                        break;
                    case 7:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזעקת מטריצה");} else  {Par1Txt.setText("Alarm matrix");}
                        break;
                    case 8:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("משוב מפוח");} else  {Par1Txt.setText("Fan FC");}
                        break;
                    case 9:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("רמקול");} else  {Par1Txt.setText("Speaker");}
                        break;
                    case 10:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("נטרל");}        else  {Par1Txt.setText("Disable");}
                        break;
                }
                break;

            // Input line. The layout is like the push switch, but modes 0, 6 and 7 add the delay
            // row and the delay spinner on spinner2.
            case 5:
                imageView.setImageResource(imagesInput);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מעגל מבוא " + CurrentStatus);}
                else {devHeader.setText("Input Line " + CurrentStatus);}

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("אופן");}    else {Par1HeaderTxt.setText("Mode");}
                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                // LED and disable buttons only for a programmed device.
                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                switch (DevDeviceMode)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזעקה");} else  {Par1Txt.setText("Alarm");}
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");} else  {Par2HeaderTxt.setText("Delay");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else  {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                        sensSpinner2.setVisibility(View.VISIBLE);
                        sensSpinner2.setAdapter(null);
                        sensSpinner2.setAdapter(adapterDelay);
                        sensSpinner2.setSelection(DevDelay);
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השב");} else  {Par1Txt.setText("Reset");}
                        break;
                    case 2:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השתקה");} else  {Par1Txt.setText("Silence");}
                        break;
                    case 3:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("ניתוק כיבוי");} else  {Par1Txt.setText("Disconnected");}
                        break;
                    case 4:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("פיקוח");} else  {Par1Txt.setText("Supervise");}
                        break;
                    case 5:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("השהה כיבוי");} else  {Par1Txt.setText("Abort");}
                        break;
                    case 6:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("הפעלת כיבוי");} else  {Par1Txt.setText("Release");}
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");} else  {Par2HeaderTxt.setText("Delay");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else  {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                        sensSpinner2.setVisibility(View.VISIBLE);
                        sensSpinner2.setAdapter(null);
                        sensSpinner2.setAdapter(adapterDelay);
                        sensSpinner2.setSelection(DevDelay);
                        break;
                    case 7:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזעקת מטריצה");} else  {Par1Txt.setText("Alarm matrix");}
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");} else  {Par2HeaderTxt.setText("Delay");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else  {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                        sensSpinner2.setVisibility(View.VISIBLE);
                        sensSpinner2.setAdapter(null);
                        sensSpinner2.setAdapter(adapterDelay);
                        sensSpinner2.setSelection(DevDelay);
                        break;
                    case 8:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("משוב מפוח");} else  {Par1Txt.setText("Fan FC");}
                        break;
                    case 9:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("רמקול");} else  {Par1Txt.setText("Speaker");}
                        break;
                    case 10:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("נטרל");}        else  {Par1Txt.setText("Disable");}
                        break;
                }
                break;

            // Only the disable/enable button is offered, programmed or not. There are no parameter
            // rows.
            case 7://Power supply
                imageView.setImageResource(imagesPower);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("ספק כוח " + CurrentStatus);}
                else {devHeader.setText("Power Supply " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.GONE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);

                DisableDev.setVisibility(View.VISIBLE);
                DisableDevPic.setVisibility(View.VISIBLE);
                DisableDevText.setVisibility(View.VISIBLE);

                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);
                break;

            // Sounder. Class and delay rows are shown, with the delay editable on spinner2. For a
            // programmed device, the LED, output and disable buttons are all shown.
            case 8:
                imageView.setImageResource(imagesSounder);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("צופר " + CurrentStatus);}
                else {devHeader.setText("Sounder " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    ActOut.setVisibility(View.VISIBLE);
                    ActOutPic.setVisibility(View.VISIBLE);
                    ActOutText.setVisibility(View.VISIBLE);
                    ActOutNo.setVisibility(View.VISIBLE);
                    ActOutNoPic.setVisibility(View.VISIBLE);
                    ActOutNoText.setVisibility(View.VISIBLE);
                }

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("בקרת ארוע");}     else {Par1HeaderTxt.setText("Class");}

                // Class codes 0 to 3 read General, Device matrix, Zone matrix and Global zone.
                // Another code leaves Par1 unchanged.
                switch (DevClass)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("פעולה כללית");} else  {Par1Txt.setText("General");}
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת התקנים");} else  {Par1Txt.setText("Device matrix");}
                        break;
                    case 2:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת אזורים");} else  {Par1Txt.setText("Zone matrix");}
                        break;
                    case 3:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזור גלובלי");} else  {Par1Txt.setText("Global zone");}
                        break;
                }

                if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");} else  {Par2HeaderTxt.setText("Delay");}
                Par2Txt.setVisibility(View.VISIBLE);
                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else  {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                sensSpinner2.setVisibility(View.VISIBLE);
                sensSpinner2.setAdapter(null);
                sensSpinner2.setAdapter(adapterDelay);
                // The delay index equals seconds, as for the other delay spinners. SpinerFlagN is
                // not set here.
                sensSpinner2.setSelection(DevDelay);
                break;

            // Lamp. The layout and buttons are the same as for the sounder: class and delay rows,
            // delay on spinner2, and all five action buttons when programmed.
            case 9:
                imageView.setImageResource(imagesLamp);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מנורה " + CurrentStatus);} else {devHeader.setText("Lamp " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    ActOut.setVisibility(View.VISIBLE);
                    ActOutPic.setVisibility(View.VISIBLE);
                    ActOutText.setVisibility(View.VISIBLE);
                    ActOutNo.setVisibility(View.VISIBLE);
                    ActOutNoPic.setVisibility(View.VISIBLE);
                    ActOutNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("בקרת ארוע");}     else {Par1HeaderTxt.setText("Class");}

                switch (DevClass)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("פעולה כללית");} else  {Par1Txt.setText("General");}
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת התקנים");} else  {Par1Txt.setText("Device matrix");}
                        break;
                    case 2:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת אזורים");} else  {Par1Txt.setText("Zone matrix");}
                        break;
                    case 3:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזור גלובלי");} else  {Par1Txt.setText("Global zone");}
                        break;
                }
                if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");}    else {Par2HeaderTxt.setText("Delay");}
                Par2Txt.setVisibility(View.VISIBLE);
                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else {Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}

                sensSpinner2.setVisibility(View.VISIBLE);
                sensSpinner2.setAdapter(null);
                sensSpinner2.setAdapter(adapterDelay);
                sensSpinner2.setSelection(DevDelay);
                break;

            // Extinguisher. Class and delay are shown as text only, with no spinner, and the LED
            // and disable buttons are hidden. Here class 0 reads Device matrix and class 1 Zone
            // matrix, shifted from the sounder's list.
            case 10:
                imageView.setImageResource(imagesExting);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("כיבוי " + CurrentStatus);} else {devHeader.setText("Extinguisher " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("בקרת ארוע");}     else {Par1HeaderTxt.setText("Class");}

                switch (DevClass)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת התקנים");} else  {Par1Txt.setText("Device matrix");}
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת אזורים");} else  {Par1Txt.setText("Zone matrix");}
                        break;
                }
                if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");}    else {Par2HeaderTxt.setText("Delay");}
                Par2Txt.setVisibility(View.VISIBLE);
                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else{Par2Txt.setText(String.valueOf(DevDelay) + " sec.");}
                break;

            // Extinguisher control. The layout is the same as the extinguisher: class and delay as
            // text, LED and disable buttons hidden, the same two class labels.
            case 11:
                imageView.setImageResource(imagesExtingCTRL);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("בקר כיבוי " + CurrentStatus);} else {devHeader.setText("Extinguisher control " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("בקרת ארוע");}     else {Par1HeaderTxt.setText("Class");}

                switch (DevClass)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת התקנים");} else  {Par1Txt.setText("Device matrix");}
                        break;
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מטריצת אזורים");} else  {Par1Txt.setText("Zone matrix");}
                        break;
                }
                if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("השהייה");}    else {Par2HeaderTxt.setText("Delay");}
                Par2Txt.setVisibility(View.VISIBLE);
                // The English delay unit here is "sec" without the period used elsewhere.
                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText(String.valueOf(DevDelay) + " שניות");} else{Par2Txt.setText(String.valueOf(DevDelay) + " sec");}
                break;

            // Control output. Every action button is hidden and nothing is editable. Par1 shows
            // the mode, each mode adds a class row, and mode 0 (alarms) also adds a delay row in
            // Par3.
            case 12:
                imageView.setImageResource(imagesCTRLOut);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מוצא הפעלה " + CurrentStatus);}
                else {devHeader.setText("Control out " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);
                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);
                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {Par1HeaderTxt.setText("אופן");}    else {Par1HeaderTxt.setText("Mode");}

                switch (DevDeviceMode)
                {
                    case 0:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("אזעקות");} else  {Par1Txt.setText("Alarms");}

                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                            case 2:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת אזורים");} else  {Par2Txt.setText("Zone matrix");}
                                break;
                            case 3:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("אזור גלובלי");} else  {Par2Txt.setText("Global zone");}
                                break;
                        }

                        if( MainActivity.CurrentLanguage==0) {Par3HeaderTxt.setText("השהייה");}    else {Par3HeaderTxt.setText("Delay");}
                        Par3HeaderTxt.setVisibility(View.VISIBLE);
                        Par3Txt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par3Txt.setText(String.valueOf(DevDelay) + " שניות");} else{Par3Txt.setText(String.valueOf(DevDelay) + " sec.");}
                        break;
                    // Trouble mode. The class row labels only codes 0 and 1; the Disable and Mix
                    // modes below do the same.
                    case 1:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("תקלות");}        else  {Par1Txt.setText("Troubles");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                        }
                        break;
                    case 2:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מפוח");} else  {Par1Txt.setText("Fan");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                            case 2:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת אזורים");} else  {Par2Txt.setText("Zone matrix");}
                                break;
                            case 3:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("אזור גלובלי");} else  {Par2Txt.setText("Global zone");}
                                break;
                        }
                        break;
                    case 3:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("דמפר");} else  {Par1Txt.setText("Damper");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                            case 2:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת אזורים");} else  {Par2Txt.setText("Zone matrix");}
                                break;
                            case 3:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("אזור גלובלי");} else  {Par2Txt.setText("Global zone");}
                                break;
                        }
                        break;
                    case 4:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("רמקול");}        else  {Par1Txt.setText("Speaker");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}
                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                            case 2:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת אזורים");} else  {Par2Txt.setText("Zone matrix");}
                                break;
                            case 3:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("אזור גלובלי");} else  {Par2Txt.setText("Global zone");}
                                break;
                        }
                        break;
                    case 5:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("נטרל");} else  {Par1Txt.setText("Disable");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                        }
                        break;

                    case 6:
                        if( MainActivity.CurrentLanguage==0) {Par1Txt.setText("מעורב");} else  {Par1Txt.setText("Mix");}
                        Par2Txt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setVisibility(View.VISIBLE);
                        Par2HeaderTxt.setText("בקרת ארוע");
                        if( MainActivity.CurrentLanguage==0) {Par2HeaderTxt.setText("בקרת ארוע");}     else {Par2HeaderTxt.setText("Class");}

                        switch (DevClass)
                        {
                            case 0:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("פעולה כללית");} else  {Par2Txt.setText("General");}
                                break;
                            case 1:
                                if( MainActivity.CurrentLanguage==0) {Par2Txt.setText("מטריצת התקנים");} else  {Par2Txt.setText("Device matrix");}
                                break;
                        }
                        break;
                }
                break;

            // Isolator. No parameter rows and no action buttons.
            case 13://Isolator
                imageView.setImageResource(imagesIsolator);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מבודד " + CurrentStatus);}
                else {devHeader.setText("Isolator " + CurrentStatus);}

                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);
                break;

            // The CO heat and photo heat sensitivities are plain levels 1..10, and the spinner
            // index is the level minus 1. Both branches bind adapterLevels, which has ten entries.
            case 14://CO HEAT
                // CO heat detector. Day and night levels use spinner1 and spinner2 and spinner3
                // stays hidden. LED and disable buttons are shown only when programmed.
                imageView.setImageResource(imagesCOHeat);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("גלאים משולבים CO " + CurrentStatus);}
                else {devHeader.setText("CO Heat " + CurrentStatus);}

                sensSpinner.setVisibility(View.VISIBLE);
                sensSpinner.setAdapter(null);
                sensSpinner.setAdapter(adapterLevels);
                sensSpinner2.setVisibility(View.VISIBLE);
                sensSpinner2.setAdapter(null);
                sensSpinner2.setAdapter(adapterLevels);

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);

                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {
                    Par1HeaderTxt.setText("רגישות יום");
                    Par2HeaderTxt.setText("רגישות לילה");
                }
                else
                {
                    Par1HeaderTxt.setText("Day Sensitivity");
                    Par2HeaderTxt.setText("Night Sensitivity");
                }

                // Level n shows "n" and selects index n-1; for example, level 6 selects index 5.
                // SpinerFlagD records the index so the echo event is ignored.
                switch (DevSensitivity)
                {
                    case 1:
                        Par1Txt.setText("1");
                        SpinerFlagD=0;
                        sensSpinner.setSelection(0);
                        break;
                    case 2:
                        Par1Txt.setText("2");
                        SpinerFlagD=1;
                        sensSpinner.setSelection(1);
                        break;
                    case 3:
                        Par1Txt.setText("3");
                        SpinerFlagD=2;
                        sensSpinner.setSelection(2);
                        break;
                    case 4:
                        Par1Txt.setText("4");
                        SpinerFlagD=3;
                        sensSpinner.setSelection(3);
                        break;
                    case 5:
                        Par1Txt.setText("5");
                        SpinerFlagD=4;
                        sensSpinner.setSelection(4);
                        break;
                    case 6:
                        Par1Txt.setText("6");
                        SpinerFlagD=5;
                        sensSpinner.setSelection(5);
                        break;
                    case 7:
                        Par1Txt.setText("7");
                        SpinerFlagD=6;
                        sensSpinner.setSelection(6);
                        break;
                    case 8:
                        Par1Txt.setText("8");
                        SpinerFlagD=7;
                        sensSpinner.setSelection(7);
                        break;
                    case 9:
                        Par1Txt.setText("9");
                        SpinerFlagD=8;
                        sensSpinner.setSelection(8);
                        break;
                    case 10:
                        Par1Txt.setText("10");
                        SpinerFlagD=9;
                        sensSpinner.setSelection(9);
                        break;
                }

                // Night level, same rule on spinner2 with SpinerFlagN.
                switch (DevNightSensitivity)
                {
                    case 1:
                        Par2Txt.setText("1");
                        SpinerFlagN=0;
                        sensSpinner2.setSelection(0);
                        break;
                    case 2:
                        Par2Txt.setText("2");
                        SpinerFlagN=1;
                        sensSpinner2.setSelection(1);
                        break;
                    case 3:
                        Par2Txt.setText("3");
                        SpinerFlagN=2;
                        sensSpinner2.setSelection(2);
                        break;
                    case 4:
                        Par2Txt.setText("4");
                        SpinerFlagN=3;
                        sensSpinner2.setSelection(3);
                        break;
                    case 5:
                        Par2Txt.setText("5");
                        SpinerFlagN=4;
                        sensSpinner2.setSelection(4);
                        break;
                    case 6:
                        Par2Txt.setText("6");
                        SpinerFlagN=5;
                        sensSpinner2.setSelection(5);
                        break;
                    case 7:
                        Par2Txt.setText("7");
                        SpinerFlagN=6;
                        sensSpinner2.setSelection(6);
                        break;
                    case 8:
                        Par2Txt.setText("8");
                        SpinerFlagN=7;
                        sensSpinner2.setSelection(7);
                        break;
                    case 9:
                        Par2Txt.setText("9");
                        SpinerFlagN=8;
                        sensSpinner2.setSelection(8);
                        break;
                    case 10:
                        Par2Txt.setText("10");
                        SpinerFlagN=9;
                        sensSpinner2.setSelection(9);
                        break;
                }
                break;

            // Photo heat detector. The layout and level rule are the same as for the CO heat type,
            // and CalculateData handles both types together.
            case 17://Photo HEAT
                imageView.setImageResource(imagesPhotoHeat);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("גלאי משולב חום " + CurrentStatus);}
                else {devHeader.setText("Photo Heat " + CurrentStatus);}

                sensSpinner.setVisibility(View.VISIBLE);
                sensSpinner.setAdapter(null);
                sensSpinner.setAdapter(adapterLevels);
                sensSpinner2.setVisibility(View.VISIBLE);
                sensSpinner2.setAdapter(null);
                sensSpinner2.setAdapter(adapterLevels);

                Par1HeaderTxt.setVisibility(View.VISIBLE);
                Par2HeaderTxt.setVisibility(View.VISIBLE);
                Par1Txt.setVisibility(View.VISIBLE);
                Par2Txt.setVisibility(View.VISIBLE);

                if (DevProgramOn != 0) {
                    Act.setVisibility(View.VISIBLE);
                    ActPic.setVisibility(View.VISIBLE);
                    ActText.setVisibility(View.VISIBLE);
                    ActNo.setVisibility(View.VISIBLE);
                    ActNoPic.setVisibility(View.VISIBLE);
                    ActNoText.setVisibility(View.VISIBLE);
                    DisableDev.setVisibility(View.VISIBLE);
                    DisableDevPic.setVisibility(View.VISIBLE);
                    DisableDevText.setVisibility(View.VISIBLE);
                }

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                if( MainActivity.CurrentLanguage==0) {
                    Par1HeaderTxt.setText("רגישות יום");
                    Par2HeaderTxt.setText("רגישות לילה");
                }
                else
                {
                    Par1HeaderTxt.setText("Day Sensitivity");
                    Par2HeaderTxt.setText("Night Sensitivity");
                }

                switch (DevSensitivity)
                {
                    case 1:
                        Par1Txt.setText("1");
                        SpinerFlagD=0;
                        sensSpinner.setSelection(0);
                        break;
                    case 2:
                        Par1Txt.setText("2");
                        SpinerFlagD=1;
                        sensSpinner.setSelection(1);
                        break;
                    case 3:
                        Par1Txt.setText("3");
                        SpinerFlagD=2;
                        sensSpinner.setSelection(2);
                        break;
                    case 4:
                        Par1Txt.setText("4");
                        SpinerFlagD=3;
                        sensSpinner.setSelection(3);
                        break;
                    case 5:
                        Par1Txt.setText("5");
                        SpinerFlagD=4;
                        sensSpinner.setSelection(4);
                        break;
                    case 6:
                        Par1Txt.setText("6");
                        SpinerFlagD=5;
                        sensSpinner.setSelection(5);
                        break;
                    case 7:
                        Par1Txt.setText("7");
                        SpinerFlagD=6;
                        sensSpinner.setSelection(6);
                        break;
                    case 8:
                        Par1Txt.setText("8");
                        SpinerFlagD=7;
                        sensSpinner.setSelection(7);
                        break;
                    case 9:
                        Par1Txt.setText("9");
                        SpinerFlagD=8;
                        sensSpinner.setSelection(8);
                        break;
                    case 10:
                        Par1Txt.setText("10");
                        SpinerFlagD=9;
                        sensSpinner.setSelection(9);
                        break;
                }

                switch (DevNightSensitivity)
                {
                    case 1:
                        Par2Txt.setText("1");
                        SpinerFlagN=0;
                        sensSpinner2.setSelection(0);
                        break;
                    case 2:
                        Par2Txt.setText("2");
                        SpinerFlagN=1;
                        sensSpinner2.setSelection(1);
                        break;
                    case 3:
                        Par2Txt.setText("3");
                        SpinerFlagN=2;
                        sensSpinner2.setSelection(2);
                        break;
                    case 4:
                        Par2Txt.setText("4");
                        SpinerFlagN=3;
                        sensSpinner2.setSelection(3);
                        break;
                    case 5:
                        Par2Txt.setText("5");
                        SpinerFlagN=4;
                        sensSpinner2.setSelection(4);
                        break;
                    case 6:
                        Par2Txt.setText("6");
                        SpinerFlagN=5;
                        sensSpinner2.setSelection(5);
                        break;
                    case 7:
                        Par2Txt.setText("7");
                        SpinerFlagN=6;
                        sensSpinner2.setSelection(6);
                        break;
                    case 8:
                        Par2Txt.setText("8");
                        SpinerFlagN=7;
                        sensSpinner2.setSelection(7);
                        break;
                    case 9:
                        Par2Txt.setText("9");
                        SpinerFlagN=8;
                        sensSpinner2.setSelection(8);
                        break;
                    case 10:
                        Par2Txt.setText("10");
                        SpinerFlagN=9;
                        sensSpinner2.setSelection(9);
                        break;
                }
                break;

            // Codes 21 and 20 share one layout, with nothing shown as parameters and every action
            // button hidden.
            case 21://Supervicery out
            case 20://Supervicery out
                imageView.setImageResource(imagesuperout);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מוצא פיקוח " + CurrentStatus);}
                else {devHeader.setText("Supervisory out " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.GONE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);
                break;

            // Fire phone jack. No parameter rows, and the LED and output buttons are hidden.
            case 22://fire phone jacs
                imageView.setImageResource(imagesJacs);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("שפופרת טלפון כבאים " + CurrentStatus);}
                else {devHeader.setText("Fire phone jack " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.GONE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);
                break;

            // Fire phone lamp. No parameter rows and every action button hidden.
            case 23://FIRE PHONE LAMPS
                imageView.setImageResource(imagesPlamps);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("מנורת טלפון כבאים " + CurrentStatus);}
                else {devHeader.setText("Fire phone lamp " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.GONE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);
                break;

            // SCM. No parameter rows and every action button hidden.
            case 24://SCM
                imageView.setImageResource(imagesSCM);
                if( MainActivity.CurrentLanguage==0) {devHeader.setText("בקר עשן " + CurrentStatus);}    else {devHeader.setText("SCM " + CurrentStatus);}

                Par1HeaderTxt.setVisibility(View.GONE);
                Par2HeaderTxt.setVisibility(View.GONE);
                Par3HeaderTxt.setVisibility(View.GONE);
                Par4HeaderTxt.setVisibility(View.GONE);
                Par1Txt.setVisibility(View.GONE);
                Par2Txt.setVisibility(View.GONE);
                Par3Txt.setVisibility(View.GONE);
                Par4Txt.setVisibility(View.GONE);

                Act.setVisibility(View.GONE);
                ActPic.setVisibility(View.GONE);
                ActText.setVisibility(View.GONE);
                ActNo.setVisibility(View.GONE);
                ActNoPic.setVisibility(View.GONE);
                ActNoText.setVisibility(View.GONE);

                ActOut.setVisibility(View.GONE);
                ActOutPic.setVisibility(View.GONE);
                ActOutText.setVisibility(View.GONE);

                ActOutNo.setVisibility(View.GONE);
                ActOutNoPic.setVisibility(View.GONE);
                ActOutNoText.setVisibility(View.GONE);

                DisableDev.setVisibility(View.GONE);
                DisableDevPic.setVisibility(View.GONE);
                DisableDevText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stores a command reply (status text and action index) on the current instance and raises
     * DesResultsFlag for the next tick.
     */
    public static void DesResults(String Status, int Action)
    {
        pEditOneDevice.RefResultsStstus=Status;
        pEditOneDevice.DesResultsFlag=true;
        pEditOneDevice.ResAct=Action;

    }

	/**
	 * Builds a screen that stays empty until the first read. It picks the layout by language, goes
	 * full screen, and reads the panel number, loop map, password and optional start address from
	 * the intent. It then hides every device widget, starts the poll timer, publishes this
	 * instance for the reply methods, and wires the buttons, spinners and adapters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if( MainActivity.CurrentLanguage==0) {
            setContentView(R.layout.activity_edit_one_device);
        }
        else
        {
            setContentView(R.layout.activity_edit_one_device_en);
        }

        // Immersive sticky full screen: system bars are hidden and reappear only briefly after a
        // swipe from the edge.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);


        getSupportActionBar().hide();

        // Restarts the shared log-off start time at the moment this screen opens.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        final Intent intent = getIntent();
        TextView panel= findViewById(R.id.Header);
         if( MainActivity.CurrentLanguage==0) {panel.setText("רכזת מספר " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));}
         else  {panel.setText("Panel " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));}


        // Extras used: MESSAGE103 panel number, MESSAGE104 loop map, MESSAGE105 password,
        // MESSAGE106 and MESSAGE107 optional start loop and device.
        SavePanel= intent.getStringExtra("com.example.myfirstapp.MESSAGE103");
        if( MainActivity.CurrentLanguage==0) {
         SaveHader = "רכזת מספר " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103");
        }
        else
        {
         SaveHader ="Panel " + intent.getStringExtra("com.example.myfirstapp.MESSAGE103");
        }

        LoopsMap = intent.getStringExtra("com.example.myfirstapp.MESSAGE104");
        Password= intent.getStringExtra("com.example.myfirstapp.MESSAGE105");
        TextView Par1HeaderTxt = findViewById(R.id.Par1HeaderTxt);
        TextView Par1Txt = findViewById(R.id.Par1Txt);

        TextView Par2HeaderTxt = findViewById(R.id.Par2HeaderTxt);
        TextView Par2Txt = findViewById(R.id.Par2Txt);

        TextView Par3HeaderTxt = findViewById(R.id.Par3HeaderTxt);
        TextView Par3Txt = findViewById(R.id.Par3Txt);

        TextView Par4HeaderTxt = findViewById(R.id.Par4HeaderTxt);
        TextView Par4Txt = findViewById(R.id.Par4Txt);

        ImageView imageView= findViewById(R.id.imageDev);

        EditText editText = findViewById(R.id.Description);
        // The description and device header stay hidden until ParseData fills them.
        editText.setVisibility(View.GONE);

        TextView devHeader = findViewById(R.id.devHeader);
        devHeader.setVisibility(View.GONE);


        final View Act = findViewById(R.id.Act);
        final ImageButton ActPic = findViewById(R.id.ActPic);
        TextView ActText = findViewById(R.id.ActText);

        final View ActNo = findViewById(R.id.ActNo);
        final ImageButton ActNoPic = findViewById(R.id.ActNoPic);
        TextView ActNoText = findViewById(R.id.ActNoText);

        final View ActOut = findViewById(R.id.ActOut);
        final ImageButton ActOutPic = findViewById(R.id.ActOutPic);
        TextView ActOutText = findViewById(R.id.ActOutText);

        final View ActOutNo = findViewById(R.id.ActOutNo);
        final ImageButton ActOutNoPic = findViewById(R.id.ActOutNoPic);
        TextView ActOutNoText = findViewById(R.id.ActOutNoText);

        final View DisableDev = findViewById(R.id.DisableDev);
        final ImageButton DisableDevPic = findViewById(R.id.DisableDevPic);
        TextView DisableDevText = findViewById(R.id.DisableDevText);

        ImageButton InfoOptic = findViewById(R.id.InfoOptic);

        // Every parameter row, the picture and all five action buttons start hidden. ParseData
        // shows the ones the read device type needs.
        Par1HeaderTxt.setVisibility(View.GONE);
        Par2HeaderTxt.setVisibility(View.GONE);
        Par3HeaderTxt.setVisibility(View.GONE);
        Par4HeaderTxt.setVisibility(View.GONE);
        Par1Txt.setVisibility(View.GONE);
        Par2Txt.setVisibility(View.GONE);
        Par3Txt.setVisibility(View.GONE);
        Par4Txt.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        Act.setVisibility(View.GONE);
        ActPic.setVisibility(View.GONE);
        ActText.setVisibility(View.GONE);

        ActNo.setVisibility(View.GONE);
        ActNoPic.setVisibility(View.GONE);
        ActNoText.setVisibility(View.GONE);

        ActOut.setVisibility(View.GONE);
        ActOutPic.setVisibility(View.GONE);
        ActOutText.setVisibility(View.GONE);

        ActOutNo.setVisibility(View.GONE);
        ActOutNoPic.setVisibility(View.GONE);
        ActOutNoText.setVisibility(View.GONE);

        DisableDev.setVisibility(View.GONE);
        DisableDevPic.setVisibility(View.GONE);
        DisableDevText.setVisibility(View.GONE);

        final View SaveW = findViewById(R.id.saveW);
        final TextView SaveDesText = findViewById(R.id.SaveDes);

        SaveW.setVisibility(View.GONE);
        SaveDesText.setVisibility(View.GONE);

        InfoOptic.setVisibility(View.GONE);


        // Polls every 100 ms with no initial delay. Ticks are posted to the UI thread, so the
        // first one runs only after onCreate returns.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {TimerMethod();}
        }, 0, 100);

        // Published here so that the static reply methods can reach this screen. A later instance
        // replaces it.
        pEditOneDevice=this;

        View back = findViewById(R.id.backW);
        // Leaves with RESULT_CANCELED and the launching intent; the second back control below does
        // the same.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        EditText editText1 = findViewById(R.id.Description);
        // Pressing Done on the keyboard marks the description as edited and shows the save
        // controls. No text comparison is made, so Done on an unchanged text also counts.
        editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SaveDes=true;
                    SaveW.setVisibility(View.VISIBLE);
                    SaveDesText.setVisibility(View.VISIBLE);
                }
                // Returning false lets the editor run its default Done handling as well.
                return handled;
            }
        });


        ImageButton back1 = findViewById(R.id.back);
        back1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // "NoVals" means no start address. Otherwise both fields are prefilled and AutoGet makes
        // the first tick request that device.
        String Loop = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");

        if (!Loop.equals("NoVals"))
        {
            String Device = intent.getStringExtra("com.example.myfirstapp.MESSAGE107");
            ((EditText) findViewById(R.id.enterDevice)).setText(Device);
            ((EditText) findViewById(R.id.enterLoop)).setText(Loop);
            AutoGet=true;
        }

        Button GetButton = findViewById(R.id.button);
        // Validates the fields and shows a toast for each failure: empty field, device outside
        // 1..127, loop outside 1..8, or a loop marked '0' in LoopsMap. For example, device "200"
        // is refused as an invalid address. On success it records the address and requests the
        // record.
        GetButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

               String  NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
               if (NumDevice.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {
                        MainActivity.PrintToast(EditOneDevice.this, "אנא הכנס נתונים", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                        }
                    else {
                        MainActivity.PrintToast(EditOneDevice.this, "Please input data", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }

                int Dev;
                try {
                    Dev=Integer.parseInt(NumDevice);
                } catch (NumberFormatException e) {
                    Dev=0; // no number (or too long for one): refused below
                }
                // Also catches the 0 set for unparsable text, so every bad device entry gets the
                // same toast.
                if (Dev < 1 || Dev > 127)
                {
                    if( MainActivity.CurrentLanguage==0) {
                        MainActivity.PrintToast(EditOneDevice.this, "כתובת התקן לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    else {
                        MainActivity.PrintToast(EditOneDevice.this, "Invalid Device Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }

                String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                if (NumLoop.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {
                        MainActivity.PrintToast(EditOneDevice.this, "אנא הכנס נתונים", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    else {
                        MainActivity.PrintToast(EditOneDevice.this, "Please input data", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }
                int Loop;
                try {
                    // Text that is not a number becomes 0 and fails the 1..8 range test below.
                    Loop=Integer.parseInt(NumLoop);
                } catch (NumberFormatException e) {
                    Loop=0;
                }
                if (Loop < 1 || Loop > 8)
                {
                    if( MainActivity.CurrentLanguage==0) {
                        MainActivity.PrintToast(EditOneDevice.this, "מספר לולאה לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }else {
                        MainActivity.PrintToast(EditOneDevice.this, "Invalid Loop No", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }

                char[] MapArray=LoopsMap.toCharArray();
                // A loop in range can still be refused when the panel's map marks it as absent;
                // for example, loop 4 with "11100000".
                if (MapArray[Loop-1]=='0')
                {
                    if( MainActivity.CurrentLanguage==0) {
                        MainActivity.PrintToast(EditOneDevice.this, "מספר לולאה לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }else {
                        MainActivity.PrintToast(EditOneDevice.this, "Invalid Loop No", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }


        		// The wait dialog opens before the request, and ParseData closes it when the
        		// record arrives.
        		SetWait("מביא נתוני התקן...","Get Device Data..");
                LastGetLoop=Loop;
                LastGetAddress=Dev;
                MainActivity.GetOneDeviceInfo(Loop,Dev);

            }

        });

        final View SaveW1 = findViewById(R.id.saveW);
        final TextView SaveDes1 = findViewById(R.id.SaveDes);

        // Save control. Without an entered password it opens the password screen and saves
        // nothing. Otherwise it sends the description alone when only SaveDes is set, or the whole
        // rebuilt record when SavePars is set. With neither flag set, a tap does nothing.
        SaveW1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            // An empty LastEnterdPassword means no password has been given in this session, so the
            // password screen opens with mode "Normal" and a "Panel N" title.
            if( MainActivity.LastEnterdPassword.equals(""))
            {
                if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                Intent intentF = new Intent(EditOneDevice.this, EnterPassword.class);
                intentF.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
                if( MainActivity.CurrentLanguage==0) {
                intentF.putExtra("com.example.myfirstapp.MESSAGE104", "רכזת " + SavePanel);}
                else{intentF.putExtra("com.example.myfirstapp.MESSAGE104", "Panel " + SavePanel);}
                startActivityForResult(intentF, 1);
            }
            else
            {
                String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                String NumLoop = ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                if(SaveDes &&(!SavePars))
                {
                    // Cleared before sending, so a second tap does not resend while the wait
                    // dialog is up.
                    SaveDes=false;
                    String Description = ((EditText) findViewById(R.id.Description)).getText().toString();
                    SetWait("שמירת תאור התקן...", "Save Device Description..");
                    // Argument order is loop, device, text, the same order as the read request.
                    MainActivity.SaveOneDescription(NumLoop, NumDevice, Description);
                }
                else if(SavePars)
                {
                    // Both flags are cleared. A full save carries the description too, through
                    // SetDescription inside CalculateData.
                    SavePars=false;
                    SaveDes=false;
                    String Description = ((EditText) findViewById(R.id.Description)).getText().toString();
                    String devicedata=CalculateData(Description);
                    SetWait("שמירת נתוני התקן...", "Save Device Data..");
                    // The record sent is DeviceData after CalculateData rewrote its slots. The
                    // reply comes back through DesResults.
                    MainActivity.SaveOneDevice(NumLoop, NumDevice,devicedata);
                }
            }


            }
        });

            // LED on. Without a stored password it opens the password screen instead, and the user
            // must tap again afterwards.
            Act.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if( MainActivity.LastEnterdPassword.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                    EnterPassword();
                }
                else
                {
                    String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                    String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                    String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
                    SetWait("הפעלת לד...","Activate Led..");
                    // Argument order here is device then loop, the reverse of the read and save
                    // calls.
                    MainActivity.LedOneDevice(NumDevice,NumLoop,"On");
                }

            }
        });

        // LED off, with the same password check and device-then-loop order as LED on.
        ActNo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if( MainActivity.LastEnterdPassword.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                    EnterPassword();
                }
                else
                {
                    String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                    String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                    String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
                    SetWait("כיבוי לד...","De activate Led..");
                    MainActivity.LedOneDevice(NumDevice,NumLoop,"Off");
                }

            }
        });

        // Output on, with the same password check. The button is shown only for sounders and
        // lamps.
        ActOut.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if( MainActivity.LastEnterdPassword.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                    EnterPassword();
                }
                else
                {
                    String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                    String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                    String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
                    SetWait("הפעלת מוצא...","Activate Output..");
                    MainActivity.OutputOneDevice(NumDevice,NumLoop,"On");
                }

            }
        });
        // Output off, with the same password check and device-then-loop order.
        ActOutNo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if( MainActivity.LastEnterdPassword.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                    EnterPassword();
                }
                else
                {
                    String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                    String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                    String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
                    SetWait("הפסקת מוצא...","Deactivate Output..");
                    MainActivity.OutputOneDevice(NumDevice,NumLoop,"Off");
                }

            }
        });

        // Checks hardware support first, then the password. It sends "Dis" when the device reads
        // as enabled and "Enb" otherwise. On an "Ok" reply the tick re-reads the device, which
        // relabels this button.
        DisableDev.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (!isDeviceEnableSupprted) {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "פעולה לא נתמכת על ידי גרסה זו של החומרה", -1, -1, 20, 255, 16, 16, 255, 255, 255);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "This action not supported this hardware version", -1, -1, 20, 255, 16, 16, 255, 255, 255);}
                    return;
                }

                if( MainActivity.LastEnterdPassword.equals(""))
                {
                    if( MainActivity.CurrentLanguage==0) {MainActivity.PrintToast(EditOneDevice.this, "יש להכניס את סיסמת הגישה לרכזת ולאחר אישור יש לבחור בפעולה הרצויה לביצוע", -1, -1, 20, 255, 16, 16, 0, 0, 0);}
                    else{MainActivity.PrintToast(EditOneDevice.this, "Please enter panel password and try this action again ", -1, -1, 20, 255, 16, 16,0, 0, 0);}
                    EnterPassword();
                }
                else
                {
                    String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                    String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();

                    if(isDeviceEnable) {
                        SetWait("ניטרול התקן...", "Disable Device..");
                        MainActivity.EnbDisDevice(NumDevice, NumLoop, "Dis");
                    }
                    else {
                        SetWait("ביטול ניטרול...","Enable Device..");
                        MainActivity.EnbDisDevice(NumDevice,NumLoop,"Enb");
                    }
                }

            }
        });

        //PhotoSensSpinner
        sensArray = new String[]{"2.0%","1.8%","1.6%","1.4%","1.2%","1.0%","0.8%"};
        // 31 entries, from 50C to 80C; index i is i+50 degrees.
        FixHeatArray = new String[31];
        for (int i=0; i<31; i++)
        {
            FixHeatArray[i]=String.valueOf(i+50) + "C";
        }
//RorHeatArray
        RorHeatArray = new String[]{"13 c/min","12 c/min","11 c/min","10 c/min","9 c/min","8 c/min"};
        // 51 entries, from 0 to 50 seconds. Delays above 50 have no entry to select.
        DelayArray = new String[51];
        for (int i=0; i<51; i++)
        {
            if (MainActivity.CurrentLanguage==0) {
                DelayArray[i] = String.valueOf(i) + " שניות";
            }
            else
            {
                DelayArray[i] = String.valueOf(i) + " sec.";
            }
        }


        // Final local copies of the spinners, used by the listeners below. They stay hidden until
        // a device type needs them.
        final Spinner sensSpinner = findViewById(R.id.spinner1);
        final Spinner sensSpinner2 = findViewById(R.id.spinner2);
        final Spinner sensSpinner3 = findViewById(R.id.spinner3);
        sensSpinner.setVisibility(View.GONE);
        sensSpinner2.setVisibility(View.GONE);
        sensSpinner3.setVisibility(View.GONE);

        // Each adapter uses the platform's simple spinner item and dropdown layouts.
        adapterPhotoSens = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,sensArray);
        adapterPhotoSens.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterFixHeat= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,FixHeatArray);
        adapterFixHeat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterRorHeat= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,RorHeatArray);
        adapterRorHeat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterDelay= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,DelayArray);
        adapterDelay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Ten level labels "1" to "10" for the CO heat and photo heat types.
        adapterLevels= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,new String[]{"1","2","3","4","5","6","7","8","9","10"});
        adapterLevels.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Marks the record as changed when the selection differs from the index ParseData set.
        // Once set, SavePars stays true until the next read or save, even if the user returns to
        // the read value.
        sensSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id)
            {
                if(SpinerFlagD!=position)
                {
                    SavePars=true;
                    SaveW1.setVisibility(View.VISIBLE);
                    SaveDes1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same rule for spinner2 against SpinerFlagN. spinner2 carries night sensitivity, heat day
        // values or a delay, depending on the type.
        sensSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id)
            {
                if(SpinerFlagN!=position) {
                    SavePars = true;
                    SaveW1.setVisibility(View.VISIBLE);
                    SaveDes1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same rule for spinner3 against SpinerFlagL. spinner3 carries the optical delay or heat
        // night values.
        sensSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id)
            {
                if(SpinerFlagL!=position) {
                    SavePars = true;
                    SaveW1.setVisibility(View.VISIBLE);
                    SaveDes1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Requests optic readings for the device and loop in the fields. The reply arrives through
        // SetOpticInfo and opens the Monitor screen. This button asks for no password.
        InfoOptic.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String NumDevice = ((EditText) findViewById(R.id.enterDevice)).getText().toString();
                String NumLoop= ((EditText) findViewById(R.id.enterLoop)).getText().toString();
                String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
                SetWait("מביא נתוני התקן...","Get Device Data..");
                MainActivity.GetOpticInfo(NumDevice,NumLoop);
            }
        });

	}

    // Writes the edited values back into the fixed-width record as three ASCII digits each
    private String CalculateData(String Description)
    {
        // Reads the spinner positions, converts them back to stored codes, writes them into a char
        // copy of DeviceData at their slots, merges in the description, and stores the result back
        // in DeviceData, which is also returned. It needs DeviceData from a prior read and the
        // spinners as ParseData laid them out.
        final Spinner sensSpinner = findViewById(R.id.spinner1);
        final Spinner sensSpinner2 = findViewById(R.id.spinner2);
        final Spinner sensSpinner3 = findViewById(R.id.spinner3);
        int mVal;

        switch (DevDevice) {
            case 2:
                // Optical detector. Day and night codes are position+1 on the seven-entry list,
                // and the delay is spinner3's position in seconds.
                char [] Valuearray = DeviceData.toCharArray();

                DevSensitivity=sensSpinner.getSelectedItemPosition()+1;
                DevNightSensitivity=sensSpinner2.getSelectedItemPosition()+1;
                DevDelay= sensSpinner3.getSelectedItemPosition();
                // Pre-alarm is derived, not chosen: min(8-day, 8-night). For example, day code 3
                // and night code 5 give min(5,3)=3, shown as "-0.6%" on the next read.
                DevPreAlarm= Math.min(8- DevSensitivity, 8- DevNightSensitivity);

                mVal= DevSensitivity;
                // Hundreds, tens and units digit, each plus 48, the code of '0'. For example, 57
                // becomes '0','5','7'. Values from these spinners stay within 0..80, well inside
                // three digits.
                Valuearray[12] = (char)(mVal/100 +48);
                Valuearray[13] = (char)((mVal%100)/10 +48);
                Valuearray[14] = (char)((mVal%100)%10 +48);
                mVal= DevNightSensitivity;
                Valuearray[15] = (char)(mVal/100 +48);
                Valuearray[16] = (char)((mVal%100)/10 +48);
                Valuearray[17] = (char)((mVal%100)%10 +48);
                mVal= DevPreAlarm;
                Valuearray[18] = (char)(mVal/100 +48);
                Valuearray[19] = (char)((mVal%100)/10 +48);
                Valuearray[20] = (char)((mVal%100)%10 +48);
                mVal= DevDelay;
                Valuearray[21] = (char)(mVal/100 +48);
                Valuearray[22] = (char)((mVal%100)/10 +48);
                Valuearray[23] = (char)((mVal%100)%10 +48);

                // DeviceData is reassigned before SetDescription, which reads and splices this
                // same field.
                DeviceData =String.valueOf(Valuearray);
                SetDescription();
                break;

            // Heat detector. Fixed mode uses position+50 degrees and pre-alarm 0. Rate-of-rise
            // mode uses codes position+1 and the same pre-alarm rule as the optical case; for
            // example, day 2 and night 4 give min(6,4)=4. The delay slot is not touched for this
            // type.
            case 3:
                Valuearray = DeviceData.toCharArray();
                if(DevDeviceMode==0)
                {
                    DevSensitivity=sensSpinner2.getSelectedItemPosition()+50;
                    DevNightSensitivity=sensSpinner3.getSelectedItemPosition()+50;
                    DevPreAlarm=0;

                }else
                {
                  DevSensitivity=sensSpinner2.getSelectedItemPosition()+1;
                  DevNightSensitivity=sensSpinner3.getSelectedItemPosition()+1;
                  DevPreAlarm=Math.min(8 - DevSensitivity, 8- DevNightSensitivity);
                }
                mVal= DevSensitivity;
                Valuearray[12] = (char)(mVal/100 +48);
                Valuearray[13] = (char)((mVal%100)/10 +48);
                Valuearray[14] = (char)((mVal%100)%10 +48);
                mVal= DevNightSensitivity;
                Valuearray[15] = (char)(mVal/100 +48);
                Valuearray[16] = (char)((mVal%100)/10 +48);
                Valuearray[17] = (char)((mVal%100)%10 +48);
                mVal= DevPreAlarm;
                Valuearray[18] = (char)(mVal/100 +48);
                Valuearray[19] = (char)((mVal%100)/10 +48);
                Valuearray[20] = (char)((mVal%100)%10 +48);
                DeviceData =String.valueOf(Valuearray);
                SetDescription();
                break;

            // These types write back the delay chosen on spinner2 where ParseData shows it there,
            // else the DevDelay that was read from the device.
            case 5:
            case 6:
            case 8:
            case 9:
                Valuearray = DeviceData.toCharArray();
                if (sensSpinner2.getVisibility() == View.VISIBLE) DevDelay = sensSpinner2.getSelectedItemPosition();
                // For a type whose delay spinner was hidden, this writes back the value read, so
                // only the description changes.
                mVal= DevDelay;
                Valuearray[21] = (char)(mVal/100 +48);
                Valuearray[22] = (char)((mVal%100)/10 +48);
                Valuearray[23] = (char)((mVal%100)%10 +48);
                DeviceData =String.valueOf(Valuearray);
                SetDescription();
                break;

            // Extinguisher, extinguisher control and control output have no editable value. The
            // delay is written back as read, so in effect only the description changes.
            case 10:
            case 11:
            case 12:
                Valuearray = DeviceData.toCharArray();
                mVal= DevDelay;
                Valuearray[21] = (char)(mVal/100 +48);
                Valuearray[22] = (char)((mVal%100)/10 +48);
                Valuearray[23] = (char)((mVal%100)%10 +48);
                DeviceData =String.valueOf(Valuearray);
                SetDescription();
                break;

            // CO heat and photo heat. Levels are position+1 and pre-alarm is written as 0.
            // DevDelay is taken from spinner3 but not written into the record.
            case 14:
            case 17:
                Valuearray = DeviceData.toCharArray();
                DevSensitivity=sensSpinner.getSelectedItemPosition()+1;
                DevNightSensitivity=sensSpinner2.getSelectedItemPosition()+1;
                DevDelay= sensSpinner3.getSelectedItemPosition();
                DevPreAlarm= 0;

                mVal= DevSensitivity;
                Valuearray[12] = (char)(mVal/100 +48);
                Valuearray[13] = (char)((mVal%100)/10 +48);
                Valuearray[14] = (char)((mVal%100)%10 +48);
                mVal= DevNightSensitivity;
                Valuearray[15] = (char)(mVal/100 +48);
                Valuearray[16] = (char)((mVal%100)/10 +48);
                Valuearray[17] = (char)((mVal%100)%10 +48);
                mVal= DevPreAlarm;
                Valuearray[18] = (char)(mVal/100 +48);
                Valuearray[19] = (char)((mVal%100)/10 +48);
                Valuearray[20] = (char)((mVal%100)%10 +48);

                DeviceData =String.valueOf(Valuearray);
                SetDescription();
                break;
            // Other types return the record unchanged, without the description merge.
            default:
                break;
        }
        return DeviceData;
    }

    /**
     * Converts the edited description with MainActivity.ConvertFromString and splices it over
     * positions 30 to 149. The record keeps its length only when the converted text is exactly 120
     * characters.
     */
    private void SetDescription()
    {
        String Description= ((EditText) findViewById(R.id.Description)).getText().toString();
        Description= MainActivity.ConvertFromString(Description);
        DeviceData =DeviceData.substring(0,30) + Description + DeviceData.substring(150);
    }

    /**
     * Opens the password screen with mode "1" and the panel header. The entered password comes
     * back through onActivityResult.
     */
    private void EnterPassword() {
        Intent intentF = new Intent(this, EnterPassword.class);
        intentF.putExtra("com.example.myfirstapp.MESSAGE103", "1");
        intentF.putExtra("com.example.myfirstapp.MESSAGE104", SaveHader);
        startActivityForResult(intentF, 1);
    }

    /**
     * Only RESULT_FIRST_USER with ReturnType "FromEnterPassword" is handled: the new password is
     * stored locally and passed to MainActivity.SetNewPasseord. Results from the Monitor and
     * GeneralConfirm screens are ignored.
     */
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_FIRST_USER) {
            if (data.getStringExtra("ReturnType").equals("FromEnterPassword")) {
                Password = data.getStringExtra("newPasswordEnterd");
               MainActivity.SetNewPasseord(Password);

            }
        }
    }

    /**
     * Shows the GeneralConfirm screen with the action code in MESSAGE104 and the result code in
     * MESSAGE105, both as decimal strings.
     */
    private void PrintResult(int Act,int stat)
    {
        Intent intent = new Intent(this, GeneralConfirm.class);

        intent.putExtra("com.example.myfirstapp.MESSAGE104",Integer.toString(Act));
        intent.putExtra("com.example.myfirstapp.MESSAGE105",Integer.toString(stat));
        startActivityForResult(intent, 1);
     }
}
