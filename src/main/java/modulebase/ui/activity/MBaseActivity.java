/*
 * Base activity for the other screens: it holds login state, a loading dialog built on first use,
 * an identity-card prompt and empty hooks that subclasses override. contentView marks the window
 * secure and reads the user from the application to fill isLogin, loginTime and identityCard.
 * onResume reads the user again each time the screen returns and calls onLoginExit or onLoginNew
 * when the login is gone or has changed. Network callbacks send their hint or key to a toast,
 * swipe-to-refresh runs doRequest through onSwipeRefresh, and permission results are passed on to
 * PermissionManager.
 */
package modulebase.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.library.baseui.activity.BaseCompatBarActivity;
import com.library.baseui.utils.app.LifecycleManager;
import com.base.net.callback.NetCallback;

import modulebase.utils.other.ActivityNavigator;
import modulebase.common.util.PermissionManager;
import modulebase.utils.other.ToastUtil;
import modulebase.net.config.NetConfig;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.dialog.LoadingDialog;
import modulebase.ui.view.dialog.NotOpenedDialog;
import modulebase.ui.popup.base.PopupCallbacks;
import res.R;

public class MBaseActivity extends BaseCompatBarActivity implements NetCallback, DialogCallbacks.DialogCallback, PopupCallbacks.PopupListener {
    protected AppContext application;//应用
    protected MBaseActivity activity;//当前
    protected boolean isLogin;//是否登录
    private String loginTime;//登录时间
    protected String identityCard;//验证是否完善资料
    private LoadingDialog dialog;
    private HintDialog dialogHint;//验证是否完善资料
    private NotOpenedDialog dialogNotOpened;

    /**
     * A non-empty key wins and hint is ignored; if both are empty, no toast is shown.
     */
    private void showToast(String hint, String key) {
        if (!TextUtils.isEmpty(key)) {
            ToastUtil.show(key);
        } else {
            if (!TextUtils.isEmpty(hint))
                ToastUtil.show(hint);
        }
    }

    /**
     * The default network callback only shows a toast, so a subclass override that skips super
     * drops that toast.
     */
    @Override
    public void OnBack(int taskId, Object result, String hint, String key) {
        showToast(hint, key);
    }

    @Override
    protected void contentView(RelativeLayout layout) {
        // FLAG_SECURE is set before super builds the content, which keeps the screen out of
        // screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.contentView(layout);
        application = (AppContext) getApplication();
        activity = this;
        // A null user means logged out: isLogin keeps its default false and identityCard stays
        // null, so onCheckIdentityCard will prompt.
        UserPat pat = application.getUserPat();
        if (pat != null) {
            isLogin = true;
            loginTime = pat.loginTime;
            identityCard = pat.getPatIdcard();
        }
    }

    /**
     * Returns without doing anything if dialogShow has never run, since the dialog is only created
     * there.
     */
    public void dialogDismiss() {
        if (dialog == null)
            return;
        dialog.dismiss();
    }

    /**
     * The loading dialog is built once and reused by every later call.
     */
    public void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    public void functionNotOpened() {
        if (dialogNotOpened == null) {
            dialogNotOpened = new NotOpenedDialog(this);
        }
        dialogNotOpened.show();
    }

    @Override
    protected int[] getLoadingImg() {
        return new int[]{R.drawable.loading_fixation, R.drawable.loading_tailor, R.drawable.loading_failure};
    }

    @Override
    public void onDialogBack(int taskId, int positionOrPriority, String... backTag) {

    }

    /**
     * Both overloads fill in the shared empty-state image; this one takes the empty text, and the
     * next one uses a fixed default text.
     */
    protected void loadingSucceed(boolean isItemData, String nullContent, boolean isNetSucceed) {
        loadingSucceed(isItemData, R.drawable.loagding_empty, nullContent, isNetSucceed);
    }

    protected void loadingSucceed(boolean isItemData, boolean isNetSucceed) {
        loadingSucceed(isItemData, R.drawable.loagding_empty, "什么都没有发现", isNetSucceed);
    }

