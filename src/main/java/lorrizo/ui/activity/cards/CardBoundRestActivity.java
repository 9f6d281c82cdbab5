/*
 * Shows the cards a patient can bind at one hospital, lets the user pick one to bind, and keeps
 * the patient header in step with phone-number changes made on other screens. onCreate reads the
 * hospital id, title, query type and patient from the intent extras, then fills the header and
 * wires the adapter. It then starts the query through doRequest and registers for EventBus events.
 * Results come back through OnBack, where code 5 fills the list and broadcasts the patient and
 * code 6 marks loading as failed. A bind tap goes through onCardBound, which compares the card's
 * reserved mobile with the patient's. A mismatch opens a dialog whose confirm button leads to a
 * phone-change screen, and the PatSelectEvent or ActivityBackEvent handlers later refresh patRes
 * and the header.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.app.R;
import com.common.json.JsonUtils;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.view.dialog.HintDialog;

import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.adapter.cards.BoundRestAdapter;
import lorrizo.ui.event.IllPatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:绑定院内就诊卡
 */

public class CardBoundRestActivity extends CardBaseDataActivity {

    /**
     * Holds the card's hospital-side mobile; it is set just before the type-2 dialog so the dialog
     * message can show it.
     */
    private String hosPatPhont;//院内预留手机号码
    private String hosId,type;
    private IllPatRes patRes;
    private TextView patNameTv,patCardNumberTv,patPhoneTv;
    private ListView lv;
    private BoundRestAdapter adapter;
    private HintDialog dialogHint;//弹出框
    /**
     * 1 is the unsupported-card notice and 2 is the mobile-mismatch prompt; onDialogBack reads
     * this to know which dialog a button press belongs to.
     */
    private int typeDialog;//弹出哪种

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcard_activity_card_bound_rest,true);
        setBarColor();
        setBarBack();
        setBarTvText(1,getStringExtra("arg1"));


        // A type other than "1" or "2" makes doRequest send no query at all, so the list stays
        // empty.
        hosId=getStringExtra("arg0");
        type=getStringExtra("arg2");
        patNameTv=findViewById(R.id.pat_name_tv);
        patCardNumberTv=findViewById(R.id.pat_card_number_tv);
        patPhoneTv=findViewById(R.id.pat_phone_tv);
        lv=findViewById(R.id.lv);

        // setPat reads fields from patRes straight away, so the "bean" extra must be present.
        patRes=(IllPatRes) getObjectExtra("bean");
        setPat();

        adapter=new BoundRestAdapter();
        lv.setAdapter(adapter);
        adapter.setListener(new CardBoundListener());

        doRequest();
        // The activity is unregistered in onDestroy, so EventBus stops delivering to it once it is
        // gone.
        EventBus.getDefault().register(this);//注册eventBus

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册eventBus
    }

    @Override
    public void OnBack(int what, Object result, String msg, String method) {
        switch (what){
            case 5://可绑定的卡列表
                // The result is cast unchecked to List<YyghHzxx>.
                List<YyghHzxx> cards= (List<YyghHzxx>) result;
                adapter.setItems(cards);
                // Every successful list load rebroadcasts the current patient to the target
                // screens.
                onEven();
                loadingSucceed();
                break;
            case 6://返回异常
                loadingFailed();
                break;
        }
        // The base handler runs after either case, and also for any other code.
        super.OnBack(what, result, msg, method);
    }

    //选择后event
    private void onEven(){
        // The event carries code 1 and the current patRes to the class and screen-name targets set
        // below.
        IllPatEvent event=new IllPatEvent();
        event.setTargets(CardDetailsBaseActivity.class, CardsActivity.class,CardBoundActivity.class);
        event.setTargets(new String[]{"HospitaliPatQueryActivity"});//预约挂号
        event.setTargets(new String[]{"HosRegisterConfirmActivity"});
        event.setTargets(new String[]{"MRoomRegisterConfirmActivity"});//门诊挂号
        event.setTargets(new String[]{"PrescriptionPatActivity"});//处方
        event.code=1;
        event.patRes=patRes;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void doRequest() {
        // The two checks compare type with different values, so at most one query runs.
        if("1".equals(type))//可绑定的门诊卡
            onCanBoundCards(hosId,patRes);
        if("2".equals(type))//可绑定住院卡
            onCardBoundRestReq(hosId,patRes);

    }

    /**
     * 监听eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // Events addressed to other screens are ignored.
        if(!event.isTarget(getClass().getName()))
            return;
        // Only type 6 is handled: the new mobile is copied into patRes, so the next onCardBound
        // compares the card against the updated number.
        if(event.type==6){//重新设置预留手机号
            patRes.commpatMobile=event.pat.commpatMobile;
            setPat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        if(!event.isTarget(getClass().getName()))
            return;
        // The patient is replaced with the application's own user record, and then the header is
        // redrawn.
        patRes=application.getUserPat().patRecord;
        setPat();
    }

    @Override
    protected void onCards(List<YyghHzxx> cards) {
        adapter.setItems(cards);
    }


    private void setPat(){
        patNameTv.setText(patRes.commpatName);
        patCardNumberTv.setText(patRes.commpatIdcard);
        patPhoneTv.setText("手机号："+patRes.commpatMobile);
    }



    /**
     * The adapter calls this listener when a row's bind action is tapped; it hands the card to
     * onCardBound.
     */
    class CardBoundListener implements BoundRestAdapter.BindListener{

        @Override
        public void onBind(YyghHzxx card) {
            onCardBound(card);
        }
    }


    private void onCardBound(YyghHzxx card){
        String mobile=card.mobileno;
        // An empty reserved mobile ends the flow with dialog 1, and no bind request is sent.
        if(TextUtils.isEmpty(mobile)){//预留号码非手机号
            onDialogHint(1);
            return;
        }
        // If the card holds number A and the patient holds B, A is kept in hosPatPhont and dialog
        // 2 offers a phone change. Only matching numbers reach the bind request with the card's
        // patid.
        if(!mobile.equals(patRes.commpatMobile)){//修改
            hosPatPhont=mobile;
            onDialogHint(2);
            return;
        }
        String id=card.patid;
        onCardBoundReq(patRes,id);
    }

    //绑定dialog弹出框
    private void onDialogHint(int type){
        this.typeDialog=type;
        // The dialog is built once and reused; each call resets its gravity, button layout and
        // text for the requested type.
        if(dialogHint==null){
            dialogHint=new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
        }
        switch (type){
            case 1:
                dialogHint.setMsgGravity(Gravity.CENTER);
                dialogHint.setSingleBtn(true);
                dialogHint.setMsg("很抱歉，暂不支持该就诊卡绑定\n（原因:"+"预留号码非手机号）");
                dialogHint.setBtnText("我知道了");
                break;
            case 2:
                dialogHint.setMsgGravity(Gravity.CENTER);
                dialogHint.setSingleBtn(false);
                String hint="就诊人信息与院内预留号码不一致，继续绑定需要将就诊人手机修改为"+hosPatPhont;
                dialogHint.setMsg(hint);
                dialogHint.setBtnsText("取消","修改手机");
                break;
        }
        dialogHint.show();
    }

    @Override
    public void onDialogBack(int requestCode, int resultCode, String... results) {
        // Only the second button ("修改手机") of dialog 2 acts. If the patient's id card matches
        // identityCard, the account's own phone-binding screen opens; otherwise CardUpdateActivity
        // opens with the patient and "3".
        if(typeDialog==2&&resultCode==2){//修改手机
            if(patRes.commpatIdcard.equals(identityCard)){//本人修改账号手机号码
                ActivityNavigator.startActivity(application.getActivityClass("MAccountPhoneBindingOldActivity"));
            }
            else {
                ActivityNavigator.startActivity(CardUpdateActivity.class,patRes,"3");//修改手机号
            }
        }
    }

    //更改绑定就诊人
    @Override
    protected void optionCard(IllPatRes illPatRes) {
        // The adapter is redrawn with the bound-record marker for this hospital, the new patient
        // is logged as JSON, and the patient is rebroadcast to the other screens.
        this.patRes=illPatRes;
        // Marks the record bound for this screen's hospital in the list.
        adapter.setBoundPatId(this.patRes.getCompatRecordNumber(hosId));
        adapter.notifyDataSetChanged();
        LogUtil.log("------", JsonUtils.toJson(illPatRes));
        onEven();
    }
}
