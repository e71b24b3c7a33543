package com.torroro.rag.model.bean;

/*
 * 支付宝订单: the signed order string the Alipay SDK's PayTask takes.
 * */
public class HttpBeanAliPayOrder {
    private String orderInfo;

    public String getOrderInfo() {
        return this.orderInfo;
    }
}
