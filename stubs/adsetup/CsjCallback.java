// Stand-in for the CSJ SDK's mediation config callback that CallbackRouter kind 9 holds (the SDK is not served).
package adsetup;

public class CsjCallback {
}
