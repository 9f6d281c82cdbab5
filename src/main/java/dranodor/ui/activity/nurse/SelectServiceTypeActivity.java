/*
 * Lists the selectable nurse service types and links to expert consultation. onCreate binds the
 * views, gives the RecyclerView a linear layout and the type adapter, then doRequest sends
 * SelectServiceTypeCall. OnBack puts the returned rows into the adapter or shows the error
 * message, and tapping the two-colour hint text opens MDocQueryActivity.
 */
package dranodor.ui.activity.nurse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.List;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import dranodor.AppRes;
import dranodor.net.nurse.api.SelectServiceTypeCall;
import dranodor.ui.activity.doc.MDocQueryActivity;
import dranodor.ui.adapter.nurse.ServiceTypeAdapter;

/**
 * des:护士 选择服务类型
 */
public class SelectServiceTypeActivity extends MBaseNormalBar {
    private TextView serviceText;
    private RecyclerView recyclerView;
    private ServiceTypeAdapter serviceTypeAdapter;
    private SelectServiceTypeCall serviceTypeManager;

    private void initViews(){
        // Colours and texts are paired by index, so the grey lead-in and the blue link phrase are
        // joined into one Spanned.
        Spanned span= ColorTextUtils.getColorText(new String[]{"#999999","#0893FF"},new String[]{"若初次申请或从未在院就诊过，建议先","咨询护理专家"});
        serviceText=findViewById(AppRes.Id.service_tv);
        serviceText.setText(span);
        serviceText.setOnClickListener(this);
        recyclerView=findViewById(AppRes.Id.recyclerView);
        serviceTypeAdapter=new ServiceTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(serviceTypeAdapter);
    }

    @Override
    public void OnBack(int tag, Object obj, String tag1, String tag2) {
        switch (tag) {
            // service types loaded
            case 910:
                // The rows are passed to the adapter as a raw List, without checking their element
                // type.
                List rows= (List) obj;
                serviceTypeAdapter.setData(rows);
                break;
            case 911:
                ToastUtil.show(tag1);
                break;
        }
        // loadingSucceed runs for every tag, including the error tag 911, so the loading state
        // ends whatever the result.
        loadingSucceed();
        super.OnBack(tag, obj, tag1, tag2);
    }

    @Override
    protected void doRequest() {
        // The base request logic runs before the reusable call object is created or reused.
        super.doRequest();
        if (serviceTypeManager==null){
            serviceTypeManager=new SelectServiceTypeCall(this);
        }
        serviceTypeManager.request();
    }

    @Override
    protected void onClick(int widget) {
        super.onClick(widget);
        if (widget==AppRes.Id.service_tv){
            ActivityNavigator.startActivity(MDocQueryActivity.class,new String[]{"","1"});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_select_service_type,true);
        setBarBack();
        setBarColor();
        setBarTvText(1,"选择服务类型");

        // initViews must precede doRequest because OnBack writes into the adapter that initViews
        // creates.
        initViews();


        doRequest();
    }
}
