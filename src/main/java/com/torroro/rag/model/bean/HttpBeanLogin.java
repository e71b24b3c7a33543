/*
 * Read-only holder of a login's user id and token, with no setters.
 */
package com.torroro.rag.model.bean;

/*
 * 登录结果
 * id：用户 id
 * token：登录令牌
 * */
public class HttpBeanLogin {
    private int id;
    private String token;

    public int getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }
}
