/*
 * Shows the current hospital and patient card for one query service chosen by "arg0", and forwards
 * to that service once both are known and the patient has a card number at the hospital. Loading
 * runs in two phases switched by isInit. The first doRequest fetches hospitals; on success the
 * first hospital and the user's default patient are taken, isInit is set, and later doRequest
 * calls look up the patient's card there. EventBus subscribers let the hospital picker, patient
 * selection and card screens replace hospital or patCard, and setCard must follow each change.
 * Registration in onCreate is undone in onDestroy.
 */
package mhos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.manager.registered.HospitalCall;
import mhos.net.res.registered.YyghYyxx;
import mhos.ui.activity.check.ChecksActivity;
import mhos.ui.activity.check.ChecksChoiceActivity;
import mhos.ui.activity.medical.MedicalsActivity;
import mhos.ui.activity.examine.ExamineProjectActivity;
import mhos.ui.activity.hospitalized.HospitalizedDetailsActivity;
import mhos.ui.activity.queue.HosQueuesActivity;
import mhos.ui.model2.AppointmentInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.db.notify.NotifyDb;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;

import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.activity.cards.CardBoundRoomActivity;
import lorrizo.ui.event.IllPatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医院就诊人查询
 */
public class HospitaliPatQueryActivity extends CardBaseDataActivity {
    private HospitalCall hospitalsManager;                                                         // 医院接口
    private YyghYyxx hospital;                                                                     // 当前选择医院
    /**
     * Report buttons send the internal codes "3-1" and "3-2" to onCheckData instead of this value.
     */
    private String type;                                                           // 1:诊间支付 2:住院管家 3:查报告单 4:排队叫号 5:我的申请
    private HintDialog dialogHint;
    /**
     * Set only by setCard; while false, onCheckData blocks every service and offers card binding.
     */
    private boolean isHasIllNumber;
    TextView hospitalNameTv, patNameTv, patPhoneTv, patNumberTv, patCardIdTv;                                          // 医院
    private IllPatRes patCard;
    /**
     * Switches doRequest from fetching hospitals to looking up the patient's card.
     */
    private boolean isInit;

    /**
     * Needs both patCard and hospital; the card number shown and checked is the one for
     * hospital.yyid, so a hospital change needs a new call.
     */
    private void setCard() {
        patNameTv.setText("姓名：" + patCard.commpatName);
        patPhoneTv.setText("手机号：" + patCard.commpatMobile);
        patNumberTv.setText("身份证：" + patCard.commpatIdcard);
        patCardIdTv.setText("就诊卡号：" + patCard.getCompatRecordShow(hospital.yyid));        // 就诊卡号
        // A null or empty number means no card at this hospital.
        isHasIllNumber = !TextUtils.isEmpty(patCard.getCompatRecordNumber(hospital.yyid));      // 是否有卡号
    }

    @Override
    public void OnBack(int what, Object object, String url, String status) {

        switch (what) {
            case 2223:
                List<YyghYyxx> data = (List<YyghYyxx>) object;
                // A null list is treated as empty, and an empty list fails loading without setting
                // a hospital.
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (data.isEmpty()) {
                    loadingFailed();
                    break;
                }
                hospital = data.get(0);
                hospitalNameTv.setText(hospital.yymc);                                             // 当前医院

                patCard = application.getUserPat().patRecord;
                isInit = true;
                setCard();
                // When the patient already has a number here, or identityCard is empty, loading
                // finishes through onCheckIdentityCard. Otherwise doRequest runs again, now in
                // card lookup mode since isInit is true. Both paths still reach super.OnBack.
                if (isHasIllNumber || TextUtils.isEmpty(identityCard)){
                    onCheckIdentityCard();
                    loadingSucceed();
                } else {
                    doRequest();
                    break;
                }
                break;
            case 2224:
                loadingFailed();
                break;

        }

        super.OnBack(what, object, url, status);
    }

    @Override
    protected void doRequest() {
        // Before the first hospital result, hospital and patCard are unset, so only the hospital
        // request can run.
        if (isInit){
            onCardFindReq(hospital.yyid, patCard);
        }else {
            hospitalsManager.request();                                                       // 获取医院列表
        }
    }

