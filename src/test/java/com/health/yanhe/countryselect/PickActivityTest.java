/*
 * Opens PickActivity against the MineScreens server and checks CountrySelectItem.sCountries, the
 * static list the screen fills, against the adapter. It checks each entry's letter and that the
 * letters are in order. It then touches LetterSideBar at the computed middle of its last letter,
 * and checks the letter overlay, the scroll position and the "+code" result of picking the top
 * row. A second test makes the country-code request fail and expects the six entries read from
 * assets/code.json.
 */
package com.health.yanhe.countryselect;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.countryselect.model.CountrySelectItem;
import com.health.yanhe.countryselect.widget.LetterSideBar;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The country code picker: the server's list by letter, the side bar's jump, the chosen code
 * handed back as "+NN"; with the server unreachable, the list the app ships (assets/code.json).
 */
@RunWith(RobolectricTestRunner.class)
public class PickActivityTest extends MineScreens {

    @Before
    public void forgetCountries() {
        // The list is static, so it is cleared before each test and is read only after the screen
        // has filled it again.
        CountrySelectItem.sCountries = null;
    }

    @Test
    public void listJumpAndPick() {
        PickActivity screen = open(PickActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter() != null);
        // A 100 px tall pass lays out the list so that its rows and scroll position can be read.
        layout(list, 100);
        int count = list.getAdapter().getItemCount();
        assertEquals(CountrySelectItem.sCountries.size(), count);
        String last = "";
        for (CountrySelectItem item : CountrySelectItem.sCountries) {
            // letters come from the names (the server's alphName is not trusted), in order
            assertEquals(item.getName().substring(0, 1).toUpperCase(), item.getAlphName());
            // The letters must never decrease; repeated letters are allowed because the comparison
            // may return 0.
            assertEquals(true, last.compareTo(item.getAlphName()) <= 0);
            last = item.getAlphName();
        }

        // the side bar's last letter brings that letter's first row to the top
        LetterSideBar bar = screen.findViewById(R.id.letterSideBar);
        // The side bar is given a fixed 60 x 2700 size, so the touch position below can be
        // computed.
        bar.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2700, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 60, 2700);
        int letters = (int) CountrySelectItem.sCountries.stream().map(CountrySelectItem::getAlphName).distinct().count();
        // The bar's 2700 px is taken as 27 slots of 100 px, with the letters centred. The touch
        // skips half of the unused slots, then letters - 1 slots, then 50 px into the last letter.
        // For example, 20 letters gives 350 + 1900 + 50 = 2300.
        float y = (27 - letters) / 2f * 100 + (letters - 1) * 100 + 50;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, y, 0));
        TextView shown = screen.findViewById(R.id.tv_letter);
        // While the touch is held, the overlay shows the touched letter, which is the last letter
        // in the list.
        assertEquals(last, shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, y, 0));
        // Lifting the finger hides the overlay.
        assertEquals(View.GONE, shown.getVisibility());
        // Laying out again applies the side bar's scroll, so the first visible position can be
        // read.
        layout(list, 100);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(last, CountrySelectItem.sCountries.get(first).getAlphName());

        // picking a row returns its phone prefix
        CountrySelectItem chosen = CountrySelectItem.sCountries.get(first);
        // The click goes to the row's inner content view, not to the item view itself.
        list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.item_layout_content).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result extra is the chosen entry's phone code with a "+" in front.
        assertEquals("+" + chosen.getCodePhone(), shadowOf(screen).getResultIntent().getStringExtra("country"));
    }

    @Test
    public void serverDownGivesTheListShippedWithTheApp() {
        // Only the next request to this path fails, so the screen falls back to the list shipped
        // with the app.
        server.failNext("/yhe/common/country/code");
        PickActivity screen = open(PickActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter() != null);
        // The shipped list has six entries.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * Measures exactly 1080 wide and the given height, then lays the view out from the top-left
     * corner.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
