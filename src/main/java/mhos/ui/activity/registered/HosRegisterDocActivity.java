package mhos.ui.activity.registered;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.ArrayList;
import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.manager.registered.DocWorkCall;
import mhos.net.manager.registered.HosDocCall;
import mhos.net.manager.registered.NumberCall;
import mhos.net.res.registered.GhHisSchemeVo;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;
import mhos.net.res.registered.YyghYyysVo;
import mhos.ui.model.RegisterOrderData;
import mhos.ui.register.DeptSchemePage;
import mhos.ui.view.popup.NumbersPopupView;

import modulebase.net.res.doc.DocRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.utils.other.ToastUtil;

public class HosRegisterDocActivity extends MBaseNormalBar{
    TextView docNameTv,docHosTv,docDeptTv,docGoodsTv;
    ImageView docIv;
    /**
     * Created on the first consult tap and reused for later taps.
     */
    private HosDocCall manager;
    private DocWorkCall docWorkManager;
    private MBasePageStringAdapter pagesAdapter;
    /**
     * Built in setDoc from the doctor reply, then filled by optionTimeReq and the number callback
     * before it is handed to the confirm screen.
     */
    private RegisterOrderData orderData;
    private NumberCall numbrsManager;
    /**
     * Made once in optionTime and reused, so its listener is attached only once.
     */
    private NumbersPopupView numbersPopupView;
    /**
     * Taken from the arg2 extra and passed to DeptSchemePage when the schedule reply arrives.
     */
    private String deptId;
    @Override
    protected void onClick(int id) {
        if(id== ResId.hos_doc_consult_tv){
            toDoc();
        }
    }

    @Override
    public void OnBack(int type, Object result, String error, String code) {
        switch (type){
            case 1:
                List<DocRes>resList= (List<DocRes>) result;
                if(resList!=null&&resList.size()!=0){
                    // Only the first match is used, and its docId is passed to the card screen.
                    Class toClass=application.getActivityClass("MDocCardActivity");
                    ActivityNavigator.startActivity(toClass,resList.get(0).docId);
                }else{
                    // No screen opens; this replaced error text is what super.OnBack receives
                    // below.
                    error="该医生未开通在线咨询";
                }
                break;
            case 300:
                YyghYyysVo docBean= (YyghYyysVo) result;
                List<GhHisSchemeVo> schemeVos=docBean.getDeptSchemeList();
                       setDoc(docBean);
                // One tab titled with the hospital name, holding the schedule page built from the
                // scheme list and deptId.
                ArrayList<String>titles=new ArrayList<>();
                titles.add(docBean.yymc);
                ArrayList<MBaseViewPage>pages=new ArrayList<>();
                DeptSchemePage schemePage=new DeptSchemePage(this,schemeVos,deptId);
                pages.add(schemePage);
                pagesAdapter.setPages(pages,titles);
                loadingSucceed();
                break;
            case 900:
                // The numbers of the slot optionTimeReq asked for.
                orderData.scheme.setNumList((List<WsResNum>) result);
                optionTime(orderData.scheme);
                break;
            case 901:
                break;
            default:
                loadingFailed();
                break;
        }
        dialogDismiss();
        super.OnBack(type, result, error, "");
    }

    @Override
    protected void doRequest() {
        docWorkManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_register_doc,true);
        setBarColor();
        setBarBack();
        setBarTvText(1,"医生");
        docIv = (ImageView) findViewById(ResId.doc_iv);
        docNameTv = (TextView) findViewById(ResId.doc_name_tv);
        docHosTv = (TextView) findViewById(ResId.doc_hos_tv);
        docDeptTv = (TextView) findViewById(ResId.doc_dept_tv);
        docGoodsTv = (TextView) findViewById(ResId.doc_goods_tv);
        findViewById(ResId.hos_doc_consult_tv).setOnClickListener(this);
        TabLayout indicator= (TabLayout) findViewById(ResId.view_pager_indicator);
        ViewPager pager= (ViewPager) findViewById(ResId.view_pager);
        pagesAdapter=new MBasePageStringAdapter();
        pager.setAdapter(pagesAdapter);
        indicator.setupWithViewPager(pager);
        // A flag of exactly "1" switches the call to setYsTypeParams; any other value, null
        // included, uses setDocWorkParams with the same hosId and docId.
        String docId=getStringExtra("arg0");
        String hosId=getStringExtra("arg1");
        deptId=getStringExtra("arg2");
        String isYs=getStringExtra("arg3");
        docWorkManager=new DocWorkCall(this);

