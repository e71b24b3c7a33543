package com.torroro.rag.model.bean;

/**
 * A link to put into the Material tab's link field (posted sticky on EventBus).
 */
public class BeanEventLink {

    private String downloadLink;

    public BeanEventLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getDownloadLink() {
        return this.downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
