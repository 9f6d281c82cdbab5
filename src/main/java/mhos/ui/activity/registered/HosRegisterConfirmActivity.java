/*
 * Confirms a registration before it is submitted. It shows the hospital, department, doctor,
 * schedule time, number time and fee from the RegisterOrderData passed in, plus the current
 * patient's card details. The patient starts as the logged-in user's record and can be replaced
 * through PatSelectEvent, IllPatEvent or the base-class card callbacks; each path goes through
 * setCard, which refreshes the views and compatId/compatCardNumber. Confirm submits only when
 * compatCardNumber is set, otherwise it offers binding. The order result posts an OrderEvent,
 * opens payment or success by registerType, and finishes.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mhos.R;
import mhos.net.manager.registered.OrderCall;
import mhos.net.res.registered.BookOrderVo;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;
import mhos.ui.activity.order.RegisteredOrderActivity;
import mhos.ui.activity.pay.HosPayRegistrationActivity;
import mhos.ui.event.OrderEvent;
import mhos.ui.model.RecordInfo;
import mhos.ui.model.RegisterOrderData;
import mhos.ui.model.SimpleInfo;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.utils.other.ToastUtil;

import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.activity.cards.CardBoundRestActivity;
import lorrizo.ui.event.IllPatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类介绍：医院管理中的 就诊人信息确认
 */
public class HosRegisterConfirmActivity extends CardBaseDataActivity {

    TextView registrationHospitalNameTv,registrationDaptNameTv,registrationDocNameTv;
    TextView registrationTimeTv,registrationPlanTimeTv,registrationPayTv,registrationMoneyTv;
    TextView patNameTv,patPhoneTv,patIdentityIdTv,patCardIdTv,patReplaceTv;

    private OrderCall orderManager;
    private RegisterOrderData orderData;

    /**
     * Patient record currently shown and used for the order; each replacement is followed by
     * setCard.
     */
    private IllPatRes patCard;
    /**
     * Both values are set in setCard for orderData.hosId; an empty card number blocks submission
     * in registerAction.
     */
    private String compatId,compatCardNumber;

