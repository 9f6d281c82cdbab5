/*
 * Form screen for adding a patient. On creation it fetches the patients already on the account and
 * collects their ID numbers. While the user types an ID number, a valid one shows the derived age
 * and sex. Pressing the bar's add button validates the form into a CardAddReq and verifies the SMS
 * code. A successful verification attaches the code's cid and submits the add request. When the
 * add succeeds, the new patient is broadcast as a PatSelectEvent and the screen closes.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.utils.string.IdCardUtils;
import modulebase.ui.view.down.VerificationCodeView;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.down.VerificationCodeView;

import lorrizo.net.card2.CardAddTask;
import lorrizo.net.card2.IllPatTask;
import lorrizo.net.req.cards.CardAddReq;

import org.greenrobot.eventbus.EventBus;

/**
 * des:添加就诊人
 */
public class CardAddActivity extends MBaseNormalBar {

    EditText patNameEt;
    EditText patIdcardEt;
    LinearLayout patAgeLt;
    TextView patAgeTv;
    LinearLayout patSexLt;
    TextView patSexTv;
    EditText patPhoneEt;
    EditText patCodeEt;
    VerificationCodeView codeView;
    /**
     * Divider that is shown and hidden together with the age and sex rows.
     */
    View line;
    private TextView cardHeadTextTv;


    private IllPatTask illPatsManager;
    private CardAddTask cardAddManager;

    /**
     * Filled by the add response and then passed on through sendEvent.
     */
    private IllPatRes patRes;
    /**
     * Kept between option and onCodeVerified, because the verification callback arrives later and
     * must submit this same request.
     */
    private CardAddReq req;
    /**
     * Stays empty until the existing-patient list arrives, so duplicate checks pass every ID until
     * then. A repeated load appends again rather than replacing, which contains() tolerates.
     */
    private List<String> idCardList = new ArrayList<>();
    /**
     * Phone number used for the last code request. It is trimmed here, while getReq validates the
     * untrimmed text.
     */
    private String inputPhone;

    /**
     * Needs the views bound first, so onCreate calls this only after every findViewById. Only the
     * ID field receives a text listener.
     */
    private void initview() {
        patIdcardEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        codeView.setTextColors(new int[]{0xFF0893FF, 0xFF999999});
        codeView.setOnRequestCode(new CodeCallback());
    }

    /**
     * Every result closes the progress dialog first. Code 100 carries the added patient, 702
     * carries the existing patient list and 703 marks that list load as failed. Each result then
     * reaches super.OnBack.
     */
    @Override
    public void OnBack(int what, Object object, String msg, String other) {
        dialogDismiss();
        switch (what) {
            case 100:
                patRes = (IllPatRes) object;
                sendEvent(patRes);
                finish();
                break;
            case 702:
                loadingSucceed();
                List<IllPatRes> pats = (List<IllPatRes>) object;
                for (int i = 0; i < pats.size(); i++) {
                    IllPatRes pat = pats.get(i);
                    idCardList.add(pat.commpatIdcard);
                }
                break;
            case 703:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, msg, other);
    }

    @Override
    protected void doRequest() {
        illPatsManager.request();
    }

    /**
     * Validates in a fixed order: name, ID format, duplicate ID, phone, code. The first failure
     * shows a toast and returns null, so with an empty name nothing else is checked. The phone is
     * validated but not copied into the request.
     */
    public CardAddReq getReq() {
        CardAddReq req = new CardAddReq();
        String str = "";
        String name = patNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            str = "请输入姓名";
            ToastUtil.show(str);
            return null;
        }
        req.commpatName = name;
        String idCard = patIdcardEt.getText().toString();
        if (!IdCardUtils.isIdCard(idCard)) {
            str = "请输入正确的身份证号";
            ToastUtil.show(str);
            return null;
        }
        // An exact string match, so it only catches an ID typed the same way as it appears in the
        // stored list.
        if (idCardList.contains(idCard)) {
            str = "该证件号已添加";
            ToastUtil.show(str);
            return null;
        }
        req.commpatIdcard = idCard;

        String phone = patPhoneEt.getText().toString();
        if (!ColorTextUtils.isPhoneNumber(phone)) {
            str = "请输入正确的手机号";
            ToastUtil.show(str);
            return null;
        }

