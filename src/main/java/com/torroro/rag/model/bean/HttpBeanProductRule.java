package com.torroro.rag.model.bean;

/*
 * 会员规则: the text shown under the member products.
 * */
public class HttpBeanProductRule {
    private String content;

    public String getContent() {
        return this.content;
    }
}
