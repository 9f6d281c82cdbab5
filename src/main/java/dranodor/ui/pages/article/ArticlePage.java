/*
 * Shows one article plate's paged list in a RecyclerView, fed by ArticlePlateTask, which is set up
 * with the plate name and id. The first request waits for onOption, which sets loaded once; after
 * that, onInitData re-requests. On state 0x2be OnBack unpacks a DocArticlePlate and sets or
 * appends its list, depending on whether the presenter is on its first page; every other state
 * shows the failure view. Pull-to-refresh resets the presenter's page before requesting, while
 * load-more asks for the next page.
 */
package dranodor.ui.pages.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import base.library.app.res.R;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.net.doc.article.ArticlePlateTask;
import dranodor.net.res.article.DocArticlePlate;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.adapter.article.ArtPlateAdapter1;

public class ArticlePage extends MBaseViewPage {

    private RecyclerView recyclerView;
    private ArtPlateAdapter1 adapter;
    private ArticlePlateTask presenter;
    private String plateName;
    private String plateId;

    public ArticlePage(Context context, String plateId, String plateName) {
        super(context, true);
        this.plateId = plateId;
        this.plateName = plateName;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_rc);
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        // Light grey, matching the loading view colour set in onInitData.
        recyclerView.setBackgroundColor(0xfff5f5f5);
        adapter = new ArtPlateAdapter1(context);
        adapter.setOpenRefresh(recyclerView);
        adapter.setOnItemClickListener(true);
        adapter.setRecyclerViewType(context, recyclerView, 1);
        adapter.setOnLoadingListener(new ArticleLoadListener());
        recyclerView.setAdapter(adapter);

        presenter = new ArticlePlateTask(this);
        presenter.setListAndDept(plateName, plateId);
    }

    @Override
    public void onInitData() {
        if (loadingView != null)
            loadingView.setBackgroundColor(0xfff5f5f5);
        if (!loaded)
            return;
        doRequest();
    }

    /**
     * Set only by onOption and never cleared here, so once it is set every onInitData refetches.
     */
    private boolean loaded;

    @Override
    public void onOption(int option) {
        if (loaded)
            return;
        loaded = true;
        doRequest();
    }

    @Override
    public void doRequest() {
        // Guards calls that arrive before onViewCreated has built the presenter.
        if (presenter == null)
            return;
        presenter.request();
    }

    @Override
    public void OnBack(int state, Object object, String ret, String msg) {
        switch (state) {
            case 0x2be:
                // Only the plate's list field is used from the response.
                List<DocArticleRes> list = ((DocArticlePlate) object).list;
                if (presenter.isFirstPage())
                    adapter.setData(list);
                else
                    adapter.addData(list);
                adapter.setLoadMore(presenter.hasNextPage());
                // The empty text shows only when the adapter holds no items after this page is
                // applied.
                loadingSucceed(adapter.getChildCount() == 0, "暂无相关文章", false);
                break;
            default:
                loadingFailed();
                break;
        }
        adapter.onRenovationComplete();
        super.OnBack(state, object, ret, msg);
    }

    class ArticleLoadListener implements BaseRecyclerViewAdapter.OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // A refresh restarts from the first page, so isFirstPage in OnBack makes the adapter
            // replace its data instead of appending.
            if (isRefresh)
                presenter.resetPage();
            doRequest();
        }
    }
}
