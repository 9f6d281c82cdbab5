/*
 * A single shared instance is set up with chained setters (activity, check type) before
 * checkVersion sends a reused VersionCheckTask. The answer comes back to OnBack. Failures and
 * already-current versions end there, with a toast only for type 2. A newer version is stored and
 * shown in a HintDialog, whose button choice arrives in onDialogBack. That method may open the
 * download screen with the stored version.
 */
package modulebase.net.manager.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.base.net.callback.NetCallback;

import modulebase.common.util.AppConfig;
import modulebase.net.res.update.AppVersionRes;
import modulebase.ui.activity.MBaseAppUpdateActivity;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 * Asks the server for the newest app version; when it is newer than the installed one, offers
 * the update, which MBaseAppUpdateActivity downloads. Check type 1 stays silent when there is
 * nothing new (automatic check), type 2 says so (the user asked).
 */
public class UpdateManager implements NetCallback, DialogCallbacks.DialogCallback {

    private static UpdateManager instance;

    private Activity activity;
    /**
     * The instance is shared, so a type set for one check stays in force for later checks until it
     * is set again.
     */
    private int checkType = 1;
    private VersionCheckTask task;
    private AppVersionRes version;
    private HintDialog dialog;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public UpdateManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public UpdateManager setCheckType(int checkType) {
        this.checkType = checkType;
        return this;
    }

    public void checkVersion() {
        if (task == null) {
            task = new VersionCheckTask(this);
        }
        task.request();
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        // Any code other than 300 counts as failure; msg then holds the server's message or
        // NET_ERROR_MSG.
        if (what != 300) {
            if (checkType == 2 && !TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            return;
        }
        AppVersionRes res = (AppVersionRes) obj;
        // An equal versionCode counts as current. For example, with installed 12 and server 12, no
        // dialog is shown.
        if (res == null || res.versionCode <= getInstalledVersionCode()) {
            if (checkType == 2) {
                ToastUtil.show("已是最新版本");
            }
            return;
        }
        version = res;
        // The version is stored even when there is no live activity to show a dialog on.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new HintDialog(activity);
        dialog.setContent("发现新版本 " + res.versionName, res.content, "以后再说", "立即更新");
        dialog.setMsgGravity(Gravity.CENTER);
        dialog.setOnDialogBackListener(this);
        dialog.show();
    }

    @Override
    public void onDialogBack(int which, int action, String... result) {
        dialog.dismiss();
        // Only action 2 starts the download; any other action just closes the dialog.
        if (action == 2) {
            // Passed in order: download URL, version name, content.
            ActivityNavigator.startActivity(MBaseAppUpdateActivity.class,
                    new String[]{version.downloadUrl, version.versionName, version.content});
        }
    }

    private int getInstalledVersionCode() {
        Context context = AppConfig.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reads as 0, so any server version above 0 is offered.
            return 0;
        }
    }
}
