// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the download record whose resume kind 3 posts (context and entry).
package com.lorradex.ob;

import android.content.Context;

public class ResumeTask {
    public Context context;
    public Entry entry;

    public static class Entry {
        public long id;

        public long getId() {
            return id;
        }
    }
}
