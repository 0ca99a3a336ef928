/*
 * Edits one client chosen by index from MainActivity.UsersListobj, and lets the operator change
 * the name, mail, address and job, send login details, or delete the client. onCreate fills the
 * fields, checks input on save and hands the change to MainActivity.EditClient or RemoveClient
 * behind a progress dialog. The outcome comes back through the static SetResult and SetDelete,
 * which only raise flags on the instance held in pEditUser. A Timer started in onCreate posts
 * Timer_Tick to the UI thread every 100 ms; it checks those flags, dismisses the dialog and
 * finishes with RESULT_FIRST_USER. onActivityResult handles the choices returned by the job picker
 * and the two confirm screens.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class EditUser extends AppCompatActivity {

    /**
     * Raised by SetWait when the progress dialog is shown.
     */
    private boolean  WaitFlag = false;

    /**
     * Holds the most recently created instance so the static SetResult and SetDelete can reach its
     * flags.
     */
    static EditUser pEditUser;
    /**
     * Outcome of the last edit, read by Timer_Tick only after RefResultFlag is raised.
     */
    public  boolean RegisterResult;


    private Timer myTimer;
    /**
     * Raised by SetResult and cleared by Timer_Tick, which passes the result from the caller's
     * thread to the UI thread.
     */
    public boolean RefResultFlag =false;
    /**
     * Position of the edited client in MainActivity.UsersListobj, parsed from the launching intent
     * and used by every read and by EditClient and RemoveClient.
     */
    private int  UserIndex;


    private int JobFirstSel = 0;
    private int EnableFirstSel = 0;
    /**
     * Raised by SetDelete; on the next tick the dialog is dismissed and the screen closes.
     */
    public boolean RefDeleteFlag =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language 0 loads the Hebrew layout and any other value the English one; the same test
        // picks the text of every toast and message below.
        if(MainActivity.CurrentLanguage == 0)
            setContentView(R.layout.activity_edit_user);
        else
            setContentView(R.layout.activity_edit_user_en);


        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        // Remember that you should never show the action bar if the
        // status bar is hidden, so hide that too if necessary.
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        // Stamps MainActivity.AutoLogOffStartTime with the time this screen opened.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        final Intent intent = getIntent();
        // Set before the timer starts so that SetResult and SetDelete reach this instance.
        pEditUser = this;



        // Polls with no initial delay every 100 ms, and the tick is moved onto the UI thread by
        // TimerMethod; the timer runs until onDestroy cancels it.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 100);



        Button registerUserButton = findViewById(R.id.buttons);

        // The extra must hold a decimal index, for example "3"; Integer.parseInt throws
        // NumberFormatException for text that is not one.
        String message = intent.getStringExtra("com.example.myfirstapp.MESSAGE103");

        UserIndex = (Integer.parseInt(message));

        TextView tt  = findViewById(R.id.PhoneEnter);
        tt.setText(MainActivity.UsersListobj.GetPhone(UserIndex));

        EditText ep  = findViewById(R.id.UserNameEnter);
        ep.setText(MainActivity.UsersListobj.GetName(UserIndex));

        ep  = findViewById(R.id.MailEnter);
        ep.setText(MainActivity.UsersListobj.GetMail(UserIndex));

        ep  = findViewById(R.id.AddressEnter);
        ep.setText(MainActivity.UsersListobj.GetAddress(UserIndex));

        String IsnertedJob ;

        IsnertedJob = MainActivity.UsersListobj.GetJob(UserIndex);


        // Turns the stored three-letter job code into the label shown in the current language; a
        // code outside OWN, SEC, MAN and HOM is shown unchanged.
        if(MainActivity.CurrentLanguage == 0) {

            if (IsnertedJob.equals("OWN")) IsnertedJob = "בעל מתקן";
            if (IsnertedJob.equals("SEC")) IsnertedJob = "קצין בטחון";
            if (IsnertedJob.equals("MAN")) IsnertedJob = "מנהל אחזקה";
            if (IsnertedJob.equals("HOM")) IsnertedJob = "ועד בית";
        }
        else
        {
            if (IsnertedJob.equals("OWN")) IsnertedJob = "Site owner";
            if (IsnertedJob.equals("SEC"))  IsnertedJob = "Security";
            if (IsnertedJob.equals("MAN")) IsnertedJob = "Janitor";
            if (IsnertedJob.equals("HOM")) IsnertedJob = "building committee";

        }

        final TextView mSJob  = findViewById(R.id.UserTypeEnter);
        mSJob.setText(IsnertedJob);

        // Opens the job picker with request code 1; its choice comes back in onActivityResult as
        // "Job=" followed by the code.
        findViewById(R.id.Lineseljob).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = new Intent(EditUser.this, SelectJob.class);
                startActivityForResult(intent, 1);
            }
        });

        // Checks the fields in order and stops at the first failure with a red toast, so only one
        // error shows at a time.
        registerUserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                boolean ErrFlag = false;

                EditText mUserName  = findViewById(R.id.UserNameEnter);
                String UserNameStr = mUserName.getText().toString();
                // A name must be at least six characters; "Dana" fails and nothing is saved.
                if(UserNameStr.length() < 6) {
                    if (MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(EditUser.this, "שם משתמש לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    else
                        MainActivity.PrintToast(EditUser.this, "Invalid Client Name", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    return;
                }

                EditText mMail  = findViewById(R.id.MailEnter);
                String MailStr = mMail.getText().toString();

                if(MailStr.length() < 5)
                    ErrFlag = true;
                else {
                    if(!MailStr.contains("@"))
                        ErrFlag = true;
                    else {
                        if(!MailStr.contains("."))
                            ErrFlag = true;
                    }
                }

                if(ErrFlag == true) {
                    if(MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(EditUser.this,"כתובת מייל לא חוקית",-1,-1,20,255,16,16,255,255,255);
                    else
                        MainActivity.PrintToast(EditUser.this,"Invalid Mail Address",-1,-1,20,255,16,16,255,255,255);

                    return;
                }

                EditText mAddress  = findViewById(R.id.AddressEnter);
                String AddressStr = mAddress.getText().toString();


                // ErrFlag is still false here, because any mail error already returned, so only
                // the address length decides this check.
                if(AddressStr.length() < 5)
                    ErrFlag = true;

                if(ErrFlag == true) {
                    if(MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(EditUser.this,"כתובת לא חוקית",-1,-1,20,255,16,16,255,255,255);
                    else
                        MainActivity.PrintToast(EditUser.this,"Invalid  Address",-1,-1,20,255,16,16,255,255,255);

                    return;
                }

                String ClientJobStr = mSJob.getText().toString();

                // Checks the label shown, not a code; every known label in both languages has at
                // least five characters, so an empty or too-short field is refused.
                if(ClientJobStr.length() < 5)
                    ErrFlag = true;

                if(ErrFlag == true) {
                    if(MainActivity.CurrentLanguage == 0)
                        MainActivity.PrintToast(EditUser.this,"בחירת תפקיג שגויה",-1,-1,20,255,16,16,255,255,255);
                    else
                        MainActivity.PrintToast(EditUser.this,"Invalid  job",-1,-1,20,255,16,16,255,255,255);
                    return;
                }




                // The dialog must exist before EditClient is called, because Timer_Tick later
                // dismisses EditOneDevice.pDialog3 when SetResult raises the flag.
                SetWait("מבצע רישום לקוח...", "Register Client..");

                if(MainActivity.CurrentLanguage == 0) {
                    if(ClientJobStr.equals("בעל מתקן")) ClientJobStr = "OWN";
                    if(ClientJobStr.equals("קצין בטחון")) ClientJobStr = "SEC";
                    if(ClientJobStr.equals("מנהל אחזקה")) ClientJobStr = "MAN";
                    if(ClientJobStr.equals("ועד בית")) ClientJobStr = "HOM";
                }
                else
                {
                    if(ClientJobStr.equals("Site owner")) ClientJobStr = "OWN";
                    if(ClientJobStr.equals("Security")) ClientJobStr = "SEC";
                    if(ClientJobStr.equals("Janitor")) ClientJobStr = "MAN";
                    if(ClientJobStr.equals("building committee")) ClientJobStr = "HOM";

                }

                // Passes 0 in the fourth argument for every edit; the result arrives later through
                // SetResult.
                MainActivity.EditClient(UserIndex,ClientJobStr,UserNameStr,0,MailStr,AddressStr);
            }
        });

        TextView CancelText = findViewById(R.id.Cancel);
        // The layout holds the Hebrew text, so only English needs replacing.
        if(MainActivity.CurrentLanguage == 1)
            CancelText.setText("Cancel");
        // The cancel text and both back controls close the screen with RESULT_CANCELED and change
        // nothing.
        CancelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });


        final Button SendButton = findViewById(R.id.buttonsend);

        SendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = new Intent(EditUser.this, ConfirmUserReg.class);
                // Passes the stored password and a title for the confirm screen; the chosen
                // channel comes back as "SMS", "Mail" or "WhatsApp" under request code 1.
                intent.putExtra("com.example.myfirstapp.MESSAGE104", MainActivity.UsersListobj.GetPassword(UserIndex));

                if(MainActivity.CurrentLanguage == 0)
                    intent.putExtra("com.example.myfirstapp.MESSAGE105", "            שליחת פרטי כניסה            ");
                else
                    intent.putExtra("com.example.myfirstapp.MESSAGE105", "          Send credentials          ");

                startActivityForResult(intent, 1);

            }
        });

        final Button DeleteButton = findViewById(R.id.buttondelete);

        // The confirm screen answers "DeleteUser" in onActivityResult, which starts the removal.
        DeleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Do something in response to button
                Intent intent = new Intent(EditUser.this, ConfirmDeleteUser.class);
                startActivityForResult(intent, 1);

            }
        });

    }



    /**
     * Shows a modal, indeterminate dialog that cannot be cancelled, titled with the message in the
     * current language. It is kept in EditOneDevice.pDialog3, the same static field Timer_Tick
     * dismisses, so only one such dialog can be tracked at a time.
     */
    public void SetWait(String MsgHE, String MsgEN)
    {
        WaitFlag = true;
        if(MainActivity.CurrentLanguage == 0)
            EditOneDevice.pDialog3 = ProgressDialog.show(this, MsgHE, "אנא המתן", true, false);
        else
            EditOneDevice.pDialog3 = ProgressDialog.show(this, MsgEN, "Please Wait", true, false);


    }


    /**
     * Touches no views: it stores the result and raises RefResultFlag on pEditUser, and Timer_Tick
     * does the UI work on its next run.
     */
    public static void SetResult(boolean Succeeded)
    {
        pEditUser.RegisterResult = Succeeded;
        pEditUser.RefResultFlag = true;
    }

    /**
     * Like SetResult it only raises a flag; the dismiss and finish happen in Timer_Tick.
     */
    public static void SetDelete()
    {
        pEditUser.RefDeleteFlag = true;
    }


    /**
     * Runs on the UI thread through runOnUiThread, so it can dismiss the dialog and finish the
     * activity. Each flag is cleared before it is acted on so that the next tick, 100 ms later,
     * does not repeat the work.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            //This method runs in the same thread as the UI.

            //Do something to the UI thread here

            if(RefResultFlag == true)
            {
                RefResultFlag = false;
                EditOneDevice.pDialog3.dismiss();

                // On failure the dialog closes but the screen stays open with the fields as typed,
                // so the operator can correct them and save again.
                if( RegisterResult ) {
                    Intent intent = getIntent();
                    intent.putExtra("ReturnType", "ReturnFromEditUser");
                    // RESULT_FIRST_USER together with the "ReturnType" extra tells the caller that
                    // the client list changed; this is the same signal used after a delete.
                    setResult(RESULT_FIRST_USER, intent);
                    finish();
                }
            }


            if(RefDeleteFlag == true)
            {
                RefDeleteFlag = false;
                EditOneDevice.pDialog3.dismiss();
                Intent intent = getIntent();
                intent.putExtra("ReturnType", "ReturnFromEditUser");
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }

        }
    };

    /**
     * Called on the Timer thread; the work is posted to the UI thread because views may only be
     * touched there.
     */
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
        // Stops the ticks so Timer_Tick no longer runs against a destroyed activity.
        myTimer.cancel();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All three child screens use request code 1, so the reply is told apart only by the
        // "ReturnTypeUserConfirm" extra.
        if(resultCode == RESULT_CANCELED) return;

        String ReturnType = data.getStringExtra("ReturnTypeUserConfirm");

        String PayLoad;

        // Builds a text with the phone as user name and the password, then opens the messaging app
        // addressed through an smsto: URI with the text in "sms_body"; the user sends it there.
        if(ReturnType.equals("SMS")) {
            PayLoad = "";
            String Phone = MainActivity.UsersListobj.GetPhone(UserIndex);
            if(MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל " + "\r\n";
                PayLoad += "וגמיש של מערך ניהול האש";
                PayLoad += "\r\n";
                PayLoad += "אנא הורד את האפליקציה בחנות האפליקציות ";
                PayLoad += "\r\n";
                PayLoad += "פרטי כניסה: ";
                PayLoad += "\r\n";
                PayLoad += "שם משתמש: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }
            else {
                PayLoad += "Dir costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app.";
                PayLoad += "\r\n";
                PayLoad += "Please download app from store";
                PayLoad += "\r\n";
                PayLoad += "and login using ";
                PayLoad += "\r\n";
                PayLoad += "the following user name and password";
                PayLoad += "\r\n";
                PayLoad += "User Name: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }

            int x = PayLoad.length();

            Uri uri = Uri.parse("smsto:" + Phone);
            Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", PayLoad);
            startActivity(smsIntent);
            return;

        }

        // Builds the same login text as the SMS branch and opens a mail chooser.
        if(ReturnType.equals("Mail")) {
            PayLoad = "";
            if(MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל " + "\r\n";
                PayLoad += "וגמיש של מערך ניהול האש";
                PayLoad += "\r\n";
                PayLoad += "אנא הורד את האפליקציה בחנות האפליקציות ";
                PayLoad += "\r\n";
                PayLoad += "פרטי כניסה: ";
                PayLoad += "\r\n";
                PayLoad += "שם משתמש: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }
            else
            {
                PayLoad += "Dear costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app.";
                PayLoad += "\r\n";
                PayLoad += "Please download app from store";
                PayLoad += "\r\n";
                PayLoad += "and login using ";
                PayLoad += "\r\n";
                PayLoad += "the following user name and password";
                PayLoad += "\r\n";
                PayLoad += "User Name: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }


            // Uses the address currently typed in the field, which may differ from the stored one
            // if it was edited but not saved.
            String uriText = "mailto:" + ((EditText) findViewById(R.id.MailEnter)).getText().toString();

            uriText += "?subject=";
            if(MainActivity.CurrentLanguage == 0)
                uriText += Uri.encode ("הרשמה לאפליקציית לקוח סופי של טלפייר");
            else
                uriText += Uri.encode ("Registerd to VALTATRO mobile app.");

            // Subject and body are encoded with Uri.encode so that spaces, line breaks and Hebrew
            // letters survive inside the mailto URI.
            uriText += "&body=";
            uriText += Uri.encode (PayLoad);

            Uri uri = Uri.parse(uriText);

            Intent i = new Intent( Intent.ACTION_SENDTO);
            i.setData(uri);
            startActivity(Intent.createChooser(i, "Send email"));
            return;
        }

        if(ReturnType.equals("WhatsApp")) {
            PayLoad = "";
            if(MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל" + "\r\n";
                PayLoad += "אנא הורד את האפליקציה מחנות";
                PayLoad += "\r\n";
                PayLoad += "האפליקציות והתחבר ";
                PayLoad += "\r\n";
                PayLoad += "פרטי כניסה: ";
                PayLoad += "\r\n";
                PayLoad += "שם משתמש: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }
            else
            {
                PayLoad += "Dir costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app.";
                PayLoad += "\r\n";
                PayLoad += "Please download app from store";
                PayLoad += "\r\n";
                PayLoad += "and login using ";
                PayLoad += "\r\n";
                PayLoad += "the following user name and password";
                PayLoad += "\r\n";
                PayLoad += "User Name: ";
                PayLoad += MainActivity.UsersListobj.GetPhone(UserIndex);
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                PayLoad += MainActivity.UsersListobj.GetPassword(UserIndex);
            }

            // Drops the first character of the stored phone and adds +972, so a number stored as
            // 05... becomes +9725....
            String IntlPhone = "+972" + MainActivity.UsersListobj.GetPhone(UserIndex).substring(1);
            String url = "https://api.whatsapp.com/send?phone=" + IntlPhone + "&text=" + Uri.encode(PayLoad);

            // getPackageInfo throws NameNotFoundException when the com.whatsapp package is absent;
            // the link is opened only if the lookup succeeds, and otherwise a toast is shown.
            try {
                getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent WhatsAppIntent = new Intent(Intent.ACTION_VIEW);
                WhatsAppIntent.setData(Uri.parse(url));
                startActivity(WhatsAppIntent);
            } catch (PackageManager.NameNotFoundException e){
                if(MainActivity.CurrentLanguage == 0)
                    Toast.makeText(getApplicationContext(), "אפליקציית וואטסאפ אינה מותקנת על הטלפון שלך", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getApplicationContext(), "Whatsapp. is not installed on your phone", Toast.LENGTH_SHORT).show();
                //Notify user that WhatsApp not installed
                e.printStackTrace();
            }
            return;
        }

        // Reply from the job picker: the code after the "Job=" prefix is shown as a label, so
        // "Job=SEC" shows the security label in the current language. The label is converted back
        // to a code when the client is saved.
        if(ReturnType.substring(0,4).equals("Job=")) {

            String ClientJobStr = ReturnType.substring(4,ReturnType.length());

            if(MainActivity.CurrentLanguage == 0) {

                if (ClientJobStr.equals("OWN")) ClientJobStr = "בעל מתקן";
                if (ClientJobStr.equals("SEC")) ClientJobStr = "קצין בטחון";
                if (ClientJobStr.equals("MAN")) ClientJobStr = "מנהל אחזקה";
                if (ClientJobStr.equals("HOM")) ClientJobStr = "ועד בית";
            }
            else
            {
                if (ClientJobStr.equals("OWN")) ClientJobStr = "Site owner";
                if (ClientJobStr.equals("SEC"))  ClientJobStr = "Security";
                if (ClientJobStr.equals("MAN")) ClientJobStr = "Janitor";
                if (ClientJobStr.equals("HOM")) ClientJobStr = "building committee";

            }

            ((TextView) findViewById(R.id.UserTypeEnter)).setText(ClientJobStr);

            return;
        }

        if(ReturnType.equals("DeleteUser")) {

            // The dialog is shown before RemoveClient, so it is there for Timer_Tick to dismiss
            // when SetDelete raises its flag.
            SetWait("מבצע הסרת לקוח...", "Remove Client..");
            MainActivity.RemoveClient(UserIndex);

            return;
        }

    }
}
