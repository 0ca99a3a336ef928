/*
 * Lists the panels of the current site from arrays held in MainActivity and reports the user's
 * choice back to the screen that launched it. onCreate copies panel numbers and types into two
 * local arrays, which the inner adapter reads by row position. Picking a row, pressing back or
 * choosing a menu entry ends the screen through setResult and finish, with the outcome put as
 * extras on the launching intent. Menu choices arrive from the menu activity through
 * onActivityResult and are passed on as a ReturnType value, with ReturnFromHelpCond set to
 * ViewPanels.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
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

public class ViewPanels  extends AppCompatActivity {

    /**
     * Every row shows this same image; only the name and type texts differ from panel to panel.
     */
    int imagesSites = R.mipmap.panel;
    String[] PanelName;
    String[] PanelType;
    ListView mListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_panels);

        // Hides the status and navigation bars in sticky immersive mode. The LAYOUT flags let the
        // content lay out as if the bars were absent, so it does not shift when they briefly
        // reappear after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Opening this screen stores the current time in the shared
        // MainActivity.AutoLogOffStartTime.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();

        // The header and subheader texts are taken from the launching intent's extras.
        Intent intent = getIntent();
        TextView tv = findViewById(R.id.Header);
        tv.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));

        TextView tvS= findViewById(R.id.SubHeader);
        tvS.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE105"));


        TextView tvE = findViewById(R.id.Events);
        if (MainActivity.CurrentLanguage==0)
            tvE.setText("רכזות במתקן");
            else
            tvE.setText("Site panels");


       // Both arrays are sized by PanelsCount, while getCount reads PanelsCount live, so the rows
       // and the arrays match only while that count stays as it was at onCreate. PanelNumbers and
       // PanelTypes need at least PanelsCount entries.
       PanelName=new String[MainActivity.PanelsCount];
       PanelType=new String[MainActivity.PanelsCount];

        // For panel number 7, the English name reads "Panel No. 7"; the type string is copied
        // unchanged.
        for (int i=0; i< MainActivity.PanelsCount;i++)
        {
            if (MainActivity.CurrentLanguage==0)
                PanelName[i]="רכזת מספר "+MainActivity.PanelNumbers[i];
            else
                PanelName[i]="Panel No. "+MainActivity.PanelNumbers[i];
            PanelType[i]=MainActivity.PanelTypes[i];


        }



        mListView=findViewById(R.id.listView);
        CustomAdapter customAdapter=new CustomAdapter();
        mListView.setAdapter(customAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result reuses the launching intent, so its original extras go back along
                // with the zero-based row position, sent as a string (the third row gives "2").
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "SelectPanel");
                resultIntent.putExtra("SelectPanelFromList",String.valueOf(position));
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        });


        // Both back controls do the same thing: they cancel with the launching intent and close
        // the screen.
        ImageButton btns = findViewById(R.id.back);
        View.OnClickListener listeners = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = getIntent();
                ViewPanels.this.setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        };
        btns.setOnClickListener(listeners);


        View btnswCond = findViewById(R.id.backW);
        btnswCond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = getIntent();
                ViewPanels.this.setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });


        // Both menu controls open the menu activity with request code 1, and its answer arrives in
        // onActivityResult.
        ImageButton btnp = findViewById(R.id.menu);
        View.OnClickListener listenerp = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(ViewPanels.this, menu.class);
                ViewPanels.this.startActivityForResult(mainIntent, 1);
            }

        };
        btnp.setOnClickListener(listenerp);

        View btnpCond = findViewById(R.id.menuW);
        btnpCond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(ViewPanels.this, menu.class);
                ViewPanels.this.startActivityForResult(mainIntent, 1);
            }
        });

    }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_FIRST_USER is handled, whatever the request code; any other result leaves
        // this screen open. Each recognised choice is passed on under the same ReturnType name,
        // except MySites, which becomes GotoViewSites. The screen then finishes so the caller does
        // the navigation, while an unrecognised choice does nothing.
        if (resultCode == RESULT_FIRST_USER) {
            String Options = data.getStringExtra("ReturnTypeFromMenu");

            if (Options.equals("MySites")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "GotoViewSites");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewPanels");
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);

                finish();
            }

            if (Options.equals("Help")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Help");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewPanels");
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);

                finish();
            }

            if (Options.equals("Conditions")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "Conditions");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewPanels");
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);

                finish();
            }
            if (Options.equals("About")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "About");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewPanels");
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);

                finish();
            }
            if (Options.equals("ChangePassword")) {
                Intent resultIntent = getIntent();
                resultIntent.putExtra("ReturnType", "ChangePassword");
                resultIntent.putExtra("ReturnFromHelpCond", "ViewPanels");
                ViewPanels.this.setResult(RESULT_FIRST_USER, resultIntent);

                finish();
            }



        }
    }



    /**
     * Builds each row from PanelName and PanelType by position. getItem and getItemId return fixed
     * values, so the click listener works from the position alone.
     */
    class CustomAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
           return  MainActivity.PanelsCount;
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
            // A fresh row is inflated on every call, from the Hebrew layout when CurrentLanguage
            // is 0 and from the English one otherwise.
            View row=null;
            if (MainActivity.CurrentLanguage==0)
                row=getLayoutInflater().inflate(R.layout.customlayout1,null);
            else
                row=getLayoutInflater().inflate(R.layout.customlayout1en,null);

            ImageView imageView=row.findViewById(R.id.imageSite);
            TextView Name=row.findViewById(R.id.textName);
            TextView Address=row.findViewById(R.id.textAddress);

            imageView.setImageResource(imagesSites);
            Name.setText(PanelName[position]);
            Address.setText(PanelType[position]);


            return row;
        }
    }

}
