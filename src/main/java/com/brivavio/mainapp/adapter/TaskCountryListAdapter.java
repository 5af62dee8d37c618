/*
 * Gives TaskPickAdapter the country name for each row, a test for the picked country, and a pick
 * action that writes the country to EditAdvertActivityOne's static area fields. After a pick, the
 * tap is forwarded as an ordinary list item click.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.bean.model.TaskCountryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Countries; a tap makes the country the advert's whole area, then passes the tap on to the
 * list's item listener (which may open the country's states).
 */
public class TaskCountryListAdapter extends TaskPickAdapter<TaskCountryModel.CountryBean> {

    public TaskCountryListAdapter(Context context, List<TaskCountryModel.CountryBean> list) {
        super(context, list);
    }

    @Override
    protected String name(TaskCountryModel.CountryBean item) {
        return item.getCountryname();
    }

    @Override
    protected boolean isPicked(TaskCountryModel.CountryBean item) {
        // A country is marked when it matches index 0, which holds the country whether the area is
        // a country alone or a country with a state.
        return !EditAdvertActivityOne.spreadArea.isEmpty()
                && item.getCountrycode().equals(EditAdvertActivityOne.spreadArea.get(0).get("countrycode"));
    }

    @Override
    protected void pick(TaskCountryModel.CountryBean item) {
        Map<String, String> country = new HashMap<>();
        country.put("countrycode", item.getCountrycode());
        country.put("countryname", item.getCountryname());
        country.put("citycode", "");
        country.put("cityname", "");
        // After this the area holds a single entry. chooseCityCountryCode is emptied so that no
        // state from an earlier pick stays linked to the area.
        EditAdvertActivityOne.spreadArea.clear();
        EditAdvertActivityOne.spreadArea.add(country);
        EditAdvertActivityOne.spreadAreaString = item.getCountrycode();
        EditAdvertActivityOne.chooseCityCountryCode = "";
    }

    /**
     * performItemClick calls the list's OnItemClickListener, if one is set, with this row, its
     * position and its id.
     */
    @Override
    protected void onPicked(View row, int position, ViewGroup parent) {
        ((AdapterView<?>) parent).performItemClick(row, position, getItemId(position));
    }
}
