// Stand-in for the media3 load policy object that AdEventHandler.createNoOpFactory builds before it throws.
package loader;

public class LoadPolicy {
    public final int kind;

    public LoadPolicy(int kind) {
        this.kind = kind;
    }
}
