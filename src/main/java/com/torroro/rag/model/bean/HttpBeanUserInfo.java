/*
 * Holds personal-centre details, with accessors for the mobile phone number and nickname; the
 * empty constructor lets a parser create it before filling fields.
 */
package com.torroro.rag.model.bean;

/*
 * 个人中心信息
 * mobilePhone:手机号
 * nickname：昵称
 * */
public class HttpBeanUserInfo {
    private String avatarUrl;
    private String mobilePhone;
    private String nickname;

    public HttpBeanUserInfo() {
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
