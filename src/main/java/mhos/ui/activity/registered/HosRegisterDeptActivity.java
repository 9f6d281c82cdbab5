/*
 * Shows one department's schedule at a hospital and takes the user through picking a slot and a
 * number to the registration confirm page. onCreate starts a RegisterOrderData with the hospital
 * id and department code from extras and requests the schedule. OnBack code 300 fills the header
 * and list, and code 900 delivers the numbers for a tapped slot, which open in a popup. Tapping an
 * open slot stores it in orderData and requests its numbers. Picking a number while logged in
 * stores it and starts HosRegisterConfirmActivity with orderData.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mhos.R;
import mhos.net.manager.registered.DeptWorkCall;
import mhos.net.manager.registered.NumberCall;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;
import mhos.net.res.registered.YyghYyysVo;
import mhos.ui.adapter.registered.WsSchemeAdapter;
import mhos.ui.model.RegisterOrderData;
import mhos.ui.view.popup.NumbersPopupView;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 * 类介绍：医院管理中的 科室医生
 */
public class HosRegisterDeptActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    ImageView deptIv;
    TextView deptTypeTv,deptHosNameTv,deptNameTv,deptGoodsTv;
    ListView lv;

    private WsSchemeAdapter adapter;
    private DeptWorkCall deptWorkManager;
    private NumberCall numbrsManager;
    /**
     * Built up across steps: ids in onCreate, names in setDoc, the scheme on tap and resNum on
     * number pick.
     */
    private RegisterOrderData orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_register_dept,true);
        setBarColor();
        setBarBack();
        setBarTvText(1,"科室");

        deptIv=(ImageView) findViewById(R.id.dept_iv);
        deptTypeTv=(TextView) findViewById(R.id.dept_type_tv);
        deptHosNameTv=(TextView) findViewById(R.id.dept_hos_name_tv);
        deptNameTv=(TextView) findViewById(R.id.dept_name_tv);
        lv=(ListView) findViewById(R.id.lv);
        deptGoodsTv=(TextView) findViewById(R.id.dept_goods_tv);

        adapter=new WsSchemeAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // 从列表中传过来参数
        String orgId=getStringExtra("arg0");
        String ksdm=getStringExtra("arg1");

        orderData=new RegisterOrderData();
        orderData.hosId=orgId;
        orderData.deptId=ksdm;

        deptWorkManager=new DeptWorkCall(this);
        // The parameters are set once, so each doRequest, retries included, reuses them.
        deptWorkManager.setDeptWorkParams(orgId,ksdm);

        numbrsManager=new NumberCall(this);
        doRequest();
    }

    @Override
    protected void doRequest() {
        deptWorkManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String msg, String time) {
        switch (what){
            // 300 carries the department schedule; 900 carries the numbers, with time echoing the
            // text passed to request; 901 only closes the dialog; any other code marks the page
            // failed.
            case 300:
                YyghYyysVo res= (YyghYyysVo) object;
                setDoc(res);
                List<WsScheme> list=res.getWsSchemes();
                adapter.setItems(list);
                loadingSucceed();
                break;

            case 900:
                dialogDismiss();
                optionTime((List<WsResNum>) object,time);
                break;
            case 901:
                dialogDismiss();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, msg, "");

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 选择就诊时间
        WsScheme scheme = adapter.getItem(position);
        // Only state "0" can be booked; a null state is also rejected.
        if (!"0".equals(scheme.getSchstate())) {
            ToastUtil.show("该时段的号源不可预约");
            return;
        }

        orderData.scheme=scheme;
        String type=scheme.getTime();
        numbrsManager.setNumberParams(scheme.orgid,scheme.schid+"",scheme.ampm);
        dialogShow();
        // The slot's time text goes with the request and comes back as time in the 900 result,
        // where optionTime hands it to the popup.
        numbrsManager.request(type);
    }

    public void setDoc(YyghYyysVo docPlus ){
        deptTypeTv.setText("普通号");
        String hosName=docPlus.yymc;
        // Empty names become "暂无" both on screen and in orderData.
        if (TextUtils.isEmpty(hosName)) {
            hosName = "暂无";
        }

        String deptName=docPlus.ksmc;
        if (TextUtils.isEmpty(deptName)) {
            deptName = "暂无";
        }

        deptHosNameTv.setText(hosName);
        deptNameTv.setText(deptName);

        // 修改挂号信息
        orderData.hosName=hosName;
        orderData.deptName=deptName;

        // 设置科室图片
        ImageLoader.loadImage(this, "", R.drawable.hos_dept, deptIv);
        String deptGoods="";
        deptGoodsTv.setText(deptGoods);

    }

    // 选择就诊时间的弹窗
    private NumbersPopupView numbersPopupView;
    private void optionTime(List<WsResNum> list, String type) {

            // The popup and its listener are created once and reused for later taps.
            if (numbersPopupView == null) {
                numbersPopupView = new NumbersPopupView(this);
                numbersPopupView.setOnNumberSelectListener(new NumberChosenListener());
            }
        numbersPopupView.setTime(type);
        numbersPopupView.setNumbers(list);
            numbersPopupView.showLocation(lv, Gravity.BOTTOM);
        }

    class NumberChosenListener implements NumbersPopupView.NumberSelectListener{
        @Override
        public void onNumberSelected(WsResNum num) {
            // Without login the user is sent to the login screen and the number is not stored.
            if (!isLogin) {
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                ToastUtil.show("请登录");
                return;
            }
            orderData.resNum = num;

            ActivityNavigator.startActivity(HosRegisterConfirmActivity.class,orderData);
        }
    }

}
