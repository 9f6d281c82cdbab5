/*
 * Shows a paged, filterable list of consult items with three filter tabs for department, illness
 * and sort order. Tab clicks open option pickers from the base page, and the option callbacks set
 * a filter on the ConsultAllListLoader and request again. Results come back through OnBack, which
 * fills the adapter page by page. An EventBus subscription, registered when the view is created
 * and removed in onDestory, keeps read and praise counts in sync without reloading. The loader is
 * created in onViewCreated, so every request path depends on the view being created first.
 */
package dranodor.ui.pages.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import modulebase.ui.event.PagerRefreshEvent;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.net.consult.ConsultAllListLoader;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.ui.action.DeptOptionPage;
import dranodor.ui.adapter.query.ConsultInfoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精选精彩页
 */
public class ChoicenessPager extends DeptOptionPage implements View.OnClickListener, AdapterView.OnItemClickListener, ConsultInfoAdapter.ConsultListener {
    private LinearLayout tabConditionLl;
    private TextView emptyTv;
    private RefreshList listView;
    private ConsultInfoAdapter adapter;
    private ConsultAllListLoader choicenessManager;
    /**
     * Indexed 0 department, 1 illness, 2 sort; setIndex and the option callbacks rely on this
     * order.
     */
    TextView[] tabConditionsTv=new TextView[3];
    private String filterDeptId;
    public ChoicenessPager(Context context) {
        super(context,true);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.pager_query_choiceness);
        emptyTv=(TextView)findViewById(R.id.empty_tv);
        tabConditionLl=(LinearLayout)findViewById(R.id.tab_condition_ll);
        findViewById(R.id.tab_condition_1_ll).setOnClickListener(this);
        findViewById(R.id.tab_condition_2_ll).setOnClickListener(this);
        findViewById(R.id.tab_condition_3_ll).setOnClickListener(this);
        tabConditionsTv[0]=(TextView)findViewById(R.id.tab_condition_1_tv);
        tabConditionsTv[1]=(TextView)findViewById(R.id.tab_condition_2_tv);
        tabConditionsTv[2]=(TextView)findViewById(R.id.tab_condition_3_tv);

        listView=(RefreshList)findViewById(R.id.lv);
        tabConditionsTv[0].setSelected(true);
        adapter=new ConsultInfoAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        listView.setOnLoadingListener(new ChoicenessLoadingListener());
        listView.setOnItemClickListener(this);
        isDeptChoiceness=true;
        choicenessManager=new ConsultAllListLoader(this);
        if(!TextUtils.isEmpty(filterDeptId)){
            tabConditionLl.setVisibility(View.GONE);
            choicenessManager.loadAllConsults(filterDeptId);
        }
        // This registration must be matched by the unregister in onDestory, or the page keeps
        // receiving events after it is gone.
        EventBus.getDefault().register(this);
    }

    class ChoicenessLoadingListener implements OnLoadingListener{
        @Override
        public void onLoading(boolean isRefresh) {
            // Pull-to-refresh and load-more both just request again, with no page reset here.
            doRequest();
        }
    }

    @Override
    public void doRequest() {
        // The pending-status filter is applied again before every request, alongside whatever
        // department, illness and sort filters are already set on the loader.
        choicenessManager.filterByStatusPending();
        choicenessManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String error, String s) {
        switch (what) {
            case 3450://精选精彩
                List<ConsultInfoDTO> infos = (List<ConsultInfoDTO>) obj;
                // The first page replaces the adapter's items; any later page is appended.
                if (choicenessManager.isFirstPage()) {
                    adapter.setItems(infos);
                } else {
                    adapter.addAll(infos);
                }

                // Load-more stays enabled only while the loader reports a further page.
                listView.setLoadMore(choicenessManager.hasNextPage());
                loadingSucceed();
                // Only the first page decides the empty-list text; a null or empty later page
                // leaves it as it was.
                if (choicenessManager.isFirstPage())
                    emptyTv.setVisibility(infos==null||infos.size()==0?View.VISIBLE:View.GONE);

                break;
            case 600:
                // A result whose s is "4" shows a toast and reloads the list so the new praise
                // shows.
                if (s.equals("4")) {//点赞
                    ToastUtil.show("点赞成功");
                    doRequest();
                }
                break;
            case 601:
                break;
            // Any unhandled code counts as a failed load.
            default:
                loadingFailed();
                break;
        }
        // Runs for every code, ending the refresh or load-more indicator; the base class then
        // receives the same result with an empty last argument.
        listView.onRenovationComplete();
        super.OnBack(what, obj, error, "");
    }

    @Override
    public void OnOptionConsult(int resId, String value, int id) {
        // resId 3 sets the illness filter and 4 the sort order; any other value returns before
        // requesting, so nothing is reloaded.
        switch (resId) {
            case 3://疾病
                tabConditionsTv[1].setText(value);
                choicenessManager.filterByIllness(value);
                break;
            case 4://排序
                tabConditionsTv[2].setText(value);
                choicenessManager.setSortOrder(id);
                break;
            default:
                return;
        }

        doRequest();
    }
    @Override
    protected void OnOptionDept(DeptsMinorRes res, boolean title) {//条件筛选返回的科室名称和bzksid
        // Labels the department tab with the chosen name and filters by the item's id.
        tabConditionsTv[0].setText(res.deptName);
        choicenessManager.filterByDept(res.id);
        doRequest();
    }

    @Override
    protected void onLoadingClick(int opt) {
        // The login screen is looked up by name from the application and opened whatever opt is.
        ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultInfoDTO consultInfoDto = adapter.getItem(position);
        // Opens the detail screen for the tapped item's consult id, with a fixed second argument
        // of "1".
        ActivityNavigator.startActivity(application.getActivityClass("BriroLinDetailsActivity"), consultInfoDto.consultInfo.id, "1");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_condition_1_ll) {//科室咨询
            setIndex(0);
            optionDept(tabConditionLl);

        }
        if (id == R.id.tab_condition_2_ll) {//疾病
            setIndex(1);
            optionType(3,tabConditionLl);

        }
        if (id == R.id.tab_condition_3_ll) {//排序
            setIndex(2);
            optionType(4, tabConditionLl);

        }
    }

    /**
     * Highlights only the tab at index and clears all others, e.g. index 2 leaves tabs 0 and 1
     * unselected.
     */
    private void setIndex(int index) {
        for (int i = 0; i < tabConditionsTv.length; i++) {
            tabConditionsTv[i].setSelected(i == index ? true : false);
        }
    }

    @Override
    public void onInitData() {
        doRequest();
    }

    @Override
    public void onResume() {
        if (isLogin()) {
            loadingFailed();
        }
    }

    @Override
    public void onOption(int opt) {
        if (isLogin()) {
            loadingFailed();
        }
    }

    @Override
    public void onLoginNew() {
        doRequest();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    //更改精彩精选点赞，评论，分享
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PagerRefreshEvent sendBackEntity) {
        // Events aimed at another page class are ignored.
        if (!sendBackEntity.isTarget(getClass())) return;

        switch (sendBackEntity.type) {
            case 8://同步
                // Type 8 patches the read count, praise count and praised flag of the item with
                // the event's id in place, without a new request.
                adapter.updateCounts(sendBackEntity.id, sendBackEntity.readCount, sendBackEntity.praiseCount,sendBackEntity.praised);
                break;
        }
    }
}
