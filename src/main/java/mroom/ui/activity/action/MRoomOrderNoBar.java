/*
 * Base for order screens built on MBaseNotBar. It sends cancel, pay-taking and
 * customer-service-phone requests and handles their replies in OnBack. The chosen order is stored
 * in bookOrder by orderCancel or payState, and the cancel and pay replies use it, so one of them
 * must be called first. Subclasses see results through the empty hooks orderBusiness and
 * setAdapterOrderData. initBar must run before payState or onPhoneHos, because it creates the
 * request objects they use.
 */
package mroom.ui.activity.action;

import android.text.TextUtils;
import android.view.Gravity;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNotBar;
import modulebase.ui.view.dialog.HintDialog;

import mroom.net.manager.CancelOrderRequest;
import mroom.net.manager.OrderPayOtherRequest;
import mroom.net.manager.OrderTakeRequest;
import mroom.net.res.order.GhBespeakList;
import mroom.net.res.order.PrePayMentXx;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomOrderDetailActivity;
import mroom.ui.activity.pay.MRoomPayRegistrationActivity;
import mroom.ui.activity.pay.PaySucceedActivity;
import mroom.ui.booking.BookingForm;
import mroom.ui.event.BespeakListInfo;

import com.library.baseui.util.number.NumberParser;

import org.greenrobot.eventbus.EventBus;

public class MRoomOrderNoBar extends MBaseNotBar {
    private HintDialog cancelOrderDialog, phoneDiaLog, payDialog;
    protected UserPat pat;
    /**
     * Records which dialog was opened last (1 phone, 2 cancel, 3 not-yet-payable notice), because
     * all dialogs share onDialogBack. It starts at -1, which matches no branch.
     */
    private int DialogType = -1;
    private CancelOrderRequest cancelManager;//取消预约
    private SysCommentRequest systemCommentListinfoManager;
    private OrderTakeRequest orderTakeManager;
    /**
     * Null until fetched. "nothing" marks a fetch that returned an empty number, so the toast is
     * shown without asking again.
     */
    private String helperPhone;
    private GhBespeakList bookOrder;
    private BookingForm payData;
    private OrderPayOtherRequest payOtherManager;

    /**
     * Only the phone and take requests are created here. The cancel and no-payment requests are
     * created when first needed.
     */
    protected void initBar() {
        systemCommentListinfoManager = new SysCommentRequest(this);
        orderTakeManager = new OrderTakeRequest(this);
    }

    /**
     * Every reply code lands here. The wait dialog is dismissed afterward, except for a zero-fee
     * 1090 reply, which keeps it up for the no-payment request, and the parent handler gets the
     * possibly replaced error text.
     */
    @Override
    public void OnBack(int what, Object obj, String error, String url) {
        switch (what) {
            case 2328://取消
                // Sets the stored order's status to "3", passes it to the subclass, then posts it
                // to the home screen so that screen can update the same order. The success text
                // replaces the error passed to super.OnBack.
                bookOrder.ddzt = "3";
                orderBusiness(1, true, bookOrder, "");
                BespeakListInfo info = new BespeakListInfo();
                info.bespeakList = bookOrder;
                info.code = 1;
                info.setTargets(new Class[]{MRoomHomeActivity.class});
                EventBus.getDefault().post(info);
                error = "取消成功";
                break;
            case 6301:
                dialogDismiss();
                break;
            // Reads payData, which only an earlier 1090 reply sets here.
            case 1097:
                BespeakListInfo infoItne = new BespeakListInfo();
                infoItne.code = 3;
                infoItne.setTargets(MRoomHomeActivity.class, MRoomOrderActivity.class, MRoomOrderDetailActivity.class);
                EventBus.getDefault().post(infoItne);
                ActivityNavigator.startActivity(PaySucceedActivity.class, new String[]{"2", payData.remark, payData.status, payData.deptName});
                break;
            case 1090://支付
                PrePayMentXx xx = (PrePayMentXx) obj;
                payData = new BookingForm();
                payData.remark = bookOrder.ksid;
                payData.status = bookOrder.ysid;
                payData.time = "057001";
                payData.patientName = xx.ddid;
                // An unparsable treatfee becomes 0.0. For example "0" or "abc" takes the
                // no-payment branch, while "12" opens the payment screen.
                payData.amount = NumberParser.parseDouble(xx.treatfee, 0.0);
                payData.deptName = bookOrder.hzid;
                if (payData.amount <= 0) {
                    payOtherManager = new OrderPayOtherRequest(this);
                    payOtherManager.setPayOrder(payData.patientName);
                    payOtherManager.request();
                    super.OnBack(what, obj, error, "");
                    // The return skips the dismiss after the switch, so the wait dialog stays up
                    // while the no-payment request runs.
                    dialogShow();
                    return;
                } else {
                    ActivityNavigator.startActivity(MRoomPayRegistrationActivity.class, payData);
                }
                break;
            case 6200:
                dialogDismiss();
                helperPhone = (String) obj;
                // Storing "nothing" for an empty reply makes later onPhoneHos calls go to
                // callHelperDialog, which shows the toast.
                if (TextUtils.isEmpty(helperPhone)) {
                    helperPhone = "nothing";
                    ToastUtil.show("抱歉，暂未开通");
                } else {
                    callHelperDialog();
                }
                break;
        }
        dialogDismiss();
        super.OnBack(what, obj, error, "");
    }

