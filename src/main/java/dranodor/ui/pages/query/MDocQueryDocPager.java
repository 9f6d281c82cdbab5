/*
 * Searches a doctor list, or a nurse list when docType is 1, under a collapsing header that shows
 * hot departments and a quick-consult entry. Loading runs as a chain: onViewCreated requests hot
 * departments, their result requests the doctor list, and doctor results request consult prices
 * until a price result arrives. Tabs for department, consult type and sort order feed filters into
 * the DocListTask and request again, and paged results arrive in OnBack. A department passed to
 * the constructor is applied only after the first doctor result, then cleared.
 */
package dranodor.ui.pages.query;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import modulebase.ui.view.bar.AppBarLayoutCustom;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.util.common.LogUtil;

import dranodor.R;
import dranodor.net.department.HotDeptQuery;
import dranodor.net.doc.api.DocListTask;
import dranodor.net.help.PriceListCall;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.net.res.department.HotStdDept;
import dranodor.ui.action.DeptOptionPage;
import dranodor.ui.activity.doc.MDocSearchActivity;
import dranodor.ui.adapter.query.MDocHotDeptAdapter;
import dranodor.ui.adapter.query.MDocQueryDocAdapter;

/**
 * 描述：免费咨询对象
 */
public class MDocQueryDocPager extends DeptOptionPage implements AppBarLayout.OnOffsetChangedListener,View.OnClickListener, MDocHotDeptAdapter.HotDeptListener {

    RelativeLayout querySearchRl, consultRl;//搜索
    RecyclerView hotDepartmentRv, docListRv;
    TextView searchTv;
    private TextView consulDeptPriceTv;
    LinearLayout tabConditionLl;
    TextView[] tabConditionsTv = new TextView[3];
    private TextView emptyNoDocTv;
    AppBarLayoutCustom barLayout;
    CollapsingToolbarLayout collapsingTool;

    private HotDeptQuery hotDeptManager;//热门科室管理
    private DocListTask searchDocListManager;//医生列表管理
    private PriceListCall hospitalDeptPriceManager;//获取科室价格

    private MDocHotDeptAdapter hotDeptAdapter;
    private MDocQueryDocAdapter docAdapter;

    /**
     * Once this is true, neither the doctor-list result nor the consult button asks for prices
     * again.
     */
    private boolean isPricr;
    /**
     * Built as type&value from the price result: "1&0" for free, "2&" plus the price for one fixed
     * price, "3&-1" for several prices; null until prices arrive.
     */
    private String consultPrice;//跳转到选择科室所用价格
    /**
     * False once the header is scrolled to within 2 pixels of fully collapsed; see
     * onOffsetChanged.
     */
    boolean isExpand=true;//是否展开title
    /**
     * 医生
     * @param context
     * @param docType 是否为护士区：是1，否2
     */
    public MDocQueryDocPager(Context context,int docType) {
        super(context,true);
        this.docType=docType;
    }

    /**
     * deptRes is kept in the base-page field deptsMinorRes and applied after the first doctor-list
     * result.
     */
    public MDocQueryDocPager(Context context,int docType, DeptsMinorRes deptRes) {
        super(context,true);
        this.docType=docType;
        this.deptsMinorRes=deptRes;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mdoc_doc_query);
        // initsView creates the query managers, so it must run before hotDeptManager is used.
        initsView();

        // docType 1 adjusts the hot-department query with setService before it is sent.
        if (docType==1) {
           hotDeptManager.setService();
        }

