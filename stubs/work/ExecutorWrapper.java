// Stand-in for an executor wrapper merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package work;

import java.util.concurrent.Executor;

public class ExecutorWrapper implements Executor {
    public final Executor delegate;
    public final int kind;

    public ExecutorWrapper(Executor delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
