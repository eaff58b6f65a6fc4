/*
 * Robolectric tests that render each adapter into a real view hierarchy and check the text,
 * colours, visibility and images of its rows. Each test builds model objects and attaches the
 * adapter to a ListView, GridView or ViewPager. It then forces a fixed-size layout through show,
 * so that children exist, and inspects them by position or tag. setUp pins locale and time zone so
 * formatted dates match exact strings, and it builds one shared icon bitmap that tests compare by
 * identity.
 */
package com.miritro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.java.RSSComments;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;
import com.miritro.java.WebSite;
import com.p500uk.trading.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Native graphics mode backs Bitmaps with real pixels, so getPixel and the PNG compress and decode
 * steps return actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {

    /**
     * Fixed pubDate text in RFC 822 form; with US locale and UTC the adapters' formatted dates are
     * deterministic.
     */
    private static final String PUBDATE = "Wed, 16 Dec 2026 08:05:00 +0000";
    /**
     * Expected top-left pixel of the placeholder image shown for posts without an icon.
     */
    private static final int NOTFOUND_GREY = 0xFF9E9E9E;
    /**
     * Expected top-left pixel of the site list fallback image when no favicon is stored.
     */
    private static final int IC_LIST_BLUE = 0xFF2196F3;

    private Activity activity;
    private Bitmap icon;

    @Before
    public void setUp() {
        // Locale and time zone are JVM-wide defaults; without pinning them, the AM marker and the
        // hour in the expected date strings would vary by machine.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One shared red 4x4 bitmap, so assertSame can prove an adapter shows the item's own
        // bitmap rather than a copy or placeholder.
        icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
    }

    /**
     * Adapter views create their children only during layout, so the view is attached, measured
     * and laid out at exactly 480x1600; before this, getChildAt returns null.
     */
    private void show(ViewGroup view) {
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static TextView textView(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static String text(View row, int id) {
        return textView(row, id).getText().toString();
    }

    private static Bitmap image(View row, int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable type throws
        // ClassCastException and fails the test.
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * The first post is read, bookmarked and has the shared icon and a padded HTML description;
     * the second is unread, unbookmarked and has no icon, so each flag's two branches are covered.
     */
    private RSSItem[] readAndUnreadPosts(String readContent, String unreadContent) {
        return new RSSItem[]{
                new RSSItem("Read post", "  <b>First</b> post  ", PUBDATE, "Ann", readContent,
                        "read", "mark", icon),
                new RSSItem("New post", "Second", PUBDATE, "Bob", unreadContent, "unread", "", null)};
    }

    @Test
    public void commentsListShowsCreatorPlainTextDateAndAlternateBackgrounds() {
        ListView list = new ListView(activity);
        list.setAdapter(new CommentsListAdapter(activity, Arrays.asList(
                new RSSComments("Ann", "Nice <b>post</b>, <a href=\"http://x\">see</a>", PUBDATE),
                new RSSComments("Bob", "Thanks", PUBDATE))));
        show(list);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Ann", text(first, R.id.c_user1));
        // Tags are stripped and the link text is kept, so the expected string has no markup.
        assertEquals("Nice post, see", text(first, R.id.c_des));
        assertEquals("Wed, 16 Dec 2026 8:05 AM", text(first, R.id.c_date1));
        assertEquals("Bob", text(second, R.id.c_user1));
        // Backgrounds alternate by position: the row at position 0 is white, the row at position 1
        // light grey.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(0xFFEEEEEE, ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void postsGridShowsTitlesReadColoursAndIcons() {
        GridView grid = new GridView(activity);
        // Two columns put both posts in one row, so both children exist after layout.
        grid.setNumColumns(2);
        grid.setAdapter(new GridItemAdapter(activity, Arrays.asList(readAndUnreadPosts("", ""))));
        show(grid);

        View read = grid.getChildAt(0);
        View unread = grid.getChildAt(1);
        assertEquals("Read post", text(read, R.id.title_text));
        assertEquals("New post", text(unread, R.id.title_text));
        // Read titles are expected in grey and unread titles in black.
        assertEquals(0xFFB7B7B7, textView(read, R.id.title_text).getCurrentTextColor());
        assertEquals(0xFF000000, textView(unread, R.id.title_text).getCurrentTextColor());
        assertSame(icon, image(read, R.id.base_image));
        // A null icon falls back to the grey placeholder, checked by its top-left pixel.
        assertEquals(NOTFOUND_GREY, image(unread, R.id.base_image).getPixel(0, 0));
    }

    @Test
    public void postPagesShowDetailsKeepTextAfterImagesAndLeaveWhenDestroyed() {
        ViewPager pager = new ViewPager(activity);
        PostPagerAdapter adapter = new PostPagerAdapter(activity, Arrays.asList(readAndUnreadPosts(
                "<p>Intro</p><img src=\"a.png\"><b>after</b> <a href=\"http://x\">link</a>",
                "<img src=\"b.png\">")));
        pager.setAdapter(adapter);
        show(pager);

        // Pages are found by their position tag, not by child index, since the pager may order its
        // children differently.
        View first = pager.findViewWithTag(0);
        View second = pager.findViewWithTag(1);
        assertEquals("Read post", text(first, R.id.dtitle_txt1));
        assertEquals("Ann", text(first, R.id.dcreator_txt));
        assertEquals("Wed, 16 Dec 2026 8:05 AM", text(first, R.id.ddate_txt));
        String content = text(first, R.id.ddesfull_txt1);
        // Text before and after the image survives, and no object replacement character from an
        // unrendered image span is left behind.
        assertTrue(content, content.startsWith("Intro") && content.endsWith("after link"));
        assertFalse(content, content.contains("\uFFFC"));
        // LinkMovementMethod is what makes the anchor in the content respond to taps.
        assertTrue(textView(first, R.id.ddesfull_txt1).getMovementMethod()
                instanceof LinkMovementMethod);
        // The second post's content is only an image, and the expected text is its description
        // instead.
        assertEquals("Second", text(second, R.id.ddesfull_txt1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.details_comments).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.details_comments).getVisibility());

        // Destroying page 1 must detach only that page and leave page 0 attached to the pager.
        adapter.destroyItem(pager, 1, second);
        assertNull(second.getParent());
        assertSame(pager, first.getParent());
    }

    @Test
    public void sitesListShowsStoredFaviconOrIcList() {
        Bitmap favicon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        favicon.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        favicon.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put("link", "http://a.example/feed");
        values.put("icon", png.toByteArray());
        // Stores a green PNG favicon for Site A only, so Site B has no row and takes the fallback
        // path.
        new RSSDatabaseHandler(activity).getWritableDatabase().insert("favicons", null, values);

        ListView list = new ListView(activity);
        list.setAdapter(new WebSiteDisplay(activity, Arrays.asList(
                new WebSite("Site A", "About A", "http://a.example/feed", 12),
                new WebSite("Site B", "About B", "http://b.example/feed", 0))));
        show(list);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Site A", text(first, R.id.title_txt1));
        assertEquals("About A", text(first, R.id.description_txt));
        assertEquals("12", text(first, R.id.post_counts));
        assertEquals("0", text(second, R.id.post_counts));
        // Site A's icon goes through PNG encoding, the database and decoding and still reads
        // green.
        assertEquals(Color.GREEN, image(first, R.id.wimg_icon1).getPixel(0, 0));
        assertEquals(IC_LIST_BLUE, image(second, R.id.wimg_icon1).getPixel(0, 0));
    }

    @Test
    public void homePostsListShowsPostsReadStateBookmarksAndIcons() {
        ListView list = new ListView(activity);
        list.setAdapter(new WordPressReaderHomeAdapter(activity,
                Arrays.asList(readAndUnreadPosts("", ""))));
        show(list);

        View read = list.getChildAt(0);
        View unread = list.getChildAt(1);
        assertEquals("Read post", text(read, R.id.wtitle_txt1));
        assertEquals("Ann", text(read, R.id.wcreater_txt));
        // Unlike the comments list and pager, the home list shows only the day part of the date,
        // with no time.
        assertEquals("Wed, 16 Dec 2026", text(read, R.id.wpubdate_txt1));
        // Tags are stripped and the surrounding spaces trimmed from the description.
        assertEquals("First post", text(read, R.id.wdescription));
        assertEquals(0xFFB7B7B7, textView(read, R.id.wtitle_txt1).getCurrentTextColor());
        assertEquals(0xFF000000, textView(unread, R.id.wtitle_txt1).getCurrentTextColor());
        // The toggle shows for the "mark" flag and is gone for the empty one.
        assertEquals(View.VISIBLE, read.findViewById(R.id.bookmark_toggle).getVisibility());
        assertEquals(View.GONE, unread.findViewById(R.id.bookmark_toggle).getVisibility());
        assertSame(icon, image(read, R.id.wimg_icon1));
        assertEquals(NOTFOUND_GREY, image(unread, R.id.wimg_icon1).getPixel(0, 0));
    }
}
