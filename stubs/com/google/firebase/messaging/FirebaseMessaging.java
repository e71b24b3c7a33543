// Stand-in for Firebase's FirebaseMessaging (its blockingGetToken, short name a) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public String a() {
        return null;
    }
}
