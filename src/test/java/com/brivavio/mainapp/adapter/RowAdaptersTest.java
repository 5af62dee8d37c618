/*
 * Feeds two list adapters rows parsed from JSON with Gson and checks what each row view shows.
 * That covers text fields, the status label and its colour, an up marker, and a background stripe
 * that alternates white and #F9F9F9 by position. Views are built against a bare FrameLayout parent
 * made from the Robolectric application context, with no activity. The last test shows that a
 * financial row without a status makes getView throw.
 */
package com.brivavio.mainapp.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.challenge.SeedRecordModel;
import com.brivavio.mainapp.bean.model.FinancialModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowAdaptersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The TypeToken carries the full List type to Gson; the single-quoted, unquoted-name JSON used
     * here parses because Gson reads string input leniently.
     */
    static <T> List<T> rows(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    private int background(View row, int id) {
        // Requires the row background to be a plain ColorDrawable; any other drawable would fail
        // the cast.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void financialRowsShowPlanStatusAndStripes() {
        // Status "0" and status "1" are the two cases checked.
        List<FinancialModel.Financial> data = rows("[{date:'2026-12-01',plan:'30',number:'F-1',benefit:'5%',status:'0'},"
                + "{date:'2026-12-02',plan:'90',number:'F-2',benefit:'7%',status:'1'}]",
                new TypeToken<List<FinancialModel.Financial>>() {});
        FinancialAdapter adapter = new FinancialAdapter(data, ctx);
        FrameLayout parent = new FrameLayout(ctx);
        assertEquals(2, adapter.getCount());

        View first = adapter.getView(0, null, parent);
        assertEquals("2026-12-01", text(first, R.id.f_date));
        // The adapter appends 天 to the plan, so "30" shows as "30天".
        assertEquals("30天", text(first, R.id.f_plan));
        assertEquals("F-1", text(first, R.id.f_number));
        assertEquals("5%", text(first, R.id.f_benefits));
        // Status "0" shows f_status_1 in orange with f_up visible, and position 0 gets the white
        // stripe.
        assertEquals(ctx.getString(R.string.f_status_1), text(first, R.id.f_status));
        assertEquals(ContextCompat.getColor(ctx, R.color.orange_ea5412), textColor(first, R.id.f_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.f_up).getVisibility());
        assertEquals(Color.WHITE, background(first, R.id.item_financial_layout));

        // the recycled row takes the second plan's status, colour and stripe
        View second = adapter.getView(1, first, parent);
        // The same view comes back, so the adapter reuses convertView and must reset every field
        // it sets on it.
        assertEquals(first, second);
        assertEquals("90天", text(second, R.id.f_plan));
        assertEquals(ctx.getString(R.string.f_status_2), text(second, R.id.f_status));
        assertEquals(ContextCompat.getColor(ctx, R.color.c666), textColor(second, R.id.f_status));
        // f_up has to be set to GONE here, or the VISIBLE left from the first row would carry
        // over.
        assertEquals(View.GONE, second.findViewById(R.id.f_up).getVisibility());
        assertEquals(Color.parseColor("#F9F9F9"), background(second, R.id.item_financial_layout));
    }

    @Test
    public void seedRecordRowsShowStatusLabelsAndCountColours() {
        List<SeedRecordModel.SeedRecordBean> data = rows("[{projectName:'Apple',status:'1',endTime:'12-01',fragmentCount:'8'},"
                + "{projectName:'Pear',status:'2',endTime:'12-02',fragmentCount:'3'},"
                + "{projectName:'Plum',status:'0',endTime:'12-03',fragmentCount:'1'}]",
                new TypeToken<List<SeedRecordModel.SeedRecordBean>>() {});
        SeedRecordAdapter adapter = new SeedRecordAdapter(data, ctx);
        FrameLayout parent = new FrameLayout(ctx);
        int orange = ContextCompat.getColor(ctx, R.color.orange_ea5412);
        int grey = ContextCompat.getColor(ctx, R.color.c666);
        // Status "1", "2" and "0" map to the success, fail and challenging labels.
        String[] labels = {ctx.getString(R.string.challenge_success), ctx.getString(R.string.challenge_fail),
                ctx.getString(R.string.challenging)};
        // The count is orange for the two finished rows and grey for the one still running.
        int[] colours = {orange, orange, grey};
        // Stripes go by position, not status: positions 0, 1 and 2 give white, #F9F9F9 and white.
        int[] stripes = {Color.WHITE, Color.parseColor("#F9F9F9"), Color.WHITE};
        for (int i = 0; i < 3; i++) {
            // Each row is inflated fresh with a null convertView.
            View row = adapter.getView(i, null, parent);
            assertEquals(data.get(i).getProjectName(), text(row, R.id.item_seed_record_name));
            assertEquals(labels[i], text(row, R.id.item_seed_record_status));
            assertEquals(data.get(i).getEndTime(), text(row, R.id.item_seed_record_time));
            assertEquals(data.get(i).getFragmentCount(), text(row, R.id.item_seed_record_count));
            assertEquals(colours[i], textColor(row, R.id.item_seed_record_count));
            assertEquals(stripes[i], background(row, R.id.item_seed_record_layout));
        }
    }

    @Test(expected = NullPointerException.class)
    public void aFinancialRowWithoutStatusIsRefused() {
        // Only date and plan are given, so the parsed status is null.
        List<FinancialModel.Financial> data = rows("[{date:'2026-12-01',plan:'30'}]",
                new TypeToken<List<FinancialModel.Financial>>() {});
        // The NullPointerException from getView on the missing status is what the test expects.
        new FinancialAdapter(data, ctx).getView(0, null, new FrameLayout(ctx));
    }
}
