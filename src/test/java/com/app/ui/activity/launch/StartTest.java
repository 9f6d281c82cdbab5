/*
 * A single Robolectric test follows the start path: LaunchActivity records a start of
 * LaunchDefaultActivity and finishes, and the launch screen, once the main looper has advanced one
 * second, toasts "应用签名校验错误", finishes and starts nothing else. screenshot then draws the screen's
 * window into a PNG and paints the toast over it, because the toast is not part of the window.
 * Native graphics mode and the fixed w360dp-h640dp-xhdpi qualifiers make the drawing produce real
 * pixels at a fixed size.
 */
package com.app.ui.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Session;

/**
 * The start, as Android starts the app: LaunchActivity, then the launch screen, whose signature
 * check fails (no release key exists here), so it shows its message and stops. Leaves
 * target/start.png, the screen reached with its message (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startsFromLaunchToTheSignatureMessage() throws Exception {
        Session.backend();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity has already recorded its next activity during setup.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LaunchDefaultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        Activity screen = Robolectric.buildActivity(LaunchDefaultActivity.class, next).setup().get();
        // The main looper's clock is moved one second ahead so the screen's delayed work runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("应用签名校验错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screenshot(screen, ShadowToast.getTextOfLatestToast(), new File("target/start.png"));
    }

    /** The screen's window, with its toast where Android shows one. */
    private static void screenshot(Activity activity, String toast, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, e.g. 720 by 1280 px if the decor fills the
        // 360 by 640 dp xhdpi screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so any area the decor leaves transparent does not stay clear in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        // 14 sp is converted to pixels by scaledDensity, e.g. 28 px at xhdpi with the default font
        // scale.
        text.setTextSize(14 * activity.getResources().getDisplayMetrics().scaledDensity);
        float width = text.measureText(toast);
        // The padding equals the text size and also serves as the box's corner radius.
        float pad = text.getTextSize();
        // The text is centred horizontally, with its baseline at 85% of the bitmap's height.
        float x = (bitmap.getWidth() - width) / 2;
        float y = bitmap.getHeight() * 0.85f;
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        box.setColor(0xE0333333);
        // The box reaches two paddings above the baseline and one below, since text is drawn
        // upward from its baseline; 0xE0333333 is a mostly opaque dark grey in ARGB.
        canvas.drawRoundRect(new RectF(x - pad, y - 2 * pad, x + width + pad, y + pad), pad, pad, box);
        canvas.drawText(toast, x, y, text);
        // Creates "target" when it is missing; the result is ignored because the directory may
        // already exist.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
