// Stand-in for media3's DrmSession as copied into AdCallbackAdapter (an error-state session).
package U;

public interface n_2 {
}
