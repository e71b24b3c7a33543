/*
 * Carries a DownloadService reference through a service binding, so a connection can cast the
 * IBinder and read the service.
 */
package download;

import android.os.Binder;

import com.torroro.rag.download.DownloadService;

public final class DownloadBinder extends Binder {
    public final DownloadService service;

    public DownloadBinder(DownloadService downloadService) {
        this.service = downloadService;
    }
}
