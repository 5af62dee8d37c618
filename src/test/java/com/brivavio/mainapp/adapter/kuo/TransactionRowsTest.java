/*
 * Renders rows from the two transaction list adapters under Robolectric and checks which text
 * lands in which view and what colour the amount gets. Each test parses relaxed JSON into the
 * adapter's bean list with Gson, builds the adapter over the application context, and asks getView
 * for rows inside a throwaway FrameLayout parent. The detail test passes the first row back as the
 * convert view for the second, so it also checks that a recycled row has its colour and text set
 * again rather than kept.
 */
package com.brivavio.mainapp.adapter.kuo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.TransactionDetailsModel;
import com.brivavio.mainapp.bean.kuo.TransactionOrderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransactionRowsTest {

    /**
     * Reads a row's TextView by id as a plain String, so assertions compare text and not
     * CharSequence objects.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailRowsColourTheAmountBySign() {
        // Gson's fromJson parses leniently, which is why bare keys and single-quoted values are
        // accepted; the TypeToken keeps the list's element type.
        List<TransactionDetailsModel.TransactionDetailsBean> rows = new Gson().fromJson(
                "[{details_time:'12-01',details_c:'-12.5',details_user:'Bob',details_balance:'87.5'},"
                        + "{details_time:'12-02',details_c:'30',details_user:'Carol',details_balance:'117.5'}]",
                new TypeToken<List<TransactionDetailsModel.TransactionDetailsBean>>() { }.getType());
        TransactionDetailsAdapter adapter = new TransactionDetailsAdapter(rows, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The amount -12.5 starts with a minus sign and must show in colour 0xFFEA5412; this
        // adapter puts the user in the status view and the balance in the operation view, reusing
        // the order row's ids.
        View spent = adapter.getView(0, null, parent);
        assertEquals("-12.5", text(spent, R.id.item_transaction_order_amount));
        assertEquals(0xFFEA5412, ((TextView) spent.findViewById(R.id.item_transaction_order_amount)).getCurrentTextColor());
        assertEquals("Bob", text(spent, R.id.item_transaction_order_status));
        assertEquals("87.5", text(spent, R.id.item_transaction_order_operation));
        // Recycling the spent row for the positive amount 30 must switch the colour to 0xFF555555,
        // so the adapter has to set a colour on both branches, not only for negative amounts.
        View earned = adapter.getView(1, spent, parent);
        assertEquals(0xFF555555, ((TextView) earned.findViewById(R.id.item_transaction_order_amount)).getCurrentTextColor());
        assertEquals("12-02", text(earned, R.id.item_transaction_order_time));
    }

    @Test
    public void withdrawRowsNameTheirStatus() {
        List<TransactionOrderModel.TransactionOrderBean> rows = new Gson().fromJson(
                "[{orderTime:'12-01',orderAmount:'100',orderStatus:'0'},{orderTime:'12-02',orderAmount:'50',orderStatus:'2'},"
                        + "{orderTime:'12-03',orderAmount:'70',orderStatus:'3'},{orderTime:'12-04',orderAmount:'10',orderStatus:'1'}]",
                new TypeToken<List<TransactionOrderModel.TransactionOrderBean>>() { }.getType());
        WithdrawOrderAdapter adapter = new WithdrawOrderAdapter(rows, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Expected status and operation text per row, in input order: status 0 gives
        // Applying/Waiting, 2 gives Not passed/Refunded, 3 gives Received/Done, and 1 leaves both
        // views empty.
        String[][] expected = {{"Applying", "Waiting"}, {"Not passed", "Refunded"}, {"Received", "Done"}, {"", ""}};
        for (int i = 0; i < 4; i++) {
            // Each row is inflated fresh, so the empty pair for status 1 is the layout's starting
            // text and not text left over from an earlier row.
            View row = adapter.getView(i, null, parent);
            assertEquals(expected[i][0], text(row, R.id.item_transaction_order_status));
            assertEquals(expected[i][1], text(row, R.id.item_transaction_order_operation));
        }
        // The amount view shows orderAmount exactly as given, 100 for the first row.
        assertEquals("100", text(adapter.getView(0, null, parent), R.id.item_transaction_order_amount));
    }
}
