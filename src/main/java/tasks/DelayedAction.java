package tasks;

import com.torroro.rag.view.mine.member.VipCenterLauncher;

/**
 * Kind 5: shows the VIP centre launcher's loading popup when the discount query takes longer than
 * its delay.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        VipCenterLauncher launcher = (VipCenterLauncher) target;
        if (launcher.host != null && !launcher.host.isFinishing()) {
            launcher.loadingDialog.show();
        }
    }
}
