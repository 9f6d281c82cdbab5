/*
 * First step of the prescription-renewal flow: shows the chosen patient's name, ID card, phone and
 * medical record and decides whether they may continue. setPat stores the patient and refreshes
 * the fields and compatRecord; it runs from initViews, from optionCard and from EventBus events.
 * Next opens PrescriptionPopup when the patient has a "057001" record number, and otherwise opens
 * a hint dialog that can lead to CardBoundRoomActivity. The activity registers on EventBus in
 * initViews and unregisters in onDestroy.
 */
package evnelia.ui.activity.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import evnelia.R;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;

import evnelia.ui.popup.PrescriptionPopup;

import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.activity.cards.CardBoundRoomActivity;
import lorrizo.ui.event.IllPatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:申请续方
 */
public class ApplyPatActivity extends CardBaseDataActivity {

    private TextView tvUserName;//用户名
    private TextView tvUserIdNumber;//身份证号
    private TextView tvPhoneNumber;//手机号
    private TextView tvllnessNumber;//病历

    private IllPatRes pat;
    private String compatRecord;
    private PrescriptionPopup hosTypePopup;//申请续方框
    private HintDialog dialogHint;

    private void initViews() {
        findViewById(R.id.tvNext).setOnClickListener(this);
        findViewById(R.id.tvSwitch).setOnClickListener(this);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserIdNumber = findViewById(R.id.tvUserIdNumber);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvllnessNumber = findViewById(R.id.tvllnessNumber);

        // setPat runs before the branch so that compatRecord belongs to the current patient; with
        // no record but a known identity card the card lookup runs, otherwise loading ends at
        // once.
        setPat(application.getUserPat().patRecord);
        if (TextUtils.isEmpty(compatRecord) && !TextUtils.isEmpty(identityCard)) {
            doRequest();
        } else {
            loadingSucceed();
        }
        EventBus.getDefault().register(this);
    }

    //没有绑定判断
    private void onBindCard() {
        // The dialog is built once and reused, and its button presses arrive in onDialogBack.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setContent("提示", "该就诊人没有绑定医院帐号，无法使用该功能，请先绑定医院帐号", "取消", "绑定");
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsgColor(0xff666666);
            dialogHint.setBtnsColor(0xff999999, 0xffff4859);
        }
        dialogHint.show();
    }

    private void onOptionHosType() {
        if (hosTypePopup == null) {
            hosTypePopup = new PrescriptionPopup(this);
        }
        // The popup is reused but is given the current patient each time, since the patient can
        // change between openings.
        hosTypePopup.setPatRes(pat);
        hosTypePopup.showLocation(Gravity.BOTTOM);
    }

    private void setPat(IllPatRes pat) {
        this.pat = pat;
        tvUserName.setText(this.pat.commpatName);
        tvPhoneNumber.setText(this.pat.commpatMobile);
        tvUserIdNumber.setText(this.pat.commpatIdcard);
        // The record number and its display text both come from the "057001" entry.
        compatRecord = this.pat.getCompatRecordNumber("057001");
        String record = this.pat.getCompatRecordShow("057001");
        tvllnessNumber.setText(record);
    }

    @Override
    protected void doRequest() {
        // Looks up the card for the current patient under "057001".
        onCardFindReq("057001", pat);
    }

    @Override
    protected void optionCard(IllPatRes patRecord) {
        setPat(patRecord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent patSelectEvent) {
        // Events aimed at other screens are ignored. Type 1 adds the card and type 9 updates user
        // info before the patient is shown; any other type only shows the patient.
        if (!patSelectEvent.isTarget(getClass().getName())) {
            return;
        }
        switch (patSelectEvent.type) {
            case 1:
                addCard(patSelectEvent.pat);
                break;
            case 9:
                setUserInfo(patSelectEvent.pat);
                break;
        }
        optionCard(patSelectEvent.pat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(getClass().getName())) {
            return;
        }
        // Only code 1 replaces the patient; events with other codes change nothing.
        if (event.code == 1) {
            pat = event.patRes;
            setPat(pat);
        }
    }

    @Override
    protected void onClick(int resId) {
        super.onClick(resId);
        if (resId == R.id.tvNext) {
            // The record number is read again from pat rather than from compatRecord; an empty one
            // leads to the binding prompt.
            if (TextUtils.isEmpty(pat.getCompatRecordNumber("057001"))) {
                onBindCard();
            } else {
                onOptionHosType();
            }
        } else if (resId == R.id.tvSwitch) {
            optionPatCards("057001");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_pat);
        setBarBack();
        setBarColor();
        setBarTvText(1, "申请续方");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogBack(int order, int code, String... strings) {
        super.onDialogBack(order, code, strings);
        dialogHint.dismiss();
        // Code 1 only closes the dialog; any other code opens the binding screen for the current
        // patient.
        if (code == 1) {
            return;
        }

        ActivityNavigator.startActivity(CardBoundRoomActivity.class, pat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The identity-card check runs on every resume, not only at creation.
        onCheckIdentityCard();
    }
}
