package il.co.valtatro.telefiremobile;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start and hub: the login screen, and the router for every screen's answer (result code 1
 * with a ReturnType extra, or 0 for back). DynamoDB and panel work runs on one background thread
 * and answers through the screens' static callbacks.
 */
public class MainActivity extends AppCompatActivity {

    public static int CurrentLanguage = 0;
    public static long AutoLogOffStartTime = System.currentTimeMillis();
    public static AmazonClientManager DbclientManager;
    public static UsersList UsersListobj = new UsersList();
    public static UsersList AllUsersListobj = new UsersList();
    public static String SuspendedNotification = "";
    public static String LastEnterdPassword = "";
    public static String StaticUserName = "";
    public static String ChangePasswordCode = "";
    public static String SaveMyArn = null;
    public static String ConnectedClientId = "";
    public static int CloseAllNotificationAct = 0;
    public static boolean CloseAllNotification = false;
    public static int UserCount = 0;
    public static String[] SiteNames = new String[0];
    public static String[] FaciltyNames = new String[0];
    public static String[] SiteAlarms = new String[0];
    public static String[] SiteStatus = new String[0];
    public static int PanelsCount = 0;
    public static String[] PanelNumbers = new String[0];
    public static String[] PanelTypes = new String[0];
    public static ArrayList<String> maintList = new ArrayList<>();

