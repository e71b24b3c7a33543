// Stand-in for a provider interface (datatransport's SchemaManager provider) copied into AdCallbackAdapter.
package X4;

public interface n_2 {
    Object get();
}
