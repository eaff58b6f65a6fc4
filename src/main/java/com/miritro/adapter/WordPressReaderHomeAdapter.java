/*
 * Fills the home list with one row per feed post, reusing recycled rows. Each row is bound to the
 * post's title, creator, publish date, HTML-rendered description, icon and bookmark indicator. The
 * read flag sets the title color, and the bookmark flag sets the indicator's visibility; both are
 * string flags on each item. A missing icon falls back to a bundled placeholder drawable.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritro.java.RSSItem;
import com.p500uk.trading.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A listview adapter for showing feed post items
 * <p/>
 * The listview Items placement can be managed from
 * wordpress_listitems.xml file
 */
public class WordPressReaderHomeAdapter extends BaseAdapter {

    String colors[] = {"#FFFFFF", "#EEEEEE"};
    int background[] = {R.drawable.listviewbackgroundalter, R.drawable.listviewbackground};

    private LayoutInflater mInflater;
    private List<RSSItem> itemList;

    /**
     * Used only to reach resources when an item has no icon.
     */
    Activity activity;

    public WordPressReaderHomeAdapter(Activity context, List<RSSItem> itemList) {
        mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
        activity = context;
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
            convertView = mInflater.inflate(R.layout.wordpress_listitems, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.wtitle_txt1);
        TextView dc_creator = (TextView) convertView.findViewById(R.id.wcreater_txt);
        TextView pubdate = (TextView) convertView.findViewById(R.id.wpubdate_txt1);
        TextView description = (TextView) convertView.findViewById(R.id.wdescription);
        ImageView img_icon = (ImageView) convertView.findViewById(R.id.wimg_icon1);
        ImageView bookmarkIndicator = (ImageView) convertView.findViewById(R.id.bookmark_toggle);

        title.setText(itemList.get(position).getTitle());

        dc_creator.setText(itemList.get(position).get_dc_creator());

        Date date = new Date(itemList.get(position).getPubdate());
        // This gives a short weekday, the day, a short month and a four-digit year, with no time
        // of day, using the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        String fdate = dateFormat.format(date);
        pubdate.setText(fdate);

        // Surrounding whitespace in the raw HTML is trimmed before parsing. The resulting styled
        // text keeps its spans, such as bold and links, in the row.
        description.setText(Html.fromHtml(itemList.get(position).getDescription().trim()));

        // Both branches set an image, so a recycled row never keeps the previous post's icon.
        if (itemList.get(position).get_icon() != null) {
            img_icon.setImageBitmap(itemList.get(position).get_icon());
        } else {
            img_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.notfound));
        }

        /*
         * Check if item is read or unread
         * if item read then change color to light gray(#b7b7b7)
         * else keep it as it is(#000000)
         */
        try {
            // Both properties are set on every bind, which resets recycled rows. A null flag makes
            // one of these helper calls throw, and the empty catch then leaves that property as
            // the recycled view had it. A throw on the first line also skips the bookmark line.
            title.setTextColor(Color.parseColor(getReadColor(position)));
            bookmarkIndicator.setVisibility(getBookmarkVisibility(position));

        } catch (Exception ex) {
        }


        return convertView;
    }

    /**
     * the title color for the item's read state
     */
    String getReadColor(int position) {
        // Matching is exact and case-sensitive. For example, "read" gives the gray "#b7b7b7",
        // while any other value, such as "unread", gives black.
        return (itemList.get(position).get_toggleRead().equals("read")) ? "#b7b7b7" : "#000000";
    }

    public int getBookmarkVisibility(int position) {
        // Any value other than "mark" gives GONE, so the indicator takes no space.
        return (itemList.get(position).get_toggleBookmark().equals("mark")) ? View.VISIBLE : View.GONE;
    }

}
