/*
 * Holds one popup: an id, a picture address, a link address and a type.
 */
package com.torroro.rag.model.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole through Java serialization, for example as an Intent
 * extra; with no serialVersionUID declared, changing the fields changes the computed id and old
 * serialized copies stop loading.
 */
public class HttpBeanPopup implements Serializable {
    private int id;
    /**
     * 链接跳转地址
     */
    private String outsideChain;
    /**
     * 图片请求Url
     */
    private String pictureAddress;
    /**
     * 类型
     */
    private String urlType;

    public int getId() {
        return this.id;
    }

    public String getOutsideChain() {
        return this.outsideChain;
    }

    public String getPictureAddress() {
        return this.pictureAddress;
    }

    public String getUrlType() {
        return this.urlType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutsideChain(String outsideChain) {
        this.outsideChain = outsideChain;
    }

    public void setPictureAddress(String pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
