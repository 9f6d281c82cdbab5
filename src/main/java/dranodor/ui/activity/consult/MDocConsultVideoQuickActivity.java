/*
 * Lets the user ask one doctor for a video consultation and give a hoped-for time for it. It uses
 * the same layout as the text consultation screen, with the price row hidden. onCreate takes the
 * doctor from the extras and shows the user's own patient record. EventBus events or card
 * selection can replace that patient. option() validates through getIssueData, adds the doctor id,
 * shows a dialog and sends the request. OnBack for code 600 posts a refresh event to
 * ConsultQueryPage, opens the video detail page or the payment page depending on the fee, and
 * finishes.
 */
package dranodor.ui.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;

import java.util.ArrayList;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.PatSelectEvent;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.manager.KeyboardHeightObserver;

import dranodor.R;
import dranodor.net.consult.ConsultAddVideoLoader;
import dranodor.net.req.consult.ConsultAddVideoReq;
import dranodor.net.res.consult1.ConsultInfo;
import dranodor.net.res.consult1.DeptsConsultRes;
import dranodor.ui.action.MDocConsultQuickBar;
import dranodor.ui.pages.query.ConsultQueryPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MDocConsultVideoQuickActivity extends MDocConsultQuickBar {
    private TextView consultTipsTv, consultTagTv, consultPatTv, consultPriceTv;
    private LinearLayout consultPatLl, consultIllLl;
    private EditText consultIllEt, consultMsgEt, videoDateEt;
    private RelativeLayout consultPriceRl;
    /**
     * Set up in onCreate, used to send the request from option(), with the result coming back
     * through OnBack.
     */
    private ConsultAddVideoLoader consultAddVideoManager;

    private IllPatRes pat;
    private String docId,docName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdoc_consult_quick);
        setBarColor();
        setBarBack();
        setBarTvText(1, "视频咨询");
        setBarTvText(2, "立即提问");
        initPhotoView();
        initsView();
        // On this screen arg0 is the doctor id and arg1 is the doctor name, which is a different
        // order from the text consultation screen.
        docId=getStringExtra("arg0");
        docName=getStringExtra("arg1");
        consultMsgEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        consultAddVideoManager = new ConsultAddVideoLoader(this);
        setPat(application.getUserPat().patRecord);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        consultTagTv.setText(docName);
        consultTipsTv.setText("请务必保证填写资料的真实、详细；医生会在48小时内为您安排时间，否则将为您退款。");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initsView() {
        consultTipsTv = (TextView) findViewById(R.id.consult_tips_tv);
        consultTagTv = (TextView) findViewById(R.id.consult_tag_tv);
        consultPatLl = (LinearLayout) findViewById(R.id.consult_pat_ll);
        consultPatTv = (TextView) findViewById(R.id.consult_pat_tv);
        consultIllLl = (LinearLayout) findViewById(R.id.consult_ill_ll);
        consultIllEt = (EditText) findViewById(R.id.consult_ill_et);
        consultPriceRl = (RelativeLayout) findViewById(R.id.consult_price_rl);
        consultPriceTv = (TextView) findViewById(R.id.consult_price_tv);
        consultMsgEt = (EditText) findViewById(R.id.consult_msg_et);
        videoDateEt = (EditText) findViewById(R.id.video_date_et);
        consultPatLl.setOnClickListener(this);
        consultIllLl.setOnClickListener(this);
        consultPriceRl.setOnClickListener(this);
        // The screen offers no price choice, so the row is hidden even though a listener was set
        // above. The fee comes back in the server response.
        findViewById(R.id.consult_price_rl).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCheckIdentityCard();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count == 500) ToastUtil.show("输入内容500以内");
    }

    @Override
    protected void option() {
        ConsultAddVideoReq issueReq = getIssueData();
        if (null == issueReq) return;
        issueReq.docId = docId;
        // The dialog is shown before sending and dismissed in OnBack.
        dialogShow();
        consultAddVideoManager.submitVideoConsult(issueReq);
        consultAddVideoManager.request();
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest req) {
        req.resetConsultInfoImage();
    }

    @Override
    protected void onInputHide() {
        // Hides the keyboard for both text fields.
        KeyboardHeightObserver.hideInput(consultIllEt);
        KeyboardHeightObserver.hideInput(consultMsgEt);
    }

    private ConsultAddVideoReq getIssueData() {
        ConsultAddVideoReq issueReq = new ConsultAddVideoReq();
        if (null == pat) {
            ToastUtil.show("请选择就诊人");
            return null;
        } else {
            issueReq.consulterName = pat.commpatName;
            issueReq.consulterMobile = pat.commpatMobile;
            issueReq.consulterIdcard = pat.commpatIdcard;
        }
        // The hoped-for time is copied exactly as typed, even when empty. No format is checked
        // here.
        issueReq.hopeTime = videoDateEt.getText().toString();
        String ill = consultIllEt.getText().toString();
        if (!TextUtils.isEmpty(ill)) issueReq.illnessName = ill;
        String msg = consultMsgEt.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请填写疾病信息");
            return null;
        } else {
            issueReq.consultContent = msg;
        }
        ArrayList<String> ids = getIds();
        // A null attachment list leaves attaIdList unset.
        if (null != ids) issueReq.attaIdList = ids;
        return issueReq;
    }

    private void setPat(IllPatRes pat) {
        this.pat = pat;
        // Builds a line such as name, gender, then age followed by "岁".
        consultPatTv.setText(pat.commpatName + "  " + pat.getPatGender() + "   " + pat.getPatAge() + "岁");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // Events meant for other screens are ignored.
        if (!event.isTarget(getClass().getName())) return;
        addCard(event.pat);
        setPat(event.pat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        setPat(application.getUserPat().patRecord);
    }

    @Override
    protected void optionCard(IllPatRes pat) {
        setPat(pat);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.consult_pat_ll) {
            // The keyboard for the description field is closed before the patient picker opens.
            setInputMethod(false, consultMsgEt);
            onPatReq();
        } else if (i == R.id.consult_ill_ll) {
        }
    }


    @Override
    public void OnBack(int w, Object t, String error, String backData) {
        dialogDismiss();
        switch (w) {
            case 600:
                DeptsConsultRes res = (DeptsConsultRes) t;
                ConsultInfo consultInfo = res.consultInfo;
                // payFee is read as an Integer, and null is treated as 0. A missing fee therefore
                // leads to the free path and the detail page.
                Integer priceI = consultInfo.payFee;
                int price;
                if (null == priceI) price = 0;
                else price = priceI;
                int waitSeconds = res.payWaitSeconds;
                BackClassEvent backClassEvent = new BackClassEvent();
                // Only ConsultQueryPage is targeted, with type 8.
                backClassEvent.setTargets(new Class[]{ConsultQueryPage.class});
                backClassEvent.type = 8;
                EventBus.getDefault().post(backClassEvent);
                if (price == 0) {
                    Class pagerCls = application.getActivityClass("BriroLinDetailsVideoActivity");
                    ActivityNavigator.startActivity(pagerCls, consultInfo.id);
                } else {
                    Class pagerCls = application.getActivityClass("PayConsultActivity");
                    // The payment page gets "4" as its type, followed by the consult id, the fee
                    // and the wait seconds as strings.
                    ActivityNavigator.startActivity(pagerCls, new String[]{"4", consultInfo.id, consultInfo.payFee + "", waitSeconds + ""});
                }
                finish();
                break;
        }
        // The base handler runs for every code, including 600.
        super.OnBack(w, t, error, backData);
    }
}
