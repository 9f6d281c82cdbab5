package modulebase.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;
import android.util.DisplayMetrics;

/**
 * Bitmap decoding and drawing.
 */
public class BitmapUtil {

    /** The image file scaled down to about the screen size; null when it can't be read. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return decodeFile(path, dm.widthPixels, dm.heightPixels);
    }

    /** The image in base64 text; null when the text is not an image. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A bitmap of the same size showing only the left percent (0..100) of the given one, for a
     * progress bar drawn over its track.
     */
    public static Bitmap drawProgress(Bitmap bitmap, float percent) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int right = (int) (w * percent / 100f);
        Rect part = new Rect(0, 0, right, h);
        new Canvas(out).drawBitmap(bitmap, part, part, null);
        return out;
    }

    /** The bitmap turned by the given degrees (90: a wide barcode standing up on the screen). */
    public static Bitmap toRounded(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes the file sampled down to no less than about reqWidth x reqHeight. */
    static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes the bytes sampled down to no less than about reqWidth x reqHeight. */
    static Bitmap decodeBytes(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }
}
