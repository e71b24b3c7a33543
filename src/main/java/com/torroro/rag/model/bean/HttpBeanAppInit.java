/*
 * Holds the app start-up settings: an update record, a download-count image address, a subtitle
 * guide, a WeChat contact block, a Whisper language list and model path, and a feature switch map.
 * Three nested static classes give shape to the nested JSON objects, and Update also turns its
 * "1"-coded string flags into booleans. All getters return the stored references, so an absent
 * JSON section yields null and callers must check it before reading nested fields.
 */
package com.torroro.rag.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * appUpdates:App更新
 * number:微信号
 * image：推广二维码
 * versionCode:更新的版本
 * appAddress：下载地址
 */
public class HttpBeanAppInit {
    private Update appUpdates;
    private String downloadCountImageAddress;
    private String subtitleUserGuide;
    private Wechat wechat;
    /**
     * Each entry pairs a language code with a display name.
     */
    private List<Language> whisper;
    private String whisperModelPath;
    /** Features turned on or off for this app ("RSA": request encryption), for AppConfig.features. */
    private Map<String, Boolean> features;

    /**
     * Returns null when the response carried no features object. A feature missing from the map
     * makes get return null rather than false, and unboxing that null throws, so compare the value
     * with Boolean.TRUE.
     */
    public Map<String, Boolean> getFeatures() {
        return this.features;
    }

    public void setFeatures(Map<String, Boolean> features) {
        this.features = features;
    }

    public Update getAppUpdates() {
        return this.appUpdates;
    }

    public String getDownloadCountImageAddress() {
        return this.downloadCountImageAddress;
    }

    public String getSubtitleUserGuide() {
        return this.subtitleUserGuide;
    }

    public Wechat getWechat() {
        return this.wechat;
    }

    public List<Language> getWhisper() {
        return this.whisper;
    }

    public String getWhisperModelPath() {
        return this.whisperModelPath;
    }

    public void setAppUpdates(Update appUpdates) {
        this.appUpdates = appUpdates;
    }

    public void setDownloadCountImageAddress(String downloadCountImageAddress) {
        this.downloadCountImageAddress = downloadCountImageAddress;
    }

    public void setSubtitleUserGuide(String subtitleUserGuide) {
        this.subtitleUserGuide = subtitleUserGuide;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }

    public void setWhisper(List<Language> whisper) {
        this.whisper = whisper;
    }

    public void setWhisperModelPath(String whisperModelPath) {
        this.whisperModelPath = whisperModelPath;
    }

    /**
     * Contact details block; all five values are strings stored exactly as received.
     */
    public static class Wechat {
        private String companyId;
        private String companyUrl;
        private String image;
        private String number;
        private String type;

        public String getCompanyId() {
            return this.companyId;
        }

        public String getCompanyUrl() {
            return this.companyUrl;
        }

        public String getImage() {
            return this.image;
        }

        public String getNumber() {
            return this.number;
        }

        public String getType() {
            return this.type;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyUrl(String companyUrl) {
            this.companyUrl = companyUrl;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Update details; the two flags are kept as raw strings and read as yes or no through the
     * boolean helpers below.
     */
    public static class Update {
        /**
         * App下载地址
         */
        private String appAddress;
        /**
         * 强制更新：1、表示强制更新
         */
        private String forceUpdate;
        /**
         * 提示更新：1、表示提示更新
         */
        @SerializedName("appUpdate")
        private String showUpdate;
        /**
         * 版本号
         */
        private String versionCode;

        public String getAppAddress() {
            return this.appAddress;
        }

        public String getForceUpdate() {
            return this.forceUpdate;
        }

        /**
         * Filled from the JSON key appUpdate, not showUpdate.
         */
        public String getShowUpdate() {
            return this.showUpdate;
        }

        public String getVersionCode() {
            return this.versionCode;
        }

        /**
         * True only for the exact string "1". Null, "0", "true" and " 1" all give false, and
         * calling equals on the literal keeps a null field from throwing.
         */
        public boolean isForceUpdate() {
            return "1".equals(this.forceUpdate);
        }

        /**
         * Same rule as isForceUpdate, applied to the value read from appUpdate.
         */
        public boolean isShowUpdate() {
            return "1".equals(this.showUpdate);
        }

        public void setAppAddress(String appAddress) {
            this.appAddress = appAddress;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setShowUpdate(String showUpdate) {
            this.showUpdate = showUpdate;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * One Whisper language entry: a code and a display name, both plain strings.
     */
    public static class Language {
        private String code;
        private String name;

        public String getCode() {
            return this.code;
        }

        public String getName() {
            return this.name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
