package com.downloader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.network.download.DownloadManager;
import com.network.download.DownloadTask;

import java.io.File;

/**
 * A service that downloads files and reports the progress of each to one listener.
 */
public class BaseDownloadService extends Service {

    private final DownloadManager manager = new DownloadManager();

    /**
     * Saves url to dirPath/fileName on a worker thread; never throws, even for a bad url.
     */
    public void download(String title, String fileName, String dirPath, String url, String mimeType) {
        DownloadTask task = new DownloadTask();
        task.title = title;
        task.url = url;
        task.mimeType = mimeType;
        task.path = new File(dirPath, fileName).getAbsolutePath();
        manager.start(task);
    }

    public void setProgressListener(DownloadManager.OnProgressListener listener) {
        manager.setProgressListener(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
