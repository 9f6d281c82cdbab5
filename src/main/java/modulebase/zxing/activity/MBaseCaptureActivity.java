package modulebase.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ToastUtil;
import res.R;

/**
 * Base of the scanner screens. The camera is a device this build does not have: there is no
 * preview, and what is "scanned" comes with the intent that starts (or, once re-armed, reaches)
 * the screen: the text itself (EXTRA_TEXT), or a picture file decoded with zxing (EXTRA_IMAGE).
 * onCreate calls onInit(), then reads the intent; after a result nothing more is read until
 * onRestScan() re-arms the scanner.
 */
public abstract class MBaseCaptureActivity extends MBaseNormalBar {
    public static final String EXTRA_TEXT = "scanText";
    public static final String EXTRA_IMAGE = "scanImage";
    private boolean armed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_capture);
        setBarColor();
        setBarBack();
        onInit();
        scan(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        scan(intent);
    }

    protected void onInit() {
    }

    /**
     * @param result the scanned text
     * @param des    the code's format (e.g. QR_CODE)
     * @param expand the picture it was read from, null for a text
     */
    protected abstract void onScanResult(String result, String des, String expand);

    /** Scans again: the next code given is read. */
    protected void onRestScan() {
        armed = true;
    }

    private void scan(Intent intent) {
        if (!armed || intent == null) {
            return;
        }
        String text = intent.getStringExtra(EXTRA_TEXT);
        String image = intent.getStringExtra(EXTRA_IMAGE);
        intent.removeExtra(EXTRA_TEXT);
        intent.removeExtra(EXTRA_IMAGE);
        if (!TextUtils.isEmpty(text)) {
            armed = false;
            onScanResult(text, BarcodeFormat.QR_CODE.name(), null);
            return;
        }
        if (TextUtils.isEmpty(image)) {
            return;
        }
        Result result = decode(image);
        if (result == null) {
            ToastUtil.show(R.string.infra_capture_none);
            return;
        }
        armed = false;
        onScanResult(result.getText(), result.getBarcodeFormat().name(), image);
    }

    /** The code in the picture, null when there is none (or no picture). */
    private static Result decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binary);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
