// Stand-in for media3's CryptoConfig as AdCallbackAdapter's copied error-state DRM session returns it.
package A0;

public interface b_2 {
}
