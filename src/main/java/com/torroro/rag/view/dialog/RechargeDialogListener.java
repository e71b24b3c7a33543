package com.torroro.rag.view.dialog;

/**
 * What RechargeDialog's three buttons call: pay with Huabei, WeChat or Alipay.
 */
public interface RechargeDialogListener {
    void wx();

    void alipay();

    void huabei();
}
