/*
 * Shows the events of one site as they arrive, then offers silence, buzzer-off and reset actions
 * on the panel. Static methods SetEvent, EndOfFatch and Result reach the instance saved in
 * pViewSiteEvents and only store data and raise flags. A Timer fires every 100 ms and posts
 * Timer_Tick to the UI thread, which consumes each flag and updates the list, the count header,
 * the action buttons and the dialogs. Actions pass through confirm or password screens started
 * with request code 1. onActivityResult then uses the returned extra and LastAct to choose which
 * MainActivity call to make, and onDestroy cancels the timer.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ViewSiteEvents extends AppCompatActivity {

ListView mListView;

/**
 * Icon resources, one per event type; getView picks one from the decoded type tag.
 */
int imageAlarm = R.mipmap.firealarm;
int imageTrouble = R.mipmap.takala;
int imageDisable = R.mipmap.disable;
int imageTest = R.mipmap.test;

int imageSuper = R.mipmap.superx;
int imageStat = R.mipmap.statusx;

/**
 * Total event count as a string, read from the MESSAGE106 extra in onCreate and read again on each
 * tick that shows the count.
 */
public String SaveEventCount;

public ArrayList<String> EventsList;

/**
 * Last created instance; the static callbacks dereference it, so they must not run before onCreate
 * assigns it.
 */
static ViewSiteEvents pViewSiteEvents;
/**
 * Polls the flags every 100 ms from its own thread; cancelled in onDestroy.
 */
private Timer myTimer;
/**
 * Which action to repeat after a password return: 0 means reset, 1 means silence, 2 means buzzer
 * off. Set when the action is asked for.
 */
public int LastAct;

@Override
protected void onCreate(Bundle savedInstanceState) {

super.onCreate(savedInstanceState);

setContentView(R.layout.activity_view_site_events);

// Full screen
View decorView = getWindow().getDecorView();
// Hide status bar and navigation bar
int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
decorView.setSystemUiVisibility(uiOptions);

// Remove Title Bar
getSupportActionBar().hide();

// Active Auto LogOff
MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

Intent intent = getIntent();
TextView HeaderText = findViewById(R.id.Header);
// The header joins the MESSAGE104 and MESSAGE105 extras with a space.
String Header = intent.getStringExtra("com.example.myfirstapp.MESSAGE104") + " " + intent.getStringExtra("com.example.myfirstapp.MESSAGE105");
HeaderText.setText(Header);

TextView SubHeaderText = findViewById(R.id.SubHeader);
// The sub-header starts at event 1 of the total, and Timer_Tick replaces it with the real count as
// events arrive. CurrentLanguage 0 selects Hebrew text and 1 selects English.
SaveEventCount = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");
if (MainActivity.CurrentLanguage == 0) {
    String EventCount = "מביא אירוע 1 מתוך " + SaveEventCount;
    SubHeaderText.setText(EventCount);
} else {
    String EventCount = "Get event 1 Out " + SaveEventCount;
    SubHeaderText.setText(EventCount);
}

// Published before the timer starts so that SetEvent and the other static callbacks find this
// instance.
pViewSiteEvents = this;

EventsList = new ArrayList<>();

mListView = findViewById(R.id.listView);

CustomAdapter customAdapter = new CustomAdapter();
mListView.setAdapter(customAdapter);

// The list stays non-interactive until EndOfFatchFlag is handled.
mListView.setEnabled(false);

// No initial delay and a 100 ms period; each run only posts Timer_Tick to the UI thread, since
// views may not be touched from the timer thread.
myTimer = new Timer();
myTimer.schedule(new TimerTask() {
@Override
public void run() {
TimerMethod();
}
}, 0, 100);

// Both back controls close the screen with RESULT_CANCELED and hand back the intent that started
// it.
findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Intent intent = getIntent();
setResult(RESULT_CANCELED, intent);

ViewSiteEvents.this.finish();

}

});

ImageButton back = findViewById(R.id.back);
back.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Intent intent = getIntent();
setResult(RESULT_CANCELED, intent);

ViewSiteEvents.this.finish();

}

});