    //由子类实现
    protected void orderBusiness(int whichPage, boolean resume, GhBespeakList bookOrder, String payId) {
    }

    @Override
    public void onDialogBack(int what, int yesNo, String... result) {
        super.onDialogBack(what, yesNo, result);
        // Only the dialog that set DialogType last is handled, and only when yesNo is 2.
        // DialogType 3 does nothing here.
        if (DialogType == 1 && yesNo == 2) {
            //拨打电话
            ActivityNavigator.callPhone(helperPhone);
        } else if (DialogType == 2 && yesNo == 2) {
            //取消预约
            if (cancelManager == null) {
                cancelManager = new CancelOrderRequest(this);
            }
            // Sends the cancel request for the order stored by orderCancel. The wait dialog stays
            // up until the 2328 reply.
            cancelManager.setCancelInfo(bookOrder.yyid, bookOrder.jzkh, bookOrder.orderid, bookOrder.qhmm, bookOrder.hyrq);
            cancelManager.request(bookOrder.orderid);
            dialogShow();
        }
    }

    protected void setAdapterOrderData(List<GhBespeakList> dataList, boolean resume, boolean isAll) {

    }

    protected void onPhoneHos() {
        // Asks the server only when no number or "nothing" marker is stored yet.
        if (TextUtils.isEmpty(helperPhone)) {
            dialogShow();
            systemCommentListinfoManager.setHosTelNumKey();
            systemCommentListinfoManager.request();
        } else {
            callHelperDialog();
        }
    }

    private void callHelperDialog() {
        if (TextUtils.isEmpty(helperPhone) || helperPhone.equals("nothing")) {
            ToastUtil.show("抱歉，暂未开通");
        } else {
            if (phoneDiaLog == null) {
                phoneDiaLog = new HintDialog(this);
            }
            DialogType = 1;
            phoneDiaLog.setMsg("拨打客服电话\n\n" + helperPhone);
            phoneDiaLog.setBtnsText("取消", "拨打");
            phoneDiaLog.setMsgGravity(Gravity.CENTER);
            phoneDiaLog.setOnDialogBackListener(this);
            phoneDiaLog.show();
        }
    }

    /**
     * 取消订单
     */
    protected void orderCancel(GhBespeakList bookOrder) {
        // A null argument reuses the order stored earlier.
        if (bookOrder != null) {
            this.bookOrder = bookOrder;
        }
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new HintDialog(this);
        }
        DialogType = 2;
        cancelOrderDialog.setOnDialogBackListener(this);
        cancelOrderDialog.setContent("取消预约", "取消预约后无法撤销。如有退费将会在10个工作日内退回您的支付账户。", "我再想想", "确定取消");
        cancelOrderDialog.setMsgGravity(Gravity.CENTER);
        // The dialog is set back to two buttons, so the "我再想想" and "确定取消" choices are both shown.
        cancelOrderDialog.setSingleBtn(false);
        cancelOrderDialog.setMsgColor(0xFF666666);
        cancelOrderDialog.setBtnsColor(0xFF999999, 0xFFFF4859);
        cancelOrderDialog.show();
    }

    /**
     * 支付状态
     *
     * @param bookOrder 订单
     * @param is        是否可以支付
     */
    protected void payState(GhBespeakList bookOrder, boolean is) {
        // Stored before the check, so the order is kept even when only the notice is shown.
        this.bookOrder = bookOrder;
        if (!is) {
            if (payDialog == null) {
                payDialog = new HintDialog(this);
            }
            DialogType = 3;
            payDialog.setMsg("未到取号时间\n\n请在" + bookOrder.getsxRy(bookOrder.hyrq) + "当天支付费用并取号。");
            payDialog.setSingleBtn(true);
            payDialog.setBtnText("我知道了");
            payDialog.setMsgGravity(Gravity.CENTER);
            payDialog.setOnDialogBackListener(this);
            payDialog.show();
            return;
        }
        // Fills the take request from the stored order. Its 1090 reply builds payData from that
        // order.
        orderTakeManager.fillTakeInfo(this.bookOrder);
        orderTakeManager.request();
        dialogShow();
    }

}
