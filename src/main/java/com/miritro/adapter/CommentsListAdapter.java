/*
 * Fills a list view with one row per comment from the given list, reusing a recycled row view when
 * the list view passes one in. Each row shows the creator, the description reduced from HTML to
 * plain text, and the formatted publish time. Row backgrounds alternate between two colors by
 * position.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miritro.java.RSSComments;
import com.p500uk.trading.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A custom adapter for showing comments in listview
 */
public class CommentsListAdapter extends BaseAdapter {

    /**
     * Row backgrounds cycle through these in order by position, so another entry here lengthens
     * the cycle with no other change.
     */
    String colors[] = {"#FFFFFF", "#EEEEEE"};

    private LayoutInflater mInflater;
    /**
     * Held by reference, and both the row count and each row's content are read from it on every
     * call, so it must not be null.
     */
    private List<RSSComments> itemList;

    public CommentsListAdapter(Context context, List<RSSComments> itemList) {
        mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
    }

    public int getCount() {
        return itemList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("DefaultLocale")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comments_list_items, parent, false);
        }
        TextView user = (TextView) convertView.findViewById(R.id.c_user1);
        TextView description = (TextView) convertView.findViewById(R.id.c_des);
        TextView pubdate = (TextView) convertView.findViewById(R.id.c_date1);

        // Even positions get "#FFFFFF" and odd positions get "#EEEEEE". For example, position 5
        // gives 5 % 2 = 1, so the row is light gray.
        int colorPos = position % colors.length;
        convertView.setBackgroundColor(Color.parseColor(colors[colorPos]));
        user.setText(itemList.get(position).getCreator());
        // Html.fromHtml parses tags and entities, and toString then drops the styling, so
        // "<b>Hi</b> &amp; bye" shows as "Hi & bye".
        description.setText(Html.fromHtml(itemList.get(position).getDescription()).toString());

        Date date = new Date(itemList.get(position).getPubdate());
        // This gives a short weekday, the day, a short month, a four-digit year and a 12-hour time
        // with an AM/PM marker, using the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy h:mm a");

        String fdate = dateFormat.format(date);
        pubdate.setText(fdate);


        return convertView;
    }
}
