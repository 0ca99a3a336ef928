package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class SitesTest extends AppTest {

    static int site(String name) {
        return Arrays.asList(MainActivity.SiteNames).indexOf(name);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String extra(SiteDetails details, int n) {
        return details.getIntent().getStringExtra("com.example.myfirstapp.MESSAGE" + n);
    }

    /** Logs in and picks the site from the list, as the user does. */
    SiteDetails openSite(String name) throws Exception {
        ViewSites sites = loginToSites();
        ListView list = sites.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(site(name));
        answer(sites);
        return next(SiteDetails.class);
    }

    @Test
    public void sitesAreListedAndReloaded() throws Exception {
        ViewSites sites = loginToSites();
        ListView list = sites.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals("3", text(shadowOf(list).findItemContainingText("Tel Aviv Tower"), R.id.textStat));
        assertEquals("No service", text(shadowOf(list).findItemContainingText("Haifa Mall"), R.id.textError));

        MainActivity.UserCount = 0; // forgotten: the list below comes from the reload
        sites.findViewById(R.id.back).performClick();
        answer(sites);
        sites = next(ViewSites.class);
        assertEquals(2, ((ListView) sites.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void siteDetailsShowTheSiteAndRefresh() throws Exception {
        SiteDetails details = openSite("Tel Aviv Tower");
        assertEquals("Tel Aviv Tower", extra(details, 103));
        assertEquals("red", extra(details, 106));
        assertEquals(Arrays.asList("1", "2", "0", "1", "0", "0"),
                Arrays.asList(extra(details, 107), extra(details, 108), extra(details, 109),
                        extra(details, 110), extra(details, 111), extra(details, 112)));
        assertEquals("1", extra(details, 115));
        assertEquals("Yes", extra(details, 116));
        details.findViewById(R.id.refresh).performClick();
        waitFor(() -> !EditOneDevice.pDialog3.isShowing());
        assertEquals("Active Events: 4", text(details.getWindow().getDecorView(), R.id.Events));

        details.findViewById(R.id.back).performClick();
        answer(details);
        ViewSites sites = next(ViewSites.class);
        // The list lets no one pick a disconnected site: its answer is handed in as the list gives it.
        sites.setResult(1, sites.getIntent().putExtra("ReturnType", "SelectSite")
                .putExtra("SelectSiteFromList", String.valueOf(site("Haifa Mall"))));
        answer(sites);
        SiteDetails haifa = next(SiteDetails.class);
        assertEquals("green", extra(haifa, 106));
        haifa.findViewById(R.id.refresh).performClick();
        waitFor(() -> !EditOneDevice.pDialog3.isShowing());
        assertEquals("System events", text(haifa.getWindow().getDecorView(), R.id.Events)); // RefreshStatusFail: nothing changed
    }
}