    /**
     * 跳转检查
     */
    protected void onCheckIdentityCard() {
        // Two-pass flow: the first call with no card shows the dialog. After the card is filled in
        // and onResume refreshes identityCard, a second call finds the card set and the dialog
        // still held, so it closes and drops the dialog and calls onIdentityCardSucceed. A card
        // already set on the first call returns at the next check without calling
        // onIdentityCardSucceed.
        if (!TextUtils.isEmpty(identityCard) && dialogHint != null) {
            dialogHint.dismiss();
            dialogHint = null;
            onIdentityCardSucceed();
            return;
        }
        if (!TextUtils.isEmpty(identityCard))
            return;
        // The dialog cannot be cancelled, so a button must be chosen: position 1 (cancel) closes
        // this screen, and position 2 opens the card edit screen, which the application looks up
        // by name.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsg("请先完善您的身份证号");
            dialogHint.setBtnsText("取消", "前往填写");
            dialogHint.setCancelable(false);
            dialogHint.setOnDialogBackListener(new DialogCallbacks.DialogCallback() {
                @Override
                public void onDialogBack(int taskId, int positionOrPriority, String... backTag) {
                    if (positionOrPriority == 1) {
                        finish();
                    }
                    if (positionOrPriority == 2) {
                        ActivityNavigator.startActivity(application.getActivityClass("MAccountCardEditActivity"));
                    }
                }
            });
        }
        // The dialog is shown again on each call while the card is still empty, reusing the one
        // built earlier.
        dialogHint.show();
    }

    /**
     * 验证完成,执行网络请求
     */
    protected void onIdentityCardSucceed() {
    }

    @Override
    protected void onDestroy() {
        // The shared LifecycleManager is detached and cleared whenever any of these activities is
        // destroyed.
        LifecycleManager.getInstance().detach();
        LifecycleManager.getInstance().clear();
        super.onDestroy();
    }

    /**
     * 登录切换
     */
    protected void onLoginDataOut() {
        // Clears the local flag, the user stored in the application and the network token, then
        // lets the subclass react through onLoginExit.
        isLogin = false;
        application.setUser(null);
        NetConfig.setToken(null);
        onLoginExit();
    }

    protected void onLoginExit() {
    }

    protected void onLoginNew() {
    }

    @Override
    public void onPopupBack(int taskId, int position, Object obj) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cases: logged in here but no user now leads to a reset and onLoginExit; no user and not
        // logged in does nothing; otherwise identityCard is refreshed and the login times are
        // compared.
        UserPat pat = application.getUserPat();
        if (isLogin && pat == null){
            loginTime = "";
            isLogin = false;
            onLoginExit();
            return;
        }
        if (pat == null) {
            return;
        }
        identityCard = pat.getPatIdcard();
        String loginTimeNew = pat.loginTime;
        // onLoginNew runs only when a new time exists and differs from the old one, or when there
        // was no old time. Traces: old A, new A returns; old empty, new B reaches onLoginNew; old
        // A, new B reaches onLoginNew; an empty new time always returns.
        if (TextUtils.isEmpty(loginTime) || TextUtils.isEmpty(loginTimeNew) || loginTime.equals(loginTimeNew)) {
            if (!TextUtils.isEmpty(loginTime) || TextUtils.isEmpty(loginTimeNew)) {
                return;
            }
        }
        isLogin = true;
        loginTime = loginTimeNew;
        onLoginNew();
    }

    /**
     * The default refresh runs doRequest again; subclasses override this to refresh in another
     * way.
     */
    protected void onSwipeRefresh() {
        doRequest();
    }

    /**
     * An inner, non-static class, so it can call this activity's onSwipeRefresh.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            onSwipeRefresh();
        }
    }

    protected void setLayoutRefresh(SwipeRefreshLayout layoutRefresh) {
        setLayoutRefresh(layoutRefresh, false);
    }

    /**
     * With isListen false no listener is attached, so the one-argument overload leaves the layout
     * without refresh handling.
     */
    protected void setLayoutRefresh(SwipeRefreshLayout layoutRefresh, boolean isListen) {
        if (isListen)
            layoutRefresh.setOnRefreshListener(new RefreshListener());
    }
}