    /**
     * An empty type closes the screen and returns null; an unknown type gives an empty title, and
     * "3" gives "查报告单".
     */
    public String getBarName(String type) {
        String barName="";

        if(TextUtils.isEmpty(type)){
            finish();
            return null;
        }

        switch (type) {
            case "1":
                barName = "诊间支付";
                break;
            case "2":
                barName = "住院管家";
                break;
            case "3":
                barName = "查报告单";
                break;
            case "4":
                barName = "排队叫号";
                break;
            case "5":
                barName = "我的申请";
                break;
        }

        return barName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(AppointmentInfo info) {
        // Only events whose target matches this class name are handled, such as those posted by
        // the hospital picker in mode "1".
        if (!info.isTarget(this.getClass().getName())) {
            return;
        }

        hospital = info.appointment;
        hospitalNameTv.setText(hospital.yymc);                                         // 选择医院
        // Recomputes the card number and isHasIllNumber for the newly chosen hospital.
        setCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        boolean isAction = event.isTarget(this);
        LogUtil.log("-----------",isAction+"");
        if (!isAction) {
            return;
        }

        // Type 1 adds a card and type 9 updates user info; every accepted event then selects
        // event.pat through optionCard.
        switch (event.type) {
            case 1:
                addCard(event.pat);
                break;
            case 9:
                setUserInfo(event.pat);
                break;
        }
        optionCard(event.pat);                                                                     // 添加就诊人
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(this.getClass().getName())) {
            return;
        }

        // Only code 1 replaces the shown patient.
        if (event.code == 1) {                                                                     // 添加就诊人
           patCard = event.patRes;
           setCard();
        }
    }

    @Override
    protected void onCardDefaultUpdate(IllPatRes defPat) {
        // Ignores default-card updates for patients other than the one shown, comparing ids.
        if(!patCard.id.equals(defPat.id)){
            return;
        }

        optionCard(defPat);
    }

