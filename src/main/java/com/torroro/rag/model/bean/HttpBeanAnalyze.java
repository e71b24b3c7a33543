/*
 * Holds one parse result: the extracted data, request headers, the returned tip, the request
 * address, a type and a user status. The data is an untyped Object, so the reader must cast or
 * convert it.
 */
package com.torroro.rag.model.bean;

import com.google.gson.JsonObject;

/**
 * 解析的数据
 */

public class HttpBeanAnalyze {
    /**
     * Object，解析出来的数据
     */
    private Object analysisData;
    /**
     * 请求头
     */
    private JsonObject headers;
    /**
     * String，返回的提示
     */
    private String proxyTip;
    /**
     * String，返回的请求地址
     */
    private String reUrl;
    /**
     * String，类型
     */
    private String type;
    /**
     * String，用户状态
     */
    private String userStatus;

    /**
     * Returns whatever object was stored, possibly a generic parsed tree; no conversion happens
     * here.
     */
    public Object getAnalysisData() {
        return this.analysisData;
    }

    /**
     * Headers are kept as a Gson JsonObject, so values come out as JSON elements, and the same
     * object is handed out, so edits made through it change this bean.
     */
    public JsonObject getHeaders() {
        return this.headers;
    }

    public String getProxyTip() {
        return this.proxyTip;
    }

    public String getReUrl() {
        return this.reUrl;
    }

    public String getType() {
        return this.type;
    }

    public String getUserStatus() {
        return this.userStatus;
    }

    public void setAnalysisData(Object analysisData) {
        this.analysisData = analysisData;
    }

    public void setHeaders(JsonObject headers) {
        this.headers = headers;
    }

    public void setProxyTip(String proxyTip) {
        this.proxyTip = proxyTip;
    }

    public void setReUrl(String reUrl) {
        this.reUrl = reUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
