/*
 * Holds the page's load state in two optional views: a LoadingLayout overlay and a
 * SwipeRefreshLayout whose spinner every success or failure stops. The loading methods move the
 * overlay between loading, content, empty and failed. A tap on a failed overlay, a tap on an empty
 * overlay, or a pull all lead to doRequest, which subclasses override to fetch data. dialogShow
 * and dialogDismiss cast the context to MBaseActivity.
 */
package modulebase.ui.pages;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.base.net.callback.NetCallback;
import com.library.baseui.view.loading.LoadingLayout;

import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.popup.base.PopupCallbacks;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.utils.other.ToastUtil;
import res.R;

/**
 * A page of a pager: its view is built on first use by onViewCreated, which calls
 * setContentView. With isLoading, a loading overlay lies over the content, as in the activities.
 */
public abstract class MBaseViewPage implements NetCallback, DialogCallbacks.DialogCallback, PopupCallbacks.PopupListener {
    protected Context context;
    protected AppContext application;
    protected LoadingLayout loadingView;
    private boolean isLoading;
    private View view;
    private SwipeRefreshLayout layoutRefresh;

    public MBaseViewPage(Context context) {
        this(context, false);
    }

    public MBaseViewPage(Context context, boolean isLoading) {
        this.context = context;
        this.isLoading = isLoading;
        // The application context must be an AppContext, or construction throws
        // ClassCastException.
        application = (AppContext) context.getApplicationContext();
    }

    public View getView() {
        // The view is built once. If onViewCreated never sets a view, view stays null, and both
        // hooks run again on the next call.
        if (view == null) {
            onViewCreated();
            onInitData();
        }
        return view;
    }

    protected abstract void onViewCreated();

    protected void setContentView(int layoutId) {
        if (!isLoading) {
            // With no parent given, the inflated root's own layout params are dropped, so its size
            // comes from whatever container it is added to.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return;
        }
        FrameLayout root = new FrameLayout(context);
        // The content is added to the FrameLayout before the overlay, so the overlay, as the later
        // child, draws on top and covers it.
        LayoutInflater.from(context).inflate(layoutId, root, true);
        LoadingLayout loading = new LoadingLayout(context);
        // Subclasses may override getLoadingImg, but it must return at least three ids, read in
        // order as indexes 0, 1 and 2.
        int[] imgs = getLoadingImg();
        loading.setLoadingImg(context, imgs[0], imgs[1], imgs[2]);
        root.addView(loading, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view = root;
        // The overlay starts loading at once, so a loading page opens in its loading state.
        setLoadingLayout(loading);
    }

    /**
     * This overload adds no overlay even when isLoading is set. loadingView then stays null unless
     * setLoadingLayout is called, and the loading methods only stop the refresh spinner.
     */
    protected void setContentView(View view) {
        this.view = view;
    }

    protected View findViewById(int id) {
        // Throws NullPointerException if called before a content view is set.
        return view.findViewById(id);
    }

    /**
     * Uses a loading view of the page's own layout as the overlay.
     */
    protected void setLoadingLayout(LoadingLayout loadingView) {
        this.loadingView = loadingView;
        loadingView.startLoading();
    }

    protected int[] getLoadingImg() {
        return new int[]{R.drawable.loading_fixation, R.drawable.loading_tailor, R.drawable.loading_failure};
    }

    public void doRequest() {
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        // other, if set, is shown in place of msg.
        if (!TextUtils.isEmpty(other)) {
            ToastUtil.show(other);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onDialogBack(int taskId, int position, String... backTag) {
    }

    @Override
    public void onPopupBack(int taskId, int position, Object obj) {
    }

    public boolean isLogin() {
        return application.isLogin();
    }

    public void dialogShow() {
        ((MBaseActivity) context).dialogShow();
    }

    public void dialogDismiss() {
        ((MBaseActivity) context).dialogDismiss();
    }

    protected void loadingRest() {
        if (loadingView == null) {
            return;
        }
        // The tap listener is cleared so that a tap while loading starts no second request.
        loadingView.setOnClickListener(null);
        loadingView.startLoading();
    }

    protected void loadingSucceed() {
        // The spinner stops before the null check, so a pull still ends on pages that have no
        // overlay.
        stopRefresh();
        if (loadingView == null) {
            return;
        }
        loadingView.setOnClickListener(null);
        loadingView.setLoadingSucceed();
    }

    protected void loadingSucceed(boolean isEmpty, boolean isNetSucceed) {
        loadingSucceed(isEmpty, R.drawable.loagding_empty, "什么都没有发现", isNetSucceed);
    }

    protected void loadingSucceed(boolean isEmpty, String text, boolean isNetSucceed) {
        loadingSucceed(isEmpty, R.drawable.loagding_empty, text, isNetSucceed);
    }

    /**
     * Empty data shows the icon and text; otherwise the overlay goes. isNetSucceed is not read.
     */
    protected void loadingSucceed(boolean isEmpty, int icon, String text, boolean isNetSucceed) {
        // Non-empty data takes the plain success path, which hides the overlay.
        if (!isEmpty) {
            loadingSucceed();
            return;
        }
        stopRefresh();
        if (loadingView == null) {
            return;
        }
        loadingView.setOnClickListener(null);
        loadingView.setLoadingEmpty(icon, text);
    }

    /**
     * As above; a tap on the empty state calls onLoadingClick(what).
     */
    protected void loadingSucceed(boolean isEmpty, int icon, String text, final int what) {
        // The four-argument call already shows the empty state and clears the listener. The
        // listener is then attached only when the data is empty, so only the empty state is
        // tappable. Example: isEmpty true, what 5, then a tap gives onLoadingClick(5), which by
        // default calls doRequest.
        loadingSucceed(isEmpty, icon, text, true);
        if (!isEmpty || loadingView == null) {
            return;
        }
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadingClick(what);
            }
        });
    }

    protected void onLoadingClick(int what) {
        // The default ignores what; an override can choose a request by it.
        doRequest();
    }

    /**
     * A tap on the failed state loads again.
     */
    protected void loadingFailed() {
        stopRefresh();
        if (loadingView == null) {
            return;
        }
        loadingView.setLoadingFailed();
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first shows loading again and drops this listener, so further taps
                // fire no extra requests until the next result.
                loadingRest();
                doRequest();
            }
        });
    }

    protected void setLayoutRefresh(SwipeRefreshLayout layoutRefresh) {
        // Without the listener, a pull shows the spinner, but only a loading result stops it.
        setLayoutRefresh(layoutRefresh, false);
    }

    /**
     * The layout's spinner stops when loading ends; with isListen a pull calls onRefreshListener.
     */
    protected void setLayoutRefresh(SwipeRefreshLayout layoutRefresh, boolean isListen) {
        this.layoutRefresh = layoutRefresh;
        if (isListen) {
            layoutRefresh.setOnRefreshListener(new RefreshListener());
        }
    }

    private void stopRefresh() {
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(false);
        }
    }

    protected void onRefreshListener() {
        doRequest();
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            onRefreshListener();
        }
    }

    /**
     * Of these empty hooks, only onInitData is called in this class, once, right after the view is
     * first built.
     */
    public void onInitData() {
    }

    public void onOption(int index) {
    }

    public void onData(String... data) {
    }

    public void onRefreshData() {
    }

    public void onLoginNew() {
    }

    public void onLoginExit() {
    }

    public void onResume() {
    }

    public void onDestory() {
    }
}
