/*
 * Exercises three rows of the mine page, each of which asks for confirmation in a HintDialog
 * before acting. tap logs in, hosts the page in the account activity, builds its view and data,
 * clicks the row and waits for the dialog. Each test then presses the dialog's right button and
 * checks the effect: the token gone from the backend, a dial intent, or an update screen whose
 * download service ends in an install intent. host and page are set by tap, so it must run before
 * either is used.
 */
package maccount.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import maccount.R;
import maccount.ui.activity.account.MAccountAccountActivity;
import modulebase.net.config.NetConfig;
import modulebase.service.DownloadServise;
import modulebase.ui.activity.MBaseAppUpdateActivity;
import modulebase.ui.view.dialog.HintDialog;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /**
     * Set by tap; the hotline and update tests read started intents from this activity.
     */
    private MAccountAccountActivity host;
    private MinePage page;

    /** The page, logged in, on a screen of the app; taps the row and waits for the confirm dialog. */
    private HintDialog tap(String mobile, int rowId) {
        Session.login(mobile, "x");
        host = Robolectric.buildActivity(MAccountAccountActivity.class).setup().get();
        page = new MinePage(host);
        // The view is built before onInitData, which fills it, and the row is then clicked on that
        // same view.
        page.getView();
        page.onInitData();
        page.getView().findViewById(rowId).performClick();
        // Both checks are needed: the latest dialog may be of another kind or not yet showing.
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        return (HintDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void logsOut() {
        HintDialog dialog = tap("13866660001", R.id.out_login_tv);
        // Read before logout so the wait can look for this exact token leaving the backend's token
        // table.
        String token = NetConfig.getToken();

        dialog.findViewById(res.R.id.hint_right_tv).performClick();

        Session.await(() -> !Session.backend().state().tokens.containsKey(token));
        // Also fails if any other token is still mapped to this mobile.
        assertFalse(Session.backend().state().tokens.containsValue("13866660001"));
    }

    @Test
    public void callsTheServiceHotline() {
        HintDialog dialog = tap("13866660002", R.id.call_helper_rl);

        dialog.findViewById(res.R.id.hint_right_tv).performClick();

        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80000000", dial.getDataString());
    }

    @Test
    public void offersTheNewerAppVersion() {
        HintDialog dialog = tap("13866660003", R.id.check_version_rl);

        dialog.findViewById(res.R.id.hint_right_tv).performClick();

        Intent update = shadowOf(host).getNextStartedActivity();
        assertEquals(MBaseAppUpdateActivity.class.getName(), update.getComponent().getClassName());
        // arg1 carries the offered version; arg0 is passed below to the download service as its
        // source.
        assertEquals("1.1.0", update.getStringExtra("arg1"));

        // the update screen binds the download service, which fetches the package for the installer
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadServise.class)
                .putExtra("arg0", "app").putExtra("arg1", update.getStringExtra("arg0"));
        // The service is created directly and registered as the bindService result for its
        // component, so when the update screen binds it receives this instance's LocalBinder.
        DownloadServise service = Robolectric.buildService(DownloadServise.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadServise.class), service.new LocalBinder());
        MBaseAppUpdateActivity screen = Robolectric.buildActivity(MBaseAppUpdateActivity.class, update).setup().get();
        // The registered binder skips the service's own onBind, so it is called by hand with the
        // same intent.
        service.onBind(bind);
        Session.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        // The install intent must carry the package-archive type and a content URI for the
        // downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
