/*
 * Shows the user's sites as a list built from MainActivity's static site arrays, and reports the
 * user's choice back to the activity that launched it through an activity result. onCreate copies
 * the first UserCount entries of those arrays into the four per-row fields. CustomAdapter.getView
 * reads those fields by position to fill each row and picks its icons from the status text. Every
 * exit sets RESULT_FIRST_USER on the launching intent with a ReturnType extra naming the action: a
 * tapped site, a refresh on back, or a choice passed on from the menu screen, which is opened for
 * a result.
 */
package il.co.valtatro.telefiremobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class ViewSites extends AppCompatActivity {
    ListView mListView;
    Activity parent;
    /**
     * One drawable shared by the site picture of every row.
     */
    int imagesSites = R.mipmap.bulding;
    /**
     * These arrays are index-aligned: entry i of SiteName, SiteAddress, Alarms and Stat all
     * describe the site at list position i, which is also the index sent back when that row is
     * tapped.
     */
    String [] SiteName;
    String [] SiteAddress;
    String [] Alarms;
    String [] Stat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sites);
        // Immersive sticky mode hides the status and navigation bars; a swipe from the screen edge
        // shows them briefly, then they hide again.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getSupportActionBar().hide();

        // Restarts the shared auto-logoff reference time each time this screen is created.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        TextView Header = findViewById(R.id.Header);
        // CurrentLanguage 0 selects the Hebrew texts here and in the row layouts; any other value
        // selects English.
        if (MainActivity.CurrentLanguage == 0)
            Header.setText("המתקנים שלי");
        else
            Header.setText("My Sites");


        if (MainActivity.UserCount > 0){
            SiteName = new String[MainActivity.UserCount];
            SiteAddress = new String[MainActivity.UserCount];
            Alarms = new String[MainActivity.UserCount];
            Stat = new String[MainActivity.UserCount];

            // Copies only UserCount entries, so each MainActivity array must hold at least that
            // many or this throws ArrayIndexOutOfBoundsException; for example, UserCount 3 copies
            // indices 0, 1 and 2.
            for (int i=0;i < MainActivity.UserCount;i++){
                SiteName[i] = MainActivity.SiteNames[i];
                SiteAddress[i] = MainActivity.FaciltyNames[i];
                Alarms[i] = MainActivity.SiteAlarms[i];
                Stat[i] = MainActivity.SiteStatus[i];
            }

            mListView = findViewById(R.id.listView);
            // The adapter takes its row count from MainActivity.UserCount when it draws, not from
            // these copies, so the two must agree while the list is shown.
            ViewSites.CustomAdapter adapter = new ViewSites.CustomAdapter();
            mListView.setAdapter(adapter);

            TextView SubHader = findViewById(R.id.SubHeader);
            SubHader.setVisibility(View.INVISIBLE);
            ImageView MagX = findViewById(R.id.MagX);
            MagX.setVisibility(View.INVISIBLE);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
                    // Rows whose status is "מנותק" or "שגיאה", the two statuses drawn with an
                    // error banner, ignore taps; a row with any other status returns its site.
                    if ((!Stat[i].equals("מנותק")) && (!Stat[i].equals("שגיאה"))) {
                        // Reusing the launching intent means its original extras go back to the
                        // caller along with the ones added here.
                        Intent resultIntent = getIntent();
                        resultIntent.putExtra("ReturnType", "SelectSite");
                        // The position goes back as a string; for example, tapping the third row
                        // sends "2", which indexes the same MainActivity arrays.
                        resultIntent.putExtra("SelectSiteFromList", String.valueOf(i));
                        setResult(RESULT_FIRST_USER, resultIntent);
                        finish();
                    }
                }
            });
        }
        else {
            // With no sites the list is hidden, while SubHeader and MagX keep their layout
            // visibility; they are hidden only when at least one row is shown.
            mListView = findViewById(R.id.listView);
            mListView.setVisibility(View.INVISIBLE);

        }

        // Both back controls, this one and the next, end the screen the same way, with ReturnType
        // RefreshSites and no site index.
        findViewById(R.id.backW).setOnClickListener(new View.OnClickListener() {               // BackW
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "RefreshSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        ImageButton backActivty = findViewById(R.id.back);
        backActivty.setOnClickListener(new View.OnClickListener() {          // Back
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "RefreshSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });

        ImageButton MenuActivty = findViewById(R.id.menu);
        MenuActivty.setOnClickListener(new View.OnClickListener() {       // Menu
            public void onClick(View v) {
                // Request code 1 is never checked in onActivityResult, which acts only on the
                // result code.
                Intent myIntent = new Intent(ViewSites.this, menu.class);
                startActivityForResult(myIntent, 1);
            }
        });


        findViewById(R.id.menuW).setOnClickListener(new View.OnClickListener() {       // MenuW
            public void onClick(View v) {
                Intent myIntent = new Intent(ViewSites.this, menu.class);
                startActivityForResult(myIntent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the RESULT_CANCELED a finished activity returns when it
        // sets no result, leaves this screen open.
        if (resultCode == RESULT_FIRST_USER) {
            // The menu must supply this extra along with RESULT_FIRST_USER; a missing extra makes
            // the equals calls below throw NullPointerException.
            String ReturnTypeFromMenu = data.getStringExtra("ReturnTypeFromMenu");
            // MySites triggers no action and leaves this screen open.
            if(ReturnTypeFromMenu.equals("MySites")) { }
            // Each remaining choice is forwarded unchanged as ReturnType, tagged with
            // ReturnFromHelpCond set to ViewSites; any value not listed here is dropped and the
            // screen stays open.
            if (ReturnTypeFromMenu.equals("Help")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Help");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(ReturnTypeFromMenu.equals("Conditions")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Conditions");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(ReturnTypeFromMenu.equals("About")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "About");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(ReturnTypeFromMenu.equals("ChangePassword")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ChangePassword");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(ReturnTypeFromMenu.equals("Notifications")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Notifications");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
            if(ReturnTypeFromMenu.equals("ExitFromMenue")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ExitFromMenue");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewSites");
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        }
    }


    public void ViewSitesAct(){}


    /**
     * Builds one row per site from the index-aligned arrays; getItem and getItemId return fixed
     * placeholders, so callers rely on the position alone.
     */
    class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is read live from MainActivity, so it must not exceed the length of
            // the arrays copied in onCreate.
            return MainActivity.UserCount;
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

            View newView;

            if (MainActivity.CurrentLanguage == 0) {
                // A fresh row is inflated on every call and convertView is never reused; the two
                // language layouts must both contain every id looked up below.
                newView = getLayoutInflater().inflate(R.layout.customlayout, null);
            } else {
                newView = getLayoutInflater().inflate(R.layout.customlayouten, null);
            }

            ImageView imagePic = newView.findViewById(R.id.imageSite);
            TextView siteName = newView.findViewById(R.id.textName);
            TextView siteAddress = newView.findViewById(R.id.textAddress);
            TextView siteAlarms = newView.findViewById(R.id.textAlarms);
            TextView siteStat = newView.findViewById(R.id.textStat);
            TextView textError = newView.findViewById(R.id.textError);

            View imageStat = newView.findViewById(R.id.imageStat);
            View imageNoStat = newView.findViewById(R.id.imageNoStat);
            View imageAlarms = newView.findViewById(R.id.imageAlarm);
            View imageError = newView.findViewById(R.id.imageError);

            View lineh = newView.findViewById(R.id.Lineh);



            imagePic.setImageResource(imagesSites);

            // All status icons and the error banner start hidden, and each branch below shows only
            // what its status needs.
            imageStat.setVisibility(View.GONE);
            imageNoStat.setVisibility(View.GONE);
            imageAlarms.setVisibility(View.GONE);

            imageError.setVisibility(View.GONE);
            textError.setVisibility(View.GONE);

            // Status "תקין" shows no icons and no error text; the alarm badge stays hidden from
            // the reset above, and the status text view keeps its layout text.
            if (Stat[position].equals("תקין")) {
                imageStat.setVisibility(View.GONE);
                imageNoStat.setVisibility(View.GONE);

                imageError.setVisibility(View.GONE);
                textError.setVisibility(View.GONE);

            } else if (Stat[position].equals("מנותק")) {
                imageStat.setVisibility(View.GONE);
                imageNoStat.setVisibility(View.GONE);
                imageAlarms.setVisibility(View.GONE);
                imageError.setVisibility(View.VISIBLE);
                textError.setVisibility(View.VISIBLE);
                siteStat.setVisibility(View.GONE);
                if (MainActivity.CurrentLanguage == 0)
                    textError.setText("אין תקשורת");
                else
                    textError.setText("No service");
                // Both error statuses paint the divider light grey, with opaque RGB 210, 210, 210.
                lineh.setBackgroundColor(Color.argb(255, 210, 210, 210));
            } else if (Stat[position].equals("שגיאה")) {    // Disconnected
                imageStat.setVisibility(View.GONE);
                imageNoStat.setVisibility(View.GONE);
                imageAlarms.setVisibility(View.GONE);
                imageError.setVisibility(View.VISIBLE);
                textError.setVisibility(View.VISIBLE);
                siteStat.setVisibility(View.GONE);
                if (MainActivity.CurrentLanguage == 0)
                    textError.setText("כרטיס מנותק");
                else
                    textError.setText("MACOM Disconnected");

                lineh.setBackgroundColor(Color.argb(255, 210, 210, 210));

            } else {
                // Alarms must hold "X" or an integer string: "X" and "0" hide the alarm badge, "3"
                // shows the badge with 3, and any other non-numeric text throws
                // NumberFormatException.
                if (Alarms[position].equals("X")) {
                    imageAlarms.setVisibility(View.GONE);
                } else if ((Integer.parseInt(Alarms[position])) == 0) {
                    imageAlarms.setVisibility(View.GONE);
                } else {
                    siteAlarms.setText(Alarms[position]);
                    imageAlarms.setVisibility(View.VISIBLE);
                }

                textError.setVisibility(View.GONE);
                siteStat.setVisibility(View.VISIBLE);
                imageError.setVisibility(View.GONE);
                // Any other status is shown as text next to the status icon; a Stat of "0" hides
                // both again, leaving only the alarm badge if there is one.
                imageNoStat.setVisibility(View.VISIBLE);
                siteStat.setText(Stat[position]);
                if (Stat[position].equals("0")) {
                    siteStat.setVisibility(View.GONE);
                    imageNoStat.setVisibility(View.GONE);
                }

            }

            // Name and address are set for every status, including the error rows.
            siteName.setText(SiteName[position]);
            siteAddress.setText(SiteAddress[position]);

            return newView;
        }

        public void setMarginLeft(View view, int value)
        {
            // The cast requires the view's parent to use margin-aware layout params, or it throws
            // ClassCastException; only the left margin changes, and the other three are kept.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(value, p.topMargin, p.rightMargin, p.bottomMargin);
        }
    }

}
