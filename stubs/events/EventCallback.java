// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: a callback marker with no method.
package events;

public interface EventCallback {
}
