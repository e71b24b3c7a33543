// Stand-in for the list-item holder whose state AdEventHandler.hideViewAndRemove resets; no
// in-tree code creates it. Only the member AdEventHandler calls.
package app.download.list;

public class DownloadListItemHolder {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