    static MainActivity pMainActivity;
    static final ExecutorService Work = Executors.newSingleThreadExecutor();
    private static final LinkedBlockingQueue<String> Replies = new LinkedBlockingQueue<>();
    private static final SecureRandom RandomSource = new SecureRandom();
    private static MqttClient PanelLink;
    private static String SubscribedTopic = "";
    private static boolean LoggedIn = false;
    private static int LoginMode;
    private static String LoginPassword = "";
    private static int FailCount = 0;
    private static int CurrentSite;
    private static String CurrentPanel = "";
    private static String CurrentLoops = "00000000";
    private static WalkTestManger WalkTestList;
    private final ArrayDeque<Intent> Screens = new ArrayDeque<>();
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        pMainActivity = this;
        String Language = Locale.getDefault().getLanguage();
        CurrentLanguage = (Language.equals("iw") || Language.equals("he")) ? 0 : 1;
        DbclientManager = new AmazonClientManager(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel Channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    CurrentLanguage == 0 ? "אזעקות" : "Alarms", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(Channel);
        }
        try (InputStream in = getAssets().open("conditions.html");
             FileOutputStream out = new FileOutputStream(getApplicationInfo().dataDir + "/conditions.html")) {
            byte[] Buffer = new byte[4096];
            for (int n; (n = in.read(Buffer)) > 0; ) out.write(Buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StaticUserName = LoadFromFile("SavePhone");
        ((TextView) findViewById(R.id.textLoginPhone)).setText(StaticUserName);
        ((EditText) findViewById(R.id.editCompanyCode)).setText(LoadFromFile("SaveCompID"));
        findViewById(R.id.buttonLogin).setOnClickListener(v -> Login());
        findViewById(R.id.buttonForgetPassword).setOnClickListener(v -> {
            if (StaticUserName.equals("")) Open(new Intent(this, EnterPhone.class));
            else Open(new Intent(this, ForgetPassword.class));
        });

        if (StaticUserName.equals("")) Open(new Intent(this, EnterPhone.class));
        startActivity(new Intent(this, Spalsh.class));

        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (LoggedIn && System.currentTimeMillis() - AutoLogOffStartTime > 10 * 60 * 1000) {
                        LoggedIn = false;
                        Intent intent = new Intent(MainActivity.this, YesNoDlg.class);
                        intent.putExtra("com.example.myfirstapp.MESSAGE104", "TimeOut");
                        startActivity(intent);
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        myTimer.cancel();
        super.onDestroy();
    }

    // ------------------------------------ Login ------------------------------------

    private void Login() {
        final String ClientId = ((EditText) findViewById(R.id.editCompanyCode)).getText().toString();
        final String Password = ((EditText) findViewById(R.id.editLoginPassword)).getText().toString();
        if (StaticUserName.equals("")) {
            Open(new Intent(this, EnterPhone.class));
            return;
        }
        if (ClientId.equals("") || Password.equals("")) {
            Message("אנא הכנס קוד לקוח וסיסמה", "Please enter client code and password");
            return;
        }
        if (getPreferences(MODE_PRIVATE).getLong("BlockedUntil", 0) > System.currentTimeMillis()) {
            Open(new Intent(this, BlockEnterScr.class));
            return;
        }
        Work.execute(() -> {
            int Res = DynamoDBManager.checkEndUsersPassword(Password, StaticUserName, ClientId);
            if (Res == 2 || Res == 3) {
                LoginMode = Res;
                ConnectedClientId = ClientId;
                LoadSites();
            }
            runOnUiThread(() -> LoginResult(Res, ClientId, Password));
        });
    }

    private void LoginResult(int Res, String ClientId, String Password) {
        if (Res == 200) {
            Message("מספר הטלפון אינו רשום", "This phone is not registered");
        } else if (Res == 0) {
            Message("קוד לקוח או סיסמה שגויים", "Wrong client code or password");
            if (++FailCount >= 10) {
                FailCount = 0;
                getPreferences(MODE_PRIVATE).edit().putLong("BlockedUntil", System.currentTimeMillis() + 30 * 60 * 1000).apply();
                Open(new Intent(this, BlockEnterScr.class));
            }
        } else {
            FailCount = 0;
            SaveToFile("SaveCompID", ClientId);
            LoginPassword = Password;
            LoggedIn = true;
            AutoLogOffStartTime = System.currentTimeMillis();
            Open(new Intent(this, ViewSites.class));
        }
    }

    private void Logout() {
        Screens.clear();
        LoggedIn = false;
        LastEnterdPassword = "";
        LoginPassword = "";
        ((EditText) findViewById(R.id.editLoginPassword)).setText("");
    }

    /**
     * Fills the site tables: all the client's sites for login mode 2, the technician's own for 3.
     */
    private static void LoadSites() {
        if (LoginMode == 2) UserCount = DynamoDBManager.getSitesForClient(ConnectedClientId, StaticUserName);
        else UserCount = DynamoDBManager.getSitesForUser(StaticUserName);
        String[] Names = new String[UserCount], Facilities = new String[UserCount];
        String[] Alarms = new String[UserCount], Status = new String[UserCount];
        for (int i = 0; i < UserCount; i++) {
            Names[i] = DynamoDBManager.GetSiteName(i);
            Facilities[i] = DynamoDBManager.GetFaciltyName(i);
            Alarms[i] = DynamoDBManager.GetSiteAlarms(i);
            Status[i] = DynamoDBManager.GetSiteStatus(i);
        }
        SiteNames = Names;
        FaciltyNames = Facilities;
        SiteAlarms = Alarms;
        SiteStatus = Status;
    }

    // ------------------------------------ Screens ------------------------------------

    private void Open(Intent intent) {
        Screens.push(intent);
        startActivityForResult(intent, 1);
    }

    /**
     * Closes the screen that answered and shows the one under it again (the login screen when
     * none is left).
     */
    private void Back() {
        if (!Screens.isEmpty()) Screens.pop();
        Reopen();
    }

    private void Reopen() {
        if (!Screens.isEmpty()) startActivityForResult(Screens.peek(), 1);
    }

    private void BackTo(Class<?> Screen) {
        while (!Screens.isEmpty() && !Screens.peek().getComponent().getClassName().equals(Screen.getName()))
            Screens.pop();
    }

    private Intent Screen(Class<?> Screen, String... Extras) {
        Intent intent = new Intent(this, Screen);
        for (int i = 0; i < Extras.length; i++)
            intent.putExtra("com.example.myfirstapp.MESSAGE" + (103 + i), Extras[i]);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AutoLogOffStartTime = System.currentTimeMillis();
        if (CloseAllNotification) {
            CloseAllNotification = false;
            final int Act = CloseAllNotificationAct;
            Work.execute(() -> {
                if (DynamoDBManager.RegNotification(StaticUserName, Act))
                    SuspendedNotification = new String[]{"...", "A", "T", "AT", "M", "AM", "TM", "ATM"}[Act & 7];
            });
        }
        String Type = data == null ? null : data.getStringExtra("ReturnType");
        if (resultCode != RESULT_FIRST_USER || Type == null) {
            Back();
            return;
        }
        Route(Type, data);
    }

    private void Route(String Type, Intent data) {
        switch (Type) {
            case "FromEnterPhone":
                StaticUserName = data.getStringExtra("enterPhoneNumber");
                SaveToFile("SavePhone", StaticUserName);
                ((TextView) findViewById(R.id.textLoginPhone)).setText(StaticUserName);
                Back();
                break;
            case "FromEnterPassword":
                Back();
                break;
            case "SelectSite":
                OpenSite(Integer.parseInt(data.getStringExtra("SelectSiteFromList")));
                break;
            case "RefreshSites":
                Screens.pop();
                Work.execute(() -> {
                    LoadSites();
                    runOnUiThread(() -> Open(new Intent(this, ViewSites.class)));
                });
                break;
            case "GotoViewSites":
                BackTo(ViewSites.class);
                Reopen();
                break;
            case "GetEventsForSitesReq":
                OpenEvents(Integer.parseInt(data.getStringExtra("EventsFilter")), data);
                break;
            case "SelectPanelsFromSite":
                Work.execute(() -> {
                    ArrayList<String> Answer = Ask("Panels", "");
                    runOnUiThread(() -> {
                        if (Answer == null) {
                            NoAnswer();
                            Reopen();
                            return;
                        }
                        PanelsCount = Answer.size();
                        PanelNumbers = new String[PanelsCount];
                        PanelTypes = new String[PanelsCount];
                        for (int i = 0; i < PanelsCount; i++) {
                            PanelNumbers[i] = GetItemX(Answer.get(i), "Panel");
                            PanelTypes[i] = GetItemX(Answer.get(i), "Type");
                        }
                        Open(Screen(ViewPanels.class, "", SiteNames[CurrentSite], FaciltyNames[CurrentSite]));
                    });
                });
                break;
            case "SelectPanel":
                OpenPanel(Integer.parseInt(data.getStringExtra("SelectPanelFromList")));
                break;
            case "GotoPassword":
                Open(Screen(EnterPassword.class, "Normal", PanelHeader()));
                break;
            case "GotoWizard":
                Open(new Intent(this, ServiceWizard.class));
                break;
            case "StartWorking":
                ChooseWork();
                break;
            case "SoundersLoop":
                Screens.pop();
                Open(Screen(Sounders.class, data.getStringExtra("SelectedLoop"), CurrentPanel));
                break;
            case "SelectForWalkTest":
                Screens.pop();
                StartWalkTest(data.getStringExtra("SelectedLoops"));
                break;
            case "ServiceView":
                OpenService();
                break;
            case "MangeClients":
                Work.execute(() -> {
                    RefreshUsers();
                    runOnUiThread(this::ShowUsers);
                });
                break;
            case "CreateNewUserFromPhone":
            case "RegisterExsitingPhone":
                Screens.pop();
                String Phone = data.getStringExtra("CreateNewUserPhone");
                boolean Existing = Type.equals("RegisterExsitingPhone");
                Open(Screen(RegisterClient.class, SiteNames[CurrentSite],
                        CurrentLanguage == 0 ? "רישום משתמש" : "Register user", Phone, Existing ? "Yes" : "No"));
                break;
            case "CreateNewUserConfirm":
            case "ReturnFromEditUser":
                BackTo(SiteDetails.class);
                ShowUsers();
                break;
            case "Help":
                new AlertDialog.Builder(this)
                        .setTitle(CurrentLanguage == 0 ? "עזרה" : "Help")
                        .setMessage(CurrentLanguage == 0
                                ? "בחר מתקן, צפה באירועים ובחר רכזת לעבודה. לפעולות ברכזת יש להזין את סיסמת הרכזת."
                                : "Pick a site, view its events and pick a panel to work on. Panel actions need the panel password.")
                        .setOnDismissListener(d -> Reopen())
                        .setPositiveButton(CurrentLanguage == 0 ? "סגור" : "Close", null)
                        .show();
                break;
            case "Conditions":
                Open(new Intent(this, Conditions.class));
                break;
            case "About":
                Open(new Intent(this, About.class));
                break;
            case "ChangePassword":
                Open(Screen(ReplacePassword.class, LoginPassword, StaticUserName));
                break;
            case "Notifications":
                Open(new Intent(this, SetRegisterPush.class));
                break;
            case "ExitFromMenue":
                Logout();
                break;
            default:
                Back();
        }
    }

    private void OpenSite(int Index) {
        CurrentSite = Index;
        String[] Counts = {DynamoDBManager.GetSiteAlarms(Index), DynamoDBManager.GetSitetroubles(Index),
                DynamoDBManager.GetSitesupervisory(Index), DynamoDBManager.GetSitedisables(Index),
                DynamoDBManager.GetSitestat(Index), DynamoDBManager.GetSitetest(Index)};
        int Sum = 0;
        for (int i = 0; i < Counts.length; i++) {
            if (!IsNumber(Counts[i])) Counts[i] = "0";
            Sum += Integer.parseInt(Counts[i]);
        }
        String Colour = Sum == 0 ? "green" : (Integer.parseInt(Counts[0]) > 0 ? "red" : "yellow");
        String Maintenance = DynamoDBManager.GetSitemaintenance(Index);
        Open(Screen(SiteDetails.class, SiteNames[Index], FaciltyNames[Index],
                CurrentLanguage == 0 ? "אירועים במערכת" : "System events", Colour,
                Counts[0], Counts[1], Counts[2], Counts[3], Counts[4], Counts[5],
                DynamoDBManager.GetPanels(Index), DynamoDBManager.GetSitever(Index),
                IsNumber(Maintenance) ? Maintenance : "??", "Yes"));
    }

    private static final String[] FILTERS_HE = {"כל האירועים", "אזעקות", "תקלות", "מנוטרלים", "סטטוס", "בדיקה", "פיקוח"};
    private static final String[] FILTERS_EN = {"All events", "Alarms", "Troubles", "Disabled", "Status", "Test", "Supervisory"};

    private void OpenEvents(final int Filter, Intent Site) {
        // The count extras of SiteDetails, in the order of the filter codes 1..6.
        int[] Extra = {107, 108, 110, 111, 112, 109};
        int Count = 0;
        for (int i = 0; i < Extra.length; i++)
            if (Filter == 0 || Filter == i + 1)
                Count += Integer.parseInt(Site.getStringExtra("com.example.myfirstapp.MESSAGE" + Extra[i]));
        ViewSiteEvents.pViewSiteEvents = null;
        Open(Screen(ViewSiteEvents.class, "", SiteNames[CurrentSite],
                (CurrentLanguage == 0 ? FILTERS_HE : FILTERS_EN)[Filter], String.valueOf(Count)));
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("Events", "@Filter" + Filter + "$Filter");
            WaitForScreen(() -> ViewSiteEvents.pViewSiteEvents != null);
            runOnUiThread(() -> {
                if (Answer != null)
                    for (String Event : Answer) {
                        String Location = GetItemX(Event, "Loc");
                        if (Event.contains("@Trb"))
                            Location = EventsHelper.GetTroubleType(GetItemX(Event, "Trb")) + " " + Location;
                        ViewSiteEvents.SetEvent(GetItemX(Event, "Type"), GetItemX(Event, "Desc"), GetItemX(Event, "Num"),
                                EventsHelper.GetDeviceType(GetItemX(Event, "Dev")), Location);
                    }
                ViewSiteEvents.EndOfFatch();
            });
        });
    }