        hotDeptManager.request();
    }

    private void initsView() {
        querySearchRl = (RelativeLayout) findViewById(R.id.query_search_rl);
        emptyNoDocTv = (TextView) findViewById(R.id.empty_no_doc_tv);
        searchTv = (TextView) findViewById(R.id.search_tv);
        consultRl = (RelativeLayout) findViewById(R.id.consult_rl);

        if (docType == 1) {
            consultRl.setVisibility(View.GONE);
            searchTv.setText("搜索科室、护士、疾病");
        }

        consulDeptPriceTv = (TextView) findViewById(R.id.consul_dept_price_tv);
        hotDepartmentRv = (RecyclerView) findViewById(R.id.hot_department_rv);
        docListRv = (RecyclerView) findViewById(R.id.doc_list_rv);
        tabConditionLl = (LinearLayout) findViewById(R.id.tab_condition_ll);
        tabConditionsTv[0] = (TextView) findViewById(R.id.tab_condition_1_tv);
        tabConditionsTv[1] = (TextView) findViewById(R.id.tab_condition_2_tv);
        tabConditionsTv[2] = (TextView) findViewById(R.id.tab_condition_3_tv);
        barLayout = (AppBarLayoutCustom) findViewById(R.id.bar_layout);
        collapsingTool = (CollapsingToolbarLayout) findViewById(R.id.collapsing_tool);
        barLayout.addOnOffsetChangedListener(this);
        collapsingTool.setScrimAnimationDuration(200);
        searchTv.setOnClickListener(this);
        consultRl.setOnClickListener(this);
        tabConditionsTv[0].setOnClickListener(this);
        tabConditionsTv[1].setOnClickListener(this);
        tabConditionsTv[2].setOnClickListener(this);
        // All three managers take this page as their callback target.
        hotDeptManager = new HotDeptQuery(this);
        searchDocListManager = new DocListTask(this);
        searchDocListManager.setSubDocType(docType);
        hospitalDeptPriceManager = new PriceListCall(this);
        hotDeptAdapter = new MDocHotDeptAdapter(context, this);
        hotDeptAdapter.setOnItemClickListener(true);
        hotDeptAdapter.setOnHotDeptListener(this);
        hotDepartmentRv.setAdapter(hotDeptAdapter);
        docAdapter = new MDocQueryDocAdapter(context,docType);
        docListRv.setLayoutManager(new LinearLayoutManager(context));
        docAdapter.setOnLoadingListener(new DocLoadingListener());
        docAdapter.setOpenRefresh(docListRv);
        docListRv.setAdapter(docAdapter);
        docAdapter.setOnItemClickListener(true);
    }

    class DocLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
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
            case 57844://热门科室
                List<HotStdDept> hotDeptRes = (List<HotStdDept>) obj;
                hotDeptAdapter.setData(hotDeptRes);
                // The layout manager is taken from the adapter only after its data is set, and set
                // again on each hot-department result.
                hotDepartmentRv.setLayoutManager(hotDeptAdapter.getLayoutManager());
                // With no hot departments, the view with id tv is hidden.
                if (hotDeptAdapter.getItemCount() == 0) {
                    findViewById(R.id.tv).setVisibility(View.GONE);
                }
                // The doctor list is first requested here, so it waits for the hot-department
                // reply.
                doRequest();
                break;
            case 54647://医生列表获取成功
                List docRes = (List) obj;
                if (searchDocListManager.isFirstPage()) {
                    docAdapter.setData(docRes);
                } else {
                    docAdapter.addData(docRes);
                }

                // Prices are requested from here on each doctor result until the first price
                // result sets isPricr.
                if(!isPricr)hospitalDeptPriceManager.request();

                docAdapter.setLoadMore(searchDocListManager.hasNextPage());
                LogUtil.log("hasNext",searchDocListManager.hasNextPage());
                // A null or empty first page shows the empty-list text; later pages keep it hidden.
                emptyNoDocTv.setVisibility(searchDocListManager.isFirstPage() && (docRes == null || docRes.size() == 0) ? View.VISIBLE : View.GONE);

                // A constructor-supplied department is applied once: OnOptionDept sets the filter
                // and sends another request, deptId keeps its deptCode, and clearing deptsMinorRes
                // keeps later results from applying it again.
                if (deptsMinorRes != null) {
                    OnOptionDept(deptsMinorRes,true);
                    deptId = deptsMinorRes.deptCode;
                    deptsMinorRes = null;
                }

                loadingSucceed();
                break;
            case 600://获取科室咨询价格
                isPricr=true;
                // Example: a null or empty array becomes {"0"} and gives "1&0"; {"1500"} gives
                // "2&1500" and a label showing 15 after dividing by 100; three prices give "3&-1"
                // and the whole array is stored in DataCache.
                String[] prices = (String[]) obj;
                if (prices == null || prices.length == 0) {
                    prices = new String[]{"0"};
                }
                final String price = prices[0];
                if (prices.length == 1 && "0".equals(price)) {//只有一个价格且为0的时候为免费
                    consultPrice = "1&" + "0";
                    consulDeptPriceTv.setText("快速咨询 (免费)");
                }
                if (prices.length == 1 && !"0".equals(price)) {//只有一个价格且不为0的时候为固定价格
                    consultPrice = "2&" + price;
                    // The price is parsed as a double, with 0.0 if parsing fails, and divided by
                    // 100 before formatting.
                    consulDeptPriceTv.setText("快速咨询  (" + ColorTextUtils.formatDecimal(NumberParser.parseDouble(price, 0.0) / 100d) + ")");
                }
                if (prices.length > 1) {//有多个价格的时候为自愿付费
                    consultPrice = "3&-1";
                    consulDeptPriceTv.setText("快速咨询 (自愿付费)");
                    DataCache.put(DataCache.KEY_DEPT_PRICES,prices);
                }
                break;

        }
        // Runs for every code, including the price result, ending any refresh or load-more
        // indicator before the base class sees the result.
        docAdapter.onRenovationComplete();
        super.OnBack(what, obj, error, s);
    }

    @Override
    public void OnOptionConsult(int resId, String value, int id) {
        // resId 1 sets the consult type for this docType and 2 the sort order; any other resId
        // changes nothing but still requests again.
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
        // Uses deptCode when present and falls back to getBzksid otherwise.
        if(TextUtils.isEmpty(res.deptCode)){
            searchDocListManager.setDeptId(res.getBzksid());
        }else{
            searchDocListManager.setDeptId(res.deptCode);
        }
        doRequest();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_tv) {
            // The search screen receives docType as a string.
            ActivityNavigator.startActivity(MDocSearchActivity.class,docType+"");
        }

        if (id == R.id.tab_condition_1_tv) {//科室咨询
            // Collapses the header before opening a picker, but only when it is not already
            // collapsed.
            if(isExpand)barLayout.setExpanded(false);
            setIndex(0);
            optionDept(querySearchRl, tabConditionLl);

        }
        if (id == R.id.tab_condition_2_tv) {//合作方式
            if(isExpand)barLayout.setExpanded(false);
            setIndex(1);
            optionType(1, querySearchRl, tabConditionLl);

        }
        if (id == R.id.tab_condition_3_tv) {//排序
            if(isExpand)barLayout.setExpanded(false);
            setIndex(2);
            optionType(2, querySearchRl, tabConditionLl);

        }

        if (id == R.id.consult_rl) {
            // Before prices arrive, a tap shows a dialog, asks for prices and returns; the consult
            // screen opens only on a later tap, with consultPrice as its argument.
            if(!isPricr){
                dialogShow();
                hospitalDeptPriceManager.request();
                return;
            }

            ActivityNavigator.startActivity(application.getActivityClass("HospitalDeptsConsultActivity"),consultPrice);

        }
    }

    private void setIndex(int index) {
        // Only the tab at index stays selected.
        for (int i = 0; i < tabConditionsTv.length; i++) {
            tabConditionsTv[i].setSelected(i == index ? true : false);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with a total scroll range of 300, offset -299 is below -298 so isExpand is
        // false, while -298 keeps it true.
        isExpand=!(verticalOffset < -appBarLayout.getTotalScrollRange() + 2);
    }

    @Override
    public void onClickHotDept(HotStdDept dept, int position) {//热门科室点击事件
        DeptsMinorRes dmRes = new DeptsMinorRes();
        dmRes.deptName = dept.deptName;
        dmRes.deptCode = dept.deptCode;
        // Collapses the header, highlights and labels the department tab, and filters the list by
        // the hot department's deptCode before requesting.
        barLayout.setExpanded(false);
        tabConditionsTv[0].setSelected(true);
        tabConditionsTv[0].setText(dept.deptName);
        searchDocListManager.setDeptId(dept.deptCode);
        doRequest();
    }
}
