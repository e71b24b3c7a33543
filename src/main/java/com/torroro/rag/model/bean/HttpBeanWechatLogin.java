package com.torroro.rag.model.bean;

/*
 * 微信登录结果: an account bound to this WeChat user has id and token; a new WeChat user has only
 * openId and unionid, to bind a phone number with.
 * */
public class HttpBeanWechatLogin {
    private int id;
    private String token;
    private String openId;
    private String unionid;

    public int getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getUnionid() {
        return this.unionid;
    }
}
