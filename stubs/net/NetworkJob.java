// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: a network loadable.
package net;

public class NetworkJob implements load.LoadJob {
}