    private void OpenPanel(final int Index) {
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("Panel", "@Panel" + PanelNumbers[Index] + "$Panel");
            runOnUiThread(() -> {
                if (Answer == null || Answer.isEmpty()) {
                    NoAnswer();
                    Reopen();
                    return;
                }
                String Reply = Answer.get(0);
                CurrentPanel = PanelNumbers[Index];
                CurrentLoops = GetItemX(Reply, "Loops");
                int Loops = 0;
                for (char c : CurrentLoops.toCharArray()) if (c != '0') Loops++;
                Open(Screen(OnePanel.class, PanelHeader(), SiteNames[CurrentSite], GetItemX(Reply, "Ver"),
                        PanelTypes[Index], SiteNames[CurrentSite], FaciltyNames[CurrentSite], GetItemX(Reply, "Owner"),
                        GetItemX(Reply, "LastCheck"), GetItemX(Reply, "NextCheck"), String.valueOf(Loops),
                        GetItemX(Reply, "Date")));
            });
        });
    }

    private String PanelHeader() {
        return (CurrentLanguage == 0 ? "רכזת מספר " : "Panel No. ") + CurrentPanel;
    }

    /**
     * The panel's work screens; the code has no chooser of its own, so a plain list picks one.
     */
    private void ChooseWork() {
        Screens.pop();
        String[] Items = CurrentLanguage == 0
                ? new String[]{"תכנות התקנים", "הפעלת צופרים כללית", "בדיקת גלאים"}
                : new String[]{"Device programming", "General sounders", "Walk test"};
        new AlertDialog.Builder(this).setItems(Items, (d, Which) -> {
            if (Which == 0)
                Open(Screen(EditOneDevice.class, CurrentPanel, CurrentLoops, LastEnterdPassword, "NoVals"));
            if (Which == 1)
                Open(Screen(SelectOneLoop.class, "SoundersLoop", PanelHeader(), CurrentPanel, "8", CurrentLoops, "1"));
            if (Which == 2)
                Open(Screen(SelectMultyPanel.class, CurrentPanel, CurrentLoops));
        }).setOnCancelListener(d -> Reopen()).show();
    }

    private void StartWalkTest(final String Loops) {
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("WalkTestStart", "@Panel" + CurrentPanel + "$Panel@Loops" + Loops + "$Loops");
            runOnUiThread(() -> {
                if (Answer == null || Answer.isEmpty()) {
                    NoAnswer();
                    Reopen();
                    return;
                }
                WalkTestList = new WalkTestManger(this);
                WalkTestList.SetLast(CurrentPanel, Loops);
                WalkTestList.SetCount(GetItemX(Answer.get(0), "Total"));
                Open(Screen(WalkTest.class, Loops, WalkTestList.GetCount(), WalkTestList.GetDoneCount(),
                        WalkTestList.DoneCount() > 0 ? WalkTestList.GetAll() : "None", PanelHeader()));
            });
        });
    }

    private void OpenService() {
        EditOneDevice.pDialog3 = ProgressDialog.show(this, CurrentLanguage == 0 ? "מביא רשימת תחזוקה" : "Maintenance list",
                CurrentLanguage == 0 ? "אנא המתן" : "Please Wait", true, false);
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("Maint", "");
            runOnUiThread(() -> {
                EditOneDevice.pDialog3.dismiss();
                if (Answer == null || Answer.isEmpty()) {
                    Open(new Intent(this, NoServiceFound.class));
                    return;
                }
                maintList = new ArrayList<>();
                for (String Row : Answer) maintList.add(GetItemX(Row, "Row"));
                ViewService.pViewService = null;
                Open(new Intent(this, ViewService.class));
                Work.execute(() -> {
                    WaitForScreen(() -> ViewService.pViewService != null);
                    for (int i = 0; i < Answer.size(); i++)
                        ViewService.SetOneDeviceMint(GetItemX(Answer.get(i), "Desc"), i);
                    ViewService.SetOneDeviceMint("", -1);
                });
            });
        });
    }

    // ------------------------------------ Site users ------------------------------------

    /**
     * The site's users; the code has no list screen of its own, so a plain list shows them, with
     * an entry that adds a user.
     */
    private void ShowUsers() {
        int Count = UsersListobj.GetCount();
        String[] Items = new String[Count + 1];
        for (int i = 0; i < Count; i++)
            Items[i] = UsersListobj.GetName(i) + " " + UsersListobj.GetPhone(i);
        Items[Count] = CurrentLanguage == 0 ? "הוספת משתמש" : "Add user";
        new AlertDialog.Builder(this)
                .setTitle(CurrentLanguage == 0 ? "משתמשי המתקן" : "Site users")
                .setItems(Items, (d, Which) -> {
                    if (Which < Count) Open(Screen(EditUser.class, String.valueOf(Which)));
                    else Open(Screen(FindUserPhone.class, SiteNames[CurrentSite], Items[Count]));
                })
                .setOnCancelListener(d -> Reopen()).show();
    }

    private static String CurrentMac() {
        return DynamoDBManager.GetSitemac(CurrentSite);
    }

    private static void RefreshUsers() {
        UsersListobj.Clear();
        AllUsersListobj.Clear();
        DynamoDBManager.GetUsers(ConnectedClientId, CurrentMac());
    }

    public static void RegisterClient(String Job, String Name, String Phone, String Mail, String Address, String UserJob) {
        Work.execute(() -> {
            String Password = RandomDigits(8);
            int Res = DynamoDBManager.RegisterClient(Job, Name, ConnectedClientId, Phone, Mail, Address, Password, CurrentMac(), UserJob);
            if (Res == 4) DynamoDBManager.SetUserToSite(Job, Phone, ConnectedClientId, CurrentMac(), Password);
            RefreshUsers();
            RegisterClient.SetRegResult(Res == 4 ? 0 : (Res == 1 ? 1 : 2), Password);
        });
    }

    public static void EditClient(int Index, String Job, String Name, int Valid, String Mail, String Address) {
        Work.execute(() -> {
            boolean Res = DynamoDBManager.EditClient(Job, Valid, Name, UsersListobj.GetPhone(Index), Mail, Address, CurrentMac());
            RefreshUsers();
            EditUser.SetResult(Res);
        });
    }

    public static void RemoveClient(int Index) {
        Work.execute(() -> {
            boolean Res = DynamoDBManager.DeleteClient(UsersListobj.GetPhone(Index), CurrentMac());
            RefreshUsers();
            if (Res) EditUser.SetDelete();
            else EditUser.SetResult(false); // a failed delete leaves the user's screen open
        });
    }

    // ------------------------------------ Passwords ------------------------------------

    public static void ForgetPasswordCheck() {
        Work.execute(() -> {
            ChangePasswordCode = RandomDigits(6);
            ForgetPassword.SetResult(DynamoDBManager.CheckFgtPas(StaticUserName, ChangePasswordCode), ChangePasswordCode);
        });
    }

    public static void RegisterNewPassword(String NewPassword, String User, int Mode) {
        Work.execute(() -> {
            boolean Res = DynamoDBManager.RegPas(NewPassword, User);
            if (Res && User.equals(StaticUserName)) LoginPassword = NewPassword;
            if (Mode == 0) ForgetPassword.SetRegResult(Res);
            else ReplacePassword.SetRegResult1(Res);
        });
    }

    public static void SavePasswordStat(String Password) {
        LastEnterdPassword = Password;
    }

    public static void SetNewPasseord(String Password) {
        LastEnterdPassword = Password;
    }

    // ------------------------------------ Site status ------------------------------------

    public static void RefreshSite() {
        Work.execute(() -> {
            LoadSites();
            int i = CurrentSite;
            String[] Counts = {DynamoDBManager.GetSiteAlarms(i), DynamoDBManager.GetSitetroubles(i),
                    DynamoDBManager.GetSitedisables(i), DynamoDBManager.GetSitestat(i), DynamoDBManager.GetSitesupervisory(i),
                    DynamoDBManager.GetSitetest(i), DynamoDBManager.GetSitemaintenance(i)};
            for (String Count : Counts)
                if (!IsNumber(Count)) {
                    SiteDetails.RefreshStatusFail();
                    return;
                }
            SiteDetails.RefreshStatus(Counts[0], Counts[1], Counts[2], Counts[3], Counts[4], Counts[5], Counts[6]);
        });
    }

    public static String GetSiteNameByMac(String Mac) {
        for (int i = 0; i < UserCount; i++)
            if (Mac.equals(DynamoDBManager.GetSitemac(i))) return SiteNames[i];
        return "????";
    }

    // ------------------------------------ Panel link ------------------------------------

    /**
     * Sends a request to the current site's panel on its SendTopic and collects the replies on its
     * ReciveTopic: one reply, or as many as its Count tag says (none for Count 0). Null when the
     * panel does not answer in time.
     */
    static ArrayList<String> Ask(String Cmd, String Fields) {
        ArrayList<String> Answer = new ArrayList<>();
        try {
            if (PanelLink == null || !PanelLink.isConnected()) {
                PanelLink = new MqttClient(pMainActivity.getString(R.string.panel_broker), MqttClient.generateClientId(), new MemoryPersistence());
                PanelLink.setCallback(new MqttCallback() {
                    public void connectionLost(Throwable cause) {
                    }

                    public void messageArrived(String topic, MqttMessage message) {
                        Replies.add(new String(message.getPayload(), java.nio.charset.StandardCharsets.UTF_8));
                    }

                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
                PanelLink.connect();
                SubscribedTopic = "";
            }
            String ReciveTopic = DynamoDBManager.GetReciveTopic(CurrentSite);
            if (!ReciveTopic.equals(SubscribedTopic)) {
                if (!SubscribedTopic.equals("")) PanelLink.unsubscribe(SubscribedTopic);
                PanelLink.subscribe(ReciveTopic);
                SubscribedTopic = ReciveTopic;
            }
            Replies.clear();
            String Request = "@Cmd" + Cmd + "$Cmd@Pass" + LastEnterdPassword + "$Pass" + Fields;
            PanelLink.publish(DynamoDBManager.GetSendTopic(CurrentSite), new MqttMessage(Request.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            int Count = 1;
            while (Answer.size() < Count) {
                String Reply = Replies.poll(10, TimeUnit.SECONDS);
                if (Reply == null) return null;
                if (!GetItemX(Reply, "Cmd").equals(Cmd)) continue;
                Count = Integer.parseInt(GetItemX(Reply, "Count"));
                if (Count > 0) Answer.add(Reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Answer;
    }

    /**
     * A command the user sends: logged with MointorAction, then asked. Gives the panel's status
     * word, or "NoAnswer".
     */
    private static String Command(String Cmd, String Fields) {
        DynamoDBManager.MointorAction(StaticUserName, ConnectedClientId, Cmd, Fields);
        ArrayList<String> Answer = Ask(Cmd, Fields);
        return Answer == null || Answer.isEmpty() ? "NoAnswer" : GetItemX(Answer.get(0), "Status");
    }

    private static String Device(Object Loop, Object Address) {
        return "@Panel" + CurrentPanel + "$Panel@Loop" + Loop + "$Loop@Addr" + Address + "$Addr";
    }

    /**
     * Maps the panel's status word to Constants.ACT_RES_*.
     */
    private static int ActionResult(String Status) {
        switch (Status) {
            case "Ok": return Constants.ACT_RES_OK;
            case "PasswordError":
            case "LevelPasswordError":
            case "NotEnteredPassword": return Constants.ACT_RES_PASSWORD;
            case "InvalidActionAlarm": return Constants.ACT_RES_INVALID_ACT_ALARM;
            case "SystemRemoteOperationNotActive":
            case "NoAnswer": return Constants.ACT_RES_NOT_OPEN;
            case "PasswordLocked": return Constants.ACT_RES_PASS_LOCK;
            case "NoPermission": return Constants.ACT_RES_NO_PER;
            default: return Constants.ACT_RES_INVALID_ACT;
        }
    }

    private static void PanelAction(String Cmd, int Act) {
        Work.execute(() -> ViewSiteEvents.Result(Act, ActionResult(Command(Cmd, ""))));
    }

    public static void SetSounderOff() {
        PanelAction("Silence", Constants.ACT_SOUNDERS);
    }

    public static void SetBuzzerOff() {
        PanelAction("BuzzerOff", Constants.ACT_BUZZERS);
    }

    public static void ResetPanel() {
        PanelAction("Reset", Constants.ACT_RESET);
    }

    public static void GetOneDeviceInfo(int Loop, int Address) {
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("Device", Device(Loop, Address));
            if (Answer == null || Answer.isEmpty()) EditOneDevice.DesResults("NoAnswer", 0);
            else EditOneDevice.DeviceData(GetItemX(Answer.get(0), "Data"), GetItemX(Answer.get(0), "Enable"));
        });
    }

    public static void SaveOneDevice(String Loop, String Address, String Data) {
        Work.execute(() -> EditOneDevice.DesResults(Command("SaveDevice", Device(Loop, Address) + "@Data" + Data + "$Data"), 0));
    }

    public static void SaveOneDescription(String Loop, String Address, String Description) {
        Work.execute(() -> EditOneDevice.DesResults(Command("SaveDescription",
                Device(Loop, Address) + "@Data" + ConvertFromString(Description) + "$Data"), 0));
    }

    public static void LedOneDevice(String Address, String Loop, String State) {
        Work.execute(() -> EditOneDevice.DesResults(Command("Led" + State, Device(Loop, Address)), State.equals("On") ? 1 : 2));
    }

    public static void OutputOneDevice(String Address, String Loop, String State) {
        Work.execute(() -> EditOneDevice.DesResults(Command("Output" + State, Device(Loop, Address)), State.equals("On") ? 3 : 4));
    }

    public static void EnbDisDevice(String Address, String Loop, String State) {
        Work.execute(() -> EditOneDevice.DesResults(Command(State.equals("Dis") ? "Disable" : "Enable", Device(Loop, Address)),
                State.equals("Dis") ? 5 : 6));
    }

    public static void GetOpticInfo(String Address, String Loop) {
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("Optic", Device(Loop, Address));
            if (Answer == null || Answer.isEmpty()) EditOneDevice.DesResults("NoAnswer", 0);
            else EditOneDevice.SetOpticInfo(Answer.get(0));
        });
    }

    public static void DrillAction(String Action) {
        Work.execute(() -> Sounders.SetAction(Command(Action, ""), Action.equals("ActiveAllSounders") ? "On" : "Off"));
    }

    public static void WalkTestOneDevice(int Loop, int Address) {
        Work.execute(() -> {
            ArrayList<String> Answer = Ask("WalkTest", Device(Loop, Address));
            String Status = Answer == null || Answer.isEmpty() ? "NoAnswer" : GetItemX(Answer.get(0), "Status");
            if (!Status.equals("Ok")) {
                WalkTest.WTResultsError(Status.equals("NoAnswer")
                        ? (CurrentLanguage == 0 ? "אין תשובה מהרכזת" : "No answer from the panel")
                        : (CurrentLanguage == 0 ? "ההתקן לא נבדק" : "Device not tested"));
                return;
            }
            String Description = GetItemX(Answer.get(0), "Desc");
            WalkTestList.AddEvent(CurrentPanel, String.valueOf(Loop), String.valueOf(Address), Description);
            pMainActivity.runOnUiThread(() -> WalkTest.WTResults(CurrentPanel, String.valueOf(Loop),
                    String.valueOf(Address), Description, WalkTestList.GetDoneCount(), WalkTestList.GetCount(),
                    GetItemX(Answer.get(0), "Type")));
        });
    }

    public static void WalkTestStop() {
        Work.execute(() -> {
            Command("WalkTestStop", "");
            WalkTest.endTest();
        });
    }

    private void NoAnswer() {
        Message("אין תשובה מהרכזת", "No answer from the panel");
    }

    /**
     * Waits on the work thread until a screen just opened has registered itself.
     */
    private static void WaitForScreen(java.util.function.BooleanSupplier Ready) {
        for (int i = 0; i < 200 && !Ready.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ------------------------------------ Helpers ------------------------------------

    private void Message(String Hebrew, String English) {
        PrintToast(this, CurrentLanguage == 0 ? Hebrew : English, -1, -1, 20, 255, 16, 16, 255, 255, 255);
    }

    /**
     * A toast in the given colours; x, y = -1, -1 keeps the default place, else an offset in
     * pixels from the top left.
     */
    public static void PrintToast(Context context, String Text, int x, int y, int TextSize,
                                  int bgR, int bgG, int bgB, int fgR, int fgG, int fgB) {
        TextView ToastText = new TextView(context);
        ToastText.setText(Text);
        ToastText.setTextSize(TextSize);
        ToastText.setTextColor(Color.rgb(fgR, fgG, fgB));
        ToastText.setBackgroundColor(Color.rgb(bgR, bgG, bgB));
        ToastText.setPadding(20, 10, 20, 10);
        Toast toast = Toast.makeText(context, Text, Toast.LENGTH_LONG);
        toast.setView(ToastText);
        if (x != -1 || y != -1) toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
        toast.show();
    }

    /**
     * The text between "@"+Tag and "$"+Tag; "1" when either is missing, as the screens' own
     * GetItem gives.
     */
    public static String GetItemX(String Data, String Tag) {
        int Start = Data.indexOf("@" + Tag);
        int End = Data.indexOf("$" + Tag);
        if (Start == -1 || End == -1) return "1";
        return Data.substring(Start + 1 + Tag.length(), End);
    }

    public static String CreateRandomSalt() {
        String Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder Salt = new StringBuilder();
        for (int i = 0; i < 8; i++) Salt.append(Chars.charAt(RandomSource.nextInt(Chars.length())));
        return Salt.toString();
    }

    private static String RandomDigits(int Length) {
        StringBuilder Digits = new StringBuilder();
        for (int i = 0; i < Length; i++) Digits.append(RandomSource.nextInt(10));
        return Digits.toString();
    }

    /**
     * The panel keeps a description as 3-digit character codes, Hebrew letters at 224..250 as in
     * ISO 8859-8. Reads Length codes; Trim drops trailing blanks, Reverse turns the text round.
     */
    public static String ConvertString(String Encoded, int Length, boolean Trim, boolean Reverse) {
        StringBuilder Text = new StringBuilder();
        for (int i = 0; i < Length && 3 * i + 3 <= Encoded.length(); i++) {
            int Code = Integer.parseInt(Encoded.substring(3 * i, 3 * i + 3).trim());
            Text.append(Code >= 224 && Code <= 250 ? (char) (0x5D0 + Code - 224) : (char) Code);
        }
        String Result = Trim ? Text.toString().replaceAll("[\\s\\u0000]+$", "") : Text.toString();
        return Reverse ? new StringBuilder(Result).reverse().toString() : Result;
    }

    /**
     * The other way: the text, padded with blanks to 40 characters, as 120 digits.
     */
    public static String ConvertFromString(String Text) {
        StringBuilder Encoded = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            int Code = i < Text.length() ? Text.charAt(i) : ' ';
            if (Code >= 0x5D0 && Code <= 0x5EA) Code = Code - 0x5D0 + 224;
            if (Code > 255) Code = '?';
            Encoded.append(String.format(Locale.US, "%03d", Code));
        }
        return Encoded.toString();
    }

    private static boolean IsNumber(String Text) {
        return Text != null && Text.matches("\\d+");
    }

    private String LoadFromFile(String FileName) {
        try (FileInputStream fis = openFileInput(FileName)) {
            byte[] Buffer = new byte[fis.available()];
            fis.read(Buffer);
            return new String(Buffer);
        } catch (Exception e) {
            return "";
        }
    }

    private void SaveToFile(String FileName, String Text) {
        try (FileOutputStream fos = openFileOutput(FileName, Context.MODE_PRIVATE)) {
            fos.write(Text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
