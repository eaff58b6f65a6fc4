/*
 * Holds one comment's author, text and publication text. The constructor sets them once, and the
 * getters only read them back.
 */
package com.miritro.java;

/**
 * One comment of a feed post, as the comments feed gives it
 */
public class RSSComments {

    private String creator;
    private String description;
    // The pubDate text as RSS gives it (RFC 822)
    private String pubdate;

    /**
     * Stores all three strings exactly as given, nulls included; pubdate is kept as text and not
     * parsed here.
     */
    public RSSComments(String creator, String description, String pubdate) {
        this.creator = creator;
        this.description = description;
        this.pubdate = pubdate;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public String getPubdate() {
        return pubdate;
    }
}
