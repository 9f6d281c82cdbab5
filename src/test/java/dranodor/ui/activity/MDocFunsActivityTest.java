package dranodor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: all functions; one not open yet says so, one that needs a login asks for it. */
@RunWith(RobolectricTestRunner.class)
public class MDocFunsActivityTest {

    @Test
    public void opensFunctions() {
        Session.backend();
        MDocFunsActivity activity = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();

        activity.findViewById(R.id.mdoc_home_fun13_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.mdoc_home_fun2_tv).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }
}
