/*
 * Starts MBaseCodeActivity with the content in the arg0 extra, takes the bitmap shown in code_iv
 * and decodes it with ZXing. The test passes only if the image encodes the same text, so it checks
 * the pixels, not just that an image is present.
 */
package modulebase.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MBaseCodeActivityTest {

    @Test
    public void showsTheContentAsABarcode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBaseCodeActivity.class);
        intent.putExtra("arg0", "P20240001");
        MBaseCodeActivity activity = Robolectric.buildActivity(MBaseCodeActivity.class, intent).setup().get();

        ImageView codeIv = (ImageView) activity.findViewById(R.id.code_iv);
        Bitmap bitmap = ((BitmapDrawable) codeIv.getDrawable()).getBitmap();
        // One int per pixel; getPixels fills it row by row with a stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white. MultiFormatReader tries every
        // supported format, so the test does not depend on which barcode type the activity draws,
        // and TRY_HARDER lets it search the image more thoroughly.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        String text = new MultiFormatReader().decode(image,
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();

        assertEquals("P20240001", text);
    }
}
