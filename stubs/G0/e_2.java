// Stand-in for media3's DrmSessionEventListener.EventDispatcher as AdCallbackAdapter's copied error-state DRM session takes it.
package G0;

public class e_2 {
}
