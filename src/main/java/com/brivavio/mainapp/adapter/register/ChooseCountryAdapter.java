/*
 * Binds each row of a country picker list: the country name, a divider under every row but the
 * last, a check mark on the row whose code equals the code given at construction, and a letter
 * header over the first row of each letter group. Rows lettered "☆" share one header, taken from a
 * string resource. Headers go on the first index a search finds, so a letter group split across
 * the list gets a header only at its earliest row. Row clicks reach the supplied listener with the
 * item and its position.
 */
package com.brivavio.mainapp.adapter.register;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.qlibrary.adapter.listview.CustomAdapter;
import com.example.qlibrary.adapter.listview.ViewHolder;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.landregister.CountryListResultBean;
import com.brivavio.mainapp.interfaces.OnListViewItemListener;
import com.brivavio.mainapp.utils.ChineseToEnglish;

import java.util.List;

public class ChooseCountryAdapter extends CustomAdapter<CountryListResultBean.Country> {

    /**
     * Code of the currently chosen country. It is compared with equals against each row's code, so
     * a null value checks no row.
     */
    private String code;
    private OnListViewItemListener mListener;
    private Context mContext;

    public ChooseCountryAdapter(Context context, List<CountryListResultBean.Country> items, OnListViewItemListener listener, String code) {
        super(context, items);
        mContext = context;
        mListener = listener;
        this.code = code;
    }

    @Override
    public int getListViewLayoutId() {
        return R.layout.choose_country_item;
    }

    @Override
    public void setData2Views(ViewHolder viewHolder, CountryListResultBean.Country item, int position) {
        View root = viewHolder.getView(R.id.root);
        TextView area = (TextView) viewHolder.getView(R.id.info_girl);
        View line = viewHolder.getView(R.id.line);
        ImageView leftChoosen = (ImageView) viewHolder.getView(R.id.iv_choosen);
        TextView title = (TextView) viewHolder.getView(R.id.title);

        // GONE on the last row removes the divider's space instead of leaving a blank gap.
        if (position != getCount() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        String countrycode = item.getCountrycode();
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
        // a row is checked.
        if (countrycode != null && countrycode.equals(code)) {
            Log.e("UserAreaAdapter", "setData2Views=" + true);
            leftChoosen.setVisibility(View.VISIBLE);
        } else {
            leftChoosen.setVisibility(View.INVISIBLE);
        }

        area.setText(item.getCountryname());

        //当前Item是该字母的第一项时，显示字母标题；"@"表示非法数据，不显示标题
        if (position == getFirstLetterPosition(position) && !mList.get(position).getLetter().equals("@") || mList.get(position).getLetter().equals("☆")) {
            if (mList.get(position).getLetter().equals("☆")) {
                //只在第一个"☆"项上显示星标标题
                if (getFirstLetterPosition(mList.get(position).getLetter().toString()) == position) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(mContext.getString(R.string.star_sign_friend));
                } else {
                    title.setVisibility(View.GONE);
                }
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(mList.get(position).getLetter().toUpperCase());
            }
        } else {
            title.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures this row's position, so a recycled view reports
        // the row it now shows.
        root.setOnClickListener(new MyOnClickListener(position));
    }

    private class MyOnClickListener implements View.OnClickListener {
        private int positon;

        public MyOnClickListener(int position) {
            positon = position;

        }

        @Override
        public void onClick(View v) {
            mListener.onItem(getItem(positon), positon);
        }
    }

    /**
     * Uppercases this row's first letter character, passes it through getCnAscii, and returns the
     * first index whose letter starts with a char numerically equal to that int. Returns -1 when
     * none does, and -1 never equals a position, so such a row gets no header.
     */
    private int getFirstLetterPosition(int position) {
        String unit = mList.get(position).getLetter();
        int leftlet = ChineseToEnglish.getCnAscii(unit.toUpperCase().charAt(0));
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (leftlet == mList.get(i).getLetter().charAt(0)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the first index whose letter starts with the same char as the argument, or -1 if
     * there is none. An empty argument throws, since charAt(0) is read first.
     */
    public int getFirstLetterPosition(String letter) {

        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (letter.charAt(0) == mList.get(i).getLetter().charAt(0) || (letter.equals("☆") && mList.get(i).getLetter().equals("☆"))) {
                return i;
            }
        }
        return -1;
    }


}
