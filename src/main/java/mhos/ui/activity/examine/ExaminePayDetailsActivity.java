/*
 * Shows a read-only list of payment details for one patient at one hospital. onCreate reads the
 * patient bean and the "arg0" and "arg2" string extras, hands them to PayDetailsManager and sends
 * the first request. The manager answers through OnBack, which fills PayInfoAdapter on code 300
 * and reports failure on any other code.
 */
package mhos.ui.activity.examine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mhos.R;
import mhos.net.manager.pay.PayDetailsManager;
import mhos.ui.adapter.pay.PayInfoAdapter;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

public class ExaminePayDetailsActivity extends MBaseNormalBar {

    RefreshList lv;
    private PayDetailsManager manager;
    private PayInfoAdapter adapter;

    @Override
    public void OnBack(int what, Object result, String hint, String more) {
        // Only code 300 counts as success and carries the list for the adapter; every other code
        // ends loading as failed, and the base OnBack runs afterwards in both cases.
        switch (what) {
            case 300:
                List payList = (List) result;
                adapter.setData(payList);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, result, hint, more);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_list_swipe, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "支付详情");
        lv = (RefreshList) findViewById(R.id.lv);
        // Paging and pull-to-refresh are both switched off, so data arrives only from the request
        // sent in onCreate or from a later doRequest retry.
        lv.setOnLoadingListener(null);
        adapter = new PayInfoAdapter();
        lv.setAdapter(adapter);
        SwipeRefreshLayout sr = (SwipeRefreshLayout) findViewById(R.id.sr);
        sr.setEnabled(false);
        IllPatRes patRes = (IllPatRes) getObjectExtra("bean");
        manager = new PayDetailsManager(this);
        String hosid = getStringExtra("arg0");
        getStringExtra("arg1");
        String status = getStringExtra("arg2");
        // The patient's id card and the record number for this hospital id both come from the same
        // bean.
        String patId = patRes.commpatIdcard;
        String cardId = patRes.getCompatRecordNumber(hosid);
        manager.setParams(hosid, status, patId, cardId);
        doRequest();
    }
}
