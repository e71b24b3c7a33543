/*
 * Holds one server response: a code, a message, the payload, and extra key, download and
 * decryption fields. The no-argument constructor and the Gson annotation let a JSON parser fill
 * the fields by name. Every accessor is a plain read or write with no checks, so any field missing
 * from the JSON stays null or false.
 */
package com.torroro.rag.model.bean;

import com.google.gson.annotations.SerializedName;

/*
 * 请求结果
 * */
public class HttpBean {
    /**
     * 服务端返回的请求码
     */
    private String code;
    /**
     * 服务端返回的 数据data 字段
     */
    private Object data;
    /**
     * A String slot for payload text, kept apart from data and filled only through its setter or a
     * matching JSON key.
     */
    private String dataJson;
    /**
     * 动态密钥
     */
    private String dynamicKey;
    /**
     * 服务端返回的描述信息
     */
    private String message;
    /**
     * 下载状态
     */
    private String downCountStatus;
    /**
     * 下载码
     */
    private String downloadCode;
    /**
     * 是否进行RSA解密
     */
    @SerializedName("rsaFlag")
    private boolean rsaflag;

    public HttpBean() {
    }

    public String getCode() {
        return code;
    }

    /**
     * Declared as Object, so Gson yields a generic map, list, string, number or boolean here
     * rather than a typed bean, and callers must cast or re-parse it.
     */
    public Object getData() {
        return data;
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getDownCountStatus() {
        return downCountStatus;
    }

    public String getDownloadCode() {
        return downloadCode;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the flag that JSON fills from the key rsaFlag; it is false when that key is absent.
     */
    public boolean isRsaflag() {
        return rsaflag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setDownCountStatus(String downCountStatus) {
        this.downCountStatus = downCountStatus;
    }

    public void setDownloadCode(String downloadCode) {
        this.downloadCode = downloadCode;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRsaflag(boolean rsaflag) {
        this.rsaflag = rsaflag;
    }
}
