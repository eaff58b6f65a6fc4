/*
 * Holds one post's display fields, its read and bookmark states and an optional icon. The
 * constructor sets them all once, and the getters only read them back. The two states are plain
 * strings, not booleans. The adapter test passes "unread" and an empty string for the opposite
 * states.
 */
package com.miritro.java;

import android.graphics.Bitmap;

/**
 * One feed post with its read and bookmark flags
 */
public class RSSItem {

    private String title;
    private String description;
    // The pubDate text as RSS gives it (RFC 822)
    private String pubdate;
    private String dc_creator;
    /**
     * Full post HTML. The pager test passes markup with img and a tags here and expects the text
     * around the images to survive.
     */
    private String contentencoded;
    // "read" when the post has been read
    private String toggleRead;
    // "mark" when the post is bookmarked
    private String toggleBookmark;
    // null when the post has no icon
    private Bitmap icon;

    /**
     * Stores every argument as given, with no checks or normalising of the flag words; icon may be
     * null.
     */
    public RSSItem(String title, String description, String pubdate, String dc_creator,
                   String contentencoded, String toggleRead, String toggleBookmark, Bitmap icon) {
        this.title = title;
        this.description = description;
        this.pubdate = pubdate;
        this.dc_creator = dc_creator;
        this.contentencoded = contentencoded;
        this.toggleRead = toggleRead;
        this.toggleBookmark = toggleBookmark;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String get_dc_creator() {
        return dc_creator;
    }

    public String get_contentencoded() {
        return contentencoded;
    }

    public String get_toggleRead() {
        return toggleRead;
    }

    public String get_toggleBookmark() {
        return toggleBookmark;
    }

    public Bitmap get_icon() {
        return icon;
    }
}
