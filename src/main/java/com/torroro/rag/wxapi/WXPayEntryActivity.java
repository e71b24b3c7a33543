package com.torroro.rag.wxapi;

/**
 * The activity WeChat answers a payment (PayReq) to. It does what WXEntryActivity does: the answer (a PayResp,
 * type 5) is posted as a sticky EventBus event, which the member screens take up, and the activity closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
