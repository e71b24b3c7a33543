package com.torroro.rag.model.bean;

/**
 * A member product of the recharge settings: its setting id (sent with a new order), title and
 * prices as the backend formats them.
 */
public class HttpBeanProduct {
    private int id;
    private int settingId;
    private String price;
    private String title;
    private String sellPrice;
    private String originalPrice;

    public int getSettingId() {
        return this.settingId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSellPrice() {
        return this.sellPrice;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }
}
