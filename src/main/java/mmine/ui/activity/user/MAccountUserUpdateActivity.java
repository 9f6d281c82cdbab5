/*
 * Edits one field of the signed-in user, either the name or the ID card number, chosen by the
 * inherited type (1 or 2). onRequest checks the input and sends the change with PatientUpdateApi.
 * Its 3010 result rebuilds and stores the user and posts an ActivityBackEvent with type 10.
 * onEvent then sends CardsActivity a PatSelectEvent with type 4 for a name change or 5 for an ID
 * card change.
 */
package mmine.ui.activity.user;

import java.util.Date;

import mmine.net.patient.PatientUpdateApi;
import mmine.net.req.user.UserPatDTO;

import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.PatSelectEvent;

import lorrizo.ui.activity.cards.CardUpdateActivity;
import lorrizo.ui.activity.cards.CardsActivity;

import com.library.baseui.utils.string.IdCardUtils;
import com.library.baseui.util.date.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class MAccountUserUpdateActivity extends CardUpdateActivity {
    /**
     * Created on the first request and reused after that.
     */
    private PatientUpdateApi manger;


    @Override
    public void OnBack(int tag, Object data, String error, String type) {
        // Same rebuild as the profile screen. patRes is updated before the events are posted, so
        // onEvent sends the new record.
        if (tag == 3010) {
            UserPatDTO patDTO = (UserPatDTO) data;
            patDTO.setPatIdCard();
            UserPat pat = patDTO.pat;
            pat.patRecord = patDTO.userCommonPatVo;
            pat.loginTime = DateUtil.formatDate(new Date(), DateUtil.FULL_FORMAT);
            application.setUser(pat);
            patRes = pat.patRecord;

            ActivityBackEvent event = new ActivityBackEvent();
            event.setTargets(new String[]{"MAccountMinePage"});
            event.setTargets(new Class[]{MAccountUserDataActivity.class});
            event.type = 10;
            EventBus.getDefault().post(event);
            onEvent();
            // error carries a fixed message into super.OnBack.
            error = "\u4fee\u6539\u6210\u529f";
        }
        super.OnBack(tag, data, error, type);
    }

    @Override
    protected void onRequest(String nikeName, String name, String number) {
        // Only the first argument is read: it is the name for type 1 and the ID card number for
        // type 2.
        if (manger == null)
            manger = new PatientUpdateApi(this);
        switch (type) {
            case 1:
                manger.setName(nikeName);
                break;

            case 2:
                // An invalid number shows a toast and returns before any dialog or request.
                if(!IdCardUtils.isIdCard(nikeName)){
                    ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
                    return;
                }
                manger.setIdCard(nikeName);
                break;

            // Any other type sends nothing and shows no dialog.
            default:
                return;
        }
        dialogShow();
        manger.request();
    }

    /** 通知就诊卡页面信息已修改 */
    private void onEvent() {
        // Both cases end with event.pat set to patRes, the record just stored; any other type
        // posts nothing.
        PatSelectEvent event;
        switch (type) {
            case 1:
                event = new PatSelectEvent();
                event.type = 4;
                event.setTargets(new Class[]{CardsActivity.class});
                event.pat = new IllPatRes();
                break;

            case 2:
                event = new PatSelectEvent();
                event.type = 5;
                event.setTargets(new Class[]{CardsActivity.class});
                break;

            default:
                return;
        }
        event.pat = patRes;
        EventBus.getDefault().post(event);
    }
}
