/*
 * Runnable posted for a VipDiscountsActivity: mode 0 shows the activity's loading dialog, and any
 * other mode calls tickCountdown.
 */
package com.torroro.rag.view.mine.member;

public final class VipDiscountsRunnable implements Runnable {
    public final int mode;
    public final VipDiscountsActivity activity;

    public VipDiscountsRunnable(VipDiscountsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VipDiscountsActivity activity = this.activity;
        switch(this.mode) {
        case 0:
            activity.loadingDialog.show();
            break;
        default:
            activity.tickCountdown();
        }
    }
}