View soundersFrame = findViewById(R.id.soundersFrame);
final ImageButton soundersPic = findViewById(R.id.soundersPic);
final TextView soundersText = findViewById(R.id.soundersText);

View buzzersFrame = findViewById(R.id.buzzersFrame);
final ImageButton buzzersPic = findViewById(R.id.buzzersPic);
final TextView buzzersText = findViewById(R.id.buzzersText);

View resetFrame = findViewById(R.id.resetFrame);
final ImageButton resetPic = findViewById(R.id.resetPic);
final TextView resetText = findViewById(R.id.resetText);


// The three action groups, each a frame, a picture and a label, stay hidden until the fetch ends,
// so no action can be sent while events are still loading.
soundersFrame.setVisibility(View.GONE);
soundersPic.setVisibility(View.GONE);
soundersText.setVisibility(View.GONE);

buzzersFrame.setVisibility(View.GONE);
buzzersPic.setVisibility(View.GONE);
buzzersText.setVisibility(View.GONE);

resetFrame.setVisibility(View.GONE);
resetPic.setVisibility(View.GONE);
resetText.setVisibility(View.GONE);

// Labels are only overwritten for English; for other languages the layout's text is kept.
if (MainActivity.CurrentLanguage == 1) {
    soundersText.setText("   Silence   ");
    buzzersText.setText("Buzzer Off");
    resetText.setText("Reset");
}


soundersFrame.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Sounders();

}

});

soundersPic.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Sounders();

}

});

soundersText.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Sounders();

}

});


// Buzzer off has no confirm screen. It records LastAct 2 so a later password return can replay it,
// sends the command, and shows the wait dialog until Result arrives.
buzzersFrame.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

LastAct = 2;
MainActivity.SetBuzzerOff();
SetWait("מבצע השתקת זמזם","Buzzers");

}

});

buzzersPic.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

LastAct = 2;
MainActivity.SetBuzzerOff();
SetWait("מבצע השתקת זמזם","Buzzers");

}

});

buzzersText.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

LastAct = 2;
MainActivity.SetBuzzerOff();
SetWait("מבצע השתקת זמזם","Buzzers");

}

});


resetFrame.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Reset();

}

});

resetPic.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Reset();

}

});

resetText.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {

Reset();

}

});

}

/**
 * Opens the reset confirm screen; its answer comes back to onActivityResult under request code 1.
 */
private void Reset() {

Intent intent = new Intent(ViewSiteEvents.this, ConfirmReset.class);
startActivityForResult(intent, 1);

}


/**
 * Every child screen this activity starts uses request code 1, so the branch is chosen from the
 * ReturnTypeFromSounders extra, not from the request code.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

// A cancel from any child screen drops the action without sending a command.
if (resultCode == RESULT_CANCELED) {

return;

} else {

String ReturnFrom = data.getStringExtra("ReturnTypeFromSounders");

// No confirm type: returning from password entry, repeat the last requested action
if (ReturnFrom == null) {

// LastAct 0 resets the panel, 2 turns buzzers off, and any other value silences sounders; the
// silence branch below sets LastAct to 1.
if (LastAct == 0){

MainActivity.ResetPanel();

SetWait("מבצע השב", "Reset");

} else if (LastAct == 2) {

MainActivity.SetBuzzerOff();
SetWait("מבצע השתקת זמזם","Buzzers");

} else {

SetWait("מבצע השתקת צופרים", "Silence");

MainActivity.SetSounderOff();

}

return;

}

if (ReturnFrom.equals("ConfirmSilemce")) {

// An empty stored password sends the user to enter one first. LastAct records which action to run
// after that, or after a refused password.
LastAct = 1;
if (MainActivity.LastEnterdPassword.equals("")) {

Intent intent = new Intent(ViewSiteEvents.this, EnterPassword.class);
intent.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
startActivityForResult(intent, 1);

} else {

SetWait("מבצע השתקת צופרים", "Silence");

MainActivity.SetSounderOff();

}

}

// Reset follows the same path as silence, with LastAct 0. With no stored password the
// EnterPassword screen comes first; otherwise the panel is reset at once and the wait dialog is
// shown.
if (ReturnFrom.equals("ConfirmReset")) {

LastAct = 0;
if (MainActivity.LastEnterdPassword.equals("")) {

Intent intent = new Intent(ViewSiteEvents.this, EnterPassword.class);
intent.putExtra("com.example.myfirstapp.MESSAGE103","Normal");
startActivityForResult(intent, 1);

} else {

MainActivity.ResetPanel();

SetWait("מבצע השב", "Reset");

}

}

}
}

/**
 * Opens the sounder confirm screen; its answer comes back through onActivityResult, where the
 * silence branch is matched by the value ConfirmSilemce.
 */
