/*
 * Shows a hospitalized patient's cost list for one day at a time and lets the user step between
 * days. onCreate reads the admission record and IDs from the intent extras, fills the header
 * through setMsg, then doRequest asks HospitalizedPriceRequest for the costs of the day before
 * today. Each OnBack result refreshes the shown date and total and flattens the grouped cost lists
 * into one adapter list. The previous/next buttons move a shared Calendar by one day and request
 * again, bounded by the admission date and yesterday.
 */
package mhos.ui.activity.hospitalized;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mhos.R;
import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.hospitalized.HospitalizedPriceRequest;
import mhos.net.res.hospitalized.CostList;
import mhos.net.res.hospitalized.HospitalizedPriceRes;
import mhos.net.res.hospitalized.Hzzyxx;
import mhos.net.res.hospitalized.MaincostList;
import mhos.ui.adapter.hospitalized.HosChargeDetailsAdapter1;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

public class DailyListActivity extends MBaseNormalBar {

    TextView patNameTv;//病人姓名
    TextView patCompatIdTv;//病人住院号
    TextView patDeptTv;//科室
    TextView patBedNoTv;//床号
    TextView patIntimeTv;//入院时间
    TextView patOuttimeTv;//出院时间
    TextView inhosTpyeTv;//入院状态
    LinearLayout patContentLl;//科室床号
    TextView amountPriceTv;//总计费用
    TextView timeTv;
    RecyclerView lv;//费用清单列表


    /**
     * hosId, data and compatId come from the intent extras "arg1", "bean" and "arg0"; doRequest
     * sends them with every price request.
     */
    String hosId;//医院id
    Hzzyxx data;
    String compatId;

    /**
     * Holds the day being viewed: setEndTime moves it by whole days, and restTime resets it to the
     * date the callback reports.
     */
    private Calendar calendar;
    /**
     * Last total returned by the server, kept as text; getPrice turns null into "¥0.0".
     */
    private String totalcost;
    private double price;
    private String startTime;//病人入院时间
    /**
     * Yesterday, in DateUtil.DATE_FORMAT; it is both the first day requested and the upper limit
     * of the "later" button.
     */
    private String endTime;//病人可查看(currentTime-1)
    /**
     * Compared with startTime and endTime in onClick to stop stepping past either limit.
     */
    private String checkTime;//病人当前查看日期

