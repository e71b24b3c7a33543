// Stand-in for androidx.activity's OnBackPressedDispatcher as app/audio/DispatchTask's copied case 10 hands it on.
package activity;

public class BackDispatcher {
}
