/*
 * Function1 callback that takes a String and shows it as the message of the LoadingPopupWindow it
 * was built with, then returns Unit.
 */
package app.rallelor;

import com.torroro.rag.view.dialog.LoadingPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogMessageListener implements Function1 {
    public final int mode;
    public final LoadingPopupWindow dialog;

    public DialogMessageListener(LoadingPopupWindow loadingDialog, int mode) {
        this.mode = mode;
        this.dialog = loadingDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode;
        mode = this.mode;
        String message = (String) obj;
        // Both branches do the same thing, so any mode value, known or not, only sets the message.
        switch (mode) {
            case 0:
                dialog.setMessage(message);
                return Unit.INSTANCE;
            default:
                dialog.setMessage(message);
                return Unit.INSTANCE;
        }
    }
}
