/*
 * Single shared request for the launch picture. initRequest sets the service name, request sends
 * it, and the callback passes the returned imageUrl to keep. keep deletes the file at
 * PathUtil.getPath() when there is no url. Otherwise it downloads the picture on a new thread into
 * a .part file and moves that file over the kept picture.
 */
package com.app.net.launch;

import android.text.TextUtils;

import com.app.net.res.LaunchRes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.util.app.PathUtil;
import modulebase.util.common.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Asks the server for the launch picture and keeps it at PathUtil.getPath(), where LaunchActivity
 * finds it on the next start (LaunchRecommendActivity shows it); when the server offers none,
 * the kept one is removed. The picture is fetched on a worker thread.
 */
public class LaunchLoader extends BaseRetrofitRequest {
    private static LaunchLoader instance;

    private LaunchLoader() {
        super(null);
    }

    /**
     * Synchronized, so callers on different threads share one instance.
     */
    public static synchronized LaunchLoader getInstance() {
        if (instance == null) {
            instance = new LaunchLoader();
        }
        return instance;
    }

    @Override
    protected void initRequest() {
        MBaseReq bean = new MBaseReq();
        bean.service = "smarthos.system.launch.image";
        setRequest(bean);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(LaunchApi.class).launchImage(getHeaders(), req).enqueue(
                new RetrofitCallback<MBaseResultObject<LaunchRes>>(this, req, tag) {
                    @Override
                    public Object getResult(retrofit2.Response<MBaseResultObject<LaunchRes>> response) {
                        // A null obj counts as no picture, so the kept file is deleted.
                        LaunchRes res = response.body().obj;
                        keep(res == null ? null : res.imageUrl);
                        return res;
                    }
                });
    }

    private static void keep(final String imageUrl) {
        final File file = new File(PathUtil.getPath());
        if (TextUtils.isEmpty(imageUrl)) {
            // The result of delete is ignored, so a missing file is not an error.
            file.delete();
            return;
        }
        // execute() blocks until the download ends, so it runs on its own thread instead of the
        // thread the callback runs on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download is written to a side file and moved over the picture only once it
                // is complete, so a failed transfer leaves the previous picture in place.
                File part = new File(file.getPath() + ".part");
                Request request = new Request.Builder().url(imageUrl).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A non-2xx answer is logged and the picture already kept stays.
                    if (!response.isSuccessful()) {
                        LogUtil.log("LaunchLoader", "launch picture: HTTP " + response.code());
                        return;
                    }
                    try (InputStream in = response.body().byteStream()) {
                        Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | IllegalArgumentException e) {
                    LogUtil.log("LaunchLoader", "launch picture: " + e);
                }
            }
        }).start();
    }
}