private void Sounders() {

Intent intent = new Intent(ViewSiteEvents.this, ConfirmSounders.class);
startActivityForResult(intent, 1);

}

/**
 * Appends one event and raises RefTestFlag; the list and the counter update on the next tick, not
 * here.
 */
public static void SetEvent(String eventType, String eventDesc, String eventCount, String eventDevType, String evenData) {

// Each field is wrapped as @X value $X, with letters T, A, E, D and M for type, description,
// count, device type and data; GetItem reverses this. Example: type Alarm, description Zone and
// count 3 give a string starting @TAlarm$T@AZone$A@E3$E.
String Event = "@T" + eventType + "$T" + "@A" + eventDesc + "$A" + "@E" + eventCount + "$E" + "@D" + eventDevType + "$D" + "@M" + evenData + "$M";

pViewSiteEvents.EventsList.add(Event);

pViewSiteEvents.RefTestFlag = true;

}

/**
 * Marks the end of loading; the tick then enables the list, shows the final count and reveals the
 * action buttons.
 */
public static void EndOfFatch() {

pViewSiteEvents.EndOfFatchFlag = true;

}

/**
 * Stores the act and result codes for the next tick, which dismisses the wait dialog and routes on
 * res.
 */
public static void Result(int act, int res) {

//  res is a Constants.ACT_RES_* code; ACT_RES_PASSWORD asks for the password again

pViewSiteEvents.SaveRes = res;
pViewSiteEvents.SaveAct = act;

pViewSiteEvents.ResFlag = true;

}

public int SaveAct;

/**
 * Set by the static callbacks or the adapter and cleared by Timer_Tick. Each flag is handled once
 * per tick, so several SetEvent calls between two ticks give a single refresh.
 */
public boolean RefTestFlag = false;
public boolean EndOfFatchFlag = false;
public boolean GetNextFlag = false;
public boolean ResFlag = false;

public int SaveRes = 0;

private String GetItem(String Data, String Tag) {

String TagStart = "@" + Tag;
String TagEnd = "$" + Tag;

int End = Data.indexOf(TagEnd);
int Start = Data.indexOf(TagStart);

// A missing start or end marker yields the string 1 instead of throwing.
if (Start == -1) {
return "1";
}

if (End == -1) {
return "1";
}

return Data.substring(Start + 2, End);
}

/**
 * Adapter over EventsList: rows are counted from the list and built from the encoded strings,
 * while getItem and getItemId carry no data.
 */
class CustomAdapter extends BaseAdapter {

