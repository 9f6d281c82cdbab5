/*
 * Shows a patient's current hospital stay with its cost totals and links to payment, payment
 * records, the daily list and earlier stays. onCreate takes the patient and hospital from the
 * extras, sets up HospitalizedRequest and loads the records; OnBack takes the first record, and
 * setMsg fills the header, the totals and the shared payHospitalData. The pay and record buttons
 * add the patient fields to payHospitalData before opening their screens. A matching RefreshEvent
 * from EventBus reloads the data, and the subscription is released in onDestroy.
 */
package mhos.ui.activity.hospitalized;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import java.util.List;

import mhos.R;
import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.hospitalized.HospitalizedRequest;
import mhos.net.res.hospitalized.Hzzyxx;
import modulebase.ui.event.RefreshEvent;
import mhos.ui.model.HospitalizedInfo;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HospitalizedDetailsActivity extends MBaseNormalBar {

    TextView patNameTv;//病人姓名
    TextView patCompatIdTv;//病人住院号
    TextView patDeptTv;//科室
    TextView patBedNoTv;//床号
    TextView patIntimeTv;//入院时间
    TextView patOuttimeTv;//出院时间
    TextView inhosTpyeTv;//入院状态
    LinearLayout patContentLl;//科室床号
    TextView chargeTotalTv;//总计费用
    TextView chargeTotalPrepayTv;//预缴金
    TextView chargeTotalBalanceTv;//预缴金余额


    /**
     * hosId and pat come from the extras "arg0" and "bean"; data stays null until a callback
     * brings at least one record.
     */
    private String hosId;
    private IllPatRes pat;
    private Hzzyxx data;//住院信息


    private HospitalizedRequest hospitalizedManager;
    /**
     * Filled in two places: the stay fields in setMsg and the patient fields on each pay or record
     * click; both screens receive this same object.
     */
    HospitalizedInfo payHospitalData = new HospitalizedInfo();//住院缴费界面信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_details1, true);

        setBarColor();
        setBarBack();

        patNameTv = (TextView) findViewById(ResId.pat_name_tv);
        patCompatIdTv = (TextView) findViewById(ResId.pat_compatId_tv);
        patDeptTv = (TextView) findViewById(ResId.pat_dept_tv);
        patBedNoTv = (TextView) findViewById(ResId.pat_bed_no_tv);
        patIntimeTv = (TextView) findViewById(ResId.pat_intime_tv);
        patOuttimeTv = (TextView) findViewById(ResId.pat_outtime_tv);
        inhosTpyeTv = (TextView) findViewById(ResId.inhos_tpye_tv);
        patContentLl = (LinearLayout) findViewById(ResId.pat_content_ll);

        chargeTotalTv = (TextView) findViewById(ResId.charge_total_tv);
        chargeTotalPrepayTv = (TextView) findViewById(ResId.charge_total_prepay_tv);
        chargeTotalBalanceTv = (TextView) findViewById(ResId.charge_total_balance_tv);


        findViewById(ResId.hospitalized_pay_tv).setOnClickListener(this);
        findViewById(ResId.pat_pay_record_tv).setOnClickListener(this);
        findViewById(ResId.more_hosrecord_tv).setOnClickListener(this);
        findViewById(ResId.daily_list_rl).setOnClickListener(this);
        findViewById(ResId.hos_book_rl).setOnClickListener(this);
        findViewById(ResId.follow_check_rl).setOnClickListener(this);


        pat = (IllPatRes) getObjectExtra("bean");
        hosId = getStringExtra("arg0");
        String hosName = getStringExtra("arg1");
        setBarTvText(1, hosName);


        hospitalizedManager = new HospitalizedRequest(this);
        // The person info is set once here; doRequest and later refreshes reuse it.
        hospitalizedManager.setPersonInfo(hosId, pat.patId, pat.id, pat.commpatIdcard);
        doRequest();

        // Registered after the first request; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onClick(int id) {

        if (id == ResId.more_hosrecord_tv) {

            ActivityNavigator.startActivity(MoreHosRecordActivity.class, pat, hosId, pat.commpatIdcard);

        } else if (id == ResId.daily_list_rl) {

            // Keep this order matched to the extras DailyListActivity reads: the record as "bean",
            // the ID card number as "arg0" (its compatId) and hosId as "arg1".
            ActivityNavigator.startActivity(DailyListActivity.class, data, pat.commpatIdcard, hosId);

        } else if (id == ResId.hos_book_rl) {

        } else if (id == ResId.follow_check_rl) {
        }


        //去缴费
        else if (id == ResId.hospitalized_pay_tv) {

            payHospitalData.hosId = hosId;
            payHospitalData.patName = pat.commpatName;
            payHospitalData.patId = pat.patId;
            payHospitalData.commpatId = pat.id;
            payHospitalData.patIdcard = pat.commpatIdcard;

            ActivityNavigator.startActivity(HospitalizedPayActivity.class, payHospitalData);
        }

        //缴费记录
        else if (id == ResId.pat_pay_record_tv) {

            payHospitalData.hosId = hosId;
            payHospitalData.patName = pat.commpatName;
            payHospitalData.patId = pat.patId;
            payHospitalData.commpatId = pat.id;
            payHospitalData.patIdcard = pat.commpatIdcard;

            ActivityNavigator.startActivity(HospitalizedPayRecordActivity.class, payHospitalData);
        }

    }

    @Override
    protected void doRequest() {
        hospitalizedManager.request();
    }


    @Override
    public void OnBack(int what, Object json, String error, String time) {

        // Only 900 carries the record list; any other code marks loading as failed.
        if (what == 900) {

            List<Hzzyxx> list = (List<Hzzyxx>) json;
            // An empty or null list ends loading through the two-flag loadingSucceed variant and
            // leaves data unset.
            if (list == null || list.size() == 0) {
                loadingSucceed(true, true);
            } else {
                // Only the first record is shown; any others are ignored on this screen.
                data = list.get(0);
                setMsg(data);
                loadingSucceed();
            }
        } else loadingFailed();

        super.OnBack(what, json, error, "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RefreshEvent res) {
        // Events aimed at other screens are ignored; a match repeats the same request.
        if (res.isTarget(this)) {
            doRequest();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setMsg(Hzzyxx data) {

        setPatMsg(data);

        payHospitalData.inhosNo = data.inhospitalrecordnumber;//住院号
        payHospitalData.bedNo = data.getBedid();//床号
        payHospitalData.wardName = TextUtils.isEmpty(data.wardname) ? "" : data.wardname;//病区
        payHospitalData.medCardNo = data.medcardno;//就诊卡号
        payHospitalData.deptName = data.deptname;//科室
        payHospitalData.inTime = data.begintime;//入院时间
        payHospitalData.inhosType = data.inhospitalstatus;//入院状态

        // A missing or unparsable total falls back to 0.0 and is then shown as "--"; for example
        // "8888" is formatted, while "" becomes "--".
        double dou = NumberParser.parseDouble(data.totalamount, 0.0);//总计费用
        String charge = ColorTextUtils.formatPrice(Double.valueOf(dou));
        charge = dou == 0.0 ? "--" : charge;
        chargeTotalTv.setText(getHospitalizedCharge(charge, "总计费用"));

        chargeTotalPrepayTv.setText(getHospitalizedCharge(ColorTextUtils.formatPrice((Object) data.payamount), "共交预缴金"));
        // The balance is always shown as "--"; it is not computed from the record.
        chargeTotalBalanceTv.setText(getHospitalizedCharge("--", "预缴金余额"));

    }


    /**
     * Builds a two-line label: the value s1 on top, a line break, then the caption s2 in a second
     * colour.
     */
    private static Spanned getHospitalizedCharge(String s1, String s2) {
        return Html.fromHtml("<html><body><font color=#333333>"
                + s1 + "</font><br/>" + "<font color=#9FB7C5>" + s2 + "</font></body></html>");
    }

    private void setPatMsg(Hzzyxx pat) {

        patNameTv.setText(pat.patientname);
        patCompatIdTv.setText("住院号：" + pat.getInhospitalrecordnumber());

        if (TextUtils.isEmpty(pat.inhospitalstatus)) {

            inhosTpyeTv.setText("暂无入院信息");
            inhosTpyeTv.setTextColor(Color.parseColor("#FB3559"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_red));

            patContentLl.setVisibility(View.GONE);
            return;
        }

        if (pat.inhospitalstatus.equals("1")) {

            inhosTpyeTv.setText("已出院");
            inhosTpyeTv.setTextColor(Color.parseColor("#1DBEBE"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_green));
        }

        if (pat.inhospitalstatus.equals("0")) {

            inhosTpyeTv.setText("在院");
            inhosTpyeTv.setTextColor(Color.parseColor("#F6AD3C"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_yellow));
        }


        // Set visible again because an earlier record with an empty status may have hidden this
        // row before a refresh.
        patContentLl.setVisibility(View.VISIBLE);
        patDeptTv.setText(pat.deptname);
        patBedNoTv.setText("床号：" + pat.bedid);
        patIntimeTv.setText("入院时间：" + pat.begintime);
    }


    /**
     * Fills data with fixed sample values and runs setMsg and loadingSucceed, so the screen can be
     * rendered without a request.
     */
    private void tets() {
        data = new Hzzyxx();
        data.bedid = "bedid";
        data.medcardno = "诊疗卡号";
        data.idcard = "000000199001010000";
        data.patientname = "张三";

        data.begintime = "2018";
        data.inhospitalrecordnumber = "88";
        data.deptname = "科室";
        data.totalamount = "8888";
        data.payamount = "88880000";
        data.inhospitalstatus = "1";

        setMsg(data);
        loadingSucceed();
    }


}
