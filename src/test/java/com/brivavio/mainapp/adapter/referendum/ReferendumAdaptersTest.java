/*
 * Drives the two referendum list adapters over one shared list of three beans and checks titles,
 * dates, status labels, colours and which views are visible. HistoryAdapter reads each bean's
 * state while ReferendumAdapter reads its status, so the same data exercises both. Rows after the
 * first are rendered into the previous row as the convert view, so every branch must reset
 * whatever an earlier branch changed. A last test feeds an unknown state to show the label stays
 * as inflated.
 */
package com.brivavio.mainapp.adapter.referendum;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.referendum.ReferendumModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferendumAdaptersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(ctx);

    // state is the application's (history), status the meeting's (list): one bean, two fields
    private final List<ReferendumModel.ReferendumBean> data = new Gson().fromJson(
            "[{title:'Roads',begindate:'12-01',enddate:'12-08',state:'1',status:'0'},"
                    + "{title:'Parks',begindate:'12-02',enddate:'12-09',state:'0',status:'1'},"
                    + "{title:'Bikes',begindate:'12-03',enddate:'12-10',state:'2',status:'0'}]",
            new TypeToken<List<ReferendumModel.ReferendumBean>>() {}.getType());

    private TextView tv(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void historyRowsShowStateLabelColourAndDates() {
        HistoryAdapter adapter = new HistoryAdapter(data, ctx);
        // Expected colours are resolved from colour resources through ContextCompat rather than
        // written as numbers.
        int orange = ContextCompat.getColor(ctx, R.color.orange_ea5412);
        int grey = ContextCompat.getColor(ctx, R.color._888888);

        // Row 0 has state 1: the pass label, orange text and the date block visible.
        View row = adapter.getView(0, null, parent);
        assertEquals("Roads", tv(row, R.id.item_referendum_history_title).getText().toString());
        assertEquals("12-01", tv(row, R.id.item_referendum_history_start_date).getText().toString());
        assertEquals("12-08", tv(row, R.id.item_referendum_history_end_date).getText().toString());
        assertEquals(ctx.getString(R.string.train_data_pass_apply), tv(row, R.id.item_referendum_history_status).getText().toString());
        assertEquals(orange, tv(row, R.id.item_referendum_history_status).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_referendum_history_date_ll).getVisibility());

        // Row 1, state 0, reuses row 0's view: the label becomes applying in grey and the date
        // block must now be hidden, though row 0 left it visible.
        row = adapter.getView(1, row, parent);
        assertEquals(ctx.getString(R.string.train_data_applying), tv(row, R.id.item_referendum_history_status).getText().toString());
        assertEquals(grey, tv(row, R.id.item_referendum_history_status).getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.item_referendum_history_date_ll).getVisibility());

        // State 2 gives the fail label and also hides the dates; its colour is not checked.
        row = adapter.getView(2, row, parent);
        assertEquals(ctx.getString(R.string.apply_fail), tv(row, R.id.item_referendum_history_status).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.item_referendum_history_date_ll).getVisibility());
    }

    @Test
    public void referendumRowsShowOneIconByStatus() {
        ReferendumAdapter adapter = new ReferendumAdapter(data, ctx);
        // Status 0 shows the ing icon and hides the end icon.
        View row = adapter.getView(0, null, parent);
        assertEquals("Roads", tv(row, R.id.item_referendum_title).getText().toString());
        assertEquals("12-01", tv(row, R.id.item_referendum_start_date).getText().toString());
        assertEquals("12-08", tv(row, R.id.item_referendum_end_date).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_referendum_ing_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_referendum_end_icon).getVisibility());

        // Status 1 on the reused row swaps the two icons, so both visibilities must be set on
        // every bind.
        row = adapter.getView(1, row, parent);
        assertEquals("Parks", tv(row, R.id.item_referendum_title).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.item_referendum_ing_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_referendum_end_icon).getVisibility());
    }

    @Test
    public void anUnknownStateLeavesTheLabelAsItWas() {
        // State 7 matches none of the handled values, and this bean has no dates.
        List<ReferendumModel.ReferendumBean> odd = new Gson().fromJson("[{title:'X',state:'7',status:'7'}]",
                new TypeToken<List<ReferendumModel.ReferendumBean>>() {}.getType());
        View row = new HistoryAdapter(odd, ctx).getView(0, null, parent);
        // With nothing setting the label it keeps the layout's empty text, and the date block
        // keeps its visible default.
        assertEquals("", tv(row, R.id.item_referendum_history_status).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_referendum_history_date_ll).getVisibility());
    }
}
