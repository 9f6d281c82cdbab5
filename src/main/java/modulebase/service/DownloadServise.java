/*
 * Bound service that downloads an APK file. bindWithArgs packs the title and URL into the intent,
 * and onBind reads them back and starts the download before returning a binder that exposes this
 * instance. The file is saved under the configured download path.
 */
package modulebase.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.downloader.service.BaseDownloadService;

import modulebase.common.util.AppConfig;
import modulebase.common.util.ConfigLoader;

public class DownloadServise extends BaseDownloadService {

    public void startDownload(String title, String url) {
        String downloadPath = AppConfig.getInstance().getDownloadPath();
        String name = ConfigLoader.getFileName(downloadPath) + ".apk";
        download(title, name, downloadPath, url, "application/vnd.android.package-archive");
    }

    /**
     * Each extra is stored as "arg" plus its position, so onBind expects the title first and the
     * URL second; BIND_AUTO_CREATE creates the service if it is not running.
     */
    public static void bindWithArgs(Context context, ServiceConnection connection, String... args) {
        Intent intent = new Intent(context, DownloadServise.class);
        if (args != null)
            for (int i = 0; i < args.length; i++) {
                intent.putExtra("arg" + i, args[i]);
            }
        context.bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * A null connection is ignored instead of being passed to unbindService.
     */
    public static void unbindConnection(Context context, ServiceConnection connection) {
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
    }

    private LocalBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        startDownload(intent.getStringExtra("arg0"), intent.getStringExtra("arg1"));
        binder = new LocalBinder();
        return binder;
    }

    public class LocalBinder extends Binder {
        public DownloadServise getService() {
            return DownloadServise.this;
        }
    }

}
