/*
 * Tests the paged business-card grid. The first load shows ten cards, and dragging up at the last
 * row loads the next page. A page shorter than ten ends paging, and dragging down at the top
 * reloads page one. A user with no cards sees the no-data image in place of the refresh layout. A
 * rejected token shows the fail image and a toast with the backend's reason. name reads a card's
 * name from the grid adapter's BusinessCardBean items.
 */
package com.brivavio.mainapp.activity.kuo;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.BusinessCardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CBusinessCardActivityTest {

    private static String name(GridView grid, int i) {
        return ((BusinessCardBean) grid.getAdapter().getItem(i)).getName();
    }

    @Test
    public void showsTenCardsAPageStopsAtAShortPageAndRefreshesToTheFirstPage() {
        Harness.signIn("tok-alice");
        CBusinessCardActivity screen = Robolectric.buildActivity(CBusinessCardActivity.class,
                Harness.open("C business cards")).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_view);
        View pull = screen.findViewById(R.id.refresh_layout);
        Harness.waitFor(() -> grid.getCount() == 10);
        assertEquals("Mateo Ruiz", name(grid, 0));
        // Selecting the last row puts the grid at its end before the 600-pixel upward drag.
        grid.setSelection(9);
        Harness.drag(pull, -600);
        // 10 + 3 = 13: the second page holds only three cards, fewer than ten.
        Harness.waitFor(() -> grid.getCount() == 13);
        assertEquals("Amara Okafor", name(grid, 12));
        grid.setSelection(12);
        // Pulls again after the short page; the count must stay 13, so no third page was appended.
        Harness.drag(pull, -600);
        Harness.waitFor(() -> true);
        assertEquals(13, grid.getCount());

        // Adds a card for user 1 straight into the backend table. After the downward refresh it
        // must be at position 0 and the grid back to ten, which shows page one was fetched again.
        Map<String, String> card = new LinkedHashMap<>();
        card.put("userid", "1");
        card.put("name", "Nadia Rahman");
        card.put("headimg", "");
        Backend.table("businesscards").add(card);
        try {
            grid.setSelection(0);
            Harness.drag(pull, 600);
            Harness.waitFor(() -> grid.getCount() == 10 && "Nadia Rahman".equals(name(grid, 0)));
        } finally {
            Backend.table("businesscards").remove(card);
        }
    }

    @Test
    public void noCardsShowTheNoDataImage() {
        Harness.signIn("tok-carol");
        CBusinessCardActivity screen = Robolectric.buildActivity(CBusinessCardActivity.class).setup().get();
        Harness.waitFor(() -> screen.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refresh_layout).getVisibility());
        ImageView image = (ImageView) screen.findViewById(R.id.no_data_image);
        // getCreatedFromResId shows which drawable resource the image was set from.
        assertEquals(R.drawable.no_data, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnknownTokenShowsTheFailImageAndTheBackendsReason() {
        Harness.signIn("tok-nobody");
        CBusinessCardActivity screen = Robolectric.buildActivity(CBusinessCardActivity.class).setup().get();
        // Checks for null first because no toast may have appeared yet while the wait is polling.
        Harness.waitFor(() -> Harness.toast() != null && Harness.toast().contains("token invalid"));
        ImageView image = (ImageView) screen.findViewById(R.id.no_data_image);
        assertEquals(R.drawable.loading_fail, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
