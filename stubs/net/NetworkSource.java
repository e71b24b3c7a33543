// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: the source of a network loadable.
package net;

import app.callback.LogUploadUi;

public class NetworkSource {
    public boolean canceled;
    public LogUploadUi callback;
}
