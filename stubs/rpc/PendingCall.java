// Stand-in (app.rallelor.DispatchTask only, which must compile whole): Play services cloud-messaging Rpc's pending call, kind 5.
package rpc;

public class PendingCall {
    public Exception failure;

    public boolean fail(Exception e) {
        if (failure != null) {
            return false;
        }
        failure = e;
        return true;
    }
}
