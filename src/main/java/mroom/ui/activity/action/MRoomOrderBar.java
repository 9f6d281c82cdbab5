/*
 * Base screen for appointment-order pages. It creates the request objects, sends list, detail,
 * cancel, pay-taking and customer-service-phone requests, and handles every reply in OnBack by
 * updating the list, posting events or opening screens. Subclasses show results through the empty
 * hooks setAdapterOrderData, orderBusiness and orderDetailData. orderCancel or payState stores the
 * chosen order in bookOrder, and the cancel and pay replies read that field, so one of them must
 * run first. initBar must be called before doRequest, payState or onPhoneHos, because it creates
 * the objects those methods use.
 */
package mroom.ui.activity.action;

import android.text.TextUtils;
import android.view.Gravity;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.dialog.HintDialog;

import mroom.net.detail.RegistrationDetailsTask;
import mroom.net.manager.CancelOrderRequest;
import mroom.net.manager.MyOrdersRequest;
import mroom.net.manager.OrderPayOtherRequest;
import mroom.net.manager.OrderTakeRequest;
import mroom.net.res.order.GhBespeakList;
import mroom.net.res.order.PrePayMentXx;
import mroom.net.res.registered.RegistrationDataRes;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomOrderDetailActivity;
import mroom.ui.activity.pay.MRoomPayRegistrationActivity;
import mroom.ui.activity.pay.PaySucceedActivity;
import mroom.ui.booking.BookingForm;
import mroom.ui.event.BespeakListInfo;

import com.library.baseui.util.number.NumberParser;

import org.greenrobot.eventbus.EventBus;

public class MRoomOrderBar extends MBaseNormalBar {
    /**
     * Holds the paging position of the order list: doRequest rewinds it to the first page, and
     * requestNextPage continues from where it is.
     */
    MyOrdersRequest listManager;
    private HintDialog cancelDialog, payDialog, phoneDialog;
    private CancelOrderRequest cancelManager;//取消预约
    private OrderTakeRequest orderTakeManager;
    protected UserPat pat;
    private SysCommentRequest systemCommentListinfoManager;
    /**
     * Records which dialog was opened last (1 phone, 2 cancel, 3 not-yet-payable notice). All
     * three dialogs report to the same onDialogBack, so this value is what tells them apart. The
     * starting value -1 matches no branch.
     */
    private int DialogType = -1;
    /**
     * Stays null until the number is fetched. The text "nothing" marks a fetch that came back
     * empty, so later taps show the toast again without another request.
     */
    private String helperPhone;
    private GhBespeakList bookOrder;
    /**
     * Built from the 1090 reply; the 1097 branch reads it to fill the success screen.
     */
    private BookingForm payData;
    private OrderPayOtherRequest payOtherManager;
    private RegistrationDetailsTask registeredDetailsManager;//挂号订单详情

    /**
     * The patient id from the application's user record is set on the list request, so every list
     * page is fetched for that patient.
     */
    protected void initBar() {
        listManager = new MyOrdersRequest(this);
        pat = application.getUserPat();
        listManager.setHzid(pat.id);
        systemCommentListinfoManager = new SysCommentRequest(this);
        orderTakeManager = new OrderTakeRequest(this);
    }

    /**
     * Builds a new task on each call; the reply comes back to OnBack as code 1.
     */
    protected void doOrderDetail(String orderId) {
        registeredDetailsManager = new RegistrationDetailsTask(this);
        registeredDetailsManager.setRegistrationId(orderId);
        registeredDetailsManager.request();
    }

    protected void orderDetailData(boolean success, RegistrationDataRes data, String failInfo) {

    }

