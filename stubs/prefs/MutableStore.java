// Stand-in for datastore-preferences' MutablePreferences (not served here) as app.media's copied firebase cases use it.
package prefs;

import java.util.Map;

public final class MutableStore extends PreferenceStore {
    public Map asMap() {
        return preferencesMap;
    }

    public void put(PreferenceKey<?> key, Object value) {
        preferencesMap.put(key, value);
    }

    public void remove(PreferenceKey<?> key) {
        preferencesMap.remove(key);
    }
}
