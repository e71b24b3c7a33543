// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library cannot load on this JVM: a key-value
// store that persists in the app's files folder (files/mmkv/mmkv.default), with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the store's folder to files/mmkv of the given context and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        values.setProperty(key, "s" + value);
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, "b" + value);
        return save();
    }

    public synchronized String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith("s") ? stored.substring(1) : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith("b") ? Boolean.parseBoolean(stored.substring(1)) : defaultValue;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /**
     * Each change rewrites the whole store as a properties file through a temporary file and a
     * rename, unlike MMKV, which writes to a memory-mapped file. A failed write returns false, but
     * the new value stays in memory.
     */
    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
