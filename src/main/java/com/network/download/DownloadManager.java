/*
 * Downloads a task's url with OkHttp on a new thread for each start call and streams the body into
 * the task's path, posting progress to the main thread through a Handler. start spawns the thread
 * and fetch does the blocking request and copy. post hands each value to whatever listener is set
 * when it runs on the main thread. Progress below 100 is posted only when the whole percent
 * changes, and 100 is posted once, after the copy ends.
 */
package com.network.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a task's url into its path on a worker thread and posts the progress to the main thread.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener listener;

    /**
     * May be set while a download runs: each progress post reads the listener of that moment.
     */
    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /**
     * A bad url or a failed transfer only logs and removes the partial file; progress then stops
     * short of 100.
     */
    public void start(final DownloadTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(task);
            }
        }, TAG).start();
    }

    private void fetch(DownloadTask task) {
        File file = new File(task.path);
        try {
            Request request = new Request.Builder().url(task.url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx response or a missing body only logs and returns: no file is opened
                // and nothing is posted.
                if (!response.isSuccessful() || body == null) {
                    Log.w(TAG, "download failed: HTTP " + response.code() + " " + task.url);
                    return;
                }
                File dir = file.getParentFile();
                // Creates missing parent directories so FileOutputStream can open the path; the
                // mkdirs result is not checked, so a failure shows up as the exception from
                // opening the stream.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // contentLength is -1 when the server sends no length; then no intermediate
                // progress is posted, only the final 100.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // The whole percent only throttles posts: with total 100000 and done
                            // 8192 it is 8, and the post carries the exact 8.192; values of 100
                            // are skipped here so 100 is posted once, below.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                post(task, done * 100f / total, (int) total);
                            }
                        }
                    }
                }
                // With an unknown length the bytes read stand in for the total reported with 100.
                post(task, 100f, (int) (total > 0 ? total : done));
            }
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + task.url, e);
            file.delete();
        }
    }

    /**
     * The values are captured now, but listener is read only when the Runnable runs, so a listener
     * set or cleared in between is the one that gets (or skips) the call.
     */
    private void post(final DownloadTask task, final float percent, final int totalLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(task, percent, totalLength);
                }
            }
        });
    }

    public interface OnProgressListener {
        /**
         * @param percent 0 to 100; 100 once the file is complete
         */
        void onProgress(DownloadTask task, float percent, int totalLength);
    }
}
