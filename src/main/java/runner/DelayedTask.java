package runner;

import splash.SplashAdLoader;

/**
 * A task posted to run later. Kind 23: the splash ad's time is up, so the splash closes and the app goes on.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((SplashAdLoader) target).close();
        }
    }
}
