/*
 * Holds a discount offer: background and theme image addresses, an expiry time, and three offer
 * groups for monthly, refueling-pack and traffic-package buyers. Each group is an Item holding a
 * product list and a role string, so all three are read the same way.
 */
package com.torroro.rag.model.bean;

import java.util.List;

public class HttpBeanVipDiscounts {

    /**
     * backgroundImg:优惠卷背景图片
     * themeImg:优惠卷主题图片
     * expirationTime:有效时间
     * monthly:包月新人专享
     * refuelingPacks:加油包新人专享
     * trafficPackages: 流量包新人专享
     */
    private String backgroundImg;
    /**
     * A long that reads 0 when absent; this class fixes no unit, so compare it only with values in
     * the same unit.
     */
    private long expirationTime;
    private Item monthly;
    private Item refuelingPacks;
    private String themeImg;
    private Item trafficPackages;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public long getExpirationTime() {
        return this.expirationTime;
    }

    public Item getMonthly() {
        return this.monthly;
    }

    public Item getRefuelingPacks() {
        return this.refuelingPacks;
    }

    public String getThemeImg() {
        return this.themeImg;
    }

    public Item getTrafficPackages() {
        return this.trafficPackages;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setMonthly(Item monthly) {
        this.monthly = monthly;
    }

    public void setRefuelingPacks(Item refuelingPacks) {
        this.refuelingPacks = refuelingPacks;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    public void setTrafficPackages(Item trafficPackages) {
        this.trafficPackages = trafficPackages;
    }

    /**
     * Shared shape for all three offer groups; either field may be null when the group came
     * without it.
     */
    public static class Item {
        private List<HttpBeanProduct> list;
        private String role;

        /**
         * Returns the stored list itself, which is null if none was set.
         */
        public List<HttpBeanProduct> getList() {
            return this.list;
        }

        public String getRole() {
            return this.role;
        }

        public void setList(List<HttpBeanProduct> list) {
            this.list = list;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

}
