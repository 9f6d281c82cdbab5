/*
 * Searches knowledge posts as the user types. Each text change resets paging and sends a new
 * request, while empty text clears the list without a request. OnBack either replaces or appends
 * results depending on the page and turns load-more on or off. Pull-to-refresh and load-more both
 * go through LoadingListener into doRequest. RangeTagParam events sent to this class keep the like
 * and read counts of listed items in step with the detail screen.
 */
package dranodor.ui.activity.know;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.activity.MBaseActivity;

import dranodor.AppRes;
import dranodor.net.doc.knowledge.KnowSearchTask;
import dranodor.ui.adapter.know.MDocKnowAdapter;
import dranodor.ui.param.RangeTagParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MDocKnowSearchActivity extends MBaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    private TextView docSearchEmptyTv;
    private EditText compileEt;
    private SwipeRefreshLayout refreshLayout;
    private MDocKnowAdapter adapter;
    private KnowSearchTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.activity_mdoc_search);
        rv = (RecyclerView) findViewById(AppRes.Id.doc_list_rv);
        docSearchEmptyTv = (TextView) findViewById(AppRes.Id.doc_search_empty_tv);
        findViewById(AppRes.Id.bar_right_tv).setOnClickListener(this);
        compileEt = (EditText) findViewById(AppRes.Id.compile_et);
        refreshLayout = (SwipeRefreshLayout) findViewById(AppRes.Id.refreshLayout);
        findViewById(AppRes.Id.del_history_iv).setOnClickListener(this);
        // Pull-to-refresh is wired to both the RecyclerView and the SwipeRefreshLayout.
        adapter = new MDocKnowAdapter(4, application);
        adapter.setRecyclerViewType(this, rv, 1);
        rv.setAdapter(adapter);
        adapter.setOpenRefresh(rv);
        adapter.setOpenRefresh(refreshLayout);
        setLayoutRefresh(refreshLayout);
        adapter.setOnLoadingListener(new LoadingListener());
        adapter.setOnItemClickListener(true);
        manager = new KnowSearchTask(this);
        compileEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        docSearchEmptyTv.setVisibility(View.GONE);
        compileEt.setHint("搜索音频、医生");
        // The delayed message reaches handleMessage, which raises the keyboard for the search
        // field.
        getHandler().sendEmptyMessageDelayed(1, 300);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adapter==null)return;
        // Playback started from the list stops whenever this screen leaves the foreground. The
        // null check covers a pause before the adapter exists.
        adapter.stopPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam cardParam) {
        // Targets are matched by class name, the same class MDocKnowDetailActivity lists in
        // setTargets.
        if (!cardParam.isTarget(getClass().getName())) return;
        switch (cardParam.startIndex) {
            // -1 sets both likes and reads, 0 sets likes to count, 1 sets reads to endIndex, and
            // -4 calls the single-argument setitemLikes with only the tag.
            case -1:
                adapter.setLikesOrReads(cardParam.tag, cardParam.count, cardParam.endIndex);
                break;
            case 0:
                adapter.setitemLikes(cardParam.tag, cardParam.count);
                break;
            case 1:
                adapter.setitemReads(cardParam.tag, cardParam.endIndex);
                break;
            case -4:
                adapter.setitemLikes(cardParam.tag);
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        setInputMethod(true,compileEt);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Clearing the text also hides the empty-result label, so an old "no results" message does
        // not stay behind.
        if (TextUtils.isEmpty(text)) {
            docSearchEmptyTv.setVisibility(View.GONE);
            adapter.setData(new ArrayList());
        } else {
            manager.setKeyWord(text);
            // The page is reset before each request, so every keystroke starts again from the
            // first page.
            manager.resetPage(); manager.request(text);
        }
    }

    @Override
    public void OnBack(int what, Object object, String msg, String widgetName) {
        switch (what) {
            case 3:
                List list = (List) object;
                // A null or empty result shows the empty label and clears the list, even when it
                // answers a later page.
                if (list == null || list.size() == 0) {
                    docSearchEmptyTv.setText("暂未搜索到相关结果");
                    docSearchEmptyTv.setVisibility(View.VISIBLE);
                    adapter.setData(new ArrayList());
                } else {
                    // The first page replaces the list and later pages append to it. load-more
                    // stays on only while hasNextPage reports another page.
                    if (manager.isFirstPage()) adapter.setData(list);
                    else adapter.addData(list);
                    docSearchEmptyTv.setVisibility(View.GONE);
                    adapter.setLoadMore(manager.hasNextPage());
                }
                break;
        }
        // This runs for every what value, including failures, so the refresh indicator always
        // stops.
        adapter.onRenovationComplete();
        super.OnBack(what, object, "", "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppRes.Id.del_history_iv) {
            compileEt.setText("");
        } else if (id == AppRes.Id.bar_right_tv) {
            finish();
        }
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    class LoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean pullToRefresh) {
            // A pull-to-refresh resets to the first page. A load-more call keeps the page the task
            // already holds.
            if (pullToRefresh) manager.resetPage();
            MDocKnowSearchActivity.this.doRequest();
        }
    }
}
