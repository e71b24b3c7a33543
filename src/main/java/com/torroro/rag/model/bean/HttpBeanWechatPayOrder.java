/*
 * Holds the signed fields of a WeChat Pay request, read through getters only. Every value,
 * including timestamp, is a String.
 */
package com.torroro.rag.model.bean;

import com.google.gson.annotations.SerializedName;

/*
 * 微信支付订单: the fields of a WeChat Pay PayReq, as the backend signs them.
 * */
public class HttpBeanWechatPayOrder {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * The JSON key is package, a reserved word in Java, so the field is called packageX and Gson
     * maps it back through this annotation. Without the annotation the field would stay null.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return this.appId;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPrepayId() {
        return this.prepayId;
    }

    public String getPackageX() {
        return this.packageX;
    }

    public String getNonceStr() {
        return this.nonceStr;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getSign() {
        return this.sign;
    }
}
