// Stand-in for an FCM internal task (short name n_2) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package com.google.firebase.messaging;

public class n_2 {
    public Object a() {
        return null;
    }
}
