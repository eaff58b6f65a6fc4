/*
 * Builds one full-detail page per feed item for a ViewPager, inflating a fresh layout for each
 * page it is asked to create and removing that page when the pager discards it. A page shows the
 * title, creator, formatted publish time, icon, body and a bookmark indicator. The body uses the
 * item's encoded content rendered as HTML with tappable links. It falls back to the plain
 * description only when that content is empty after image tags are stripped. The page view itself
 * is the key object that the pager tracks.
 */
package com.miritro.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritro.java.RSSItem;
import com.p500uk.trading.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostPagerAdapter extends PagerAdapter {

    Activity context;

    List<RSSItem> itemList;

    public PostPagerAdapter(Activity context, List<RSSItem> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so an identity check is enough to match a view with
        // the object that instantiateItem returned.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the view is added to the container explicitly further
        // down.
        View v = inflater.inflate(R.layout.rssitemdetails, null);

        TextView title = (TextView) v.findViewById(R.id.dtitle_txt1);
        TextView creator = (TextView) v.findViewById(R.id.dcreator_txt);
        TextView date = (TextView) v.findViewById(R.id.ddate_txt);
        ImageView image = (ImageView) v.findViewById(R.id.dimage_img1);
        TextView description = (TextView) v.findViewById(R.id.ddesfull_txt1);
        ImageView bookmarkIndicator = (ImageView) v.findViewById(R.id.details_comments);


        // Any failure while filling the fields, such as one from a null value on the item, is
        // printed. The partly filled page is still added and returned, so the pager always gets a
        // page.
        try {
            title.setText(itemList.get(position).getTitle());
            creator.setText(itemList.get(position).get_dc_creator());
            Date postDate = new Date(itemList.get(position).getPubdate());
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy h:mm a");
            String fdate = dateFormat.format(postDate);
            date.setText(fdate);

            // Only the image tags are removed. For example, "<img src=x><b>hi</b>" becomes
            // "<b>hi</b>", so text after an image on the same line is kept.
            String content = itemList.get(position).get_contentencoded().replaceAll("<img[^>]*>", "");
            image.setImageBitmap(itemList.get(position).get_icon());
            // An empty result means the content held only image tags or nothing at all, so the
            // plain description is shown instead.
            if (content.equals("")) {
                description.setText(itemList.get(position).getDescription());
            } else {
                description.setText(Html.fromHtml(content));
            }
            bookmarkIndicator.setVisibility(getBookmarkVisibility(bookmarkIndicator, position));

            // Without LinkMovementMethod, links in the rendered HTML would be displayed but would
            // not respond to taps.
            description.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ((ViewPager) container).addView(v, 0);
        // The tag records the item position that this page shows.
        v.setTag(position);
        return v;
    }

    /**
     * Returns a visibility constant ready for setVisibility. A null flag throws here, and
     * instantiateItem catches the exception.
     */
    public int getBookmarkVisibility(ImageView img, int position) {
        // The indicator shows only when the flag is exactly "mark"; otherwise it is GONE.
        return (itemList.get(position).get_toggleBookmark().equals("mark")) ? View.VISIBLE : View.GONE;
    }
}
