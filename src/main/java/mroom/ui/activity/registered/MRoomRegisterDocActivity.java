/*
 * Shows one doctor's profile and that doctor's schedules grouped by department, and starts a
 * booking when a time slot is picked. onCreate binds the header views, then initOrderRequest
 * builds the SchemeChoice order from the arg0/arg1 extras and sends the doctor request. The result
 * arrives in OnBack under id 300, which fills the header and builds one WsSchemePage tab per
 * department. A page calls optionBookScheme, which checks state, remaining count and login, then
 * opens the number popup with the scheme's own number list. The popup's pick completes the order,
 * which is passed to the confirm screen.
 */
package mroom.ui.activity.registered;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.ArrayList;
import java.util.List;

import mroom.AppResources;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

import mroom.net.detail.DocWorkTask;
import mroom.net.detail.NumberTask;
import mroom.net.res.registered.GhHisSchemeVo;
import mhos.net.res.registered.WsResNum;
import mroom.net.res.registered.WsScheme;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.booking.SchemeChoice;
import mroom.ui.pages.scheme.WsSchemePage;
import mroom.ui.dept.DeptNumberPopup;

public class MRoomRegisterDocActivity extends MBaseNormalBar {


    ImageView docIv;
    TextView docNameTv;
    TextView docDeptTv;
    TextView docHosTv;
    TextView docGoodsTv;


    private NumberTask numbrsManager;
    private DocWorkTask docWorkManager;

    /**
     * Order built up across the flow: dept and type codes at start, doctor fields on load, scheme
     * on slot pick, and the chosen number last. It is handed whole to the confirm screen.
     */
    private SchemeChoice orderData;

    /**
     * Created on first use and then reused, so the popup listener is registered only once.
     */
    private DeptNumberPopup numbersPopupView;


    /**
     * Takes the time text from optionBookScheme's scheme.getTime(), or callType when numbers
     * arrive through OnBack id 900.
     */
    private void optionTime(List<WsResNum> numList, String schemeId) {
        if (null == numbersPopupView) {
            numbersPopupView = new DeptNumberPopup(this);
            numbersPopupView.setOnPopupBackListener(this);
        }
        numbersPopupView.setTimeText(schemeId);
        numbersPopupView.setNumbers(numList);
        numbersPopupView.showLocation(Gravity.BOTTOM);
    }


