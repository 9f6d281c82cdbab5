/*
 * Lists a patient's medical reports and opens the details screen for the one tapped. onViewCreated
 * sets up the list and the request, picks the time range from queryType and then loads at once.
 * OnBack fills the adapter on code 300 and marks the load as failed otherwise.
 */
package mhos.ui.medical;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.R;
import mhos.net.medical.MedicalRequest;
import mhos.net.res.medical.MedicalRes;
import mhos.ui.activity.medical.MedicalDetailsActivity;
import mhos.ui.adapter.medical.MedicalListAdapter;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;

public class MedicalListPage extends MBaseViewPage implements AdapterView.OnItemClickListener{
    private IllPatRes patient;
    private String title,hosName;
    private int queryType;

    private MedicalListAdapter adapter;
    private MedicalRequest requester;
    ListView listView;

    public MedicalListPage(Context ctxt,IllPatRes patient,String title,String hosName,int queryType){
        super(ctxt,true);
        this.patient=patient;
        this.title=title;
        this.hosName=hosName;
        this.queryType=queryType;
    }

    @Override
    public void OnBack(int code,Object resObj,String url,String way){
        if(code!=300){
            loadingFailed();
        }else{
            List<MedicalRes> list=(List<MedicalRes>)resObj;
            adapter.setItems(list);
            loadingSucceed();
        }
        super.OnBack(code,resObj,url,way);
    }

    @Override
    public void doRequest(){
        requester.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        MedicalRes item = adapter.getItem(position);
        // The hospital name given to this page is stamped onto the clicked report, so the details
        // screen receives it along with the item.
        item.hosName=hosName;
        ActivityNavigator.startActivity(MedicalDetailsActivity.class,item);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_list);
        listView=(ListView)findViewById(R.id.lv);
        listView.setBackgroundColor(0xfff5f5f5);

        adapter=new MedicalListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        requester=new MedicalRequest(this);
        // Both queries are keyed on the patient's ID card number and mobile number.
        String idcard=patient.commpatIdcard;
        String phone=patient.commpatMobile;
        // queryType 0 asks for the last year and 1 for the last three years; any other value sends
        // the request without either range filled.
        if(queryType==0){
            requester.fillLastYear(phone,idcard);
        }
        if(queryType==1){
            requester.fillLastThreeYears(phone,idcard);
        }
        doRequest();

    }
}
