/*
 * Collects a client's name, mail, address and job, passes them to MainActivity.RegisterClient, and
 * then sends the client's login details by SMS, mail or WhatsApp. The registration result arrives
 * asynchronously: the static SetRegResult stores the result code and password on the instance held
 * in pRegisterClient and raises RefResultFlag. A Timer fires every 100 ms and posts Timer_Tick to
 * the UI thread, which consumes the flag, dismisses the wait dialog and opens ConfirmUserReg.
 * SelectJob and ConfirmUserReg both report back through onActivityResult, which tells them apart
 * by the ReturnTypeUserConfirm extra.
 */
package il.co.valtatro.telefiremobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterClient extends AppCompatActivity {
    /**
     * Static handle to the live instance, set in onCreate, so that the static SetRegResult can
     * write the result into this screen's fields.
     */
    static RegisterClient pRegisterClient;
    /**
     * Set to true by SetWait when the progress dialog is shown. The shown code never clears it.
     */
    private boolean WaitFlag=false;
    private Timer myTimer;
    /**
     * Handshake between SetRegResult, which sets it, and Timer_Tick, which clears it on the UI
     * thread before acting, so each delivered result is handled once.
     */
    public boolean RefResultFlag = false;
    /**
     * Result code read by Timer_Tick: 0 opens ConfirmUserReg with the returned password, 1 opens
     * it with the stored password for SelectedPhone, and 2 only shows an error toast.
     * onActivityResult also checks it for 0 versus any other value to pick which password goes
     * into the message.
     */
    public int RegisterResult;
    public String RegisterPassword;
    /**
     * Set to 0 before SelectJob is opened and to 1 before ConfirmUserReg is opened from case 0.
     */
    public int ReturnFromChild;
    public int JobFirstSel = 0;

    public String userPhone;
    /**
     * Only set when the caller passes "Yes" in MESSAGE106. The password lookups for results other
     * than 0 depend on it.
     */
    public String SelectedPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language 0 gets the default layout. Any other value gets the English layout.
        if (MainActivity.CurrentLanguage == 0) {
            setContentView(R.layout.activity_register_client);
        }
        else {
            setContentView(R.layout.activity_register_client_en);

        }

        // Immersive sticky mode hides both the status bar and the navigation bar. The LAYOUT flags
        // let the content extend under them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();
        MainActivity.AutoLogOffStartTime =System.currentTimeMillis();
        // Must be set before any registration is started, because SetRegResult writes through this
        // reference.
        RegisterClient.pRegisterClient = this;
        myTimer = new Timer();
        // The timer thread cannot touch views, so each tick only forwards to TimerMethod, which
        // runs Timer_Tick on the UI thread. Polling begins immediately and repeats every 100 ms
        // until onDestroy cancels it.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 100);
        Intent intent = getIntent();
        TextView HeaderText = findViewById(R.id.Header);
        HeaderText.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        TextView RegText = findViewById(R.id.SubHeader);
        RegText.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));
        TextView EnterText = findViewById(R.id.PhoneEnter);
        // The phone number passed in MESSAGE105 is written into PhoneEnter. That field is read
        // back later as the phone sent to the registration and used as the message recipient and
        // user name.
        EnterText.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE105"));
        // Starts with "buttons" shown and "button" hidden, the same state CheckChange restores.
        Button Bt = findViewById(R.id.buttons);
        Bt.setVisibility(View.VISIBLE);
        Button Bt2 = findViewById(R.id.button);
        Bt2.setVisibility(View.GONE);

        final EditText NameText = findViewById(R.id.UserNameEnter);
        final EditText MailText = findViewById(R.id.MailEnter);
        final EditText AddressText= findViewById(R.id.AddressEnter);

        Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String NameStr = NameText.getText().toString();
                if (NameStr.length() < 6) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "שם משתמש לא חוקי", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid Client Name", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }

                String MailStr = MailText.getText().toString();
                if (MailStr.length() < 6) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "כתובת מייל לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid Mail Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }
                if (MailStr.contains("@") == false) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "כתובת מייל לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid Mail Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }
                if (MailStr.contains(".") == false) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "כתובת מייל לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid Mail Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }
                String AddressStr = AddressText.getText().toString();
                if (AddressStr.length() < 5) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "כתובת לא חוקית", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid  Address", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }
                // The job field is filled only from the SelectJob result. When nothing has been
                // picked, its text is normally shorter than three characters, so this check blocks
                // the registration.
                TextView JobEnter = findViewById(R.id.UserTypeEnter);
                String Job = JobEnter.getText().toString();
                if (Job.length() < 3) {
                    if (MainActivity.CurrentLanguage == 0) {
                        MainActivity.PrintToast(RegisterClient.this, "בחירת תפקיד שגויה", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    } else {
                        MainActivity.PrintToast(RegisterClient.this, "Invalid  job", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                    }
                    return;
                }

                // The dialog must exist before the request is sent, because Timer_Tick dismisses
                // EditOneDevice.pDialog3 as soon as a result arrives.
                SetWait("מבצע רישום לקוח...","Register Client..");
                // Maps the label shown in the current language to its three-letter code, for
                // example "Security" becomes "SEC". A label that matches none of the cases is
                // passed on unchanged.
                if (MainActivity.CurrentLanguage == 0) {
                    if (Job.equals("בעל מתקן")) {
                        Job = "OWN";
                    }
                    if (Job.equals("קצין בטחון")) {
                        Job = "SEC";
                    }
                    if (Job.equals("מנהל אחזקה")) {
                        Job = "MAN";
                    }
                    if (Job.equals("ועד בית")) {
                        Job = "HOM";
                    }
                }
                else {
                    if (Job.equals("Site owner")) {
                        Job = "OWN";
                        }
                    if (Job.equals("Security")) {
                        Job = "SEC";
                    }
                    if (Job.equals("Janitor")) {

                        Job = "MAN";
                    }
                    if (Job.equals("building committee")) {
                        Job = "HOM";

                    }

                }

                TextView RegPhone = findViewById(R.id.PhoneEnter);
                String UserPhone = RegPhone.getText().toString();
                // Returns without waiting. The result comes back later through SetRegResult and
                // the timer poll.
                MainActivity.RegisterClient(Job, NameStr, UserPhone, MailStr, AddressStr, "...");

            }
        });


        TextView CancelText = findViewById(R.id.Cancel);
        // Only language 1 relabels the cancel text. Other values keep the text from the layout.
        if (MainActivity.CurrentLanguage == 1) {
            CancelText.setText("Cancel");
        }
        // The cancel text, the backW view and the back image all do the same thing: return
        // RESULT_CANCELED with the original intent and close the screen.
        CancelText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                }
        );

        final View BackW = findViewById(R.id.backW);
        BackW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
        ImageButton buttonImg = findViewById(R.id.back);
        buttonImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
        // Opens the job picker. Its answer returns to onActivityResult as a "Job=" value in
        // ReturnTypeUserConfirm.
        View buttonImg1 = findViewById(R.id.Lineseljob);
        buttonImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReturnFromChild = 0;
                Intent intent = new Intent(RegisterClient.this, SelectJob.class);
                startActivityForResult(intent, 1);
            }
        });

        // "Yes" means the phone already belongs to a known user. The name, mail and address are
        // prefilled from AllUsersListobj by that phone, and SelectedPhone is recorded for later
        // password lookups.
        String CheckUserNameStatus =  intent.getStringExtra("com.example.myfirstapp.MESSAGE106");
        if (CheckUserNameStatus.equals("Yes")) {
            NameText.setText(MainActivity.AllUsersListobj.GetNameByPhone(intent.getStringExtra("com.example.myfirstapp.MESSAGE105")));
            MailText.setText(MainActivity.AllUsersListobj.GetMailByPhone(intent.getStringExtra("com.example.myfirstapp.MESSAGE105")));
            AddressText.setText(MainActivity.AllUsersListobj.GetAddressByPhone(intent.getStringExtra("com.example.myfirstapp.MESSAGE105")));
            SelectedPhone = intent.getStringExtra("com.example.myfirstapp.MESSAGE105");
        }




    }

    /**
     * Puts the two buttons back into the visibility state that onCreate sets.
     */
    private void CheckChange() {
        Button Bt = findViewById(R.id.buttons);
        Button Bt2 = findViewById(R.id.button);
        Bt.setVisibility(View.VISIBLE);
        Bt2.setVisibility(View.GONE);

    }

    /**
     * Shows an indeterminate progress dialog that the user cannot dismiss (true, false), titled
     * with Message for language 0 and MessageEn otherwise. The dialog is stored in the shared
     * static EditOneDevice.pDialog3, which is where Timer_Tick dismisses it.
     */
    public void SetWait(String Message,String MessageEn) {
        WaitFlag = true;
        if (MainActivity.CurrentLanguage == 0) {
            EditOneDevice.pDialog3 = ProgressDialog.show(this, Message, "אנא המתן",
                    true, false);
        }
        else {
            EditOneDevice.pDialog3 = ProgressDialog.show(this, MessageEn, "Please Wait",
                    true, false);
        }

    }

    // Runs on the UI thread and reacts once SetRegResult has delivered a registration result
    private Runnable Timer_Tick = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before anything else, so the next tick, 100 ms later, does not
            // repeat the dialog dismissal or the navigation.
            if (RefResultFlag == true) {
                RefResultFlag = false;
                EditOneDevice.pDialog3.dismiss();
                switch( RegisterResult)
                {
                    case 0:
                        // Case 0 passes the password returned with the result. The confirm screen
                        // comes back with request code 1, the same code SelectJob uses.
                        ReturnFromChild = 1;
                        Intent intent = new Intent(RegisterClient.this, ConfirmUserReg.class);
                        intent.putExtra("com.example.myfirstapp.MESSAGE104", RegisterPassword);
                        intent.putExtra("com.example.myfirstapp.MESSAGE105", "הלקוח נרשם בהצלחה");
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        if (MainActivity.CurrentLanguage == 0) {
                            MainActivity.PrintToast(RegisterClient.this, "לקוח קיים וירשם לאתר", -1, -1, 20, 16, 255, 16, 255, 255, 255);
                        } else {
                            MainActivity.PrintToast(RegisterClient.this, "Registerd exsiting client to this site", -1, -1, 20, 16, 255, 16, 255, 255, 255);
                        }
                        // Case 1 shows a green toast, then takes the password from AllUsersListobj
                        // by SelectedPhone instead of from the result.
                        Intent intent1 = new Intent(RegisterClient.this, ConfirmUserReg.class);
                        intent1.putExtra("com.example.myfirstapp.MESSAGE104", MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone));
                        intent1.putExtra("com.example.myfirstapp.MESSAGE105", "הלקוח נרשם בהצלחה");
                        startActivityForResult(intent1, 1);

                        break;
                    // Case 2 only warns the user and keeps the form open. Any result code not
                    // listed here just dismisses the dialog.
                    case 2:
                        if (MainActivity.CurrentLanguage == 0) {
                            MainActivity.PrintToast(RegisterClient.this, "לקוח שייך למתקין אחר", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                        } else {
                            MainActivity.PrintToast(RegisterClient.this, "Client belong to other installer", -1, -1, 20, 255, 16, 16, 255, 255, 255);
                        }
                            break;
                }

                }
        }
    };
    /**
     * Called on the timer thread. runOnUiThread queues Timer_Tick so that the dialog and activity
     * calls run on the main thread.
     */
    private void TimerMethod() {
        this.runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        // Stops the 100 ms poll so that it does not keep posting to a destroyed activity.
        myTimer.cancel();
        super.onDestroy();
    }


    /**
     * Static entry point for delivering the outcome of a registration. The password and code are
     * written before the flag is raised, so the UI-thread tick reads both values once it sees the
     * flag.
     */
    public static void SetRegResult(int RegResult, String Password){
        pRegisterClient.RegisterResult = RegResult;
        pRegisterClient.RegisterPassword = Password;
        pRegisterClient.RefResultFlag = true;


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled child, including a back press, leaves this screen open and unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        String JobName = "";
        // Both children use request code 1, so the value of this extra decides the branch: "SMS",
        // "Mail", "WhatsApp", a value starting with "Job=", or anything else.
        String SendMethod =  data.getStringExtra("ReturnTypeUserConfirm");
        // Builds the message in the current language, with the phone as the user name. The
        // password is RegisterPassword when RegisterResult is 0 and the stored password for
        // SelectedPhone otherwise. The message is then handed to the SMS app through an smsto: URI
        // and the sms_body extra.
        if(SendMethod.equals("SMS")) {
            TextView Reg = findViewById(R.id.PhoneEnter);
            String Phone = Reg.getText().toString();
            String uri = null;
            String PayLoad = "";
            if (MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל " + "\r\n";
                PayLoad += "וגמיש של מערך ניהול האש" + "\r\n";
                PayLoad += "אנא הורד את האפליקציה בחנות האפליקציות " + "\r\n";
                PayLoad += "בלינק הבא:" + "\r\n";
                PayLoad += "https://play.google.com/store/apps/details?id=il.co.valtatro.telefireenduser" + "\r\n";
                PayLoad += "פרטי כניסה: " + "\r\n";
                PayLoad += "שם משתמש: " + Phone ;
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";
                    if (RegisterResult == 0) {
                        PayLoad += RegisterPassword;
                    } else {
                        PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                    }
                    int j = PayLoad.length();
                    uri = "smsto:" +Phone;
                } else {
                    int j;
                PayLoad += "Dear costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app." + "\r\n";
                PayLoad += "Please download app from store" + "\r\n";
                PayLoad += "Use this link" + "\r\n";
                PayLoad += "https://play.google.com/store/apps/details?id=il.co.valtatro.telefireenduser" + "\r\n";
                PayLoad += "and login using " + "\r\n";
                PayLoad += "the following user name and password" + "\r\n";
                PayLoad += "User Name: " + Phone ;
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                if (RegisterResult == 0) {
                    PayLoad += RegisterPassword;
                } else {
                    PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                }
                    j = PayLoad.length();
                    uri = "smsto:" +Phone;
            }





                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                sendIntent.putExtra("sms_body", PayLoad);
                startActivity(sendIntent);

                // Reports RESULT_FIRST_USER with ReturnType "CreateNewUserConfirm" to the caller
                // and closes. This happens right after the SMS app is launched, without waiting
                // for it.
                Intent intent = getIntent();
                intent.putExtra("ReturnType", "CreateNewUserConfirm");
                setResult(RESULT_FIRST_USER, intent);
                finish();


            return;
        }


        // Same message and password rule as SMS, but this text leaves out the store link line. It
        // is sent as a mailto: URI to the address in MailEnter.
        if (SendMethod.equals("Mail")) {
            TextView Reg = findViewById(R.id.PhoneEnter);
            String Phone = Reg.getText().toString();
            String PayLoad = "";
            if (MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל " + "\r\n";
                PayLoad += "וגמיש של מערך ניהול האש" + "\r\n";
                PayLoad += "אנא הורד את האפליקציה בחנות האפליקציות " + "\r\n";
                PayLoad += "פרטי כניסה: " + "\r\n";

                PayLoad += "שם משתמש: " + Phone ;
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";

                if (RegisterResult == 0) {
                    PayLoad += RegisterPassword;
                } else {
                    PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                }
            } else {
                PayLoad += "Dir costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app." + "\r\n";
                PayLoad += "Please download app from store" + "\r\n";
                PayLoad += "and login using " + "\r\n";
                PayLoad += "the following user name and password" + "\r\n";
                PayLoad += "User Name: " + Phone ;
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                if (RegisterResult == 0) {
                    PayLoad += RegisterPassword;
                } else {
                    PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                }
            }
            // The subject and body go into the URI query. Uri.encode turns spaces, Hebrew text and
            // the CRLF line breaks into percent escapes, so the query stays valid and the mail app
            // can decode them.
            String uriText = "mailto:";
            TextView MailTEXT = findViewById(R.id.MailEnter);
            String Mail = MailTEXT.getText().toString();
            uriText += Mail;
            uriText += "?subject=";
            if (MainActivity.CurrentLanguage == 0) {
                uriText += Uri.encode("הרשמה לאפליקציית לקוח סופי של טלפייר");
            }
            else {
                uriText += Uri.encode("Registerd to VALTATRO mobile app.");
            }
            uriText += "&body=";


            uriText += Uri.encode(PayLoad);
            Uri uri = Uri.parse(uriText);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(uri);
            // The chooser lets the user pick any app that handles ACTION_SENDTO with a mailto:
            // address.
            startActivity(Intent.createChooser(sendIntent, "Send email"));

            Intent intent = getIntent();
            intent.putExtra("ReturnType", "CreateNewUserConfirm");
            setResult(RESULT_FIRST_USER, intent);
            finish();
            return;
        }




        // Same message and password rule as the mail branch, but delivered through a WhatsApp send
        // URL.
        if (SendMethod.equals("WhatsApp")) {
            TextView Reg = findViewById(R.id.PhoneEnter);
            String Phone = Reg.getText().toString();
            String PayLoad = "";
            if (MainActivity.CurrentLanguage == 0) {
                PayLoad += "משתמש יקר" + "\r\n";
                PayLoad += "מברכים על הצטרפותך לאפליקציית ALERTO מבית טלפייר - לניהול חכם, קל " + "\r\n";
                PayLoad += "וגמיש של מערך ניהול האש" + "\r\n";
                PayLoad += "אנא הורד את האפליקציה בחנות האפליקציות " + "\r\n";
                PayLoad += "פרטי כניסה: " + "\r\n";
                PayLoad += "שם משתמש: " + Phone ;
                PayLoad += "\r\n";
                PayLoad += "סיסמה: ";
                if (RegisterResult == 0) {
                    PayLoad += RegisterPassword;
                } else {
                    PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                }
            } else {
                PayLoad += "Dir costumer" + "\r\n";
                PayLoad += "You have been registerd to ALERTO mobile app." + "\r\n";
                PayLoad += "Please download app from store" + "\r\n";
                PayLoad += "and login using " + "\r\n";
                PayLoad += "the following user name and password" + "\r\n";
                PayLoad += "User Name: " + Phone;
                PayLoad += "\r\n";
                PayLoad += "Password: ";
                if (RegisterResult == 0) {
                    PayLoad += RegisterPassword;
                } else {
                    PayLoad += MainActivity.AllUsersListobj.GetPasswordByPhone(SelectedPhone);
                }
            }

            // Drops the first character of the phone and prefixes +972. For example, "0123"
            // becomes "+972123". The payload is URL-encoded into the text parameter.
            String url = "https://api.whatsapp.com/send?phone="+"+972"+Phone.substring(1)+"&text="+Uri.encode(PayLoad);
            try {
                // getPackageInfo throws NameNotFoundException when com.whatsapp is not installed.
                // In that case a toast is shown instead of launching the link.
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.whatsapp",PackageManager.GET_ACTIVITIES);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(getApplicationContext(),"אפליקציית וואטסאפ אינה מותקנת על הטלפון שלך",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            // Runs whether or not WhatsApp was found, so the screen closes with the confirm result
            // in both cases.
            Intent intent = getIntent();
            intent.putExtra("ReturnType", "CreateNewUserConfirm");
            setResult(RESULT_FIRST_USER, intent);
            finish();
            return;
        }



        // The SelectJob answer, such as "Job=SEC", is split after the four-character prefix into
        // "SEC". That code is turned back into the label for the current language and written into
        // UserTypeEnter. An unknown code is shown as it is.
        if (SendMethod.substring(0,4).equals("Job=")){
            JobName = SendMethod.substring(4,SendMethod.length());
            if (MainActivity.CurrentLanguage == 0) {
                if (JobName.equals("OWN")) {
                    JobName = "בעל מתקן";
                }
                if (JobName.equals("SEC")) {
                    JobName = "קצין בטחון";
                }
                if (JobName.equals("MAN")) {
                    JobName = "מנהל אחזקה";
                }
                if (JobName.equals("HOM")) {
                    JobName = "ועד בית";
                }
            }
            else {
                if (JobName.equals("OWN")) {
                    JobName = "Site owner";
                }
                if (JobName.equals("SEC")) {
                    JobName = "Security";
                }
                if (JobName.equals("MAN")) {
                    JobName = "Janitor";
                }
                if (JobName.equals("HOM")) {
                    JobName = "building committee";
                }
            }

            TextView JobText = findViewById(R.id.UserTypeEnter);
            JobText.setText(JobName);
            // After a job is picked, the form stays open so the user can finish and submit it.
            return;
        }
        // Any other ReturnTypeUserConfirm value closes the screen as cancelled.
        Intent intent = getIntent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }



}
