// Stand-in for Firebase components' InstanceFactory (not served), copied into AdCallbackAdapter.
package G8;

public class i {
    public Object a;
}
