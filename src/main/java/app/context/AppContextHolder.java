package app.context;

/**
 * The Application, kept for code that has no Context at hand.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }
}
