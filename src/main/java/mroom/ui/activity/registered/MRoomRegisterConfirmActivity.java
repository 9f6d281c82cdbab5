/*
 * Shows the booking chosen in the SchemeChoice extra together with the current patient and, on
 * confirm, submits the order through BookOrderTask. The patient starts as the application's user
 * record. setCard copies the patient's fields to the views and caches the card number for the
 * order's deptId, and each later patient change from events or optionCard goes through setCard
 * again. When no card number is cached but identityCard is set, doRequest asks the base class for
 * hospital cards, and onCards routes to binding. A response with what 300 opens PaySucceedActivity
 * and closes this screen.
 */
package mroom.ui.activity.registered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;

import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.activity.cards.CardBoundRestActivity;
import lorrizo.ui.activity.cards.CardBoundRoomActivity;
import lorrizo.ui.event.IllPatEvent;

import mroom.R;
import mroom.net.detail.BookOrderTask;
import mroom.net.res.registered.BookOrderVo;
import mhos.net.res.registered.WsResNum;
import mroom.net.res.registered.WsScheme;
import mroom.ui.activity.pay.MRoomPayRegistrationActivity;
import mroom.ui.activity.pay.PaySucceedActivity;
import mroom.ui.booking.BookingForm;
import mroom.ui.booking.SchemeChoice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 就诊信息确认
 */

public class MRoomRegisterConfirmActivity extends CardBaseDataActivity {

    private BookOrderTask orderManager;
    private SchemeChoice orderData;
    private IllPatRes pat;

