// Stand-in for media3's Loader.Callback as copied into AdCallbackAdapter (canceled p, error x, completed z).
package V4;

public interface E_2 {
    void p(F_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    B1.f_2 x(F_2 loadable, java.io.IOException error, int errorCount);

    void z(F_2 loadable, long elapsedRealtimeMs, long loadDurationMs);
}
