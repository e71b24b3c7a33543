// Stand-in for datastore-preferences' Preferences.Key under the name app.media's copied firebase cases use.
package prefs;

public final class PrefKey<T> extends PreferenceKey<T> {
    public PrefKey(String name) {
        super(name);
    }
}
