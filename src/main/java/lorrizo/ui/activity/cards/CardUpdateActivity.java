/*
 * Edits one field of a patient record, chosen by the arg0 extra: 1 for the name, 2 for the ID
 * number, 3 for the mobile number with an SMS code. onCreate hides all three input sections and
 * takes the record from the bean extra or from the cached user; initsView then shows the matching
 * section. Saving goes through option, which checks the input, and then onRequest, which checks
 * the format and sends a CardModifyTask request. The result in OnBack writes the value into
 * patRes, posts a PatSelectEvent so the detail and list screens refresh, and closes the activity.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import card.app.R;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.utils.string.IdCardUtils;
import com.library.baseui.util.number.NumberParser;
import modulebase.ui.view.down.VerificationCodeView;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.down.VerificationCodeView;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;

import lorrizo.net.card2.CardModifyTask;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 功能描述：[修改名称，身份证信息等信息] <br>
 *
 */
public class CardUpdateActivity extends MBaseNormalBar {
    //页面关闭请求结果
    private PatSelectEvent event;
    /**
     * 1, 2 or 3 as parsed from arg0; it decides the title, the visible section, the checks and the
     * kind of request.
     */
    protected int type;
    protected IllPatRes patRes;
    private CardModifyTask manager;
    /**
     * The latest text seen by onTextChanged, used to derive the age and gender shown.
     */
    private String IDCard;
    /**
     * The name or ID entered at save time; it is written into patRes once the request succeeds.
     */
    private String inputTxt;
    /**
     * inputPhone holds the number the code was requested for; cid and captcha are filled in option
     * before sending.
     */
    private String inputPhone, cid = "", captcha = "";


    RelativeLayout inputTextRl;
    EditText patInfoEt;
    ImageView cancelIv;

    LinearLayout patIDCardInfoLl;
    TextView patAgeTv;
    TextView patGenterTv;

    LinearLayout modifyPhoneLl;
    TextView phoneTextTv;
    EditText patPhoneEt;
    EditText patCodeEt;
    VerificationCodeView codeView;


    @Override
    protected void onClick(int p1) {
        // The clear icon empties the input field.
        if (p1==R.id.cancel_iv){
            patInfoEt.setText("");
            return;
        }
    }

