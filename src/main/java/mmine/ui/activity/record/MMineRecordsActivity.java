/*
 * Shows a patient's health archive: a header with the signed-in patient's profile and four history
 * summaries, above a paged list of medical records. Loading runs in two stages through doRequest:
 * while manager is null it fetches the history summary with recordsHistoryManager, and that result
 * (tag 702) builds a RecordListApi for the patient, so later doRequest calls fetch list pages,
 * answered as tag 300. Clicks store the clicked row in index or the chosen history field in
 * updateHistoryType before opening an editor. Edits return as RecordFormInfo events that reload,
 * replace, remove or rewrite using those stored values.
 */
package mmine.ui.activity.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import mmine.R;
import mmine.net.manager.record.RecordHistoryApi;
import mmine.net.manager.record.RecordListApi;
import mmine.net.res.record.RecordHistoryRes;
import mmine.net.res.record.RecordVoRes;
import mmine.ui.event.RecordFormInfo;
import mmine.ui.adapter.HealthRecordAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：健康档案
 */
public class MMineRecordsActivity extends MBaseNormalBar {
    /** 病历列表 */
    private HealthRecordAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Null until the history result arrives; doRequest uses whether it is null to choose which
     * request to send.
     */
    private RecordListApi manager;
    /**
     * Row clicked last, set by ItemClickListener and reused when an update or delete event comes
     * back.
     */
    private int index;
    /**
     * Not null after onCreate; replaced by each history result, patched field by field in
     * setRecordUptate, and handed to the history editor.
     */
    private RecordHistoryRes recordHistoryRes;//基本病史相关
    /**
     * Set just before the history editor opens, so the remark that comes back is written to the
     * matching field.
     */
    private int updateHistoryType;//0 病史 1 既往史 2 家族史 3过敏史
    private RecordHistoryApi recordsHistoryManager;

