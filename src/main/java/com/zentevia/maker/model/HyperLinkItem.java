/*
 * Mutable holder for one link's id, title, address and two date strings, filled through setters
 * and read back through getters; nothing checks or parses the values.
 */
package com.zentevia.maker.model;

/**
 * One saved link. Stored with Gson under these field names; the dates read "dd-MMM-yyyy HH:mm".
 */
public class HyperLinkItem {
    /**
     * A plain string; nothing here creates or checks it, so keeping ids unique is up to the code
     * that sets them.
     */
    private String id;
    private String title;
    private String url;
    private String createdDate;
    private String modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