        String code = patCodeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            str = "请输入验证码";
            ToastUtil.show(str);
            return null;
        }
        req.captcha = code;
        return req;
    }

    /**
     * The managers must exist before doRequest runs, since it calls illPatsManager. The add
     * manager is created here too, so the verification callback can use it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.mcard_activity_card_add, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "添加就诊人");
        setBarTvText(2, 0xFF0893FF, "添加");

        patNameEt = (EditText) findViewById(ResourceIds.ViewIds.pat_name_et);
        patIdcardEt = (EditText) findViewById(ResourceIds.ViewIds.pat_idcard_et);
        patAgeLt = (LinearLayout) findViewById(ResourceIds.ViewIds.pat_age_lt);
        patAgeTv = (TextView) findViewById(ResourceIds.ViewIds.pat_age_tv);
        patSexLt = (LinearLayout) findViewById(ResourceIds.ViewIds.pat_sex_lt);
        patSexTv = (TextView) findViewById(ResourceIds.ViewIds.pat_sex_tv);
        patPhoneEt = (EditText) findViewById(ResourceIds.ViewIds.pat_phone_et);
        patCodeEt = (EditText) findViewById(ResourceIds.ViewIds.pat_code_et);
        codeView = (VerificationCodeView) findViewById(ResourceIds.ViewIds.code_view);
        line = (View) findViewById(ResourceIds.ViewIds.pat_age_line);
        // The header text from the shared layout is not used on this screen.
        findViewById(ResourceIds.ViewIds.card_head_text_tv).setVisibility(View.GONE);

        initview();

        cardAddManager = new CardAddTask(this);
        illPatsManager = new IllPatTask(this);
        doRequest();
    }

    /**
     * When the text is not a valid ID number, the age row, sex row and divider are hidden and the
     * method stops. When it is valid, age and gender are derived from the number and the rows are
     * shown. A duplicate only warns here; getReq is what blocks submission.
     */
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String str = s.toString();
        if (!IdCardUtils.isIdCard(s.toString())) {
            patAgeLt.setVisibility(View.GONE);
            patSexLt.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        }

        line.setVisibility(View.VISIBLE);

        patAgeLt.setVisibility(View.VISIBLE);
        patSexLt.setVisibility(View.VISIBLE);
        int age = IdCardUtils.getAge(s.toString());
        patAgeTv.setText("" + age);
        String sex = IdCardUtils.getGender(s.toString());
        patSexTv.setText(sex);

        if (idCardList.contains(str)) {
            ToastUtil.show("该证件号已添加");
        }
    }

    /**
     * Stops quietly when validation fails, because getReq has already shown the reason. Otherwise
     * the progress dialog stays open until the verification fails or OnBack receives the add
     * result.
     */
    @Override
    protected void option() {
        req = getReq();
        if (req == null)
            return;
        dialogShow();
        codeView.verifyCode(req.captcha);
    }

    /**
     * Bridges the verification-code widget to this form: it requests a code for the typed phone,
     * then continues the submission once the code is checked.
     */
    class CodeCallback implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCode(VerificationCodeView view) {
            // Re-reads the phone field at request time, so the code goes to whatever number is
            // typed when the user taps.
            inputPhone = patPhoneEt.getText().toString().trim();
            if (!ColorTextUtils.isPhoneNumber(inputPhone)) {
                ToastUtil.show("请输入正确的手机号");
            } else {
                codeView.requestCode(inputPhone, 7);
            }
        }

        @Override
        public void onCodeVerified(boolean succeed, Object result) {
            // On failure only the dialog is closed; req is kept, so pressing add again
            // re-validates and verifies afresh.
            if (!succeed) {
                dialogDismiss();
                return;
            }

            // The cid comes from the code that was just verified and must be set before submitAdd
            // hands the request over.
            req.cid = codeView.getCodeCid();
            cardAddManager.submitAdd(req);
            cardAddManager.request();
        }

        @Override
        public void onRequestCodeError(int what) {

        }

    }

    /**
     * event 通信
     */
    public void sendEvent(IllPatRes pat) {
        // Tells the listed screens which patient was just added; type 1 is set on every event sent
        // from here.
        PatSelectEvent event = new PatSelectEvent();
        event.setTargets("MDocConsultQuickActivity", "HospitaliPatQueryActivity",
                "HosRegisterConfirmActivity", "MRoomRegisterConfirmActivity", "PrescriptionPatActivity", "ApplyContinuationActivity");
        event.setTargets(new Class[]{CardsActivity.class});
        event.pat = pat;
        event.type = 1;
        EventBus.getDefault().post(event);
    }

}
