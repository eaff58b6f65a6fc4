/*
 * Fills a list view with one row per saved site, showing its title, description, post count and
 * favicon. The favicon comes from the database through the handler created in the constructor,
 * looked up by the site's link. A bundled list icon is used when no bitmap is stored.
 */
package com.miritro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.WebSite;
import com.p500uk.trading.R;

import java.util.List;

/**
 * This is a listview adapter for showing
 * Blogs/Sites lists in site manager
 */
public class WebSiteDisplay extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<WebSite> sites;
    /**
     * Created once per adapter from the constructor's context and reused for every favicon lookup.
     */
    private RSSDatabaseHandler handler;
    Context context;

    public WebSiteDisplay(Context context,
                          List<WebSite> list) {
        mInflater = LayoutInflater.from(context);
        this.sites = list;
        handler = new RSSDatabaseHandler(context);
        this.context = context;
    }

    public int getCount() {
        return sites.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.blog_list, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title_txt1);

        WebSite site = sites.get(position);
        String titleText = site.getTitle();
        String descriptionText = site.getDescription();

        title.setText(titleText);

        TextView description = (TextView) convertView.findViewById(R.id.description_txt);
        ImageView img = (ImageView) convertView.findViewById(R.id.wimg_icon1);
        // The icon is fetched each time a row is bound, so scrolling repeats the database lookup
        // for rows that come back into view.
        img.setImageBitmap(LoadFaviconIcon(site.getLink()));


        description.setText(descriptionText);


        TextView counts = (TextView) convertView.findViewById(R.id.post_counts);
        // Appending an empty string turns the numeric count into text. Passing an int straight to
        // setText would be treated as a string resource id.
        counts.setText(site.get_count() + "");

        return convertView;
    }

    public Bitmap LoadFaviconIcon(String link) {
        // A null result covers any link that has no stored favicon.
        Bitmap bmp = handler.getFaviconByUrlLink(link);

        if (bmp == null) {
            // decodeResource builds a new Bitmap from the drawable on each miss.
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list);
        }


        return bmp;
    }
}