    private HintDialog dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_confirm_register,true);

        setBarColor();
        setBarBack();
        setBarTvText(1,"就诊信息确认");

        ImageView docIv =(ImageView) findViewById(R.id.hos_doc_iv);


        registrationHospitalNameTv =(TextView) findViewById(R.id.registration_hospital_name_tv);
        registrationDaptNameTv =(TextView) findViewById(R.id.registration_dapt_name_tv);
        registrationDocNameTv =(TextView) findViewById(R.id.registration_doc_name_tv);
        registrationTimeTv =(TextView) findViewById(R.id.registration_time_tv);
        registrationPlanTimeTv =(TextView) findViewById(R.id.registration_plan_time_tv);
        registrationPayTv =(TextView) findViewById(R.id.registration_pay_tv);
        registrationMoneyTv =(TextView) findViewById(R.id.registration_money_tv);
        patReplaceTv =(TextView) findViewById(R.id.pat_replace_tv);
        patNameTv =(TextView) findViewById(R.id.pat_name_tv);
        patPhoneTv =(TextView) findViewById(R.id.pat_phone_tv);
        patIdentityIdTv =(TextView) findViewById(R.id.pat_identity_id_tv);
        patCardIdTv =(TextView) findViewById(R.id.pat_card_id_tv);

        findViewById(R.id.pat_replace_tv).setOnClickListener(this);
        findViewById(R.id.registration_confirm_tv).setOnClickListener(this);

        orderData=(RegisterOrderData) getObjectExtra("bean");

        // Doctor registrations load the doctor's avatar, with a default chosen by gender; other
        // registrations show the fixed department icon.
        if(orderData.isDocRegister()) {
            int defaultAvatar = GenderUtil.getDefaultAvatar(orderData.docGender);
            ImageLoader.loadImage(this, orderData.docAvatar, defaultAvatar, docIv);
        } else {
            docIv.setImageResource(R.drawable.hos_dept);
        }
        // setRegistrationData dereferences orderData.scheme and resNum, so both must be set by the
        // caller.
        setRegistrationData();

        orderManager=new OrderCall(this);

        dialogHint= new HintDialog(this);
        dialogHint.setOnDialogBackListener(this);
        dialogHint.setMsgGravity(Gravity.CENTER);

        // setCard dereferences this record, so the logged-in user must have one.
        patCard=application.getUserPat().patRecord;
        setCard();

        // The inherited card lookup runs only when this hospital has no card number but an ID card
        // is known; otherwise the page counts as loaded.
        if(TextUtils.isEmpty(compatCardNumber) && !TextUtils.isEmpty(identityCard)){
            doRequest();
        }else {
            loadingSucceed();
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 设置默认就诊卡信息
    private void setCard(){
        patNameTv.setText(patCard.commpatName);
        patIdentityIdTv.setText(patCard.commpatIdcard);
        patPhoneTv.setText(patCard.commpatMobile);
        // The shown card and the number are both looked up by hospital id, so the same patient can
        // show a different number at another hospital.
        patCardIdTv.setText(patCard.getCompatRecordShow(orderData.hosId));
        compatId=patCard.id;
        compatCardNumber =patCard.getCompatRecordNumber(orderData.hosId);
    }

    // 设置挂号信息
    private void setRegistrationData(){
        WsScheme s = orderData.scheme;
        WsResNum num= orderData.resNum;

        registrationHospitalNameTv.setText(orderData.hosName);
        registrationDaptNameTv.setText(orderData.deptName);
        registrationDocNameTv.setText(orderData.getDocName());

        // The scheme gives the visit period and resNum the chosen number's time; the fee gets the
        // "元" suffix.
        registrationTimeTv.setText(s.getTime());
        registrationPlanTimeTv.setText(num.getTime());
        registrationPayTv.setText("线上支付");
        registrationMoneyTv.setText(s.getBookFee()+"元");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // addCard records the chosen patient, then optionCard makes it current through setCard.
        if (!event.isTarget(getClass().getName())) return;
        addCard(event.pat);
        optionCard(event.pat);
    }

    //设置 新增卡信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        // Only code 1 replaces the current patient.
        if(event.code==1){
            patCard=event.patRes;
            setCard();
        }
    }

    @Override
    public void OnBack(int what, Object object, String msg, String time) {
        switch (what){
            // Order result. The OrderEvent is posted before msg or res is checked, so
            // RegisteredOrderActivity is notified even when the call reports an error.
            case 34431:
                dialogDismiss();
                BookOrderVo res= (BookOrderVo) object;

                OrderEvent info2=new OrderEvent();
                info2.targetClass= RegisteredOrderActivity.class;
                info2.type= 3;
                EventBus.getDefault().post(info2);

                // 线上支付
                if (orderData.registerType == 1) {
                    // These returns leave OnBack entirely, skipping finish and the shared
                    // dialogDismiss and super call; the dialog was already dismissed at the start
                    // of this case.
                    if(!TextUtils.isEmpty(msg)){ToastUtil.show(msg);return;}
                    if(res==null){ToastUtil.show("挂号失败");return;}
                    RecordInfo info= new RecordInfo();
                    info.name=orderData.hosId;
                    info.phone=res.ddid;
                    // RecordInfo fields carry other data here: name is the hospital id, phone the
                    // order id, idCard the fee as double text ("12" becomes "12.0").
                    info.idCard=Double.valueOf(res.treatfee)+"";
                    info.createTime=300;
                    ActivityNavigator.startActivity(HosPayRegistrationActivity.class,info);
                }
                // 挂号成功
                if (orderData.registerType == 2) {
                    if(!TextUtils.isEmpty(msg)){ToastUtil.show(msg);return;}
                    if(res==null){ToastUtil.show("挂号失败");return;}
                    SimpleInfo info1= new SimpleInfo();
                    info1.name=orderData.hosId;
                    info1.code=res.hisOrderId;
                    info1.phone=res.getQhmm();

                    ActivityNavigator.startActivity(HosRegisterSuccessActivity.class,info1);
                }

                // Reached for any registerType, including values other than 1 and 2.
                this.finish();
                break;
            // Only the message is shown; the page stays open.
            case 998887:
                ToastUtil.show(msg);
                break;
        }
        dialogDismiss();
        super.OnBack(what, object, msg, "");
    }

    @Override
    protected void doRequest() {
        onCardFindReq(orderData.hosId,patCard);
    }

    @Override
    protected void onCardDefaultUpdate(IllPatRes pat) {
        // Default-card changes for other patients are ignored.
        if (!patCard.id.equals(pat.id)) return;
        optionCard(pat);
    }

    @Override
    protected void onCards(List<YyghHzxx> cards) {
        // With no cards the base class runs the bind request with an empty second argument;
        // otherwise the user goes to CardBoundRestActivity with the patient, hospital id, hospital
        // name and "1".
        if (cards == null || cards.size() == 0) {
            onCardBoundReq(patCard,"");
            return;
        }
        ActivityNavigator.startActivity(CardBoundRestActivity.class,patCard,orderData.hosId,orderData.hosName,"1");

    }

    @Override
    protected void optionCard(IllPatRes pat) {
        this.patCard=pat;
        setCard();
    }

    @Override
    protected void onLoginNew() {
        if(!isLogin){
            showLogin();
            return ;
        }
        // Logged in again: close the prompt and reload the user's default patient.
        dialogHint.dismiss();
        patCard=application.getUserPat().patRecord;
        setCard();
    }

    /**
     * 1 marks the login prompt and 2 the bind prompt; the initial 0 makes dialog clicks do
     * nothing.
     */
    private int dialogHintType;
    private void showLogin(){
        dialogHintType=1;
        dialogHint.setContent("提示", "请先登录", "取消", "确定");
        dialogHint.setOutsideCancel(false);
        dialogHint.show();
    }

    @Override
    public void onDialogBack(int dialog, int click, String... date) {
        // Login prompt: cancel closes the page, confirm opens the login screen, which is looked up
        // by name.
        if(dialogHintType==1&&click== 1){
            finish();
        }
        if(dialogHintType==1&&click== 2){
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
        }

        // Bind prompt: only confirm acts, showing progress and starting the inherited bind flow
        // for this hospital.
        if(dialogHintType==2&&click== 2){
            dialogShow();
            onCanBoundCards(orderData.hosId,patCard);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the identity card on every return to the page, such as after login or binding.
        onCheckIdentityCard();
    }

    // 选择卡
    @Override
    protected void onClick(int type) {
        if (type == R.id.pat_replace_tv) {
            optionPatCards(orderData.hosId);
            return;
        }
        if (type == R.id.registration_confirm_tv) {
            registerAction();
        }
    }

    // 有病案号时提交挂号，否则提示去绑卡
    public void registerAction(){

        if(!TextUtils.isEmpty(compatCardNumber)){
            orderManager.setOrderParams(orderData.registerType,orderData.resNum.numid,orderData.hosId,patCard.patId,compatId,compatCardNumber);
            orderManager.request();
            dialogShow();
            return;
        }
        dialogHintType=2;
        dialogHint.setContent("提示", "该就诊人没有绑定病案号，无法执行该操作", "取消", "去绑卡");
        // Unlike the login prompt, the bind prompt can be dismissed by tapping outside.
        dialogHint.setOutsideCancel(true);
        dialogHint.show();
    }


}
