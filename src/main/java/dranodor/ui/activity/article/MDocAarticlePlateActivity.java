/*
 * Lists articles published by doctors in one paged RecyclerView, with a department filter, an
 * ordering filter and a search entry. At start, doRequest first fetches the departments; when code
 * 1300 returns, the list gets an "all departments" entry at the front, isDept turns false, and
 * doRequest then loads plates through ArticlePlateTask (code 702). Picking a filter in the popup
 * switches to ArticleSearchTask (code 705) by setting isSearch, and from then on refresh and
 * load-more go through that task. Both responses feed the same adapter: the first page replaces
 * the data and later pages are appended.
 */
package dranodor.ui.activity.article;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.doc.article.ArticlePlateTask;
import dranodor.net.doc.article.ArticleSearchTask;
import dranodor.net.article.ArticleDeptQuery;
import dranodor.net.res.article.DocArticleDept;
import dranodor.net.res.article.DocArticlePlate;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.adapter.article.ArtPlateAdapter1;
import dranodor.ui.popup.OptionPopup;

public class MDocAarticlePlateActivity extends MBaseNormalBar {
    private View linView, emptyTv;
    private TextView optionDeptTv, optionLikeTv;
    private RecyclerView rc;

    private OptionPopup popupOption;
    /**
     * Starts true so the first doRequest loads departments. It is set false once they arrive,
     * after which doRequest only requests plates.
     */
    private boolean isDept = true;
    /**
     * Remembers which popup was opened last, 1 for departments and 2 for ordering, so the
     * selection listener knows how to read the chosen index.
     */
    private int optionType;
    /**
     * Set only when a filter is picked and never cleared, so after the first pick all paging uses
     * the search task.
     */
    private boolean isSearch;
    private ArrayList<String> deptNames;
    private ArrayList<String> likeNames;

