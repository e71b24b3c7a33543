// Stand-in for the subtitle-burn progress dialog that AdEventHandler's DownloadStateListener
// methods update (status text, progress label, progress bar, percent text, retry button). No
// in-tree code creates it; only the members AdEventHandler calls are here.
package subtitle;

import android.view.View;

public class SubtitleSynthesisDialog {
    public final Binding binding;
    private boolean retryShown;

    public SubtitleSynthesisDialog(Binding binding) {
        this.binding = binding;
    }

    public void showRetry(boolean show) {
        retryShown = show;
    }

    public boolean isRetryShown() {
        return retryShown;
    }

    public static final class Binding {
        public final View statusText;
        public final View progressLabel;
        public final View progressBar;
        public final View percentText;

        public Binding(View statusText, View progressLabel, View progressBar, View percentText) {
            this.statusText = statusText;
            this.progressLabel = progressLabel;
            this.progressBar = progressBar;
            this.percentText = percentText;
        }
    }
}
