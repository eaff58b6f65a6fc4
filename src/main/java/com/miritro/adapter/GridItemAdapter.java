/*
 * Supplies grid cells for a list of feed items, inflating the cell layout only when no recycled
 * view is passed in. Each cell shows the item's title and its bitmap icon, or a bundled
 * placeholder image when the item has none. The title color follows the item's read flag. The
 * item's fields are written to the log each time a cell is bound.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class GridItemAdapter extends BaseAdapter {

    String colors[] = {"#000000", "#000000"};
    int background[] = {R.drawable.listviewbackgroundalter, R.drawable.listviewbackground};

    private LayoutInflater mInflater;
    private List<RSSItem> itemList;

    /**
     * Kept so the placeholder drawable can be fetched from resources when an item has no icon.
     */
    Context context;

    public GridItemAdapter(Context context, List<RSSItem> itemList) {
        mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * get the total number of list items in adapter
     */
    public int getCount() {
        return itemList.size();
    }

    // get position
    public Object getItem(int position) {
        return position;
    }

    // get the position
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("DefaultLocale")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_items, parent, false);
        }
        // The views are looked up again on every call, and each shown field is set below, so a
        // recycled cell does not keep values from the item it showed before.
        TextView title = (TextView) convertView.findViewById(R.id.title_text);
        ImageView img_icon = (ImageView) convertView.findViewById(R.id.base_image);

        title.setText(itemList.get(position).getTitle());


        Date date = new Date(itemList.get(position).getPubdate());
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");

        String fdate = dateFormat.format(date);


        // Both branches set an image, which stops a recycled cell from keeping the previous item's
        // icon.
        if (itemList.get(position).get_icon() != null) {
            img_icon.setImageBitmap(itemList.get(position).get_icon());
        } else {
            img_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.notfound));
        }


        /*
         * Check if item is read or unread
         * if item read then change color to light gray(#b7b7b7) 
         * else keep it as it is(#000000)
         */
        try {
            // Both branches set a color, so a recycled cell that showed a read item does not stay
            // gray. An exception from the check, such as one from a null flag, is printed and
            // leaves the title color unchanged.
            if (checkRead(position)) {
                title.setTextColor(Color.parseColor("#b7b7b7"));
            } else {
                title.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Concatenating with an empty string turns each value, null included, into text before it
        // is logged.
        Log.i("title", "" + itemList.get(position).getTitle());
        Log.i("creator", "" + itemList.get(position).get_dc_creator());
        Log.i("pubdate", "" + itemList.get(position).getPubdate());
        Log.i("description", "" + itemList.get(position).getDescription());


        return convertView;
    }

    /**
     * check item read
     */
    boolean checkRead(int position) {
        // True only when the flag equals "read" exactly, with case included. A null flag throws a
        // NullPointerException, which getView catches.
        return itemList.get(position).get_toggleRead().equals("read");
    }


}
