/*
 * Gives ToastUtil the application through AppConfig.init, then checks that empty text shows
 * nothing and that non-empty text shows a toast with exactly that text.
 */
package modulebase.utils.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import modulebase.common.util.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilTest {

    @Test
    public void emptyTextShowsNoToast() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        ToastUtil.show("");
        // An empty string shows no toast at all, not an empty one.
        assertNull(ShadowToast.getLatestToast());
        ToastUtil.show("请输入手机号");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