    /**
     * Builds one tab per department entry, titled with its ksmc and backed by a WsSchemePage over
     * that entry's schemes. List order becomes tab order, and an empty list gives a pager with no
     * pages.
     */
    private void setData(List<GhHisSchemeVo> schemeList) {
        ViewPager viewPager = findViewById(AppResources.IdRes.view_pager);
        TabLayout tabLayout = findViewById(AppResources.IdRes.view_pager_indicator);

        ArrayList<String> strings = new ArrayList<>();
        ArrayList<MBaseViewPage> baseViewPages = new ArrayList<>();

        for (int i = 0; i < schemeList.size(); i++) {
            GhHisSchemeVo vo = schemeList.get(i);
            strings.add(vo.ksmc);

            WsSchemePage page = new WsSchemePage(this, vo.schemeList);
            baseViewPages.add(page);
        }

        MBasePageStringAdapter adapter = new MBasePageStringAdapter(baseViewPages, strings);
        viewPager.setAdapter(adapter);
        // The tab titles come from the adapter's page titles, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Routes results by id: 300 carries the doctor detail, 900 a list of numbers, 901 only closes
     * the loading dialog, and any other id marks the page failed. Every branch except the
     * null-doctor case then calls the base callback with an empty call type.
     */
    @Override
    public void OnBack(int id, Object object, String dataTime, String callType) {
        switch (id) {
            case 300:
                YyghYyysVo docVo = (YyghYyysVo) object;
                // A null result falls back to the doctor passed in the "bean" extra, shows it
                // without tabs, and returns before the base callback runs.
                if (null == docVo) {
                    setDoc((YyghYyysVo) getObjectExtra("bean"));
                    loadingSucceed();
                    return;
                }
                List<GhHisSchemeVo> schemeList = docVo.getDeptSchemeList();
                // Replaces a null list with an empty one, so setData builds an empty pager instead
                // of dereferencing null.
                schemeList = null == schemeList ? new ArrayList<>() : schemeList;
                setDoc(docVo);
                setData(schemeList);
                loadingSucceed();
                break;
            case 900:
                dialogDismiss();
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


    /**
     * 点击
     */
    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void doRequest() {
        // Uses the parameters set in initOrderRequest, so that method must run before any request.
        docWorkManager.request();//请求科室医生
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_register_doc, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "网络名医馆");
        docIv = findViewById(AppResources.IdRes.doc_iv);
        docNameTv = findViewById(AppResources.IdRes.doc_name_tv);
        docDeptTv = findViewById(AppResources.IdRes.doc_dept_tv);
        docHosTv = findViewById(AppResources.IdRes.doc_hos_tv);
        docGoodsTv = findViewById(AppResources.IdRes.doc_goods_tv);
        // The activity is the click listener, but onClick is empty, so tapping the header has no
        // effect here.
        findViewById(AppResources.IdRes.doc_rl).setOnClickListener(this);
        // Runs after every header view is bound, because setDoc writes into those views when the
        // result arrives.
        initOrderRequest();
    }

    @Override
    public void onPopupBack(int position, int homePosition, Object object) {
        // The popup returns the chosen WsResNum, which is the last piece the order needs before
        // the confirm screen opens.
        orderData.num = (WsResNum) object;
        ActivityNavigator.startActivity(MRoomRegisterConfirmActivity.class, orderData);
    }


    /**
     * 名医馆，浏览时间是否有号
     */
    public void optionBookScheme(WsScheme scheme) {
        // Only state "0" is bookable. The checks run in order state, remaining count, then login,
        // so a logged-out user on a full slot sees the full message, not the login prompt.
        String state = scheme.getSchstate();
        if (!"0".equals(state)) {
            ToastUtil.show("该号源不能预约");
            return;
        }
        String numRemain = scheme.numremain;
        // numremain is text: null, "0" or a negative value count as full. A non-numeric value
        // makes parseInt throw NumberFormatException.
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
        orderData.schedId = scheme.deptid;
        orderData.patId = scheme.deptname;
        // The numbers come with the scheme itself, so the popup opens directly without a request
        // or a loading dialog.
        optionTime(scheme.numList, scheme.getTime());
    }

    /**
     * 设置医生
     */
    public void setDoc(YyghYyysVo docInfo) {
        // A null doctor leaves the header and the order unchanged.
        if (null == docInfo) {
            return;
        }
        String docName = docInfo.ysxm;
        String proName = docInfo.yszc;
        proName = null == proName ? "" : proName;
        // The name and the title are joined with two HTML non-breaking spaces, and the title is
        // highlighted. A null title becomes empty, so the text "null" never shows.
        Spanned tvName = ColorTextUtils.getHighlightText(new String[]{docName + "&nbsp;&nbsp;"}, new String[]{proName});
        docNameTv.setText(tvName);
        docHosTv.setText(docInfo.yymc);
        docDeptTv.setText(docInfo.ksmc);
        // The gender gives the default avatar that is passed alongside the photo file name.
        int drawLeftId = GenderUtil.getDefaultAvatar(docInfo.ysxb);
        ImageLoader.loadImage(this, docInfo.yszpwjm, drawLeftId, docIv);

        String goodText = docInfo.ysjs;
        goodText = null == goodText ? "暂未填写" : goodText;
        docGoodsTv.setText(goodText);
        // Copies the doctor name into typeName and yymc into docId for the confirm screen.
        orderData.typeName = docName;
        orderData.docId = docInfo.yymc;
    }

    /**
     * arg0 becomes deptId and arg1 becomes typeCode, but the task receives them in the order arg1,
     * arg0.
     */
    public void initOrderRequest() {
        String arg0 = getStringExtra("arg0");
        String arg1 = getStringExtra("arg1");

        orderData = new SchemeChoice();
        orderData.typeCode = arg1;
        orderData.deptId = arg0;

        docWorkManager = new DocWorkTask(this);
        docWorkManager.setDocParams(arg1, arg0);

        numbrsManager = new NumberTask(this);
        doRequest();
    }

}
