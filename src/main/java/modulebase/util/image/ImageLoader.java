/*
 * Each public method leads into load, which shows the default, records the source in REQUESTS and
 * hands decoding and optional corner rounding to the worker pool. The result is posted back to the
 * main looper and applied only if the view's latest recorded source is still the same, so a view
 * reused for another source ignores the older result. decode chooses between a local file and an
 * OkHttp download, and both paths sample the image down through BitmapUtil to about the target
 * size.
 */
package modulebase.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows an http(s) url or a local file path in an ImageView. The default picture shows first
 * and stays when the image can't be had; decoding runs on worker threads.
 */
public class ImageLoader {
    /**
     * Three threads, so at most three images are fetched or decoded at once; later requests wait
     * in the queue.
     */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The latest source asked for each view, so a recycled view keeps only its last image. */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    public static void loadImage(Context context, String url, int defRes, ImageView view) {
        load(context, url, defRes, 0, view);
    }

    /**
     * With no default the view keeps whatever it showed until the image arrives, and keeps it if
     * the image fails.
     */
    public static void loadImage(Context context, String path, ImageView view) {
        load(context, path, 0, 0, view);
    }

    /** As loadImage, with the corners rounded by radius dp. */
    public static void display(Context context, String url, int defRes, int radius, ImageView view) {
        load(context, url, defRes, radius, view);
    }

    private static void load(Context context, final String url, final int defRes, int radius,
                             final ImageView view) {
        if (defRes != 0) {
            view.setImageResource(defRes);
        }
        // Recorded even for an empty source, so a result still on its way for this view's earlier
        // source is dropped.
        REQUESTS.put(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A view not laid out yet reports width 0, so the screen size is the target instead.
        final int width = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
        final int height = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
        // Dp to pixels: e.g. 8 dp at density 3 gives 24 px; a radius of 0 skips rounding.
        final float radiusPx = radius * dm.density;
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(url, width, height);
                if (bitmap != null && radiusPx > 0) {
                    bitmap = roundCorners(bitmap, radiusPx);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result when the view has since been asked for another source;
                        // otherwise the entry is removed so the map stops holding it.
                        if (!url.equals(REQUESTS.get(view))) {
                            return;
                        }
                        REQUESTS.remove(view);
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (defRes != 0) {
                            view.setImageResource(defRes);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url, int width, int height) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            return BitmapUtil.decodeFile(path, width, height);
        }
        Request request = new Request.Builder().url(url).build();
        // The call runs synchronously on the worker thread; try-with-resources closes the response
        // on every path.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return BitmapUtil.decodeBytes(body.bytes(), width, height);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The source is the shader and the rounded rectangle covers the full size, so only the corners
     * outside the curve stay transparent in the new ARGB_8888 bitmap.
     */
    private static Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
