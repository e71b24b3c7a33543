// Stand-in for media3's Loader.LoadErrorAction as copied into AdCallbackAdapter.
package B1;

public class f_2 {
}
