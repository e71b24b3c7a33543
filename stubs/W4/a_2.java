// Stand-in for ExoPlayer's Assertions (checkState) as MultiActionConsumer's copied case 3 uses it, and its Log.w (t) for AdCallbackAdapter.
package W4;

public final class a_2 {
    private a_2() {
    }

    /** checkState: throws when the expression is false. */
    public static void l(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Log.w with a throwable (AdCallbackAdapter's copied DASH time-offset case). */
    public static void t(String tag, String message, Throwable throwable) {
        android.util.Log.w(tag, message, throwable);
    }
}
