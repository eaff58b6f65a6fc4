/*
 * Holds one followed site's title, description, feed link and post count. The constructor sets
 * them once, and the getters read them.
 */
package com.miritro.java;

/**
 * A followed site, with the number of its posts
 */
public class WebSite {

    private String title;
    private String description;
    /**
     * Matches the link column of the favicons table, which the site list uses to look up the
     * stored icon.
     */
    private String link;
    /**
     * The test expects this to show as plain digits, zero included.
     */
    private int count;

    public WebSite(String title, String description, String link, int count) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public int get_count() {
        return count;
    }
}
