/*
 * Holds one download-history row: a preview picture, the source, the time as text, and an id, each
 * read and written without checks.
 */
package com.torroro.rag.model.bean;

public class HttpBeanDownloadRecord {
    private String downloadPicView;
    private String downloadSource;
    private String downloadTime;
    /**
     * Integer, so a row without an id reads as null rather than 0, and unboxing it into an int
     * would throw.
     */
    private Integer id;

    public String getDownloadPicView() {
        return this.downloadPicView;
    }

    public String getDownloadSource() {
        return this.downloadSource;
    }

    public String getDownloadTime() {
        return this.downloadTime;
    }

    public Integer getId() {
        return this.id;
    }

    public void setDownloadPicView(String downloadPicView) {
        this.downloadPicView = downloadPicView;
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
