/*
 * Holds account quota figures: remaining download count, flow, membership expiry text and status,
 * each a plain field read and written without checks.
 */
package com.torroro.rag.model.bean;

public class HttpBeanAccountInfo {

    /**
     * 可用下载次数
     */
    private Integer availableDownCount;
    /**
     * 流量
     */
    private double flow;
    /**
     * 会员到期时间
     */
    private String memberExpiredDate;
    /**
     * 账号状态
     */
    private String status;

    /**
     * Integer rather than int, so this returns null when the count was never set, and unboxing
     * that null into an int throws.
     */
    public Integer getAvailableDownCount() {
        return this.availableDownCount;
    }

    /**
     * A primitive double, so an unset flow reads 0.0 and cannot be told apart from a real zero.
     */
    public double getFlow() {
        return this.flow;
    }

    public String getMemberExpiredDate() {
        return this.memberExpiredDate;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAvailableDownCount(Integer availableDownCount) {
        this.availableDownCount = availableDownCount;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public void setMemberExpiredDate(String memberExpiredDate) {
        this.memberExpiredDate = memberExpiredDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
