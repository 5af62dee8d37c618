/*
 * Checks how the country picker adapter groups countries under letter headers, ticks the current
 * dialling code and reports taps. Each test parses a country list and builds the adapter with a
 * listener that appends the tapped item and position to picked, plus the code to tick or null. The
 * header helper renders a fresh row and reads its title view, treating a title that isn't visible
 * as no header. The second test covers rows with the '@' letter, a country with no code, and the
 * letter-to-position lookup.
 */
package com.brivavio.mainapp.adapter.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.landregister.CountryListResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseCountryAdapterTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds what the listener received, item then position, in call order.
     */
    private final List<Object> picked = new ArrayList<>();

    private List<CountryListResultBean.Country> countries(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CountryListResultBean.Country>>() {}.getType());
    }

    private ChooseCountryAdapter adapter(List<CountryListResultBean.Country> list, String code) {
        // Records the tapped country and its index so the test can assert both after performClick.
        return new ChooseCountryAdapter(ctx, list, (item, position) -> {
            picked.add(item);
            picked.add(position);
        }, code);
    }

    private String header(ChooseCountryAdapter adapter, int position) {
        TextView title = (TextView) adapter.getView(position, null, new FrameLayout(ctx)).findViewById(R.id.title);
        // Null marks a row without a header; a visible title yields its text.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    @Test
    public void headersOncePerLetterTickTheCodeAndReportATap() {
        List<CountryListResultBean.Country> list = countries("[{countrycode:'86',countryname:'China',letter:'☆'},"
                + "{countrycode:'1',countryname:'USA',letter:'☆'},"
                + "{countrycode:'355',countryname:'Albania',letter:'A'},"
                + "{countrycode:'213',countryname:'Algeria',letter:'A'},"
                + "{countrycode:'55',countryname:'Brazil',letter:'B'}]");
        ChooseCountryAdapter adapter = adapter(list, "213");

        // Headers appear only on the first row of each letter: the two '☆' rows share one header
        // taken from the star_sign_friend string rather than the letter, then A heads row 2 and B
        // row 4.
        String[] headers = {ctx.getString(R.string.star_sign_friend), null, "A", null, "B"};
        for (int i = 0; i < list.size(); i++) {
            assertEquals("row " + i, headers[i], header(adapter, i));
            View row = adapter.getView(i, null, new FrameLayout(ctx));
            assertEquals(list.get(i).getCountryname(), ((TextView) row.findViewById(R.id.info_girl)).getText().toString());
            // Only Algeria, row 3, has the code 213, so only its tick is VISIBLE; the other ticks
            // are INVISIBLE, not GONE.
            assertEquals("row " + i, i == 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.iv_choosen).getVisibility());
        }

        // Tapping the root of Brazil's row must call the listener with that same object and
        // position 4.
        adapter.getView(4, null, new FrameLayout(ctx)).findViewById(R.id.root).performClick();
        assertSame(list.get(4), picked.get(0));
        assertEquals(4, picked.get(1));
    }

    @Test
    public void rowsOfTheAtSignGetNoHeaderAndNoCodeTicksNothing() {
        List<CountryListResultBean.Country> list = countries("[{countrycode:'7',countryname:'Nowhere',letter:'@'},"
                + "{countryname:'Chad',letter:'C'}]");
        // A null code must tick no row, neither the one with code 7 nor the one with no code at
        // all.
        ChooseCountryAdapter adapter = adapter(list, null);
        // The '@' row gets no header even though it is first.
        assertEquals(null, header(adapter, 0));
        assertEquals("C", header(adapter, 1));
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, new FrameLayout(ctx));
            assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_choosen).getVisibility());
        }
        // getFirstLetterPosition gives the first index whose letter matches, and -1 when no row
        // has that letter.
        assertEquals(1, adapter.getFirstLetterPosition("C"));
        assertEquals(-1, adapter.getFirstLetterPosition("Z"));
    }
}
