// Stand-in for datastore-preferences' MutablePreferences (not served here): the map of values by key.
package prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreferenceStore {
    public final Map<PreferenceKey<?>, Object> preferencesMap = new LinkedHashMap<>();

    public Map<PreferenceKey<?>, Object> getPreferencesMap() {
        return preferencesMap;
    }
}
