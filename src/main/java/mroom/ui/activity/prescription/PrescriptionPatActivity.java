/*
 * Shows the logged-in user's patient card for code "057001" and opens that patient's
 * prescriptions. On start it takes the patient from the application, and when no record number
 * exists but identityCard is set, it queries cards through the base class. onCards then either
 * sends a bind request or opens CardBoundRestActivity. Patient changes arrive as PatSelectEvent or
 * IllPatEvent, and both redraw through setCard, which also refreshes compatRecord. Asking for
 * prescriptions without a record number shows a hint dialog that leads to CardBoundRoomActivity.
 */
package mroom.ui.activity.prescription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;

import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.activity.cards.CardBoundRestActivity;
import lorrizo.ui.activity.cards.CardBoundRoomActivity;
import lorrizo.ui.event.IllPatEvent;

import mroom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方检查界面
 */
public class PrescriptionPatActivity extends CardBaseDataActivity {
    TextView patHosTv;
    TextView patNameTv;
    TextView patNumberTv;
    TextView patPhoneTv;
    TextView patCardTv;
    /**
     * The current patient, replaced by optionCard and by IllPatEvent code 1, and read by every
     * request and navigation.
     */
    private IllPatRes pat;
    private HintDialog dialogHint;
    /**
     * Record number for code "057001", cached by setCard. onCreate uses it to decide whether to
     * query cards.
     */
    private String compatRecord;

    /**
     * The dialog is created once and reused, and its buttons answer through onDialogBack.
     */
    private void onBindCard() {
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setContent("提示", "该就诊人没有绑定医院帐号，无法使用该功能，请先绑定医院帐号", "取消", "绑定");
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsgColor(-10066330);
            dialogHint.setBtnsColor(-6710887, -47015);
        }
        dialogHint.show();
    }

    private void setCard() {
        patNameTv.setText(pat.commpatName + "    " + pat.getPatGender() + "    " + pat.getPatAge());
        patNumberTv.setText(pat.commpatIdcard);
        patPhoneTv.setText(pat.commpatMobile);

        // The record number drives the logic, while the separate show string is what the card row
        // displays.
        compatRecord = pat.getCompatRecordNumber("057001");
        String compatRecordShow = pat.getCompatRecordShow("057001");
        patCardTv.setText(compatRecordShow);
    }

    @Override
    protected void doRequest() {
        onCardFindReq("057001", pat);
    }

    /**
     * Handles only PatSelectEvent targeted at this class. Type 1 adds the card and type 9 updates
     * user info, and for every type optionCard then makes info.pat current and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent info) {
        if (!info.isTarget(getClass().getName())) {
            return;
        }
        switch (info.type) {
            case 1:
                addCard(info.pat);
                break;
            case 9:
                setUserInfo(info.pat);
                break;
        }
        optionCard(info.pat);
    }

    @Override
    protected void optionCard(IllPatRes patRes) {
        pat = patRes;
        setCard();
    }

    /**
     * A null or empty card list sends a bind request with an empty card number. A non-empty list
     * opens CardBoundRestActivity with the patient, the code, the clinic text and "1".
     */
    @Override
    protected void onCards(List<YyghHzxx> list) {
        if (list == null || list.size() == 0) {
            String cardNo = "";
            onCardBoundReq(pat, cardNo);
        } else {
            ActivityNavigator.startActivity(CardBoundRestActivity.class, pat, "057001", "样例诊所", "1");
        }
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.pat_change_tv) {
            optionPatCards("057001");
        } else if (id == R.id.pat_prescription_tv) {
            // Reads the number from pat again rather than from compatRecord. An empty or null
            // number shows the bind dialog instead of opening PrescriptionsActivity.
            String compatRecordNumber = pat.getCompatRecordNumber("057001");
            if (TextUtils.isEmpty(compatRecordNumber)) {
                onBindCard();
            } else {
                ActivityNavigator.startActivity(PrescriptionsActivity.class, pat, "057001");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_pat, true);
        setBarTvText(1, "处方检查");
        setBarBack();
        setBarColor();

        patHosTv = (TextView) findViewById(R.id.pat_hos_tv);
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patNumberTv = (TextView) findViewById(R.id.pat_number_tv);
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);
        patCardTv = (TextView) findViewById(R.id.pat_card_tv);

        findViewById(R.id.pat_change_tv).setOnClickListener(this);
        findViewById(R.id.pat_prescription_tv).setOnClickListener(this);

        patHosTv.setText("样例诊所");

        // setCard dereferences pat, so it must follow this assignment, and compatRecord is only
        // known after setCard runs.
        pat = application.getUserPat().patRecord;
        setCard();
        // Cards are queried only when there is no record number and identityCard is non-empty.
        // Otherwise loading ends at once.
        if (TextUtils.isEmpty(compatRecord) && !TextUtils.isEmpty(identityCard)) {
            doRequest();
        } else {
            loadingSucceed();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The dialog is always dismissed. Code 1 stops there, and any other code opens
     * CardBoundRoomActivity for the current patient.
     */
    @Override
    public void onDialogBack(int position, int code, String... paramStrings) {
        super.onDialogBack(position, code, paramStrings);
        dialogHint.dismiss();
        if (code == 1) {
            return;
        }
        ActivityNavigator.startActivity(CardBoundRoomActivity.class, pat);
    }

    /**
     * Code 1 replaces pat with info.patRes and redraws the card, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent info) {
        if (!info.isTarget(getClass().getName())) {
            return;
        }
        switch (info.code) {
            case 1:
                pat = info.patRes;
                setCard();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCheckIdentityCard();
    }
}
