// Stand-in for media3's DrmSession.DrmSessionException as AdCallbackAdapter's copied error-state DRM session returns it.
package G0;

public class c_2 extends java.io.IOException {
}