    /** 头部部分 */
    private UserPat pat;
    View headView;
    TextView patNicknameTv;
    ImageView patPicIv;
    TextView patNameTv;
    TextView patSexOldAddressTv;
    TextView historyIllTv;
    TextView historyPastTv;
    TextView historyFamilyTv;
    TextView historyAllergicTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records, true);
        // Registered here and unregistered in onDestroy, so RecordFormInfo events reach onBack
        // only while the screen exists.
        EventBus.getDefault().register(this);

        setBarBack();
        setBarTvText(1, "\u5065\u5eb7\u6863\u6848");
        setBarColor();
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        findViewById(R.id.record_add_btn).setOnClickListener(this);

        // Read once; setPatData is only called from onCreate, so the header shows this snapshot.
        pat = application.getUserPat();
        // An empty object lets the history rows be clicked before the first response arrives.
        recordHistoryRes=new RecordHistoryRes();
        // The header must be inflated before it is added to the adapter and before setPatData
        // fills its views.
        addHeandView();
        adapter = new HealthRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadingListener(new MMineRecordsActivity.LoadingListener());
        adapter.setOnItemClickListener(new MMineRecordsActivity.ItemClickListener());
        setPatData();
        // Created before doRequest runs; manager is still null, so the first request goes to the
        // history endpoint.
        recordsHistoryManager=new RecordHistoryApi(this);
        doRequest();
    }

    /** 头布局 */
    private void addHeandView(){
        headView = View.inflate(this, R.layout.item_record_head, null);
        patNicknameTv= (TextView) headView.findViewById(R.id.pat_nickname_tv);
        patPicIv= (ImageView) headView.findViewById(R.id.pat_pic_iv);
        patNameTv= (TextView) headView.findViewById(R.id.pat_name_tv);
        patSexOldAddressTv= (TextView) headView.findViewById(R.id.pat_sex_old_address_tv);

        headView.findViewById(R.id.history_ill_ll).setOnClickListener(this);
        historyIllTv= (TextView) headView.findViewById(R.id.history_ill_tv);
        headView.findViewById(R.id.history_past_ll).setOnClickListener(this);
        historyPastTv= (TextView) headView.findViewById(R.id.history_past_tv);
        headView.findViewById(R.id.history_family_ll).setOnClickListener(this);
        historyFamilyTv= (TextView) headView.findViewById(R.id.history_family_tv);
        headView.findViewById(R.id.history_allergic_ll).setOnClickListener(this);
        historyAllergicTv= (TextView) headView.findViewById(R.id.history_allergic_tv);
    }

    /** 设置用户数据 */
    private void setPatData(){
        // The gender-based default image is passed to the loader as the fallback for the avatar.
        int defaultHead= GenderUtil.getDefaultHead(pat.patGender);
        ImageLoader.loadImage(this,pat.patAvatar,defaultHead,patPicIv);
        patNameTv.setText("\u59d3\u540d\uff1a"+pat.patName);
        patNicknameTv.setText(pat.patNickname);
        patNicknameTv.setVisibility(TextUtils.isEmpty(pat.patNickname)?View.GONE:View.VISIBLE);
        String[] dataStrs=pat.getData();
        String dataStr="";
        // Joins the values with three spaces: {a, b, c} becomes "a   b   c". While the joined text
        // is still empty, an element replaces it, so leading empty elements are dropped. A later
        // empty element still adds a separator, so {a, "", b} gives a, six spaces, b.
        for (int i=0;i<dataStrs.length;i++){
            if(TextUtils.isEmpty(dataStr)){
                dataStr=dataStrs[i];
            }else{
                dataStr=dataStr+"   "+dataStrs[i];
            }
        }
        patSexOldAddressTv.setText(dataStr);
    }
    /**
     * The adapter asks for more rows here; doRequest sends the request through whichever manager
     * is current.
     */
    class LoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean isReLoading) {
            doRequest();
        }
    }

    @Override
    public void OnBack(int tag, Object data, String error, String type) {
        switch (tag){
            // A null result becomes an empty object, so all four fields show blank text.
            case 702://获取病史相关数据
                recordHistoryRes= (RecordHistoryRes) data;
                if(recordHistoryRes==null){
                    recordHistoryRes=new RecordHistoryRes();
                }
                historyIllTv.setText(recordHistoryRes.presentingComplaint==null?"":recordHistoryRes.presentingComplaint);
                historyPastTv.setText(recordHistoryRes.pastHistory==null?"":recordHistoryRes.pastHistory);
                historyFamilyTv.setText(recordHistoryRes.familyHistory==null?"":recordHistoryRes.familyHistory);
                historyAllergicTv.setText(recordHistoryRes.allergyHistory==null?"":recordHistoryRes.allergyHistory);
                // A new RecordListApi is built for the signed-in patient on every history result,
                // so this doRequest fetches the first list page.
                String id=application.getUserPat().id;
                manager=new RecordListApi(this);
                manager.setPatId(id);
                doRequest();
                break;

            case 300://病历列表
                List<RecordVoRes> voResList = (List<RecordVoRes>) data;
                // The first page replaces the list and later pages append; setLoadMore follows
                // hasNextPage so paging stops after the last page.
                if (manager.isFirstPage()) {
                    adapter.setData(voResList);
                } else {
                    adapter.addData(voResList);
                }
                adapter.setLoadMore(manager.hasNextPage());
                loadingSucceed();
                break;
            // Any other tag counts as a failed load; super.OnBack still runs for every tag.
            default:
                loadingFailed();
                break;
        }
        super.OnBack(tag, data, error, type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Add mode passes only the "add" flag and no record.
        if (id == R.id.record_add_btn) {
            ActivityNavigator.startActivity(MMineRecordDetailActivity.class, new String[]{"add"});
        }
        if(id==R.id.history_ill_ll){
            // Each history row stores its number before passing the whole history object and that
            // number as text, so the family row sends "2". setRecordUptate later reads the same
            // number.
            updateHistoryType=0;
            ActivityNavigator.startActivity(MMineRecordHistoryActivity.class,recordHistoryRes,String.valueOf(updateHistoryType));
        }
        if(id==R.id.history_past_ll){
            updateHistoryType=1;
            ActivityNavigator.startActivity(MMineRecordHistoryActivity.class,recordHistoryRes,String.valueOf(updateHistoryType));
        }
        if(id==R.id.history_family_ll){
            updateHistoryType=2;
            ActivityNavigator.startActivity(MMineRecordHistoryActivity.class,recordHistoryRes,String.valueOf(updateHistoryType));
        }
        if(id==R.id.history_allergic_ll){
            updateHistoryType=3;
            ActivityNavigator.startActivity(MMineRecordHistoryActivity.class,recordHistoryRes,String.valueOf(updateHistoryType));
        }
    }

    @Override
    protected void doRequest() {
        if(manager!=null){
            manager.request();
        }else{
            recordsHistoryManager.request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RecordFormInfo info) {
        // Events carry the class name they target; others are ignored.
        if (!info.isTarget(getClass().getName()))
            return;
        switch (info.position) {
            // Restarts paging from the first page; while manager is still null, the history
            // request is sent again instead.
            case 1:
                if (manager != null) {
                    manager.resetPage();
                }
                doRequest();
                break;
            // Replaces the row at the index saved on the last click with the edited record.
            case 3:
                adapter.update(index, info.record);
                break;
            // Removes the clicked row. If more pages exist and the count drops below 20, for
            // example to 19, paging is reset so the list is filled again from the first page.
            case 2:
                adapter.delete(index);
                //删除后不足一页且还有更多数据时，重新加载
                if (manager.hasNextPage()
                        && ( adapter.getItemCount() < 20)) {
                    manager.resetPage();
                    doRequest();
                }
                break;
            // Writes the returned remark to whichever history field was opened last.
            case 4:
                setRecordUptate(info.remark);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 设置病史下的数据 */
    public void setRecordUptate(String remark) {
        // updateHistoryType keeps its last value, so the remark goes to the field opened most
        // recently; a value outside 0 to 3 changes nothing.
        switch (updateHistoryType){
            case 0://病史
                historyIllTv.setText(remark);
                recordHistoryRes.presentingComplaint=remark;
                break;

            case 1://既往史
                historyPastTv.setText(remark);
                recordHistoryRes.pastHistory=remark;
                break;

            case 2://家族史
                historyFamilyTv.setText(remark);
                recordHistoryRes.familyHistory=remark;
                break;

            case 3://过敏史
                historyAllergicTv.setText(remark);
                recordHistoryRes.allergyHistory=remark;
                break;
        }
    }

    class ItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
        @Override
        public void onItemClickListener(View v, int index) {
            // index is saved for later update and delete events; canOper chooses "modify" or
            // "check" mode for the detail screen.
            RecordVoRes voRes = adapter.getItem(index);
            MMineRecordsActivity.this.index = index;
            String type=(voRes.canOper)?"modify":"check";
            String[] status={type};
            ActivityNavigator.startActivity(MMineRecordDetailActivity.class,voRes,status);
        }
    }
}
