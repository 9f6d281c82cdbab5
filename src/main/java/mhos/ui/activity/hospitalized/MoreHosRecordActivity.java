/*
 * Lists a patient's hospital stay records below a header that shows the patient's name. onCreate
 * reads the IllPatRes extra "bean" together with hosid ("arg0") and idcard ("arg1"). It sets up
 * the refreshable list with this activity as its loading listener and sends the first request;
 * later loads come in through onLoading. OnBack fills the adapter and ends the list's refresh
 * state for every response code.
 */
package mhos.ui.activity.hospitalized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.hospitalized.HosPersonInfoRequest;
import mhos.ui.adapter.hospitalized.HospitalRecordAdapter;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

public class MoreHosRecordActivity extends MBaseNormalBar implements OnLoadingListener {
    RefreshList lv;
    private HospitalRecordAdapter adapter;
    private IllPatRes pat;
    public String idcard;
    public String hosid;
    HosPersonInfoRequest manager;

    @Override
    public void OnBack(int what, Object data, String url, String msg) {
        switch (what) {
            case 300:
                List list = (List) data;
                // A null or empty result is replaced by an empty list and reported with
                // loadingSucceed(true, true) before the regular loadingSucceed call, so an empty
                // page is not treated as a failure.
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                    loadingSucceed(true, true);
                }
                adapter.setItems(list);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }

        lv.onRenovationComplete();
        super.OnBack(what, data, url, msg);
    }

    @Override
    protected void doRequest() {
        // The request object is created on first use and reused afterwards, but hosid and idcard
        // are applied again on every call.
        if (manager == null) manager = new HosPersonInfoRequest(this);
        manager.setPersonInfo(hosid,idcard);
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_hos_record, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "住院记录");

        lv = (RefreshList) findViewById(R.id.lv);

        pat = (IllPatRes) getObjectExtra("bean");
        idcard = getStringExtra("arg1");
        hosid = getStringExtra("arg0");
        adapter = new HospitalRecordAdapter();
        View view = View.inflate(this, R.layout.hos_record_head, null);

        TextView namebar = (TextView) view.findViewById(R.id.pat_name_tv);
        namebar.setText(pat.commpatName);
        TextView idbar = (TextView) view.findViewById(R.id.compat_id_tv);


        lv.addHeaderView(view);
        lv.setOpenRefresh();
        lv.setOnLoadingListener(this);
        lv.setAdapter(adapter);
        doRequest();
    }

    /**
     * Ignores isRefresh and requests the whole record list again.
     */
    @Override
    public void onLoading(boolean isRefresh) {
        doRequest();
    }
}
