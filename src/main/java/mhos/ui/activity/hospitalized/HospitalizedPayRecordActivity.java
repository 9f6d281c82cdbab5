/*
 * Shows a stay patient's header above a list of prepayment records. onCreate first finds the list,
 * then builds the header from the HospitalizedInfo extra "bean" through setPatMsg. It then
 * configures a HospitalizedPayRecordRequest with the stay's hosId and ID card number, attaches the
 * adapter and sends the request. Responses arrive in OnBack, which fills the adapter on code 300
 * and reports a failed load otherwise.
 */
package mhos.ui.activity.hospitalized;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.list.library.view.refresh.swipe.RefreshList;

import mhos.R;
import mhos.net.hospitalized.HospitalizedPayRecordRequest;
import mhos.net.res.hospitalized.HospitalizedPayRecordRes;
import mhos.ui.adapter.hospitalized.PayRecordAdapter;
import mhos.ui.model.HospitalizedInfo;

import modulebase.ui.action.MBaseNormalBar;

public class HospitalizedPayRecordActivity extends MBaseNormalBar {

    RefreshList lv;
    private HospitalizedPayRecordRequest manger;
    private PayRecordAdapter adapter;

    //设置病人的基本信息

    private void setPatMsg(HospitalizedInfo data) {
        View view = LayoutInflater.from(this).inflate(R.layout.hos_pat_layout, null);
        TextView patNameTv = (TextView) view.findViewById(R.id.pat_name_tv);
        TextView patCompatIdTv = (TextView) view.findViewById(R.id.pat_compatId_tv);
        TextView patDeptTv = (TextView) view.findViewById(R.id.pat_dept_tv);
        TextView patBedNoTv = (TextView) view.findViewById(R.id.pat_bed_no_tv);
        TextView patIntimeTv = (TextView) view.findViewById(R.id.pat_intime_tv);
        TextView patOuttimeTv = (TextView) view.findViewById(R.id.pat_outtime_tv);
        TextView inhosTpyeTv = (TextView) view.findViewById(R.id.inhos_tpye_tv);
        LinearLayout patContentLl = (LinearLayout) view.findViewById(R.id.pat_content_ll);
        patNameTv.setText(data.patName);
        patCompatIdTv.setText("病案号：" + data.medCardNo);

        if (TextUtils.isEmpty(data.inhosType)) {
            inhosTpyeTv.setText("暂无入院信息");
            inhosTpyeTv.setTextColor(Color.parseColor("#FB3559"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_red));
            patContentLl.setVisibility(View.GONE);
            lv.addHeaderView(view);
            return;
        }else {
            // Status "1" marks a discharge and "0" an ongoing stay. Other non-empty codes leave
            // the label as laid out but still fill in the details below.
            if (data.inhosType.equals("1")) {
                inhosTpyeTv.setText("已出院");
                inhosTpyeTv.setTextColor(Color.parseColor("#1DBEBE"));
                inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_green));
            }
            if (data.inhosType.equals("0")) {
                inhosTpyeTv.setText("在院");
                inhosTpyeTv.setTextColor(Color.parseColor("#F6AD3C"));
                inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_yellow));
            }
        }

        patDeptTv.setText(data.deptName);
        patBedNoTv.setText("床号：" + data.bedNo);
        patIntimeTv.setText("入院时间：" + data.inTime);
        lv.addHeaderView(view);
    }

    @Override
    public void OnBack(int what, Object data, String url, String msg) {
        switch (what) {
            case 300:
                HospitalizedPayRecordRes res = (HospitalizedPayRecordRes) data;
                // A null payload is replaced by an empty response, so the adapter is fed from that
                // object instead of dereferencing null, and the load still counts as succeeded.
                if (res == null) res = new HospitalizedPayRecordRes();
                adapter.setItems(res.paymentrecord);
                loadingSucceed();
                break;
            // Every code other than 300 is treated as a failed load.
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, data, url, msg);
    }

    @Override
    protected void doRequest() {
        // Reuses the request that onCreate sets up once, so this must not be called before that
        // setup.
        manger.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_pay_record, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "缴费记录");

        lv = (RefreshList) findViewById(R.id.lv);

        // The "bean" extra must hold a HospitalizedInfo, because both the header and the request
        // parameters are read from it.
        HospitalizedInfo data = (HospitalizedInfo) getObjectExtra("bean");
        setPatMsg(data);

        manger = new HospitalizedPayRecordRequest(this);
        // Records are requested by the stay's hosId together with the stay patient's ID card
        // number.
        String patIdcard = data.patIdcard;
        manger.setPersonInfo(data.hosId, patIdcard);
        adapter = new PayRecordAdapter();
        lv.setAdapter(adapter);
        doRequest();
    }
}
