/*
 * Exercises the challenge section of MainActivity against Backend: tab styling and paging, project
 * list paging by pull-up, opening a project's detail, reloading on return, and the empty state.
 * open signs in, builds MainActivity, turns its pager to the page titled Challenge, waits for the
 * section's pager to exist and keeps its root view in kuo for all later lookups. Lists load
 * asynchronously, so every check on loaded data goes through Harness.waitFor. The empty-state test
 * clears the crowdfunding table and restores it in finally so later tests see the full data.
 */
package com.brivavio.mainapp.fragment.kuo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.kuo.CrowdFundingDetailActivity;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KuoFragmentTest {

    /**
     * Set by open; every test except the direct detail test calls open first.
     */
    private MainActivity main;
    private View kuo;

    /** Opens MainActivity and turns its pager to the challenge section. */
    private void open() {
        Harness.signIn("tok-alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The page is found by title, not index; with smooth scrolling off the switch takes
            // effect at once.
            if ("Challenge".equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        // The section's views exist only once its fragment is created, so the lookup waits.
        Harness.waitFor(() -> main.findViewById(R.id.kuo_view_pager) != null);
        // The root view lets tab lookups search the whole window, not only the inner pager.
        kuo = main.findViewById(R.id.kuo_view_pager).getRootView();
    }

    private TextView tab(int id) {
        return (TextView) kuo.findViewById(id);
    }

    /** Only the tab with this id is white and larger. */
    private void selected(int id) {
        for (int tab : new int[]{R.id.kuo_crowd_funding, R.id.kuo_project, R.id.kuo_world, R.id.kuo_Mr}) {
            // Text size is read in pixels and divided by scaledDensity to compare in sp: 18 for
            // the selected tab, 15 for the rest, within 0.01.
            assertEquals(tab == id ? Color.WHITE : Color.parseColor("#99ffffff"), tab(tab).getCurrentTextColor());
            assertEquals(tab == id ? 18f : 15f, tab(tab).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
        }
    }

    @Test
    public void showsFourTabsAndTappingOrSwipingTurnsThePage() {
        open();
        ViewPager pager = (ViewPager) kuo.findViewById(R.id.kuo_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The first tab starts selected.
        selected(R.id.kuo_crowd_funding);
        // Tapping the world tab turns to page index 2, whose fragment view is a TextView reading
        // World.
        tab(R.id.kuo_world).performClick();
        Harness.waitFor(() -> pager.getCurrentItem() == 2);
        selected(R.id.kuo_world);
        assertEquals("World", ((TextView) ((FragmentVpAdapter) pager.getAdapter()).getItem(2).getView()).getText().toString());
        // a swipe ends in the pager turning to the next page
        pager.setCurrentItem(3);
        // Idling delivers the page change so the fourth tab's style updates.
        shadowOf(Looper.getMainLooper()).idle();
        selected(R.id.kuo_Mr);
    }

    @Test
    public void listsProjectsPageByPageOpensOneAndReloadsOnReturn() {
        open();
        ListView list = (ListView) kuo.findViewById(R.id.kuo_project_refresh_list_view);
        // The first load fills 10 rows; scrolling to the last and dragging the refresh layout up
        // by 600 pixels loads the next page, bringing the total to 12.
        Harness.waitFor(() -> list.getCount() == 10);
        list.setSelection(9);
        Harness.drag(kuo.findViewById(R.id.kuo_project_refresh_layout), -600);
        Harness.waitFor(() -> list.getCount() == 12);
        list.setSelection(11);
        // A pull-up after the last page adds nothing and shows the No more records toast.
        Harness.drag(kuo.findViewById(R.id.kuo_project_refresh_layout), -600);
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));

        // Tapping the first project starts the detail screen with its subscribeId, 101.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = Harness.next(main);
        assertEquals("101", intent.getStringExtra("subscribeId"));
        // The detail activity is built from that intent; its money text arrives asynchronously,
        // hence the wait before reading it.
        Activity detail = Robolectric.buildActivity(CrowdFundingDetailActivity.class, intent).setup().get();
        TextView money = (TextView) detail.findViewById(R.id.crowd_funding_money);
        Harness.waitFor(() -> money.getText().length() > 0);
        assertEquals("Solar pumps for river farms", ((TextView) detail.findViewById(R.id.crowd_funding_title)).getText().toString());
        assertEquals("12500 raised of 50000", money.getText().toString());

        // Delivering RESULT_OK back to MainActivity reloads from the first page, so the count
        // drops from 12 back to 10.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        Harness.waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndAsksForThatPageAgain() {
        open();
        ListView list = (ListView) kuo.findViewById(R.id.kuo_project_refresh_list_view);
        Harness.waitFor(() -> list.getCount() == 10);
        list.setSelection(9);
        // Starts with the list at its last row so the pull-up asks for the second page, which
        // would bring the count to 12.
        Harness.failedLoadMoreComesAgain(kuo.findViewById(R.id.kuo_project_refresh_layout),
                kuo.findViewById(R.id.kuo_project_no_data_layout), list, 12);
    }

    @Test
    public void aProjectOnALaterPageIsFoundForItsDetail() {
        Harness.signIn("tok-alice");
        // No list is opened: the detail screen is started directly with id 111 and must still load
        // that project's title.
        Intent intent = new Intent().putExtra("subscribeId", "111");
        Activity detail = Robolectric.buildActivity(CrowdFundingDetailActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.crowd_funding_title);
        Harness.waitFor(() -> "Football pitch lights".equals(title.getText().toString()));
    }

    @Test
    public void noProjectsShowTheNoDataImage() {
        Backend.start();
        // The rows are copied before clearing so they can be put back afterwards.
        List<Map<String, String>> saved = new ArrayList<>(Backend.table("crowdfunding"));
        Backend.table("crowdfunding").clear();
        try {
            open();
            View empty = kuo.findViewById(R.id.kuo_project_no_data_layout);
            Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            ImageView image = (ImageView) kuo.findViewById(R.id.kuo_project_no_data_image);
            // getCreatedFromResId confirms the image came from the no_data drawable.
            assertEquals(R.drawable.no_data, shadowOf(image.getDrawable()).getCreatedFromResId());
        } finally {
            Backend.table("crowdfunding").addAll(saved);
        }
    }
}