    private String getBarName(int type) {
        // An unknown type gives an empty title.
        String name = "";
        switch (type) {
            case 1://姓名
                name = "修改姓名";
                break;
            case 2://修改身份证号码
                name = "修改身份证号";
                break;
            case 3://修改手机
                name = "修改手机号";
                break;
        }
        return name;
    }


    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.macrd_activity_card_update);
        setBarColor();
        setBarBack();
        inputTextRl = (RelativeLayout) findViewById(R.id.input_text_rl);
        patInfoEt = (EditText) findViewById(R.id.pat_info_et);
        cancelIv = (ImageView) findViewById(R.id.cancel_iv);


        patIDCardInfoLl = (LinearLayout) findViewById(R.id.pat_IDCard_info_ll);
        patAgeTv = (TextView) findViewById(R.id.pat_age_tv);
        patGenterTv = (TextView) findViewById(R.id.pat_genter_tv);


        modifyPhoneLl = (LinearLayout) findViewById(R.id.modify_phone_ll);
        phoneTextTv = (TextView) findViewById(R.id.phone_text_tv);
        patPhoneEt = (EditText) findViewById(R.id.pat_phone_et);
        patCodeEt = (EditText) findViewById(R.id.pat_code_et);
        codeView = (VerificationCodeView) findViewById(R.id.code_view);
        findViewById(R.id.cancel_iv).setOnClickListener(this);

        modifyPhoneLl.setVisibility(View.GONE);
        patIDCardInfoLl.setVisibility(View.GONE);
        inputTextRl.setVisibility(View.GONE);

        // Falls back to the cached user's own record when no bean is passed.
        patRes = (IllPatRes) getObjectExtra("bean");
        if (patRes == null)  patRes = application.getUserPat().patRecord;

        // Only the values 1 to 3 show a section in initsView.
        type = NumberParser.parseInt(getStringExtra("arg0"));
        setBarTvText(1, getBarName(type));
        setBarTvText(2, "保存");
        initsView();
    }


    @Override
    public void OnBack(int what, Object object, String message, String objStr) {
        dialogDismiss();
        switch (what) {
            case 1012:
                // objStr tells which field was saved: 1 name, 2 ID, 3 mobile. Event type 4, 5 or 6
                // tells CardDetailsBaseActivity which field to copy.
                switch (NumberParser.parseInt(objStr)) {
                    case 1:
                        patRes.commpatName = inputTxt;
                        event = new PatSelectEvent();
                        event.type = 4;
                        event.setTargets(CardDetailsBaseActivity.class, CardsActivity.class);
                        event.pat = new IllPatRes();
                        event.pat = patRes;
                        EventBus.getDefault().post(event);
                        break;
                    case 2:
                        patRes.commpatIdcard = inputTxt;
                        event = new PatSelectEvent();
                        event.type = 5;
                        event.setTargets(CardDetailsBaseActivity.class, CardsActivity.class);
                        event.pat = patRes;
                        EventBus.getDefault().post(event);
                        break;
                    case 3:
                        patRes.commpatMobile = inputPhone;
                        event = new PatSelectEvent();
                        event.type = 6;
                        // A changed phone number is also sent to CardBoundRestActivity.
                        event.setTargets(CardDetailsBaseActivity.class, CardBoundRestActivity.class, CardsActivity.class);
                        event.pat = patRes;
                        EventBus.getDefault().post(event);
                        break;
                }
                ToastUtil.show("修改成功");
                // Every 1012 result ends here with the toast and finish, whichever field was
                // saved.
                finish();
                break;
        }
        super.OnBack(what, object, message, "");
    }


    class CodeRequestListener implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCodeError(int seconds) {

        }

        @Override
        public void onRequestCode(VerificationCodeView codeView) {
            //获取验证码
            inputPhone = patPhoneEt.getText().toString().trim();
            // The number is kept in inputPhone before the code request, so option can later check
            // that the user has not changed it.
            if (!ColorTextUtils.isPhoneNumber(inputPhone)) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
            // The code request is tied to this patient's id.
            CardUpdateActivity.this.codeView.setCommpatId(patRes.id);
            CardUpdateActivity.this.codeView.requestCode(inputPhone, 8);
        }

        @Override
        public void onCodeVerified(boolean success, Object object) {

        }
    }

    protected void initsView() {
        switch (type) {
            case 1://姓名
                inputTextRl.setVisibility(View.VISIBLE);
                patInfoEt.setText(patRes.commpatName);
                break;
            case 2://修改身份证号码
                // Only the ID-number mode attaches this text listener.
                patInfoEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
                inputTextRl.setVisibility(View.VISIBLE);
                patInfoEt.setText(patRes.commpatIdcard);
                break;
            case 3://修改手机
                codeView.setTextColors(new int[]{0xFF0893FF, 0xFF999999});
                codeView.setOnRequestCode(new CodeRequestListener());
                modifyPhoneLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // The clear icon is shown only while the field has text.
        IDCard = p1.toString();
        if (TextUtils.isEmpty(IDCard)) {
            cancelIv.setVisibility(View.GONE);
        } else {
            cancelIv.setVisibility(View.VISIBLE);
        }
        // Age and gender appear only for an 18-character value that IdCardUtils accepts; any other
        // value hides them.
        if (IDCard.length() != 18 || !IdCardUtils.isIdCard(IDCard)) {
            patIDCardInfoLl.setVisibility(View.GONE);
            return;
        }
        patIDCardInfoLl.setVisibility(View.VISIBLE);
        patAgeTv.setText("" + IdCardUtils.getAge(IDCard));
        patGenterTv.setText(IdCardUtils.getGender(IDCard));
    }

    @Override
    protected void option() {
        // Name and ID only need non-empty text here; onRequest checks the ID format later.
        if (type == 1 || type == 2) {
            inputTxt = patInfoEt.getText().toString();
            if (TextUtils.isEmpty(inputTxt)) {
                ToastUtil.show("请输入信息");
                return;
            }
            onRequest(inputTxt, "", "");
            return;
        }
        String _phone = patPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(_phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        //缓存读取
        cid = DataCache.get(DataCache.CAPTCHA_KEY);
        // cid is read from DataCache under CAPTCHA_KEY; when it is missing, the user is told to
        // request a code first.
        if (TextUtils.isEmpty(cid)) {
            ToastUtil.show("请获取验证码");
            return;
        }
        captcha = patCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // Saving stops if the number was edited after the code was sent; requesting a code for one
        // number and then typing another gives this toast.
        if (!_phone.equals(inputPhone)) {
            ToastUtil.show("请输入获取验证码手机号");
            return;
        }
        onRequest(_phone, cid, captcha);
    }

    protected void onRequest(String info, String cid, String captcha) {
        // The task is created once and reused for later saves.
        if (manager == null) {
            manager = new CardModifyTask(this);
        }
        switch (type) {
            case 1://姓名
                manager.updateInfo(patRes.id,info);
                break;
            case 2://修改身份证号码
                // A bad ID format returns before the request, so no dialog is shown and no network
                // call is made.
                boolean checkIDCard = IdCardUtils.isIdCard(info);
               if (!checkIDCard){
                   ToastUtil.show("请输入正确的身份证号");
                   return;
               }
                manager.updateIdcard(patRes.id,info);
                break;
            case 3://修改手机
                if (!ColorTextUtils.isPhoneNumber(info)) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                manager.updateMobile(patRes.id,info,cid,captcha);
                break;
        }
        // Reached for every type once its check passes; the dialog is closed in OnBack.
        manager.request();
        dialogShow();
    }
}