    @Override
    public int getCount() {

        return EventsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View iView;

        // A new row is inflated on every call, with the layout chosen by language; the recycled
        // view argument is not reused.
        if (MainActivity.CurrentLanguage == 0) {
            iView = getLayoutInflater().inflate(R.layout.costomevents, null);
        } else {
            iView = getLayoutInflater().inflate(R.layout.costomevents_en, null);
        }

        ImageView image = iView.findViewById(R.id.image);
        TextView eventType = iView.findViewById(R.id.eventType);
        TextView eventAddress = iView.findViewById(R.id.eventAddress);
        TextView eventDesc = iView.findViewById(R.id.eventDesc);
        TextView desc = iView.findViewById(R.id.Desc);

        String Event = EventsList.get(i);

        // The Hebrew type text selects the background colour and icon. Both trouble kinds share
        // one look, and a type matching none of these keeps the layout's defaults.
        if (GetItem(Event, "T").equals("אזעקה")) {
            iView.setBackgroundColor(Color.argb(255, 255, 221, 224));
            image.setImageResource(imageAlarm);
        }

        if (GetItem(Event, "T").equals("תקלה")) {
            iView.setBackgroundColor(Color.argb(255, 255, 248, 232));
            image.setImageResource(imageTrouble);
        }

        if (GetItem(Event, "T").equals("תקלת מערכת")) {
            iView.setBackgroundColor(Color.argb(255, 255, 248, 232));
            image.setImageResource(imageTrouble);
        }

        if (GetItem(Event, "T").equals("מנוטרל")) {
            iView.setBackgroundColor(Color.argb(255, 244, 244, 244));
            image.setImageResource(imageDisable);
            }

        if (GetItem(Event, "T").equals("בדיקה")) {
            iView.setBackgroundColor(Color.argb(255, 244, 244, 244));
            image.setImageResource(imageTest);
        }

        if (GetItem(Event, "T").equals("פיקוח")) {
            iView.setBackgroundColor(Color.argb(255, 244, 244, 244));
            image.setImageResource(imageSuper);
        }

        if (GetItem(Event, "T").equals("סטטוס")) {
            iView.setBackgroundColor(Color.argb(255, 244, 244, 244));
            image.setImageResource(imageStat);
        }

        // For English the type is mapped to its English label. The tests below read the Hebrew
        // value from the event again, so they still match.
        String T = GetItem(Event, "T");

        if (MainActivity.CurrentLanguage == 1) {

            if (T.equals("אזעקה")) T = "Alarm";
            if (T.equals("תקלה")) T = "Trouble";
            if (T.equals("תקלת מערכת")) T = "System Trouble";
            if (T.equals("מנוטרל")) T = "Disabled";
            if (T.equals("פיקוח")) T = "Supervisory";
            if (T.equals("סטטוס")) T = "Status";
            if (T.equals("בדיקה")) T = "Test";

        }

        // Disabled and test events show the type without the count and leave the M text empty;
        // other types append E to the type and show M.
        if (GetItem(Event, "T").equals("מנוטרל") || GetItem(Event, "T").equals("בדיקה")) {
            eventType.setText(T);
        }else{
            eventType.setText(T + " " + GetItem(Event, "E"));
        }

        eventAddress.setText(GetItem(Event, "D"));
        eventDesc.setText(GetItem(Event, "A"));

        if (GetItem(Event, "T").equals("מנוטרל") || GetItem(Event, "T").equals("בדיקה")) {
            desc.setText("");
        }else{
            desc.setText(GetItem(Event, "M"));
        }

        // GetNextFlag is only cleared by the next tick.
        GetNextFlag = true;

        return iView;

    }
}

/**
 * Runs on the UI thread once per timer period. The three checks are independent, so one tick can
 * refresh rows, finish loading and handle a result together.
 */
