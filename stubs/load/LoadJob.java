// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: Loader.Loadable.
package load;

public interface LoadJob {
}
