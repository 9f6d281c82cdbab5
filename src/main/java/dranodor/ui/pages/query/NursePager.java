/*
 * Shows a paged nurse list with department, consult-type and sort tabs and a search entry.
 * onViewCreated builds the views and the DocListTask, then sends the first request at once. Option
 * callbacks set a filter on the task and request again, and each page comes back through OnBack,
 * which replaces or appends the adapter data.
 */
package dranodor.ui.pages.query;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;

import dranodor.R;
import dranodor.net.doc.api.DocListTask;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.ui.action.DeptOptionPage;
import dranodor.ui.activity.doc.MDocSearchActivity;
import dranodor.ui.adapter.query.MDocQueryDocAdapter;

/**
 * 描述：免费咨询对象
 */
public class NursePager extends DeptOptionPage implements View.OnClickListener {

    RecyclerView docListRv;
    /**
     * Order is 0 department, 1 consult type, 2 sort, matching the setIndex indexes and the labels
     * set by the option callbacks.
     */
    TextView[] tabConditionsTv = new TextView[3];
    LinearLayout tabConditionLl;
    /**
     * Created in initView; every request path depends on it.
     */
    private DocListTask searchDocListManager;//护士列表管理
    private MDocQueryDocAdapter docAdapter;
    private TextView emptyNoDocTv;

    public NursePager(Context context) {
        super(context,true);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mdoc_doc_nurse);
        initView();
        // Must follow initView, which creates searchDocListManager.
        doRequest();
    }

    private void initView() {
        emptyNoDocTv = (TextView) findViewById(R.id.empty_no_doc_tv);
        docListRv = (RecyclerView) findViewById(R.id.doc_list_rv);
        tabConditionLl = (LinearLayout) findViewById(R.id.tab_condition_ll);
        tabConditionsTv[0] = (TextView) findViewById(R.id.tab_condition_1_tv);
        tabConditionsTv[1] = (TextView) findViewById(R.id.tab_condition_2_tv);
        tabConditionsTv[2] = (TextView) findViewById(R.id.tab_condition_3_tv);
        tabConditionsTv[0].setOnClickListener(this);
        tabConditionsTv[1].setOnClickListener(this);
        tabConditionsTv[2].setOnClickListener(this);
        findViewById(R.id.query_search_rl).setOnClickListener(this);
        searchDocListManager = new DocListTask(this);
        // The task and the adapter are both fixed to type 1 here, independent of docType.
        searchDocListManager.setSubDocType(1);
        docAdapter = new MDocQueryDocAdapter(context,1);
        docListRv.setLayoutManager(new LinearLayoutManager(context));
        docAdapter.setOnLoadingListener(new NurseLoadingListener());
        docAdapter.setOpenRefresh(docListRv);
        docListRv.setAdapter(docAdapter);
        docAdapter.setOnItemClickListener(true);
    }

    class NurseLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // A pull-to-refresh restarts from the first page. A load-more continues with the next
            // page.
            if (isRefresh) searchDocListManager.resetPage();
            doRequest();
        }
    }

    @Override
    public void doRequest() {
        searchDocListManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String error, String s) {
        switch (what){
            case 54647://医生列表获取成功
                List docRes = (List) obj;
                // The first page replaces the adapter data and later pages append; a
                // pull-to-refresh resets the page first, so its result replaces the list.
                if (searchDocListManager.isFirstPage()) {
                    docAdapter.setData(docRes);
                } else {
                    docAdapter.addData(docRes);
                }

                // Load-more stays on only while the task reports another page.
                docAdapter.setLoadMore(searchDocListManager.hasNextPage());
                LogUtil.log("hasNext",searchDocListManager.hasNextPage());

                // Only the first page decides the empty-list text; later pages keep the earlier state.
                if (searchDocListManager.isFirstPage()) {
                    emptyNoDocTv.setVisibility(docRes == null || docRes.size() == 0 ? View.VISIBLE : View.GONE);
                }

                loadingSucceed();
                break;

            // The failure code marks the page as failed; any other code only ends the indicator
            // and goes on to the base class.
            case 54648://加载失败
                loadingFailed();
                break;
        }
        // Runs for every code so the refresh or load-more indicator stops.
        docAdapter.onRenovationComplete();
        super.OnBack(what, obj, error, s);
    }

    @Override
    public void OnOptionConsult(int resId, String value, int id) {
        // resId 1 sets the consult type and 2 the sort order; any other resId still triggers a
        // request with the filters unchanged.
        switch (resId) {
            case 1://合作方式
                tabConditionsTv[1].setText(value);
                searchDocListManager.setConsultType(id,docType);
                break;
            case 2://排序
                tabConditionsTv[2].setText(value);
                searchDocListManager.setOrderBy(id);
                break;
        }

        doRequest();
    }

    @Override
    protected void OnOptionDept(DeptsMinorRes res, boolean title) {//条件筛选返回的科室名称和bzksid
        tabConditionsTv[0].setText(res.deptName);
        // Filters by getBzksid only, with no deptCode check.
        searchDocListManager.setDeptId(res.getBzksid());
        doRequest();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_search_rl) {
            // Search opens with a fixed "2" and returns, skipping the tab checks.
            ActivityNavigator.startActivity(MDocSearchActivity.class,"2");
            return;
        }

        if (id == R.id.tab_condition_1_tv) {//科室咨询
            // Each tab highlights itself and opens the base page's picker anchored to
            // tabConditionLl.
            setIndex(0);
            optionDept(tabConditionLl);

        }
        if (id == R.id.tab_condition_2_tv) {//合作方式
            setIndex(1);
            optionType(1,tabConditionLl);

        }
        if (id == R.id.tab_condition_3_tv) {//排序
            setIndex(2);
            optionType(2, tabConditionLl);

        }

    }

    /**
     * Clears every tab except index, e.g. index 1 selects only the consult-type tab.
     */
    private void setIndex(int index) {
        for (int i = 0; i < tabConditionsTv.length; i++) {
            tabConditionsTv[i].setSelected(i == index ? true : false);
        }
    }


}