    private ArticlePlateTask articlePlateManager;
    private ArticleSearchTask manager;
    private ArtPlateAdapter1 adapter;
    private List<DocArticleDept> deptList; //科室集合
    private ArticleDeptQuery dpetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_article_plate, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "医生发布");

        optionDeptTv = (TextView) findViewById(R.id.option_dept_tv);
        optionLikeTv = (TextView) findViewById(R.id.option_like_tv);
        emptyTv = findViewById(R.id.empty_tv);
        linView = findViewById(R.id.lin_view);
        rc = (RecyclerView) findViewById(R.id.rc);
        findViewById(R.id.art_search_rl).setOnClickListener(this);

        findViewById(R.id.option_like_ll).setOnClickListener(this);
        findViewById(R.id.option_dept_ll).setOnClickListener(this);

        emptyTv.setVisibility(View.GONE);

        adapter = new ArtPlateAdapter1(this);
        adapter.setOnItemClickListener(true);
        adapter.setRecyclerViewType(this, rc, 1);
        adapter.setOpenRefresh(rc);
        adapter.setOnLoadingListener(new ArticlePlateLoadingListener());
        rc.setAdapter(adapter);

        articlePlateManager = new ArticlePlateTask(this);
        // An empty department makes the initial plate list unfiltered.
        articlePlateManager.setDept("");

        manager = new ArticleSearchTask(this);
        dpetManager = new ArticleDeptQuery(this);
        doRequest();
    }

    @Override
    public void OnBack(int requestCode, Object result, String error, String message) {
        switch (requestCode) {
            case 702: {
                DocArticlePlate obj = (DocArticlePlate) result;
                List<DocArticleRes> list = obj.list;
                if (articlePlateManager.isFirstPage()) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.setLoadMore(articlePlateManager.hasNextPage());
                // Only the plate response reports success here, and only the search response below
                // updates the empty view.
                loadingSucceed();
            }
            break;
            case 705:
                List<DocArticleRes> list = (List<DocArticleRes>) result;
                if (manager.isFirstPage()) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.setLoadMore(manager.hasNextPage());
                // The empty view is judged after the new page has been set or appended.
                emptyTv.setVisibility(adapter.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 1300: {
                List<DocArticleDept> obj = (List<DocArticleDept>) result;
                // Departments are stored only on the first 1300 response. The returned list must
                // accept add, because the extra entry is inserted into it in place.
                if (deptList == null) { //初始化科室数据
                    deptList = obj;
                    DocArticleDept res1 = new DocArticleDept();
                    res1.deptName = "全部科室";
                    // Index 0 holds this entry, and the department popup is built from deptList in
                    // the same order, so popup positions line up with deptList indexes.
                    deptList.add(0, res1);
                }
                isDept = false;
                // With isDept now false, this call requests the first page of plates.
                doRequest();
            }
            break;
            default:
                // Any other code marks the load as failed.
                loadingFailed();
                break;
        }

        // Dismissing the dialog and closing the adapter's refresh happen for every response code.
        dialogDismiss();
        adapter.onRenovationComplete();
        super.OnBack(requestCode, result, error, message);
    }

    class ArticlePlateLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            // Only the task that is currently in use has its page reset.
            if (isRefresh) {
                if (isSearch) {
                    manager.resetPage();
                } else {
                    articlePlateManager.resetPage();
                }
            }
            if (isSearch) {
                manager.request();
            } else {
                // Before the departments have arrived this fetches them again; after that it loads
                // the next page of plates.
                doRequest();
            }
        }
    }


    @Override
    protected void doRequest() {
        if (isDept) {
            dpetManager.request();
        } else {
            articlePlateManager.request();
        }
    }

    @Override
    protected void onClick(int v) {
        if (v == R.id.option_dept_ll) {
            // Building the department names reads deptList, which is filled by the 1300 response.
            optionCondition(1);
            optionDeptTv.setSelected(true);
            optionLikeTv.setSelected(false);
        } else if (v == R.id.option_like_ll) {
            optionCondition(2);
            optionDeptTv.setSelected(false);
            optionLikeTv.setSelected(true);
        } else if (v == R.id.art_search_rl) { //搜索
            ActivityNavigator.startActivity(MDocArtSearchActivity.class);
        }
    }

    private void optionCondition(int optionType) {
        this.optionType = optionType;
        if (popupOption == null) {
            popupOption = new OptionPopup(this);
            popupOption.setOnOptionSelectListener(new PlateOptionListener());
        }
        switch (optionType) {
            case 1: {
                // The names are built once and cached; deptList is also stored only once, so the
                // cache stays in step with it.
                if (deptNames == null) {
                    deptNames = new ArrayList<>();
                    for (int i = 0; i < deptList.size(); i++) {
                        String name = deptList.get(i).deptName;
                        deptNames.add(name);
                    }
                }
                popupOption.setItems(deptNames);
            }
            break;
            case 2: {
                if (likeNames == null) {
                    likeNames = new ArrayList<>();
                    likeNames.add("最新发布");
                    likeNames.add("最热文章");
                }
                popupOption.setItems(likeNames);
            }
            break;
        }
        popupOption.showOptions(3);
        popupOption.showAsDropDown(linView);
    }


    class PlateOptionListener implements OptionPopup.OptionSelectListener {
        @Override
        public void onOptionSelected(int position, String group, int child) {
            // The chosen index is read against the popup opened last; for departments, child
            // indexes deptList directly.
            switch (optionType) {
                case 1: {
                    String deptId = deptList.get(child).id;
                    manager.setDeptId(deptId);
                    optionDeptTv.setText(group);
                }
                break;
                case 2: {
                    String type = "";
                    // Indexes follow the order of likeNames: 0 is the newest list ("NEW") and 1
                    // the hottest ("HOT"). Any other index sends an empty type.
                    if (child == 1) {
                        type = "HOT";
                    } else if (child == 0) {
                        type = "NEW";
                    }
                    // The department and ordering filters are kept separately in the search task,
                    // so picking one keeps the value chosen earlier for the other.
                    manager.setOrderByType(type);
                    optionLikeTv.setText(group);
                }
                break;
            }

            // The list is cleared and paging reset before the first search page is requested, so
            // the 705 response is taken as the first page and replaces the data.
            adapter.setLoadMore(false);
            adapter.setData(new ArrayList<>());
            manager.resetPage();
            isSearch = true;
            dialogShow();
            manager.request();
        }
    }

}
