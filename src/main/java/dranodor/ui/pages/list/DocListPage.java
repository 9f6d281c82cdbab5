/*
 * Shows the logged-in user's followed doctors in a pull-to-refresh list. onViewCreated must run
 * before the other methods, because it builds the list, adapter, loading layout and
 * DocFollowListQuery loader and registers the page on EventBus. onInitData, a new login, a
 * pull-to-refresh or an index-1 IndexLabelParam event each end in doRequest, whose answer arrives
 * in OnBack and fills the adapter. Tapping a row opens that doctor's card, and onDestory
 * unregisters from EventBus.
 */
package dranodor.ui.pages.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.library.baseui.view.loading.LoadingLayout;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes.DimenRes;
import dranodor.AppRes.Id;
import dranodor.AppRes.Layout;
import dranodor.net.docfollow.DocFollowListQuery;
import dranodor.net.res.docs.SysDocVo;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.adapter.attention.DocAttentionAdapter;
import dranodor.ui.param.IndexLabelParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocListPage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    private DocFollowListQuery loader;
    RefreshList refreshList;
    private DocAttentionAdapter adapter;

    public DocListPage(Context context) {
        super(context);
    }

    @Override
    public void onLoginNew() {
        onInitData();
    }

    @Override
    public void onLoginExit() {
        // Shows the empty state with payload 2, so a tap on it reaches onLoadingClick and opens
        // login, then clears the previous user's doctors from the adapter.
        loadingSucceed(true, DimenRes.loagding_empty, "请登录", 2);
        adapter.setItems(new ArrayList<SysDocVo>());
    }

    @Override
    public void onInitData() {
        // When logged out, no request is made and only the login empty state is shown.
        if (!isLogin()) {
            loadingSucceed(true, DimenRes.loagding_empty, "请登录", 2);
            return;
        } else {
            doRequest();
        }
    }



    @Override
    public void doRequest() {
        loader.request();
    }

    @Override
    public void OnBack(int id, Object object, String error, String success) {
        // 97414: followed doctors loaded; anything else counts as a failure
        switch (id) {
            case 97414:
                // Unchecked cast of the loader's result; a null result is treated as an empty
                // list, so the empty state shows instead of a crash.
                List<SysDocVo> list = (List<SysDocVo>) object;
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter.setItems(list);
                loadingSucceed(adapter.getCount() == 0, false);
                break;
            default:
                loadingFailed();
                break;
        }
        // Runs for success and failure alike, so the refresh indicator always stops.
        refreshList.onRenovationComplete();
        super.OnBack(id, object, error, success);
    }

    @Override
    public void onDestory() {
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewCreated() {
        setContentView(Layout.pager_main_doc);
        refreshList = (RefreshList) findViewById(Id.lv);
        refreshList.setOpenRefresh();
        refreshList.setOnLoadingListener(new DocListRefreshListener());
        adapter = new DocAttentionAdapter(context);
        refreshList.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);

        setLayoutRefresh(refreshList.getSwipeLayout());
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(Id.loading_layout);
        int[] loading = getLoadingImg();
        loadingLayout.setLoadingImg(context, loading[0], loading[1], loading[2]);

        setLoadingLayout(loadingLayout);
        loader = new DocFollowListQuery(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
        // The item is looked up through the AdapterView rather than the adapter, and any position
        // whose item is not a SysDocVo is ignored.
        Object item = adapter.getItemAtPosition(i);
        if (!(item instanceof SysDocVo)) {
            return;
        }
        SysDocVo vo = (SysDocVo) item;
        ActivityNavigator.startActivity(MDocCardActivity.class, new String[]{vo.userDocVO.id});
    }

    @Override
    protected void onLoadingClick(int payload) {
        if (payload == 2) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
        }
    }

    /**
     * Delivered on the main thread and ignored unless targeted at this page: index 1 reloads from
     * the server, index 2 drops the doctor named by label locally without a request, and other
     * indexes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IndexLabelParam event) {
        if (!event.isTarget(this)) {
            return;
        }

        switch (event.index) {
            case 1:
                doRequest();
                break;
            case 2:
                adapter.removeDoctor(event.label);
                break;
        }
    }

    class DocListRefreshListener implements com.list.library.view.listener.OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            // A pull while logged out stops the refresh animation at once and shows a toast
            // instead of requesting.
            if (!isLogin()) {
                refreshList.onRenovationComplete();
                ToastUtil.show("请登录");
                return;
            }
            doRequest();
        }
    }
}