    private HospitalizedPriceRequest priceManager;
    private HosChargeDetailsAdapter1 adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_daily_list, true);

        setBarBack();
        setBarColor();
        setBarTvText(1, "每日清单");

        data = (Hzzyxx) getObjectExtra("bean");
        compatId = getStringExtra("arg0");
        hosId = getStringExtra("arg1");

        patNameTv = (TextView) findViewById(ResId.pat_name_tv);
        patCompatIdTv = (TextView) findViewById(ResId.pat_compatId_tv);
        patDeptTv = (TextView) findViewById(ResId.pat_dept_tv);
        patBedNoTv = (TextView) findViewById(ResId.pat_bed_no_tv);
        patIntimeTv = (TextView) findViewById(ResId.pat_intime_tv);
        patOuttimeTv = (TextView) findViewById(ResId.pat_outtime_tv);
        inhosTpyeTv = (TextView) findViewById(ResId.inhos_tpye_tv);
        patContentLl = (LinearLayout) findViewById(ResId.pat_content_ll);
        amountPriceTv = (TextView) findViewById(ResId.amount_price_tv);
        timeTv = (TextView) findViewById(ResId.time_tv);
        lv = (RecyclerView) findViewById(ResId.lv);
        findViewById(ResId.time_front_tv).setOnClickListener(this);
        findViewById(ResId.time_later_tv).setOnClickListener(this);


        // Type 1 is passed to the adapter along with the list; the flattened group and item rows
        // built in OnBack are shown through it.
        adapter = new HosChargeDetailsAdapter1();
        adapter.setRecyclerViewType(this, lv, 1);
        lv.setAdapter(adapter);

        // Must run before doRequest, which sends endTime and relies on the calendar that setMsg
        // sets up.
        setMsg(data);

        doRequest();
    }


    @Override
    protected void onClick(int id) {

        if (id == ResId.time_front_tv) {

            // startTime holds only the date part of the admission time, so it compares directly
            // with the formatted checkTime; if begintime was empty, startTime is "" and this check
            // never stops the step.
            if (startTime != null && startTime.equals(checkTime)) {
                ToastUtil.show("已经是您入住时间了");
                return;
            }

            setEndTime(-1);

        } else if (id == ResId.time_later_tv) {

            // endTime is set in setMsg, so this comparison works even before any callback has set
            // checkTime.
            if (endTime.equals(checkTime)) {
                ToastUtil.show("已经是最后一天了");
                return;
            }

            setEndTime(1);
        }

    }


    /**
     * Called from OnBack with the server's time, so the label, total and calendar follow the day
     * the server actually answered for, not only the day asked for.
     */
    private void restTime(String time) {

        checkTime = time;

        String s1 = getPrice(totalcost);

        timeTv.setText(time);
        amountPriceTv.setText(s1);

        Date date = DateUtil.stringToDate(time, new Date());
        calendar.setTime(date);
    }


    /**
     * type is a day offset: if the calendar holds day D, -1 gives D-1, which is formatted, shown
     * at once and sent as the new cost date.
     */
    private void setEndTime(int type) {

        calendar.add(Calendar.DATE, type);

        Date time = calendar.getTime();
        String s = DateUtil.formatDate(time, DateUtil.DATE_FORMAT);
        checkTime = s;

        // The total shown here is still the previous day's value until OnBack replaces it.
        String s1 = getPrice(totalcost);

        timeTv.setText(s);
        amountPriceTv.setText(s1);

        priceManager.setCostDate(s);
        priceManager.request();
    }


    @Override
    protected void doRequest() {

        // Created once and reused, so later setEndTime calls only change the cost date.
        if (priceManager == null)
            priceManager = new HospitalizedPriceRequest(this);

        priceManager.setPersonInfo(hosId, compatId, data.inhospitalrecordnumber);
        priceManager.setCostDate(endTime);
        priceManager.request();
    }

    @Override
    public void OnBack(int what, Object json, String error, String time) {

        String showTime = time;

        // Only 903 is read as a price result; any other code marks loading as failed.
        if (what == 903) {

            HospitalizedPriceRes res = (HospitalizedPriceRes) json;

            // A null result still moves the date label and clears the list, so the view does not
            // keep the previous day's rows.
            if (res == null) {

                totalcost = "0.0";

                //刷新日期
                restTime(showTime);

                List<CostList> list = new ArrayList<>();
                adapter.setData(list);
            } else {

                totalcost = res.totalcost;//总计费用

                //刷新日期
                restTime(showTime);

                List<MaincostList> maincostlist = res.maincostlist;//主清单
                if (maincostlist == null)
                    maincostlist = new ArrayList<>();

                List<CostList> dataList = new ArrayList<>();
                CostList bean;
                // Each group with items becomes a header row (isGroup, with the group's name and
                // amount) followed by its items; for example groups A[2 items] and B[null] give
                // three rows, and B is left out entirely.
                for (int i = 0; i < maincostlist.size(); i++) {

                    MaincostList b = maincostlist.get(i);
                    List<CostList> costList = b.costList;

                    if (costList != null) {

                        bean = new CostList();
                        bean.isGroup = true;
                        bean.chargeName = b.chargeName;
                        bean.amount = b.amount;
                        dataList.add(bean);

                        dataList.addAll(costList);
                    }

                }

                //加空列表
                if (dataList.size() == 0) {
                    CostList isEmptyContent = new CostList();
                    isEmptyContent.isEmptyContent = true;
                    dataList.add(isEmptyContent);
                }

                adapter.setData(dataList);

                // Cleared after a successful load so the base class gets an empty time.
                showTime = "";
                loadingSucceed();
            }
        } else loadingFailed();

        super.OnBack(what, json, error, showTime);
    }


    private void setMsg(Hzzyxx data) {

        setPatMsg(data);
        startTime = data.begintime;
        if (TextUtils.isEmpty(startTime))
            startTime = "";
        // Keeps the first ten characters, the date part, so it matches the format of checkTime.
        if (startTime.length() > 10)
            startTime = startTime.substring(0, 10).trim();

        price = NumberParser.parseDouble(data.payamount, 0.00);

        Date currentTime = new Date();
        // Yesterday is taken from the current clock; that calendar then becomes the stepping
        // state.
        calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DATE, -1);
        currentTime = calendar.getTime();

        String s1 = ColorTextUtils.formatPrice((Object) totalcost);

        endTime = DateUtil.formatDate(currentTime, DateUtil.DATE_FORMAT);

        timeTv.setText(endTime);
        amountPriceTv.setText(s1);
    }

    /**
     * Example: "12.5" gives "¥12.5".
     */
    public String getPrice(String morey) {
        if (morey == null)
            morey = "0.0";

        return "¥" + morey;
    }


    private void setPatMsg(Hzzyxx pat) {

        patNameTv.setText(pat.patientname);
        patCompatIdTv.setText("住院号：" + pat.inhospitalrecordnumber);

        // An empty status hides the department/bed row and returns before those fields are filled.
        if (TextUtils.isEmpty(pat.inhospitalstatus)) {

            inhosTpyeTv.setText("暂无入院信息");
            inhosTpyeTv.setTextColor(Color.parseColor("#FB3559"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_red));

            patContentLl.setVisibility(View.GONE);
            return;
        }

        // Status "1" and "0" pick the label and style; any other non-empty value leaves the label
        // as laid out but still fills the fields below.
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


        patDeptTv.setText(pat.wardname);
        patBedNoTv.setText("床号：" + pat.bedid);
        patIntimeTv.setText("入院时间：" + pat.begintime);
    }

}
