/*
 * Initialises AppConfig with the application and builds a plain activity as the current screen. It
 * then calls ActivityNavigator.startActivity with a bean list and two strings and reads the
 * started intent from that activity's shadow. The strings arrive as arg0 and arg1 in the order
 * given, and the bean arrives under bean.
 */
package modulebase.utils.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import modulebase.common.util.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityNavigatorTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void theStartedScreenGetsTheArgsAndTheBean() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> bean = new ArrayList<>(Arrays.asList("dept", "doc"));

        // No context is passed here, yet the intent is found on current, the activity set up just
        // before.
        ActivityNavigator.startActivity(TargetActivity.class, bean, "1", "x");

        Intent intent = shadowOf(current).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("arg0"));
        assertEquals("x", intent.getStringExtra("arg1"));
        // The list is Serializable, and the bean comes back equal to it.
        assertEquals(bean, intent.getSerializableExtra("bean"));
    }
}
