/*
 * Shows the logged-in user's follow-message list, the rows that open a chat. onViewCreated must
 * run first to build the list, adapter and LastChatLoader and to register on EventBus. onInitData
 * first shows the cached list kept by DocModuleInitializer, then asks LastChatLoader for a fresh
 * one. A successful answer in OnBack refills the adapter, writes the list back to that cache and
 * stores the unread count in NewMsgDb. PageEvents of type 1 redisplay the cache and type -1
 * triggers a new request.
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
import modulebase.db.newmsg.NewMsgDb;
import modulebase.ui.event.PageEvent;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes.DimenRes;
import dranodor.AppRes.Id;
import dranodor.AppRes.Layout;
import dranodor.config.DocModuleInitializer;
import dranodor.net.chat.LastChatLoader;
import dranodor.net.res.chat.FollowMessageVo;
import dranodor.ui.activity.chat.ChatActivity;
import dranodor.ui.adapter.follow.FollowListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListPage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    RefreshList refreshList;
    private FollowListAdapter adapter;
    LastChatLoader loader;

    public FollowListPage(Context context) {
        super(context);
    }

    @Override
    public void onInitData() {
        if (!isLogin()) {
            loadingSucceed(true, DimenRes.loagding_empty, "请登录", 2);
            return;
        }
        // Show the cached follow list first, then request a fresh one
        PageEvent event = new PageEvent();
        event.type = 1;
        event.targetClass = FollowListPage.class;
        // Calls the event handler directly rather than posting to EventBus, reusing its type-1
        // branch to show the cached list before the network answer arrives.
        onBack(event);

        event.type = 0;
        onBack(event);
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PageEvent event) {
        if (!event.isTarget(getClass().getName())) {
            return;
        }
        // Events received while logged out are dropped, so a cached list never replaces the login
        // prompt.
        if (!isLogin()) {
            return;
        }
        switch (event.type) {
            case 1:
                // Reads the list last stored by saveFollowList in OnBack.
                List<FollowMessageVo> list = DocModuleInitializer.getFollowList();
                adapter.setItems(list);
                loadingSucceed(adapter.getCount() == 0, false);
                break;
            case -1:
                doRequest();
                break;
        }
    }

    @Override
    public void doRequest() {
        loader.request();
    }

    @Override
    public void OnBack(int id, Object object, String error, String success) {
        // 85791: follow messages loaded, 85792: request failed
        switch (id) {
            // Besides filling the adapter, the list is saved to the cache, and the unread count is
            // taken from DocModuleInitializer after that save and stored in NewMsgDb.
            case 85791:
                List<FollowMessageVo> list = (List<FollowMessageVo>) object;
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter.setItems(list);
                loadingSucceed(adapter.getCount() == 0, false);
                DocModuleInitializer.saveFollowList(list);
                NewMsgDb.saveUnReadCount(DocModuleInitializer.getUnReadCount());
                break;
            case 85792:
                loadingFailed();
                break;
        }
        // Reached for every id, including ones neither case handles, so the refresh indicator
        // always stops.
        refreshList.onRenovationComplete();
        super.OnBack(id, object, error, success);
    }

    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewCreated() {
        setContentView(Layout.pager_main_doc);

        refreshList = (RefreshList) findViewById(Id.lv);
        refreshList.setOpenRefresh();
        refreshList.setOnLoadingListener(new FollowListRefreshListener());
        setLayoutRefresh(refreshList.getSwipeLayout());

        adapter = new FollowListAdapter();
        refreshList.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(Id.loading_layout);
        int[] loading = getLoadingImg();
        loadingLayout.setLoadingImg(context, loading[0], loading[1], loading[2]);
        this.setLoadingLayout(loadingLayout);

        loader = new LastChatLoader(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position counts header rows but the adapter does not; for example, with one
        // header a click at i = 3 selects adapter item 2, while a click on the header gives -1 and
        // is ignored.
        int position = i - refreshList.getHeaderViewsCount();
        if (position < 0) {
            return;
        }
        FollowMessageVo fu = (FollowMessageVo) adapter.getItem(position);
        // The row's followDocpat is handed to ChatActivity as its start argument.
        ActivityNavigator.startActivity(ChatActivity.class, fu.followDocpat);
    }

    @Override
    protected void onLoadingClick(int payload) {
        if (payload == 2) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
        }
    }

    @Override
    public void onLoginExit() {
        // Same logout handling as the doctor list: login empty state with payload 2, then an empty
        // adapter.
        loadingSucceed(true, DimenRes.loagding_empty, "请登录", 2);
        adapter.setItems(new ArrayList<>());
    }

    @Override
    public void onLoginNew() {
        onInitData();
    }

    class FollowListRefreshListener implements com.list.library.view.listener.OnLoadingListener {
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
