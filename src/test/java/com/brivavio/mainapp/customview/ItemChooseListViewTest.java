/*
 * Checks the coin picker view: its popup lists coin beans, a tap on a row reports the coin, its
 * position and a type, and the tapped row is highlighted. shown puts the view into a real
 * activity, registers a listener that appends the three reported values to reported, and idles the
 * main looper so queued work finishes. Rows are always rebuilt through the adapter with no convert
 * view, so the highlight must be kept by the adapter rather than by an old row. One test covers
 * the dimming popup with a type, the other the undimmed popup without one.
 */
package com.brivavio.mainapp.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.digitalwallet.CoinResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemChooseListViewTest {
    /**
     * A fully set-up activity supplies the window whose alpha the popup changes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<CoinResultBean.CoinBean> coins = new Gson().fromJson(
            "[{currency_id:'1',currency:'BTC'},{currency_id:'2',currency:'ETH'},{currency_id:'3',currency:'LTC'}]",
            new TypeToken<List<CoinResultBean.CoinBean>>() {}.getType());
    private final List<Object> reported = new ArrayList<>();

    private ItemChooseListView shown(ItemChooseListView view) {
        activity.setContentView(view);
        view.setOnItemListener((item, position, type) -> {
            reported.add(item);
            reported.add(position);
            reported.add(type);
        });
        // Idling runs the work queued by setContentView before any popup is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void dropsTheCoinsAndATapHighlightsAndReportsTheRow() {
        ItemChooseListView view = shown(new ItemChooseListView(activity, coins, "2"));
        view.showPopWindow();
        assertTrue(view.popupWindow.isShowing());
        // Showing the popup dims the activity window to alpha 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        ListView list = view.getListView();
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("ETH", ((TextView) row(list, 1).findViewById(R.id.tv)).getText().toString());
        // The "2" passed to the constructor does not preselect the coin whose currency_id is 2;
        // ETH starts without a tick.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.chosen_img).getVisibility());

        row(list, 1).findViewById(R.id.layout_container).performClick();
        assertSame(coins.get(1), reported.get(0));
        assertEquals(1, reported.get(1));
        // The constructor's type string comes back to the listener as the integer 2.
        assertEquals(2, reported.get(2));
        // Rebuilt after the tap, row 1 shows the tick and the cEA5412 colour, while row 0 keeps
        // c333 and no tick.
        View picked = row(list, 1);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.chosen_img).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.cEA5412), ((TextView) picked.findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.chosen_img).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.c333), ((TextView) row(list, 0).findViewById(R.id.tv)).getCurrentTextColor());

        // The bottom view of the popup's content closes it and restores alpha 1.
        view.getView().findViewById(R.id.bottom).performClick();
        assertFalse(view.popupWindow.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void withoutATypeATapReportsTypeZero() {
        ItemChooseListView view = shown(new ItemChooseListView(activity, coins));
        // This variant shows the popup without touching the window's alpha, which stays at 1.
        view.showPopWindowNoAlpha(view);
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        row(view.getListView(), 2).findViewById(R.id.layout_container).performClick();
        assertEquals(2, reported.get(1));
        // Without a type the listener receives 0.
        assertEquals(0, reported.get(2));
        // setItemsData replaces the adapter's contents, leaving ETH alone at position 0.
        view.setItemsData(coins.subList(1, 2));
        assertEquals(1, view.getListView().getAdapter().getCount());
        assertEquals("ETH", ((TextView) row(view.getListView(), 0).findViewById(R.id.tv)).getText().toString());
        view.closePopWindow();
        assertFalse(view.popupWindow.isShowing());
    }
}
