/*
 * Rx consumer whose kind picks its role. Kind 0 ignores its input and posts a bottom-bar event
 * that selects item index 1 on the default EventBus. Any other kind treats the input as a
 * Throwable and logs its message with an RxJava error prefix.
 */
package app.tools;

import com.torroro.rag.model.bean.BeanEventBottom;

import org.greenrobot.eventbus.EventBus;
import app.logging.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

public final class GlobalEventConsumer implements Consumer {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BeanEventBottom beanEventBottom=new BeanEventBottom();
                beanEventBottom.setSelectItemIndex(1);
                EventBus.getDefault().post(beanEventBottom);
                return;
            default:
                // The input must be a Throwable here; if getMessage returns null, string
                // concatenation writes "null" into the log line.
                Throwable th=(Throwable) obj;
                Logger2.log("RxJavaErrorHandler: " + th.getMessage());
                return;
        }
    }

    public GlobalEventConsumer(int i) {
        this.kind =i;
    }
}
