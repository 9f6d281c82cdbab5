/*
 * Runs a form for binding an outpatient card. The user picks a card type from a popup, types a
 * card number and taps next. requestData then searches for the card at a fixed hospital id through
 * CardFindTask and shows a progress dialog. OnBack code 706 takes the first record found and
 * passes its patid to the base class's cardObtainManger for binding. When the base class reports a
 * bound dialog with result 1, onEven posts a type-9 PatSelectEvent with the patient to the listed
 * screens and closes this one.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import com.app.R;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.ui.event.PatSelectEvent;
import modulebase.ui.popup.base.PopupCallbacks;

import lorrizo.net.hos.request.CardFindTask;
import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.popup.CardTypePopup;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:绑定门诊卡
 */

public class CardBoundRoomActivity extends CardBaseDataActivity implements PopupCallbacks.PopupListener {

    /**
     * Holds the code part of the popup value; it stays empty until a type is picked, and the next
     * button refuses to continue while it is empty.
     */
    private String cardType;//就诊卡类型
    private TextView cardTypeTv;//就诊卡类型
    private EditText cardNumberEt;//就诊卡号
    private IllPatRes illPatRes;
    private CardTypePopup popupCardTypeOption;
    private CardFindTask mCardFindManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcard_activity_bound_room);
        setBarColor();
        setBarBack();
        setBarTvText(1,"绑定医院账号");

        cardTypeTv = (TextView) findViewById(R.id.card_type_tv);
        cardNumberEt = (EditText) findViewById(R.id.card_number_et);
        // Both clicks are routed by the base class to onClick(int).
        findViewById(R.id.card_type_ll).setOnClickListener(this);
        findViewById(R.id.card_next_tv).setOnClickListener(this);

        illPatRes=(IllPatRes) getObjectExtra("bean");

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();
    }

    @Override
    public void OnBack(int what, Object result, String msg, String method) {
        switch (what){
            case 706://请求绑定码
                List<YyghHzxx> cards= (List<YyghHzxx>) result;
                // The hospital id is set on the base-class binder before bindPatRecord uses it.
                cardObtainManger.setHosId("057001");
                // A null or empty result binds nothing; when several records come back, only the
                // first is used.
                if(cards!=null&&cards.size()>0){
                    String id=cards.get(0).patid;
                    cardObtainManger.bindPatRecord(illPatRes,id);
                }
                break;
        }
        // The progress dialog is dismissed for every callback code, not only 706.
        dialogDismiss();
        super.OnBack(what, result, msg, method);
    }

    @Override
    protected void onBoundDialog(int resultCode) {
        // Only result code 1 triggers the broadcast and closes the screen.
        if(resultCode==1)
            onEven();
    }

    //设置接收就诊人event的页面
    private void setEventTargets(PatSelectEvent event){
        // Receivers are named both by class and by screen name string.
        event.setTargets(CardDetailsBaseActivity.class, CardsActivity.class);
        event.setTargets("MAccountUserDataActivity","HospitaliPatQueryActivity",
                "MRoomRegisterConfirmActivity","PrescriptionPatActivity",
                "ApplyContinuationActivity");

    }

    private void onEven(){
        PatSelectEvent event2 = new PatSelectEvent();
        // Type 9 marks the event as carrying an updated patient.
        event2.type=9;
        event2.pat=illPatRes;
        setEventTargets(event2);
        EventBus.getDefault().post(event2);
        finish();
    }

    private void requestData(String value){
        // A fresh task is created for each search.
        mCardFindManager = new CardFindTask(this);
        mCardFindManager.findHzxxByCard("057001",cardType, value,illPatRes);//医院ID 057001
        mCardFindManager.request();
        // The progress dialog stays up until OnBack dismisses it.
        dialogShow();
    }

    /**
     * Builds a record with fixed hospital and record values, attaches it to the patient, posts the
     * same type-9 event as onEven, shows a success toast and closes.
     */
    private void test(){
        PatSelectEvent event2 = new PatSelectEvent();
        event2.type=9;
        UserCommonPatRecord p=new UserCommonPatRecord();
        p.bookHosId="057001";
        p.compatRecord="123456";
        illPatRes.updatePatRecord(p);
        event2.pat=illPatRes;
        setEventTargets(event2);
        EventBus.getDefault().post(event2);
        ToastUtil.show("绑定成功");
        finish();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.card_type_ll) {
            // Hides the keyboard so it does not cover the popup.
            setInputMethod(false, cardNumberEt);
            if (popupCardTypeOption == null) {
                popupCardTypeOption = new CardTypePopup(this);
                popupCardTypeOption.setOnPopupBackListener(this);
            }
            popupCardTypeOption.showLocation(Gravity.BOTTOM);
        } else if (id == R.id.card_next_tv) {
            if (TextUtils.isEmpty(cardType)) {
                ToastUtil.show("请选择就诊卡类型");
                return;
            }
            // Because the text is trimmed, input of only spaces counts as empty.
            String number = cardNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtil.show("请填写真实就诊卡号");
                return;
            }
            requestData(number);
        }

    }


    @Override
    public void onPopupBack(int requestCode, int resultCode, Object result) {
        // The result is expected as "label-code"; for example "X-2" shows X and sets cardType to
        // "2". A value without '-' gives values only one element.
        String value= (String) result;
        String values[]=value.split("-");
        cardType=values[1];
        cardTypeTv.setText(values[0]);
        // Switches the text from the hint colour to normal text once a type is chosen.
        cardTypeTv.setTextColor(0xff333333);
        popupCardTypeOption.dismiss();
    }
}