private Runnable Timer_Tick = new Runnable() {
      public void run() {

          if (RefTestFlag){

              RefTestFlag = false;

              // Makes the visible rows rebind so new entries appear; the counter then reads, for
              // example, Get event 3 Out 10 after three of ten events.
              mListView.invalidateViews();

              Intent intent = getIntent();

              TextView SubHeaderText = findViewById(R.id.SubHeader);
              SaveEventCount = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");
              if (MainActivity.CurrentLanguage == 0) {
                  String EventCount = "מביא אירוע " + String.valueOf(EventsList.size()) + " מתוך " + SaveEventCount;
                  SubHeaderText.setText(EventCount);
              } else {
                  String EventCount = "Get event " + String.valueOf(EventsList.size()) + " Out " + SaveEventCount;
                  SubHeaderText.setText(EventCount);
              }

              // Scrolls to the newest row at size minus one; RefTestFlag is only raised after an
              // add, so the list is not empty here.
              mListView.smoothScrollToPosition(EventsList.size() - 1);

          }

          if (GetNextFlag){

              GetNextFlag = false;

          }

        // End of loading: the header becomes View N Events, the list becomes usable, the action
        // groups are shown, and the selection returns to the first event.
        if (EndOfFatchFlag){

            EndOfFatchFlag = false;

            mListView.setEnabled(true);

            Intent intent = getIntent();

            TextView SubHeaderText = findViewById(R.id.SubHeader);
            SaveEventCount = intent.getStringExtra("com.example.myfirstapp.MESSAGE106");
            if (MainActivity.CurrentLanguage == 0) {
                String EventCount = "הצגת " + SaveEventCount + " אירועים";
                SubHeaderText.setText(EventCount);
            } else {
                String EventCount = "View " + SaveEventCount + " Events";
                SubHeaderText.setText(EventCount);
            }


            final View soundersFrame = findViewById(R.id.soundersFrame);
            final ImageButton soundersPic = findViewById(R.id.soundersPic);
            final TextView soundersText = findViewById(R.id.soundersText);

            View buzzersFrame = findViewById(R.id.buzzersFrame);
            final ImageButton buzzersPic = findViewById(R.id.buzzersPic);
            final TextView buzzersText = findViewById(R.id.buzzersText);

            View resetFrame = findViewById(R.id.resetFrame);
            final ImageButton resetPic = findViewById(R.id.resetPic);
            final TextView resetText =findViewById(R.id.resetText);

            soundersFrame.setVisibility(View.VISIBLE);
            soundersPic.setVisibility(View.VISIBLE);
            soundersText.setVisibility(View.VISIBLE);

            buzzersFrame.setVisibility(View.VISIBLE);
            buzzersPic.setVisibility(View.VISIBLE);
            buzzersText.setVisibility(View.VISIBLE);

            resetFrame.setVisibility(View.VISIBLE);
            resetPic.setVisibility(View.VISIBLE);
            resetText.setVisibility(View.VISIBLE);

            mListView.setSelection(0);

        }

        if (ResFlag){

            // Closes the dialog that SetWait stored for the pending action.
            EditOneDevice.pDialog3.dismiss();

            ResFlag = false;

            // A password refusal shows a toast and reopens EnterPassword. LastAct still names the
            // action, so a confirmed retry replays it in onActivityResult. Any other result code
            // goes to GeneralConfirm, with the act and result codes passed as strings.
            if (SaveRes==Constants.ACT_RES_PASSWORD) {

                String s;

                if (MainActivity.CurrentLanguage == 0) {
                    s = "סיסמה שגויה";
                } else {
                    s = "Invalid Password";
                }

                MainActivity.PrintToast(ViewSiteEvents.this,s, -1, -1, 20, 255, 16, 16, 255, 255, 255);

                Intent intent = new Intent(ViewSiteEvents.this, EnterPassword.class);
                intent.putExtra("com.example.myfirstapp.MESSAGE103", "Normal");
                startActivityForResult(intent, 1);


            } else {

                Intent intent = new Intent(ViewSiteEvents.this, GeneralConfirm.class);
                intent.putExtra("com.example.myfirstapp.MESSAGE104", Integer.toString(SaveAct));
                intent.putExtra("com.example.myfirstapp.MESSAGE105", Integer.toString(SaveRes));
                startActivityForResult(intent, 1);

            }

        }

      }
};

private void TimerMethod() {
    //This method is called directly by the timer
//and runs in the same thread as the timer.

//We call the method that will work with the UI
//through the runOnUiThread method.
    this.runOnUiThread(Timer_Tick);
}

@Override
protected void onDestroy() {
// Stops the polling before teardown so that no tick runs against the views of a finished activity.
myTimer.cancel();
super.onDestroy();
}

/**
 * Shows a modal progress dialog that cannot be cancelled. MsgHE is the Hebrew title and MsgEN
 * the English one. It is stored in EditOneDevice.pDialog3 so the result tick can dismiss it.
 */
public void SetWait(String MsgHE, String MsgEN) {

// Only the title depends on the language; the message is the fixed please-wait text in that
// language.
if (MainActivity.CurrentLanguage == 0) {

EditOneDevice.pDialog3 = ProgressDialog.show(ViewSiteEvents.this, MsgHE,

"אנא המתן", true, false);

} else {

EditOneDevice.pDialog3 = ProgressDialog.show(ViewSiteEvents.this, MsgEN,

"Please Wait", true, false);

}

}

}
