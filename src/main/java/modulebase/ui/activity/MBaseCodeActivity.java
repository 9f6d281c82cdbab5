/*
 * Full-screen code display: the string from extra arg0 is drawn as a barcode as wide as the screen
 * plus 50 px and half as high. The same string is also rendered as text into a bitmap, and both
 * images get rounded corners. Tapping the barcode image closes the screen.
 */
package modulebase.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.lib.encode.bar.BarcodeCreator;

import modulebase.util.image.BitmapUtil;
import modulebase.common.util.AppConfig;
import modulebase.ui.action.MBaseNotBar;
import res.R;

public class MBaseCodeActivity extends MBaseNotBar {
    ImageView codeIv;
    ImageView codeContextIv;

    /**
     * Turns text into a bitmap by laying out a TextView that is never attached to a window and
     * reading its drawing cache.
     */
    protected static Bitmap creatCodeBitmap(String contents, float textSize, int width, int height, Context context) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(contents);
        tv.setHeight(height);
        tv.setGravity(Gravity.CENTER);
        tv.setWidth(width);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(textSize);
        // setWidth and setHeight fix the view at exactly width by height pixels, so measuring with
        // UNSPECIFIED specs gives that size; layout then places it so the drawing cache has
        // content.
        tv.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        Bitmap bitmap = tv.getDrawingCache();
        return bitmap;
    }

    @Override
    protected void onClick(int inputId) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_code);
        codeIv = (ImageView) findViewById(R.id.code_iv);
        codeContextIv = (ImageView) findViewById(R.id.code_context_tv);

        codeIv.setOnClickListener(this);

        String qrStr = getStringExtra("arg0");
        int screenWidth = (int) AppConfig.getInstance().getScreenWidth();
        // Example: a 1080 px wide screen gives a 1130 by 565 px barcode, which is wider than the
        // screen itself.
        int width = screenWidth + 50;
        int height = width / 2;
        Bitmap qrCodeBitmap = BarcodeCreator.createBarcode(this,qrStr,width,height,false);
        qrCodeBitmap = BitmapUtil.toRounded(qrCodeBitmap, 90);
        codeIv.setImageBitmap(qrCodeBitmap);
        // The text image is 100 by 30 dp converted to pixels, with 16 sp black text centred in it.
        Bitmap codeTextBitmap = creatCodeBitmap(qrStr, 16f, (int) AppConfig.getInstance().dpToPx(100), (int) AppConfig.getInstance().dpToPx(30), this);
        codeTextBitmap = BitmapUtil.toRounded(codeTextBitmap, 90);
        codeContextIv.setImageBitmap(codeTextBitmap);
    }
}
