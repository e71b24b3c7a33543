// Stand-in for media3's Loader.Loadable as copied into AdCallbackAdapter.
package V4;

public interface F_2 {
}
