// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the download engine whose resume kind 3 calls.
package com.lorradex.ob;

import android.content.Context;

public class Downloader {
    private static Downloader instance;

    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public void resume(long id) {
    }
}