        if("1".equals(isYs)){
            docWorkManager.setYsTypeParams(hosId,docId);
        }else{
            docWorkManager.setDocWorkParams(hosId,docId);
        }
        // Prepared here but only sent from optionTimeReq.
        numbrsManager=new NumberCall(this);
        doRequest();
    }

    /**
     * Looks up the consult doctor by the hospital and doctor ids in orderData, so setDoc must have
     * run; the reply comes back as type 1.
     */
    private void toDoc() {
        if(manager ==null){
            manager =new HosDocCall(this);
        }
        manager.setBookParams(orderData.hosId,orderData.docId);
        dialogShow();
        manager.request();
    }

    public void setDoc(YyghYyysVo docBean){
        String docName=docBean.ysxm;
        String zc=docBean.yszc;
        // With both name and title present, the title is prefixed with a full-width space and
        // styled together with the name; if either is empty, only the name is shown.
        if(!TextUtils.isEmpty(docName)&&!TextUtils.isEmpty(zc)) {
            Spanned docNamesabc = ColorTextUtils.getHighlightText(new String[]{docName},
                    new String[]{"　"+zc});
            docNameTv.setText(docNamesabc);
        }else {
            docNameTv.setText(docName);
        }
        docHosTv.setText(docBean.yymc);
        docDeptTv.setText(docBean.ksmc);
        int defaultAvatar=GenderUtil.getDefaultAvatar(docBean.ysxb);
        ImageLoader.loadImage(this,docBean.yszpwjm,defaultAvatar,docIv);
        String desc=docBean.ysjs;
        // Only null gets the placeholder; an empty string is shown as it is.
        if(desc ==null){
            desc="暂未填写";
        }
        docGoodsTv.setText(desc);
        // Each type-300 reply replaces any earlier order object with a fresh one.
        orderData=new RegisterOrderData();
        orderData.docId =docBean.ysid;
        orderData.docGender=docBean.ysxb;
        orderData.hosId =docBean.yyid;
        orderData.docAvatar=docBean.yszpwjm;
        orderData.docName =docName;
        orderData.hosName =docBean.yymc;
    }

    /**
     * Expects a scheme whose number list is already set, as case 900 does; each call only
     * refreshes the time and numbers on the reused popup.
     */
    public void optionTime(WsScheme scheScheme) {
        orderData.scheme =scheScheme;
        if(numbersPopupView==null) {
            numbersPopupView=new NumbersPopupView(this);
            numbersPopupView.setOnNumberSelectListener(new NumberSelectCallback());
        }
        numbersPopupView.setTime(scheScheme.getTime());
        numbersPopupView.setNumbers(scheScheme.getNumList());
        numbersPopupView.showLocation(Gravity.BOTTOM);
    }

    /**
     * Stores the scheme and its department in orderData, then requests numbers with orgid, schid
     * as a string and ampm; the time string goes to request, and the reply returns as type 900.
     */
    public void optionTimeReq(WsScheme scheScheme) {
        orderData.scheme =scheScheme;
        orderData.deptId =scheScheme.deptid;
        orderData.deptName =scheScheme.deptname;
        String time=scheScheme.getTime();
        numbrsManager.setNumberParams(scheScheme.orgid,scheScheme.schid+"",scheScheme.ampm);
        dialogShow();
        numbrsManager.request(time);
    }

    class NumberSelectCallback implements NumbersPopupView.NumberSelectListener{
        @Override
        public void onNumberSelected(WsResNum numBean) {
            // A logged-out user is sent to login and the chosen number is not stored, so they must
            // pick again after signing in.
            if(!isLogin){
                Class cls=application.getActivityClass("MAccountLoginActivity");
                ActivityNavigator.startActivity(cls);
                ToastUtil.show("请登录");
                return;
            }
            // orderData now carries doctor, hospital, department, scheme and number, and all of it
            // goes to the confirm screen.
            orderData.resNum =numBean;
            ActivityNavigator.startActivity(HosRegisterConfirmActivity.class,orderData);
        }
    }
}
