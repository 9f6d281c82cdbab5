/*
 * Shows one tab's list of information items, with pull-to-refresh and load-more. onViewCreated
 * builds the adapter and an InformationListTask for the page's module id. The first onOption call
 * starts loading, and later loads come from the refresh listener. OnBack replaces or appends items
 * depending on whether the response was the first page.
 */
package information.ui.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import information.R;
import information.net.res.InformationIntroRes;
import information.net.task.InformationListTask;
import information.ui.adapter.HealthInformationAdapter;

import java.util.List;

import modulebase.ui.pages.MBaseViewPage;

public class InformationListPage extends MBaseViewPage {

    private HealthInformationAdapter adapter;
    private RecyclerView recyclerView;
    private String plateId;

    public InformationListPage(Context context, String plateId) {
        super(context, true);
        this.plateId = plateId;
    }

    private boolean loaded;

    @Override
    public void onOption(int index) {
        // Loading is lazy and happens once. Repeat selections of this tab do nothing, and later
        // data comes only from refresh or load-more.
        if (loaded) return;
        loaded = true;
        doRequest();
    }

    private InformationListTask manager;

    @Override
    public void doRequest() {
        // manager exists only after onViewCreated, so an earlier call returns without loading
        // anything.
        if (manager == null) return;
        manager.request();
    }

    @Override
    public void onInitData() {
        if (loadingView != null)
            loadingView.setBackgroundColor(0xfff5f5f5);
        // If onOption ran before manager existed, its request was dropped. loaded is already true
        // in that case, so the request is sent here instead.
        if (!loaded) return;
        doRequest();
    }


    class RefreshListener implements BaseRecyclerViewAdapter.OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // A refresh goes back to the first page, while load-more continues from the page the
            // task last recorded.
            if (isRefresh)
                manager.resetPage();
            doRequest();
        }
    }

    @Override
    public void OnBack(int code, Object result, String url_tag, String errorMsg) {
        switch (code) {
            default:
                loadingFailed();
                break;
            case 300:
                List<InformationIntroRes> list = (List<InformationIntroRes>) result;
                if (manager.isFirstPage()) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.setLoadMore(manager.hasNextPage());
                loadingSucceed(adapter.getChildCount() == 0, "暂无相关资讯", false);
                break;
        }
        // This runs on failures as well as on successes.
        adapter.onRenovationComplete();
        super.OnBack(code, result, url_tag, errorMsg);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_rc);
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        recyclerView.setBackgroundColor(0xfff5f5f5);
        adapter = new HealthInformationAdapter(context);

        adapter.setOpenRefresh(recyclerView);
        adapter.setOnItemClickListener(true);
        adapter.setRecyclerViewType(context, recyclerView, 1);
        adapter.setSpace(true);
        adapter.setOnLoadingListener(new RefreshListener());
        recyclerView.setAdapter(adapter);
        manager = new InformationListTask(this);
        manager.setModuleId(plateId);
    }
}
