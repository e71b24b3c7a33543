/*
 * Holds one gallery entry: a download type, three int ids, and full and smaller image addresses,
 * all read and written without checks.
 */
package com.torroro.rag.model.bean;

public class HttpBeanGalleryItem {
    private String downloadType;
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private int oneId;
    private int twoId;
    private String url;
    /**
     * A second address kept next to url; the two are stored separately and neither falls back to
     * the other.
     */
    private String urlMin;

    public String getDownloadType() {
        return this.downloadType;
    }

    public int getId() {
        return this.id;
    }

    public int getOneId() {
        return this.oneId;
    }

    public int getTwoId() {
        return this.twoId;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlMin() {
        return this.urlMin;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
    }

    public void setTwoId(int twoId) {
        this.twoId = twoId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlMin(String urlMin) {
        this.urlMin = urlMin;
    }
}
