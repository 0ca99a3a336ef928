/*
 * Checks three static MainActivity helpers without opening a screen: tag lookup in a reply, the
 * round trip of a description through the panel's numeric encoding, and toast placement.
 */
package il.co.valtatro.telefiremobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.Gravity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared helpers' rules that the screens and the panel link rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void getItemXReadsLongTagsAndFallsBackToOne() {
        // The value sits between "@Event Type" and "$Event Type"; an earlier tag is skipped, and a
        // missing opening or closing tag gives "1".
        assertEquals("Alarm", MainActivity.GetItemX("@IDx$ID@Event TypeAlarm$Event Type", "Event Type"));
        assertEquals("1", MainActivity.GetItemX("@Event TypeAlarm", "Event Type"));
        assertEquals("1", MainActivity.GetItemX("Alarm$Event Type", "Event Type"));
    }

    @Test
    public void descriptionSurvivesThePanelEncoding() {
        String encoded = MainActivity.ConvertFromString("גלאי 12 מטבח");
        // Each character becomes three digits in a 40-character field, so 12 characters give 120
        // digits, and a 43-character text is cut to the same 120.
        assertEquals(120, encoded.length());
        assertEquals("226", encoded.substring(0, 3)); // ג as in ISO 8859-8
        assertEquals("גלאי 12 מטבח", MainActivity.ConvertString(encoded, 40, true, false));
        assertEquals(120, MainActivity.ConvertFromString("0123456789012345678901234567890123456789XYZ").length());
    }

    @Test
    public void toastKeepsItsPlaceUnlessGivenOne() {
        // With -1 for x and y the toast keeps its default gravity; with 60 and 200 it is pinned
        // top-left at those offsets.
        MainActivity.PrintToast(RuntimeEnvironment.getApplication(), "a", -1, -1, 20, 0, 0, 0, 255, 255, 255);
        assertNotEquals(Gravity.TOP | Gravity.LEFT, ShadowToast.getLatestToast().getGravity());
        MainActivity.PrintToast(RuntimeEnvironment.getApplication(), "b", 60, 200, 20, 0, 0, 0, 255, 255, 255);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.TOP | Gravity.LEFT, toast.getGravity());
        assertEquals(60, toast.getXOffset());
        assertEquals(200, toast.getYOffset());
    }
}
