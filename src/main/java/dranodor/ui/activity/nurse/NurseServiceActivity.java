/*
 * Shows one nurse's home-visit services and hands the choice on to booking. onCreate binds the
 * views, reads the DocRes passed under the "bean" extra, attaches an empty adapter and calls
 * doRequest, which sends a DocServiceCall for that nurse's id. The result returns through OnBack,
 * where the loaded ServiceRes fills the list, the name line and the fee line. Tapping a row posts
 * a sticky DocSelectEvent aimed at ReservationServiceActivity with the nurse's id, name and title,
 * then opens ServiceIntroductionActivity with the row's id.
 */
package dranodor.ui.activity.nurse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.DocSelectEvent;
import modulebase.utils.other.ActivityNavigator;

import dranodor.AppRes;
import dranodor.net.nurse.detail.DocServiceCall;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.net.res.nurse.ServiceRes;
import dranodor.ui.adapter.nurse.MyServiceAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * des:护士上门服务
 */
public class NurseServiceActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreate after initViews; initData fills it and reads its count, so it must exist
     * before any response arrives.
     */
    private MyServiceAdapter nurseServiceAdapter;
    private ListView lv;
    private TextView nurseNameTv,nurseInfoTv;
    private DocServiceCall servicesManager;
    /**
     * Nurse handed in by the caller; doRequest, initData and onItemClick all read it, so it must
     * be non-null once initViews has run.
     */
    private DocRes docRes;
    private ImageView backIv;

    @SuppressLint("SetTextI18n")
    private void initData(ServiceRes res){
        List<NurseServiceRes> items=res.list;
        nurseServiceAdapter.setItems(items);
        // The count is read after setItems, so the toggle reflects the new data: an empty result
        // hides the list and shows empty_tv instead.
        if (nurseServiceAdapter.getCount()==0){
            lv.setVisibility(View.GONE);
            findViewById(AppRes.Id.empty_tv).setVisibility(View.VISIBLE);
        }else {
            lv.setVisibility(View.VISIBLE);
            findViewById(AppRes.Id.empty_tv).setVisibility(View.GONE);
        }
        nurseNameTv.setText(docRes.docName);
        // Without obj only the title is shown; otherwise the hourly fee from obj is appended, e.g.
        // title "T" with fee 80 gives "T  工时费￥80/小时".
        if (res.obj==null) {
            nurseInfoTv.setText(docRes.docTitle);
        }else {
            nurseInfoTv.setText(docRes.docTitle +"  工时费￥"+res.obj.getHourFee()+"/小时");
        }
    }

    private void initViews(){
        backIv=findViewById(AppRes.Id.back_iv);
        nurseNameTv=findViewById(AppRes.Id.nurse_name_tv);
        nurseInfoTv=findViewById(AppRes.Id.nurse_info_tv);
        lv=findViewById(AppRes.Id.lv);
        lv.setOnItemClickListener(this);
        backIv.setOnClickListener(this);

        docRes= (DocRes) getObjectExtra("bean");
    }

    @Override
    public void OnBack(int tag, Object obj, String tag1, String tag2) {
        switch (tag){
            // services of the nurse loaded
            case 1035:
                ServiceRes res= (ServiceRes) obj;
                initData(res);
                loadingSucceed();
                break;
            case 1036:
                loadingFailed();
                break;
        }
        super.OnBack(tag, obj, tag1, tag2);
    }

    @Override
    protected void doRequest() {
        // The call object is built once and reused on later requests; only its doc id is refreshed
        // each time.
        if (servicesManager==null){
            servicesManager=new DocServiceCall(this);
        }
        servicesManager.setDocId(docRes.id);
        servicesManager.request();
    }

    @Override
    protected void onClick(int widget) {
        if (widget==AppRes.Id.back_iv){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_nurse_service,true);
        barViewGone();
        setBarTvText(1,"预约服务");

        // initViews must run before the adapter is attached because it assigns lv.
        initViews();

        nurseServiceAdapter=new MyServiceAdapter();
        lv.setAdapter(nurseServiceAdapter);

        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NurseServiceRes nurseServiceRes=nurseServiceAdapter.getItem(position);

        DocSelectEvent event=new DocSelectEvent();
        event.setTargets(new String[]{"ReservationServiceActivity"});
        event.docId=docRes.id;
        event.docTitle=docRes.docTitle;
        event.docName=docRes.docName;
        event.type=1;
        // Posted sticky so the subscriber in ReservationServiceActivity still receives it when it
        // registers later; type 1 is the value that subscriber checks before reading the nurse
        // fields.
        EventBus.getDefault().postSticky(event);
        ActivityNavigator.startActivity(ServiceIntroductionActivity.class,new String[]{nurseServiceRes.id});
    }
}
