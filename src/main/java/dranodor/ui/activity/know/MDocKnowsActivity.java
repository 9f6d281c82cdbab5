/*
 * Shows a paged list of one doctor's knowledge items, fetched by a DocKnowPageTask keyed by the
 * doc id passed as "arg0". onCreate builds the adapter, starts the first request and registers on
 * EventBus. Each page arrives in OnBack, which replaces or appends the adapter data depending on
 * whether the task is on its first page. The adapter's load listener resets the page on refresh
 * and asks for the next page otherwise. EventBus events aimed at this class update like and read
 * counts on single items, and playback stops whenever the screen pauses.
 */
package dranodor.ui.activity.know;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.doc.knowledge.DocKnowPageTask;
import dranodor.ui.adapter.know.MDocKnowAdapter;
import dranodor.ui.param.RangeTagParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：医患知识音频列表
 */

public class MDocKnowsActivity extends MBaseNormalBar {

    private RecyclerView listView;

    private MDocKnowAdapter knowsAdapter;
    private DocKnowPageTask manager;

    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        switch (what) {
            case 300:
                // In the 300 branch the payload is taken as the page's item list; a null payload
                // becomes an empty list, so setData or addData still runs and the empty state can
                // show.
                List datas = (List) object;
                if (datas == null) datas = new ArrayList<>();
                if (manager.isFirstPage()) {
                    knowsAdapter.setData(datas);
                } else {
                    knowsAdapter.addData(datas);
                }
                // Load-more stays enabled only while the task reports a further page.
                knowsAdapter.setLoadMore(manager.hasNextPage());

                // The first argument is true only when the adapter holds no items after this page,
                // which shows the "什么也没有" empty view.
                loadingSucceed(knowsAdapter.getChildCount() == 0, "什么也没有", false);
                break;
            default:
                loadingFailed();
                break;
        }

        // Runs for success and failure alike, so the adapter's refresh or load-more state always
        // ends.
        knowsAdapter.onRenovationComplete();
        super.OnBack(what, object, url, msg);
    }

    @Override
    public void doRequest() {
        manager.request();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam backClassEvent) {
        if (!backClassEvent.isTarget(this.getClass().getName())) {
            return;
        }

        // startIndex picks the update: 0 sets likes from count, 1 sets reads from endIndex, -1
        // sets both, and -4 calls the one-argument setitemLikes; any other value is ignored.
        switch (backClassEvent.startIndex) {
            case 0:
                knowsAdapter.setitemLikes(backClassEvent.tag, backClassEvent.count);
                break;
            case 1:
                knowsAdapter.setitemReads(backClassEvent.tag, backClassEvent.endIndex);
                break;
            case -1:
                knowsAdapter.setLikesOrReads(backClassEvent.tag, backClassEvent.count, backClassEvent.endIndex);
                break;
            case -4:
                knowsAdapter.setitemLikes(backClassEvent.tag);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_rc, true);

        setBarBack();
        setBarColor();
        setBarTvText(1, "医生音频");

        listView = (RecyclerView) findViewById(R.id.rc);
        listView.setBackgroundColor(0xfff5f5f5);

        knowsAdapter = new MDocKnowAdapter(5, application);
        knowsAdapter.setRecyclerViewType(this, listView, 1);
        knowsAdapter.setOnItemClickListener(true);
        knowsAdapter.setOnLoadingListener(new LoadMoreListener());


        listView.setAdapter(knowsAdapter);

        // The task must exist before doRequest, and OnBack later reads isFirstPage and hasNextPage
        // from this same task.
        manager = new DocKnowPageTask(this);
        String docId = getStringExtra("arg0");
        manager.setDocId(docId);

        doRequest();

        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Skips the stop when the adapter was never created.
        if (knowsAdapter == null) return;
        knowsAdapter.stopPlay();
    }

    class LoadMoreListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            // A refresh rewinds the task to the first page, so OnBack will call setData instead of
            // addData.
            if (isRefresh)
                manager.resetPage();
            doRequest();
        }
    }

}
