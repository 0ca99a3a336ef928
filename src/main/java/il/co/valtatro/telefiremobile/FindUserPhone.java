/*
 * Screen where the user types a mobile number, checks it and looks it up in two user lists on
 * MainActivity, then shows the result or returns it to the calling activity. onCreate picks the
 * layout by MainActivity.CurrentLanguage, hides every result view and wires the controls; the
 * search icon and a tap on the entry field both run CheckEnterPhone. CheckEnterPhone first looks
 * in AllUsersListobj, then in UsersListobj, and either reveals a result panel, shows a toast, or
 * finishes. Results go back through the starting intent with a "ReturnType" extra and
 * RESULT_FIRST_USER, while both back controls give RESULT_CANCELED.
 */
package il.co.valtatro.telefiremobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class FindUserPhone extends AppCompatActivity {

    private TextWatcher watchPhone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A CurrentLanguage of 0 selects the non-English layout, and any other value selects the
        // English one, which matches the toast language choice in CheckEnterPhone.
        if (MainActivity.CurrentLanguage != 0)
        {
            setContentView(R.layout.activity_find_user_phone_en);
        }
        else
        {
            setContentView(R.layout.activity_find_user_phone);
        }
        View decorView = getWindow().getDecorView();
// Hide both the navigation bar and the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        // Entering this screen resets the shared auto-log-off start time to now.
        MainActivity.AutoLogOffStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        TextView tv_Header = findViewById(R.id.Header);
        // The header texts come from extras that the caller sets on the starting intent.
        tv_Header.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE103"));
        TextView tv_SubHeader = findViewById(R.id.SubHeader);
        tv_SubHeader.setText(intent.getStringExtra("com.example.myfirstapp.MESSAGE104"));
        TextView tv_notFound = findViewById(R.id.notFound);
        // All result views start hidden, so only the entry field shows until a search succeeds.
        tv_notFound.setVisibility(View.GONE);
        TextView tv_addNew = findViewById(R.id.addNew);
        tv_addNew.setVisibility(View.GONE);
        ImageView im_addNew = findViewById(R.id.imagePlus);
        im_addNew.setVisibility(View.GONE);
        View line3 = findViewById(R.id.Line3);
        line3.setVisibility(View.GONE);
        ImageView image_User = findViewById(R.id.imageUser);
        image_User.setVisibility(View.GONE);
        TextView tv_Found = findViewById(R.id.Found);
        tv_Found.setVisibility(View.GONE);
        View line2n = findViewById(R.id.Line2n);
        line2n.setVisibility(View.GONE);
        TextView tv_FoundTxt = findViewById(R.id.FoundTxt);
        tv_FoundTxt.setVisibility(View.GONE);
        View backV = findViewById(R.id.backW);
        backV.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){
                Intent intent = getIntent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }//end of OnClick()
        });
        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){
                Intent intent = getIntent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }//end of OnClick()
        });
        View Line2 = findViewById(R.id.Line2);
        Line2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                TextView PhoneEnterTxt = findViewById(R.id.enterPhoneTxt);
                PhoneEnterTxt.setVisibility(View.GONE);
            }
        });
        // Final so the anonymous listener below can capture it.
        final TextView PhoneEnterTxt = findViewById(R.id.enterPhoneTxt);
        Line2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                PhoneEnterTxt.setVisibility(View.GONE);
            }
        });
        PhoneEnterTxt.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){
                TextView PhoneEnterTxt = findViewById(R.id.enterPhoneTxt);
                PhoneEnterTxt.setVisibility(View.GONE);
            }//end of OnClick()
        });
        View image = findViewById(R.id.imageSearch);
        image.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                CheckEnterPhone();
            }//end of OnClick()
        });
        EditText PhoneEnter = findViewById(R.id.PhoneEnter);
        // Tapping the entry field also runs the check, so a stale or partial number gives the
        // invalid-number toast.
        PhoneEnter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                CheckEnterPhone();
            }//end of OnClick()
        });
        View Line3 = findViewById(R.id.Line3);
        // Line3 is the "add new" row, and it is only visible after a not-found search. It returns
        // the typed number so the caller can create a new user from it.
        Line3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                EditText PhoneEnter = findViewById(R.id.PhoneEnter);
                String str = PhoneEnter.getText().toString();
                Intent intent = getIntent();
                intent.putExtra("ReturnType","CreateNewUserFromPhone");
                intent.putExtra("CreateNewUserPhone", str);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }//end of OnClick()
        });
        // Any edit to the number hides the hint text enterPhoneTxt, just as tapping Line2 or the
        // hint does.
        watchPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView PhoneEnterTxt = findViewById(R.id.enterPhoneTxt);
                PhoneEnterTxt.setVisibility(View.GONE);

            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        PhoneEnter.addTextChangedListener(watchPhone);

    }
    /**
     * Checks the typed number and routes it by SearchPhone results. A number from an earlier
     * search is read again from the field on every call.
     */
    private void CheckEnterPhone()
    {
        EditText PhoneEnter = findViewById(R.id.PhoneEnter);
        String str = PhoneEnter.getText().toString();
        // Only the length and the first two characters are checked. For example, "0521234567"
        // passes and "052123456" gets the toast.
        if (str.length() != 10)
        {
            if (MainActivity.CurrentLanguage == 0)
                MainActivity.PrintToast(this,"מספר טלפון לא חוקי",-1,-1,20,255,16,16,255,255,255);
            else
                MainActivity.PrintToast(this,"Invalid Phone Number",-1,-1,20,255,16,16,255,255,255);
            return;
        }
        String s0;
        // The substring cannot throw here, because the length is already known to be 10.
        s0 = str.substring(0,2);
        if (!s0.equals("05"))
        {
            if (MainActivity.CurrentLanguage == 0)
                MainActivity.PrintToast(this,"מספר טלפון לא חוקי",-1,-1,20,255,16,16,255,255,255);
            else
                MainActivity.PrintToast(this,"Invalid Phone Number",-1,-1,20,255,16,16,255,255,255);
            return;
        }
        // Each search shows only its own result: the views of an earlier one go back to their
        // state in onCreate.
        for (int id : new int[]{R.id.notFound, R.id.addNew, R.id.imagePlus, R.id.Line3, R.id.imageUser, R.id.Found, R.id.Line2n, R.id.FoundTxt})
            findViewById(id).setVisibility(View.GONE);
        // The empty image is shown by default and is hidden only when a name is found.
        findViewById(R.id.imageViewEmpty).setVisibility(View.VISIBLE);
        int res = MainActivity.AllUsersListobj.SearchPhone(str);// check if phone exsit & if it is telefiremobile user
        // AllUsersListobj.SearchPhone gives 0 for an unknown number, which reveals the not-found
        // panel and the add-new row. A 2 gives a toast, and any other value falls through to the
        // second list.
        if (res == 0)
        {
            TextView tv_notFound = findViewById(R.id.notFound);
            tv_notFound.setVisibility(View.VISIBLE);
            TextView tv_addNew = findViewById(R.id.addNew);
            tv_addNew.setVisibility(View.VISIBLE);
            ImageView im_addNew = findViewById(R.id.imagePlus);
            im_addNew.setVisibility(View.VISIBLE);
            View line3 = findViewById(R.id.Line3);
            line3.setVisibility(View.VISIBLE);
        }
        else if (res == 2)
        {
            if (MainActivity.CurrentLanguage == 0)
                MainActivity.PrintToast(this,"המספר שהוכנס כבר רשום במערכת כמשתמש טלפיירמובייל",-1,-1,20,255,16,16,255,255,255);
            else
                MainActivity.PrintToast(this,"This number already exsit as ValtatroMobile user",-1,-1,20,255,16,16,255,255,255);
            return;
        }
        else
        {
            // Only a 1 from UsersListobj counts as found and shows the stored name. Any other
            // value returns the number to the caller for registration.
            int res1 = MainActivity.UsersListobj.SearchPhone(str);
            if (res1 == 1)  // RegisterPhoneNum found in android persistent users list
            {
                ImageView image_User = findViewById(R.id.imageUser);
                image_User.setVisibility(View.VISIBLE);
                TextView tv_Found = findViewById(R.id.Found);
                tv_Found.setVisibility(View.VISIBLE);
                ImageView im_empty = findViewById(R.id.imageViewEmpty);
                im_empty.setVisibility(View.GONE);
                String RealName = MainActivity.UsersListobj.GetNameByPhone(str);
                tv_Found.setText(RealName);
                View line2n = findViewById(R.id.Line2n);
                line2n.setVisibility(View.VISIBLE);
                TextView tv_FoundTxt = findViewById(R.id.FoundTxt);
                tv_FoundTxt.setVisibility(View.VISIBLE);
                return;
            }
            else
            {
                // 0 = Not found phone number
                EditText UserEnter = findViewById(R.id.PhoneEnter);
                String str2 = UserEnter.getText().toString();
                // The result reuses the starting intent, so the caller's original extras travel
                // back alongside ReturnType and the phone number.
                Intent intent = getIntent();
                intent.putExtra("ReturnType", "RegisterExsitingPhone");
                intent.putExtra("CreateNewUserPhone", str);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        }
    }
}
