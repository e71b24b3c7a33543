// Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback: the members app.media.MediaHelper uses.
package profile;

import java.io.Serializable;

public interface DiagnosticsListener {
    void logDiagnostic();

    void logResult(int code, Serializable data);
}
