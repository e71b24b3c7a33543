package app.download;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The materials waiting to be downloaded, by the key (the analysed link) they were chosen for.
 */
public final class ColorPickerBinding {
    private static final ColorPickerBinding INSTANCE = new ColorPickerBinding();
    private final Map<String, ArrayList<HttpBeanAnalyzeResourceData>> pending = new ConcurrentHashMap<>();

    private ColorPickerBinding() {
    }

    public static ColorPickerBinding create() {
        return INSTANCE;
    }

    /** Replaces what waits under key. */
    public void update(String key, ArrayList<HttpBeanAnalyzeResourceData> list) {
        pending.put(key, list);
    }

    /** What waits under key, taken out of the store; null when nothing does. */
    public ArrayList<HttpBeanAnalyzeResourceData> take(String key) {
        return pending.remove(key);
    }
}
