// Stand-in for the library progress-callback type that AdEventHandler lists among its interfaces; no member of it is called, so it declares none.
package progress;

public interface ProgressListener {
}
