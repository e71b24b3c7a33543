// Stand-in for Firebase's com.google.firebase.inject.Provider (a library internal that app/audio/DispatchTask's library cases use; no public API).
package inject;

public interface ValueProvider {
    Object get();
}
