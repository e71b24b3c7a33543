/*
 * Describes one playable resource: media, audio and subtitle addresses, format and extension text,
 * a fragment list, headers, a cookie, an API address and data, a title, a protocol and a
 * video-only flag. Gson fills the fields by name and reads the audio address from the JSON key
 * audio. Every accessor returns or stores the value unchanged.
 */
package com.torroro.rag.model.bean;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

/**
 * 单集，ResourceData
 */
public class HttpBeanAnalyzeResourceData {
    private String api_data;
    private String api_url;
    /**
     * 音频连接
     */
    @SerializedName("audio")
    private String audioUrl;
    private String cookie;
    /**
     * 视频格式
     */
    private String ext;
    private String ext_note;
    /**
     * 格式
     */
    private String format;
    /**
     * Kept as a raw array, and the getter hands back that same array, so writing into it changes
     * this bean's fragments.
     */
    private String[] fragments;
    /**
     * 请求头
     */
    private JsonObject headers;
    private String itemTitle;
    private String proto;
    /**
     * 字幕连接地址
     */
    private String subtitleUrl;
    /**
     * 视频连接地址
     */
    private String url;
    /**
     * Primitive flag, so it reads false whenever it was never set or was absent from the JSON.
     */
    private boolean videoOnly;

    public String getApi_data() {
        return this.api_data;
    }

    public String getApi_url() {
        return this.api_url;
    }

    /**
     * Backed by the JSON key audio, not audioUrl, so the field can be renamed freely but changing
     * the annotation stops the address from being parsed.
     */
    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getExt() {
        return this.ext;
    }

    public String getExt_note() {
        return this.ext_note;
    }

    public String getFormat() {
        return this.format;
    }

    public String[] getFragments() {
        return this.fragments;
    }

    /**
     * Per-resource headers as a JsonObject, held apart from the headers stored on
     * HttpBeanAnalyzeResolution.
     */
    public JsonObject getHeaders() {
        return this.headers;
    }

    public String getItemTitle() {
        return this.itemTitle;
    }

    public String getProto() {
        return this.proto;
    }

    public String getSubtitleUrl() {
        return this.subtitleUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isVideoOnly() {
        return this.videoOnly;
    }

    public void setApi_data(String api_data) {
        this.api_data = api_data;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExt_note(String ext_note) {
        this.ext_note = ext_note;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFragments(String[] fragments) {
        this.fragments = fragments;
    }

    public void setHeaders(JsonObject headers) {
        this.headers = headers;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setProto(String proto) {
        this.proto = proto;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }
}