    /**
     * Every reply code lands here. After the switch the wait dialog is dismissed, even for
     * unmatched codes, except for a zero-fee 1090 reply, which keeps it up for the no-payment
     * request. The parent handler gets the error text, which may have been replaced.
     */
    @Override
    public void OnBack(int what, Object obj, String error, String url) {
        switch (what) {
            case 7021://列表
                // The first-page and has-next-page flags let the subclass replace or append rows
                // and keep or stop paging.
                setAdapterOrderData((List<GhBespeakList>) obj, listManager.isFirstPage(), listManager.hasNextPage());
                break;
            case 2328://取消
                // The stored order is marked with status "-1", and the subclass refreshes it
                // through orderBusiness. The error text is replaced, so super.OnBack receives the
                // success message.
                bookOrder.ddzt = "-1";
                orderBusiness(1, true, bookOrder, "");
                error = "取消成功";
                break;
            case 6301:
                dialogDismiss();
                break;
            // Uses payData, which only a previous 1090 reply sets in this handler, so this branch
            // depends on that order of replies.
            case 1097:
                BespeakListInfo info = new BespeakListInfo();
                info.code = 3;
                info.setTargets(MRoomHomeActivity.class, MRoomOrderActivity.class, MRoomOrderDetailActivity.class);
                EventBus.getDefault().post(info);
                ActivityNavigator.startActivity(PaySucceedActivity.class, new String[]{"2", payData.remark, payData.status, payData.deptName});
                break;
            case 1090://支付
                PrePayMentXx xx = (PrePayMentXx) obj;
                payData = new BookingForm();
                payData.remark = bookOrder.ksid;
                payData.status = bookOrder.ysid;
                payData.time = "057001";
                payData.patientName = xx.ddid;
                // If treatfee cannot be parsed, the amount falls back to 0.0. For example "0" or
                // "abc" gives 0.0 and takes the no-payment path, while "25.5" opens the payment
                // screen.
                payData.amount = NumberParser.parseDouble(xx.treatfee, 0.0);
                payData.deptName = bookOrder.hzid;
                if (payData.amount <= 0) {
                    payOtherManager = new OrderPayOtherRequest(this);
                    payOtherManager.setPayOrder(payData.patientName);
                    payOtherManager.request();
                    super.OnBack(what, obj, error, "");
                    // The early return skips the dismiss after the switch, so the wait dialog
                    // stays up until the no-payment request replies.
                    dialogShow();
                    return;
                } else {
                    ActivityNavigator.startActivity(MRoomPayRegistrationActivity.class, payData);
                }
                break;
            case 6200:
                dialogDismiss();
                helperPhone = (String) obj;
                // An empty reply stores "nothing" so the next onPhoneHos call goes to
                // callHelperDialog and shows the toast without fetching again.
                if (TextUtils.isEmpty(helperPhone)) {
                    helperPhone = "nothing";
                    ToastUtil.show("抱歉，暂未开通");
                } else {
                    callHelperDialog();
                }
                break;
            case 1:
                orderDetailData(true, (RegistrationDataRes) obj, "");
                break;
        }
        dialogDismiss();
        super.OnBack(what, obj, error, "");
    }

    //由子类实现
    protected void orderBusiness(int whichPage, boolean resume, GhBespeakList bookOrder, String payId) {
    }

    protected void setAdapterOrderData(List<GhBespeakList> dataList, boolean resume, boolean isAll) {

    }

    @Override
    public void onDialogBack(int what, int yesNo, String... result) {
        super.onDialogBack(what, yesNo, result);
        // Opening a dialog overwrites DialogType, so only the dialog opened most recently is acted
        // on, and only when yesNo is 2.
        if (DialogType == 1 && yesNo == 2) {
            //拨打电话
            ActivityNavigator.callPhone(helperPhone);
        } else if (DialogType == 2 && yesNo == 2) {
            //取消预约
            if (cancelManager == null) {
                cancelManager = new CancelOrderRequest(this);
            }
            // Reads the order stored by orderCancel. If orderCancel was only ever passed null,
            // bookOrder is still unset here.
            cancelManager.setCancelInfo(bookOrder.yyid, bookOrder.jzkh, bookOrder.orderid, bookOrder.qhmm, bookOrder.hyrq);
            cancelManager.request(bookOrder.orderid);
            dialogShow();
        } else if (DialogType == 3) {

        }
    }

    @Override
    protected void doRequest() {
        // Rewinding before the request makes this a full reload, so the reply arrives with
        // isFirstPage set.
        listManager.resetPage();
        listManager.request();
    }

    protected void requestNextPage() {
        listManager.request();
    }

    /**
     * Fetches the number only when none has been fetched yet. Otherwise it goes straight to the
     * dialog or the "nothing" toast.
     */
    protected void onPhoneHos() {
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
            if (phoneDialog == null) {
                phoneDialog = new HintDialog(this);
            }
            DialogType = 1;
            phoneDialog.setMsg("拨打客服电话\n\n" + helperPhone);
            phoneDialog.setBtnsText("取消", "拨打");
            phoneDialog.setMsgGravity(Gravity.CENTER);
            phoneDialog.setOnDialogBackListener(this);
            phoneDialog.show();
        }
    }

    /**
     * 取消订单
     */
    protected void orderCancel(GhBespeakList bookOrder) {
        // A null argument keeps the order stored earlier, so the dialog can be reopened for the
        // same order.
        if (bookOrder != null) {
            this.bookOrder = bookOrder;
        }
        if (cancelDialog == null) {
            cancelDialog = new HintDialog(this);
        }
        DialogType = 2;
        cancelDialog.setOnDialogBackListener(this);
        cancelDialog.setContent("取消预约", "取消预约后无法撤销。如有退费将会在10个工作日内退回您的支付账户。", "我再想想", "确定取消");
        cancelDialog.setMsgGravity(Gravity.CENTER);
        cancelDialog.setMsgColor(0xFF666666);
        cancelDialog.setBtnsColor(0xFF999999, 0xFFFF4859);
        cancelDialog.show();
    }

    /**
     * 支付状态
     *
     * @param bookOrder 订单
     * @param is        是否可以支付
     */
    protected void payState(GhBespeakList bookOrder, boolean is) {
        // The order is stored even when it cannot be paid yet, so a later 1090 reply still finds
        // it.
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
        // The take request uses the stored order. Its 1090 reply then builds payData from that
        // same order.
        orderTakeManager.fillTakeInfo(this.bookOrder);
        orderTakeManager.request();
        dialogShow();
    }

}
