/*
 * Shows a department's ordinary-number schedule as a list and books a slot from it. onCreate binds
 * the views, puts arg0/arg1 into both the order and DeptWorkTask, and sends the request. The id
 * 300 result fills the header and loads the department's WsScheme list into the adapter. Tapping a
 * row checks state, remaining count and login, then asks NumberTask for that slot's numbers behind
 * a loading dialog. The id 900 result opens the number popup, and a pick from it goes with the
 * order to the confirm screen.
 */
package mroom.ui.activity.registered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mroom.AppResources;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import mroom.net.detail.DeptWorkTask;
import mroom.net.detail.NumberTask;
import mhos.net.res.registered.WsResNum;
import mroom.net.res.registered.WsScheme;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.adapter.registered.DocNumberStateAdapter;
import mroom.ui.booking.SchemeChoice;
import mroom.ui.dept.DeptNumberPopup;

public class MRoomegisterDeptActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {


    private ImageView deptIv;
    private TextView deptTypeTv;
    private TextView deptHosNameTv;
    private TextView deptNameTv;
    private ListView lv;
    private TextView deptGoodsTv;

    private NumberTask numbrsManager;
    private DeptWorkTask deptWorkManager;

    private DocNumberStateAdapter adapter;//挂号
    /**
     * Gets dept and schedule ids at creation, hospital and department names on load, the scheme on
     * tap, and the number on pick.
     */
    private SchemeChoice orderData;

    private DeptNumberPopup numbersPopupView;

    /**
     * The popup is created once and reused, and it is shown relative to the list view at the
     * bottom.
     */
    private void optionTime(List<WsResNum> numList, String schemeId) {
        if (null == numbersPopupView) {
            numbersPopupView = new DeptNumberPopup(this);
            numbersPopupView.setOnPopupBackListener(this);
        }
        numbersPopupView.setTimeText(schemeId);
        numbersPopupView.setNumbers(numList);
        numbersPopupView.showLocation(lv, Gravity.BOTTOM);
    }

    /**
     * docVo is dereferenced without a null check, so id 300 needs a non-null result. Id 900 closes
     * the dialog opened in onItemClick and shows the numbers, 901 only closes it, and other ids
     * mark the page failed. Every branch breaks, so the base callback runs for every id.
     */
    @Override
    public void OnBack(int id, Object object, String dataTime, String callType) {
        switch (id) {
            case 300:
                YyghYyysVo docVo = (YyghYyysVo) object;
                setDoc(docVo);
                List<WsScheme> wsScheme = docVo.getWsSchemes();
                adapter.setItems(wsScheme);
                loadingSucceed();
                break;
            case 900:
                dialogDismiss();
                // callType is used as the popup's time text.
                optionTime((List<WsResNum>) object, callType);
                break;
            case 901:
                dialogDismiss();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(id, object, dataTime, "");
    }


    @Override
    protected void doRequest() {
        // Relies on setHosDept having been called in onCreate beforehand.
        deptWorkManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_register_dept, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "网络名医馆");
        deptIv = findViewById(AppResources.IdRes.dept_iv);
        deptTypeTv = findViewById(AppResources.IdRes.dept_type_tv);
        deptHosNameTv = findViewById(AppResources.IdRes.dept_hos_name_tv);
        deptNameTv = findViewById(AppResources.IdRes.dept_name_tv);
        lv = findViewById(AppResources.IdRes.lv);
        deptGoodsTv = findViewById(AppResources.IdRes.dept_goods_tv);


        // The adapter is attached before the request, so OnBack id 300 has a list to fill.
        adapter = new DocNumberStateAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        String arg0 = getStringExtra("arg0");
        String arg1 = getStringExtra("arg1");
        orderData = new SchemeChoice();
        orderData.deptId = arg0;
        orderData.schedId = arg1;

        deptWorkManager = new DeptWorkTask(this);
        // arg0 and arg1 go to the task in the same order as they went into deptId and schedId.
        deptWorkManager.setHosDept(arg0, arg1);

        numbrsManager = new NumberTask(this);
        doRequest();
    }

    /**
     * 名医馆，浏览时间是否有号
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        WsScheme scheme = adapter.getItem(position);
        String state = scheme.getSchstate();
        if (!"0".equals(state)) {
            ToastUtil.show("该号源不能预约");
            return;
        }
        String numRemain = scheme.numremain;
        // Null, "0" or a negative count is treated as full. Non-numeric text makes parseInt throw
        // NumberFormatException.
        if (null == numRemain || Integer.parseInt(numRemain) <= 0) {
            ToastUtil.show("该时段的号源已满");
            return;
        }
        if (!isLogin) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            ToastUtil.show("请先登录");
            return;
        }
        orderData.scheme = scheme;
        String schemeId = scheme.getTime();
        // Numbers are fetched per slot using org, schedule id and half-day. The dialog shown next
        // is closed in OnBack under 900 or 901.
        numbrsManager.setNumberParams(scheme.orgid, scheme.schid + "", scheme.ampm);
        dialogShow();
        numbrsManager.request(schemeId);
    }


    @Override
    public void onPopupBack(int position, int homePosition, Object object) {
        // Closes the popup first, then stores the picked number and opens the confirm screen with
        // the full order.
        numbersPopupView.dismiss();
        orderData.num = (WsResNum) object;
        ActivityNavigator.startActivity(MRoomRegisterConfirmActivity.class, orderData);
    }


    /**
     * 设置医生
     */
    public void setDoc(YyghYyysVo docInfo) {
        // The label is fixed to the ordinary number. An empty or null hospital or department name
        // becomes "暂无" before it is shown and stored as docId and patId.
        deptTypeTv.setText("普通号");
        String deptName = docInfo.yymc;//医院名称
        deptName = TextUtils.isEmpty(deptName) ? "暂无" : deptName;
        String address = docInfo.ksmc;//科室
        address = TextUtils.isEmpty(address) ? "暂无" : address;
        deptHosNameTv.setText(deptName);
        deptNameTv.setText(address);
        orderData.docId = deptName;
        orderData.patId = address;
        int drawLeftId = AppResources.DrawableRes.dept_service;
        // Passes an empty image path with the department drawable as the default.
        ImageLoader.loadImage(this, "", drawLeftId, deptIv);
        deptGoodsTv.setText("");
    }


}