    /**
     * Checks in order hospital, patient, then card number, showing one message or dialog and
     * stopping at the first missing piece.
     */
    public void onCheckData(String type) {
        if (hospital == null) {
            ToastUtil.show("请先选择医院 ");
            return;
        }

        if (patCard == null) {
            ToastUtil.show("请先选择就诊人");
            return;
        }

        if (!isHasIllNumber) {
            // The dialog is built once; onDialogBack opens card binding when it reports value 2.
            if (dialogHint == null) {
                dialogHint = new HintDialog(this);
                dialogHint.setOnDialogBackListener(this);
                dialogHint.setMsgGravity(Gravity.CENTER);
                dialogHint.setContent("提示", "该就诊人没有绑定就诊卡号，无法执行该操作？", "取消", "去绑卡");
            }
            dialogHint.show();
            return;
        }

        // Plain "3" has no branch here; in mode "3" the single query button is hidden, so only the
        // report buttons with "3-1" and "3-2" call in.
        if ("1".equals(type)) {
            ActivityNavigator.startActivity(ExamineProjectActivity.class
                    , patCard
                    , hospital.yyid
                    , hospital.yymc);

        } else if ("2".equals(type)) {
            ActivityNavigator.startActivity(HospitalizedDetailsActivity.class
                    , patCard
                    ,hospital.yyid
                    ,hospital.yymc);

        } else if (type .equals("3-1")) {
            // 检查报告单
            ActivityNavigator.startActivity(ChecksChoiceActivity.class
                    , patCard
                    ,"1"
                    ,hospital.yyid
                    ,hospital.yymc
            );
        } else if (type .equals("3-2")) {
            // 检验报告单
            ActivityNavigator.startActivity(ChecksActivity.class
                    , patCard
                    ,"2"
                    ,hospital.yyid
                    ,hospital.yymc);
        } else if (type .equals("4")) {
            // 排队,叫号
            ActivityNavigator.startActivity(HosQueuesActivity.class
                    , patCard
                    , hospital.yyid
                    ,hospital.yymc);
        } else if ("5".equals(type)){
            // The apply list screen is looked up by name and receives only the patient id.
            Class myApplyClz = application.getActivityClass("MyApplyListActivity");
            ActivityNavigator.startActivity(myApplyClz,
                    new String[]{
                    patCard.id
            });
        }
    }
    @Override
    protected void onClick(int id) {
        if (id == R.id.hospital_name_ll) {
            // 选择医院
            ActivityNavigator.startActivity(HospitaOptionlActivity.class, new String[]{"1"});
        } else if (id == R.id.pat_cut_tv) {
            // 选择就诊人
            setInputMethod(false, patNameTv);
            // Patient choice is limited to cards for the current hospital.
            optionPatCards(hospital.yyid);

        } else if (id == R.id.hospital_pat_query_tv) {
            // 住院,补费缴费查询,项目确认
            onCheckData(type);
        } else if (id == R.id.check_examine_query_tv) {
            // Both report buttons share one check; the "1" or "2" sent on to the report screen
            // tells examination reports from lab reports.
            onCheckData("3-1");
        } else if (id == R.id.check_verify_query_tv) {
            onCheckData("3-2");
        } else if (id == R.id.check_tj_tv) {
            // 体检报告
            ActivityNavigator.startActivity(MedicalsActivity.class, patCard, hospital.yyid, hospital.yymc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_hospitalized_query, true);
        hospitalNameTv = (TextView) findViewById(R.id.hospital_name_tv);    // 医院名称
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);    // 就诊人姓名
        patPhoneTv = (TextView) findViewById(R.id.pat_phone_tv);    // 就诊人手机号
        patNumberTv = (TextView) findViewById(R.id.pat_number_tv);    // 就诊人身份证
        patCardIdTv = (TextView) findViewById(R.id.pat_card_id_tv);    // 就诊卡号

        findViewById(R.id.hospital_name_ll).setOnClickListener(this);
        findViewById(R.id.pat_cut_tv).setOnClickListener(this);
        findViewById(R.id.hospital_pat_query_tv).setOnClickListener(this);
        findViewById(R.id.check_examine_query_tv).setOnClickListener(this);
        findViewById(R.id.check_verify_query_tv).setOnClickListener(this);
        findViewById(R.id.check_tj_tv).setOnClickListener(this);
        setBarColor();
        setBarBack();
        // Read before onNewIntent, which may override it and sets the visible sections and title
        // from it.
        type = getStringExtra("arg0");                                       // 1:诊间支付 2:住院管家 3:查报告单 4:排队叫号 5:我的申请
        // Applies the same mode setup on first launch as on a later intent.
        onNewIntent(getIntent());

        // -------------------接口初始化---------------
        hospitalsManager = new HospitalCall(this);

        // Registers before the first request so picker and patient events reach this screen.
        EventBus.getDefault().register(this);
        doRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogBack(int what, int value, String... strings) {
        // Opens card binding for the shown patient.
        if (value == 2) {
            ActivityNavigator.startActivity(CardBoundRoomActivity.class, patCard);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "QUEUE_NUM_REMIND" notification forces queue mode "4" and marks that notification as
        // opened.
        String open_notify_id = getStringExtra("consultId");
        if ("QUEUE_NUM_REMIND".equals(open_notify_id)) {
            type = "4";
            NotifyDb.openNotify(this, open_notify_id);
        }
        // These modes use only the main query button, so the report section is hidden; mode "3"
        // hides the main button and keeps the reports.
        if ("1".equals(type) || "2".equals(type)|| "4".equals(type) || "5".equals(type)) {
            findViewById(R.id.check_ll).setVisibility(View.GONE);
        }
        if ("3".equals(type)) {
            findViewById(R.id.hospital_pat_query_tv).setVisibility(View.GONE);
        }
        setBarTvText(1, getBarName(type));                                                             // 标题
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing to check until a patient has been loaded.
        if (patCard == null) {
            return;
        }

        onCheckIdentityCard();

    }

    @Override
    protected void optionCard(IllPatRes card) {
        // Base-class selection callback: stores the card and refreshes labels and isHasIllNumber.
        patCard = card;
        setCard();
    }

}
