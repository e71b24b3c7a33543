/*
 * Groups several resource lists for one parsed item: audio, alternate audio, sub-items and video,
 * plus a cookie, headers, a protocol string and a list of integers. Each resource list holds
 * HttpBeanAnalyzeResourceData entries. Only the alternate-audio getter guards against null, so the
 * other lists come back null when unset.
 */
package com.torroro.rag.model.bean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 多集，清晰度ResolutionData
 */
public class HttpBeanAnalyzeResolution {
    /**
     * 用于存放音频格式
     */
    private List<HttpBeanAnalyzeResourceData> audio;
    private String cookie;
    //请求头
    private JsonObject headers;
    private List<HttpBeanAnalyzeResourceData> manyAudio;
    private String proto;
    //集合
    private List<HttpBeanAnalyzeResourceData> sub_list;
    /**
     * 视频文件列表
     */
    private List<HttpBeanAnalyzeResourceData> video;
    private List<Integer> vip;

    public List<HttpBeanAnalyzeResourceData> getAudio() {
        return this.audio;
    }

    public String getCookie() {
        return this.cookie;
    }

    public JsonObject getHeaders() {
        return this.headers;
    }

    /**
     * Substitutes a fresh empty list when none was set, so callers can loop without a null check;
     * for example, with no alternate audio this returns a list of size 0.
     */
    public List<HttpBeanAnalyzeResourceData> getManyAudio() {
        List<HttpBeanAnalyzeResourceData> httpBeanAnalyzeResourceDataList = this.manyAudio;
        if (httpBeanAnalyzeResourceDataList == null) {
            // The new list is not stored, so items added to it are lost and the next call returns
            // another empty list.
            return new ArrayList<>();
        }
        return httpBeanAnalyzeResourceDataList;
    }

    public String getProto() {
        return this.proto;
    }

    /**
     * Unlike getManyAudio, this may return null, so check it before iterating.
     */
    public List<HttpBeanAnalyzeResourceData> getSub_list() {
        return this.sub_list;
    }

    public List<HttpBeanAnalyzeResourceData> getVideo() {
        return this.video;
    }

    public List<Integer> getVip() {
        return this.vip;
    }

    public void setAudio(List<HttpBeanAnalyzeResourceData> audio) {
        this.audio = audio;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setHeaders(JsonObject headers) {
        this.headers = headers;
    }

    public void setManyAudio(List<HttpBeanAnalyzeResourceData> manyAudio) {
        this.manyAudio = manyAudio;
    }

    public void setProto(String proto) {
        this.proto = proto;
    }

    public void setSub_list(List<HttpBeanAnalyzeResourceData> sub_list) {
        this.sub_list = sub_list;
    }

    public void setVideo(List<HttpBeanAnalyzeResourceData> video) {
        this.video = video;
    }

    public void setVip(List<Integer> vip) {
        this.vip = vip;
    }
}
