/*
 * Lists hospitals and routes the chosen one according to the "arg0" mode. onCreate reads the mode,
 * sets the title and right bar text, wires the adapter and triggers the first list request;
 * results arrive in OnBack as 2223 (list) or 2224 (failure). A click in mode "1" posts an
 * AppointmentInfo aimed at HospitaliPatQueryActivity and closes. Modes "3" and "4" open
 * HospitalDeptsActivity with 1 or 2, and any other mode shows a popup whose value is forwarded the
 * same way. The bar option opens either login or the registration orders.
 */
package mhos.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.R;
import mhos.net.manager.registered.HospitalCall;
import mhos.net.res.registered.YyghYyxx;
import mhos.ui.activity.order.RegisteredOrderActivity;
import mhos.ui.activity.registered.HospitalDeptsActivity;
import mhos.ui.adapter.registered.HospitalOptionAdapter;
import mhos.ui.view.popup.NumbersTypePopupView;
import mhos.ui.model2.AppointmentInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位，医院选择
 */
public class HospitaOptionlActivity extends MBaseNormalBar implements  AdapterView.OnItemClickListener {
    private HospitalCall hospitalsManager;                                                         // 医院接口
    private HospitalOptionAdapter adapter;                                                         // 列表适配器
    private YyghYyxx hospital;                                                                     // 当前选择医院
    private NumbersTypePopupView numbersTypePopupView;                                             // 号源类型选择框
    private String type;
    ListView lv;

    @Override
    public void OnBack(int what, Object object, String url, String status) {
        // 2223 casts the payload to the hospital list before refreshing the adapter; super.OnBack
        // still runs for both codes.
        switch (what){
            // 医院列表
            case 2223:
                List<YyghYyxx> data = (List<YyghYyxx>) object;
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                loadingSucceed();
                break;
            case 2224:
                loadingFailed();
                break;

        }

        super.OnBack(what, object, url, status);
    }

    @Override
    protected void doRequest() {
        hospitalsManager.request();                                                           // 获取医院列表
    }

    public String getTitleTxt() {
        String rlt="预约挂号";
        // Any mode other than 1, 3 or 4 keeps the default title; for example "2" shows "预约挂号".
        switch (type) {
            case "1":
                rlt = "选择医院";
                break;
            case "3":
                rlt = "预约挂号";
                break;
            case "4":
                rlt = "当日挂号";
                break;
        }
        return rlt;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_option,true);

        setBarColor();
        setBarBack();

        lv = (ListView) findViewById(R.id.lv);
        // Must be read before the two setBarTvText calls, since both the title and the right text
        // depend on it.
        type = getStringExtra("arg0");                                                             // 1:选择医院 3:预约 4:当日 其他:需要选择 预约、当日
        setBarTvText(1,getTitleTxt());                                                             // 标题
        // Mode "1" is a plain picker, so the "我的挂号" entry is blanked.
        setBarTvText(2,type.equals("1")?"":"我的挂号");                                               // 我的挂号
        adapter = new HospitalOptionAdapter(this);                                                 // 医院选择
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // -------------------接口初始化---------------
        hospitalsManager = new HospitalCall(this);

        // Starts the first hospital list load.
        setLoction("330000");                                                                      // 定位, 地理位置
    }

    /**
     * 定位
     *
     */
    public void setLoction(String city) {
        hospitalsManager.setCityId(null);                                                            // 地理位置

        // Runs after the city id is set so the request uses it.
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Kept in a field because the popup result arrives later through onPopupBack and still
        // needs this hospital.
        hospital=(YyghYyxx) parent.getItemAtPosition(position);
        if ("1".equals(type)) {
            AppointmentInfo appointmentInfo = new AppointmentInfo();
            appointmentInfo.targetClass = HospitaliPatQueryActivity.class;
            appointmentInfo.appointment = hospital;
            // HospitaliPatQueryActivity subscribes to this event and accepts it only when
            // targetClass matches its own class.
            EventBus.getDefault().post(appointmentInfo);
            finish();
        } else  if ("3".equals(type)) {
            onPopupItemType(1);
        } else  if ("4".equals(type)) {
            onPopupItemType(2);
        }else {
            // Popup is built once and reused on later clicks.
            if (numbersTypePopupView == null) {
                numbersTypePopupView = new NumbersTypePopupView(this);
                numbersTypePopupView.setOnPopupBackListener(this);
            }
            numbersTypePopupView.showLocation(Gravity.BOTTOM);
        }
    }


    @Override
    public void onPopupBack(int key, int value, Object object) {                                   // 当日、预约号源
        // The popup's value is passed on like the fixed 1 and 2 of modes "3" and "4".
        onPopupItemType(value);
    }
    public void onPopupItemType(int value) {
        // Passes the stored hospital and the value as a string to the department list.
        ActivityNavigator.startActivity(HospitalDeptsActivity.class, hospital, String.valueOf(value));
    }

    @Override
    protected void option() {
        Class cls;
        // Without login, the login screen class is looked up by name from the application.
        if (isLogin == false) {
            ToastUtil.show("请登录");
            cls = application.getActivityClass("MAccountLoginActivity");
        } else {
            cls = RegisteredOrderActivity.class;
        }

        ActivityNavigator.startActivity(cls);
    }
}
