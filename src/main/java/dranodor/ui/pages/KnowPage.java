/*
 * Shows a paged list from DocKnowPageTask in a RecyclerView, with the keyword passed to the task
 * as its module id. Loading is deferred: onOption sets loaded once and issues the first request,
 * and onInitData re-requests only after that flag is set. Results come back in OnBack, where state
 * 300 fills or appends the adapter and 301 shows the failure view. While the view exists, the page
 * listens on EventBus for RangeTagParam events and patches like and read counts in place,
 * unregistering in onDestory.
 */
package dranodor.ui.pages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.pages.MBaseViewPage;

import dranodor.R;
import dranodor.net.doc.knowledge.DocKnowPageTask;
import dranodor.ui.param.RangeTagParam;
import dranodor.ui.adapter.know.MDocKnowAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowPage extends MBaseViewPage {

    private RecyclerView recyclerView;
    private MDocKnowAdapter adapter;
    private DocKnowPageTask presenter;
    private String keyword;
    private int type;
    private boolean loaded;

    public KnowPage(Context context, int type, String keyword) {
        super(context, true);
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_rc);
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        // Type 1 gets white, because -1 is 0xffffffff; every other type gets light grey.
        recyclerView.setBackgroundColor(type == 1 ? -1 : 0xfff5f5f5);
        adapter = new MDocKnowAdapter(type, application);
        adapter.setOpenRefresh(recyclerView);
        adapter.setOnLoadingListener(new KnowLoadListener());
        adapter.setRecyclerViewType(context, recyclerView, 1);
        recyclerView.setAdapter(adapter);

        presenter = new DocKnowPageTask(this);
        presenter.setModuleId(keyword);

        // Registration here pairs with the unregister in onDestory, and the onBack handler relies
        // on the adapter built above.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitData() {
        if (loadingView != null)
            loadingView.setBackgroundColor(0xfff5f5f5);
        // Until onOption has run nothing is fetched, so only a tab that has already been opened
        // reloads when it is initialised again.
        if (!loaded)
            return;
        doRequest();
    }

    @Override
    public void onOption(int option) {
        if (loaded)
            return;
        loaded = true;
        // If onOption arrives before onViewCreated, loaded is still set, so a later onInitData
        // makes the first request.
        if (presenter == null)
            return;
        doRequest();
    }

    @Override
    public void doRequest() {
        presenter.request();
    }

    @Override
    public void OnBack(int state, Object object, String ret, String msg) {
        switch (state) {
            case 300:
                List list = (List) object;
                // Playback is stopped before items are replaced or appended.
                adapter.stopPlay();
                if (list == null)
                    list = new ArrayList<>();
                // Type 1 keeps at most three items per response, e.g. ten results show the first
                // three, and it skips setLoadMore below.
                if(type==1&&list.size()>3)
                    list=list.subList(0,3);
                if (presenter.isFirstPage())
                    adapter.setData(list);
                else
                    adapter.addData(list);
                if(type!=1)
                    adapter.setLoadMore(presenter.hasNextPage());
                // The empty check counts all adapter content, so an empty later page leaves
                // earlier items on screen.
                loadingSucceed(adapter.getChildCount() == 0, "暂无相关语音", false);
                break;
            case 301:
                loadingFailed();
                break;
        }
        // The refresh or load indicator is ended on success and failure alike, before the base
        // class handles the result.
        adapter.onRenovationComplete();
        super.OnBack(state, object, ret, msg);
    }

    class KnowLoadListener implements BaseRecyclerViewAdapter.OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // Refresh and load-more both call request without resetting the page.
            presenter.request();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam param) {
        // Events addressed to another class name are ignored.
        if (!param.isTarget(getClass().getName()))
            return;
        // startIndex picks the update: 0 sets likes from count, -1 sets likes or reads from count
        // and endIndex, 1 sets reads from endIndex, and -4 updates likes by tag alone; any other
        // value does nothing.
        switch (param.startIndex) {
            case 0:
                adapter.setitemLikes(param.tag, param.count);
                break;
            case -1:
                adapter.setLikesOrReads(param.tag, param.count, param.endIndex);
                break;
            case 1:
                adapter.setitemReads(param.tag, param.endIndex);
                break;
            case -4:
                adapter.setitemLikes(param.tag);
                break;
        }
    }


    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