    TextView registrationHospitalNameTv;
    TextView registrationDaptNameTv;
    TextView registrationDocNameTv;
    TextView registrationTimeTv;
    TextView registrationPlanTimeTv;
    TextView registrationPayTv;
    TextView registrationMoneyTv;
    TextView patReplaceTv;
    TextView patNameTv;
    TextView patPhoneTv;
    TextView patIdentityIdTv;
    TextView patCardIdTv;
    private String compatCardNumber;
    private String compatId;
    private HintDialog dialogHint;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirm_register, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "就诊信息确认");

        registrationHospitalNameTv = (TextView) findViewById(R.id.registration_hospital_name_tv);
        registrationDaptNameTv = (TextView) findViewById(R.id.registration_dapt_name_tv);
        registrationDocNameTv = (TextView) findViewById(R.id.registration_doc_name_tv);
        registrationTimeTv = (TextView) findViewById(R.id.registration_time_tv);
        registrationPlanTimeTv = (TextView) findViewById(R.id.registration_plan_time_tv);
        registrationPayTv = (TextView) findViewById(R.id.registration_pay_tv);
        registrationMoneyTv = (TextView) findViewById(R.id.registration_money_tv);
        patReplaceTv = (TextView) findViewById(R.id.pat_replace_tv);
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);
        patIdentityIdTv = (TextView) findViewById(R.id.pat_identity_id_tv);
        patCardIdTv = (TextView) findViewById(R.id.pat_card_id_tv);

        patReplaceTv.setOnClickListener(this);
        findViewById(R.id.registration_confirm_tv).setOnClickListener(this);

        // setRegistrationData and setCard both read orderData, so this cast has to come before
        // them.
        orderData = (SchemeChoice) getObjectExtra("bean");
        setRegistrationData();

        orderManager = new BookOrderTask(this);
        // Registered here and unregistered in onDestroy, so both onBack subscribers only receive
        // events while the screen exists.
        EventBus.getDefault().register(this);

        // pat must be set before setCard, which dereferences it and fills compatCardNumber for the
        // check below.
        pat = application.getUserPat().patRecord;
        setCard();
        // Cards are looked up only when this patient has no card number for the department and
        // identityCard is non-empty; otherwise the page is shown at once.
        if (TextUtils.isEmpty(compatCardNumber)&&!TextUtils.isEmpty(identityCard)) {
            doRequest();
        } else {
            loadingSucceed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCheckIdentityCard runs on every resume, not only after creation.
        onCheckIdentityCard();
    }

    private void setRegistrationData() {
        // Times come from both the scheme and the chosen number, and the fee comes only from the
        // scheme's getBookFee.
        WsScheme b1 = orderData.scheme;
        WsResNum c = orderData.num;
        registrationHospitalNameTv.setText(orderData.docId);
        registrationDaptNameTv.setText(orderData.patId);
        registrationDocNameTv.setText(orderData.getTypeName());
        registrationTimeTv.setText(b1.getTime());
        registrationPlanTimeTv.setText(c.getTime());
        registrationPayTv.setText("在线支付");
        registrationMoneyTv.setText(b1.getBookFee());

    }

    private void onBindCard() {
        // The dialog is built once and reused, so later calls only show it again; its button
        // presses come back through onDialogBack.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setContent("提示", "该就诊人没有绑定医院帐号，无法使用该功能，请先绑定医院帐号", "取消", "绑定");
            dialogHint.setMsgGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            dialogHint.setMsgColor(0xff666666);
            dialogHint.setBtnsColor(0xff999999, 0xffff4859);
        }
        dialogHint.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // Only events whose isTarget accepts this activity are handled.
        boolean can = event.isTarget(this);
        LogUtil.log("-----------", can + "");
        if (!can) {
            return;
        }
        // Type 1 goes to addCard and type 9 to setUserInfo; every accepted event, whatever its
        // type, then replaces pat through optionCard.
        switch (event.type) {
            case 1:
                addCard(event.pat);
                break;
            case 9:
                setUserInfo(event.pat);
                break;
        }
        optionCard(event.pat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(getClass().getName())) {
            return;
        }
        // Code 1 carries a replacement patient, and setCard refreshes the views and the cached
        // card number for the same deptId.
        if (event.code == 1) {
            pat = event.patRes;
            setCard();
        }
    }


    @Override
    protected void onCards(List<YyghHzxx> data) {
        // A null or empty card list leads to onCardBoundReq with an empty second argument; a
        // non-empty list opens CardBoundRestActivity with the patient, deptId, docId and "1".
        if (data == null || data.size() == 0) {
            onCardBoundReq(pat, "");
        } else {
            ActivityNavigator.startActivity(CardBoundRestActivity.class, pat, orderData.deptId, orderData.docId,"1");
        }
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.pat_replace_tv) {
            optionPatCards(orderData.deptId);
        } else if (id == R.id.registration_confirm_tv) {

            // The card number is read from pat again for this deptId rather than taken from
            // compatCardNumber; an empty result shows the bind dialog instead of submitting.
            String card = pat.getCompatRecordNumber(orderData.deptId);
            if (!TextUtils.isEmpty(card)) {
                String patName = pat.id;
                String deptId = pat.patId;
                // dialogShow is matched by dialogDismiss in OnBack, which runs for every response.
                dialogShow();
                orderManager.setOrderParams(orderData.selectMode, orderData.num.numid, orderData.deptId,
                        deptId, patName, card);
                orderManager.request();
            } else {
                onBindCard();
            }
        }
    }

    private void testPay() {
        String p = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        BookingForm mBookingEntity = new BookingForm();
        mBookingEntity.patientName = p;
        mBookingEntity.deptName = pat.patId;
        mBookingEntity.doctorName = pat.id;
        mBookingEntity.date = pat.commpatName;
        mBookingEntity.count = 300;
        mBookingEntity.amount = 100.0;
        ActivityNavigator.startActivity(MRoomPayRegistrationActivity.class, mBookingEntity);
    }

    private void setCard() {
        patNameTv.setText(pat.commpatName);
        patIdentityIdTv.setText(pat.commpatIdcard);
        patPhoneTv.setText(pat.commpatMobile);
        patCardIdTv.setText(pat.getCompatRecordShow(orderData.deptId));
        compatId = pat.id;
        compatCardNumber = pat.getCompatRecordNumber(orderData.deptId);
    }


    @Override
    public void onDialogBack(int what, int index, String... status) {
        super.onDialogBack(what, index, status);
        dialogHint.dismiss();
        // Index 1 only closes the dialog; any other index opens CardBoundRoomActivity for the
        // current patient.
        if (index == 1) {
            return;
        }
        ActivityNavigator.startActivity(CardBoundRoomActivity.class, pat);
    }

    @Override
    protected void optionCard(IllPatRes patRecord) {
        this.pat = patRecord;
        setCard();
    }

    @Override
    protected void doRequest() {
        // The lookup uses the order's deptId and the current pat, and its result arrives in
        // onCards.
        onCardFindReq(orderData.deptId, pat);
    }


    @Override
    public void OnBack(int what, Object object, String error, String error_code) {
        // For what 300 the object is cast to BookOrderVo, and PaySucceedActivity gets "1", the
        // order id and the patient's ID card number. Other codes only close the progress dialog
        // and pass through to the base OnBack.
        if (what==300){
            BookOrderVo bookOrderVo = (BookOrderVo) object;
            ActivityNavigator.startActivity(PaySucceedActivity.class,
                    new String[]{"1", bookOrderVo.getOrderId(), pat.commpatIdcard});
            finish();
        }
        dialogDismiss();
        super.OnBack(what, object, error, error_code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
