/*
 * Lets other modules open screens and build view pages by string name, without importing their
 * classes, by mapping each key to a concrete activity class or page instance and returning null,
 * with a log entry, when nothing matches. It also carries a push device id from sendNetMessage
 * through a Handler message to PushIdRequest, so the network request runs on the handler's thread
 * rather than the caller's. The remaining overrides delegate to shared singletons: notification
 * display, a message load that runs only while logged in, and module setup that ends by clearing
 * the new-message store.
 */
package com.app.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.net.msg.MsgLoader;

import maccount.ui.activity.account.MAccountLoginActivity;
import maccount.ui.activity.account.MAccountRegisterActivity;
import maccount.ui.activity.account.MAccountRegisterDataActivity;
import maccount.ui.activity.account.MAccountSuccessActivity;
import maccount.ui.activity.help.HelpActivity;
import maccount.ui.activity.phone.MAccountPhoneBindingOldActivity;
import maccount.ui.activity.pwd.MAccountPwdActivity;
import maccount.ui.activity.pwd.MAccountPwdNewActivity;
import maccount.ui.activity.user.MAccountCardEditActivity;

import map.ui.activity.MMapActivity;
import map.ui.activity.MMapPoiActivity;
import map.ui.activity.AddrOptionMapActivity;

import brirolin.ui.activity.BriroLinDetailsActivity;
import brirolin.ui.activity.BriroLinDetailsVideoActivity;
import brirolin.ui.activity.BriroLinEvaluate2Activity;

import evnelia.ui.activity.PrescriptionHomeActivity;

import mhos.ui.activity.HospitaOptionlActivity;
import mhos.ui.activity.HospitaliPatQueryActivity;
import mhos.ui.activity.examine.ExamineProjectActivity;
import mhos.ui.activity.guide.HosGuideActivity;
import mhos.ui.activity.medical.MedicalDocsActivity;
import mhos.ui.activity.order.RegisteredOrderActivity;
import mhos.ui.activity.order.RegisteredOrderTakeActivity;
import mhos.ui.activity.pay.PayConsultActivity;
import mhos.ui.activity.registered.HosRegisterConfirmActivity;
import mhos.ui.activity.registered.HosRegisterDocActivity;
import mhos.ui.activity.registered.HospitalDeptsConsultActivity;

import mmine.ui.activity.mailing.CaseApplyActivity;
import mmine.ui.activity.mailing.MyApplyListActivity;
import mmine.ui.activity.pay.MMinePayRecordActivity;
import mmine.ui.activity.plus.MMInePlusDetailActivity;
import mmine.ui.activity.plus.MMinePlusActivity;
import mmine.ui.activity.plus.MMinePlusApplyActivity;
import mmine.ui.activity.record.MMineRecordsActivity;
import mmine.ui.activity.user.MAccountUserDataActivity;

import modulebase.util.common.LogUtil;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.net.push.PushIdRequest;
import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.notify.NotificationBuilder;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.config.DocModuleInitializer;
import dranodor.ui.activity.DocEvaluatesActivity;
import dranodor.ui.activity.MDocFunsActivity;
import dranodor.ui.activity.article.MDocArtDetailActivity;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.activity.consult.MDocConsultListActivity;
import dranodor.ui.activity.consult.MDocConsultMedicalActivity;
import dranodor.ui.activity.consult.MDocConsultQuickActivity;
import dranodor.ui.activity.consult.MDocConsultVideoQuickActivity;
import dranodor.ui.activity.doc.MDocQueryActivity;
import dranodor.ui.activity.doc.MDocSearchActivity;
import dranodor.ui.activity.know.MDocKnowDetailActivity;
import dranodor.ui.activity.nurse.ServiceIntroductionActivity;
import dranodor.ui.pages.query.ChoicenessPager;
import dranodor.ui.pages.query.ConsultQueryPage;

import information.ui.page.InformationListPage;

import lorrizo.ui.activity.cards.CardsActivity;
import lorrizo.ui.activity.express.ExpressAddrOptionActivity;
import lorrizo.ui.activity.express.ExpressAddrsActivity;
import lorrizo.ui.activity.express.ExpressAddrCreateActivity;

import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.doc.MRoomDocSearchActivity;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomTee3VideoActivity;
import mroom.ui.activity.prescription.PrescriptionPatActivity;
import mroom.ui.activity.prescription.PrescriptionsActivity;
import mroom.ui.activity.registered.MRoomRegisterConfirmActivity;

public class MainApplication extends AppContext {

    /**
     * Created when the application object is constructed, so the Handler binds to that thread's
     * Looper, and every message queued by sendNetMessage is handled there whichever thread sent
     * it.
     */
    private Handler handler = new MessageHandler();

    /**
     * Treats every message it receives as a push device id; it is the only consumer of what
     * sendNetMessage queues.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is never checked, so the cast relies on msg.obj holding a String, as
            // sendNetMessage stores; a null id passes through unchanged.
            String deviceId = (String) msg.obj;
            // Sets the id on the shared PushIdRequest instance and then fires the request, so the
            // id must be set before request() in this chain.
            PushIdRequest.getInstance().setDeviceId(deviceId).request();
        }
    }

    /**
     * Keys are logical names, not always the class's simple name: "MAccountSubmitDataActivity"
     * yields MAccountRegisterDataActivity and "ContinuationMainActivity" yields
     * PrescriptionHomeActivity, so callers must pass the case label exactly as written;
     * ActionBarMain, for example, passes "MDocSearchActivity".
     */
    @Override
    public Class<?> getActivityClass(String activityName) {
        // Returning early matters because a switch on a null String throws NullPointerException;
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        // Stays null unless a case matches, which is what the check after the switch relies on to
        // detect unknown names.
        Class cls = null;
        switch (activityName) {
            case "MainActivity":
                cls = MainActivity.class;
                break;
            case "MAccountLoginActivity":
                cls = MAccountLoginActivity.class;
                break;
            case "MAccountRegisterActivity":
                cls = MAccountRegisterActivity.class;
                break;
            case "MAccountSubmitDataActivity":
                cls = MAccountRegisterDataActivity.class;
                break;
            case "MAccountRegisterSuccessActivity":
                cls = MAccountSuccessActivity.class;
                break;
            case "MAccountPasswordActivity":
                cls = MAccountPwdActivity.class;
                break;
            case "MAccountNewPswActivity":
                cls = MAccountPwdNewActivity.class;
                break;
            case "MAccountPhoneBindingOldActivity":
                cls = MAccountPhoneBindingOldActivity.class;
                break;
            // Two keys share one target, so either name opens MAccountCardEditActivity.
            case "MAccountCardEditActivity":
            case "MAccountPatEditIdCardActivity":
                cls = MAccountCardEditActivity.class;
                break;
//            ============================  view 视频模块 ============================================
            case "MRoomHomeActivity":
                cls = MRoomHomeActivity.class;
                break;
            case "MRoomOrderActivity":
                cls = MRoomOrderActivity.class;
                break;
            case "MRoomRegisterConfirmActivity":
                cls = MRoomRegisterConfirmActivity.class;
                break;
            case "PrescriptionPatActivity":
                cls = PrescriptionPatActivity.class;
                break;
//             ============================ hos 模块 ===============================================
            case "HosGuideActivity":
                cls = HosGuideActivity.class;
                break;
            case "HosRegisterDocActivity":
                cls = HosRegisterDocActivity.class;
                break;
            case "HospitaOptionlActivity":
                cls = HospitaOptionlActivity.class;
                break;
            case "HospitaliPatQueryActivity":
                cls = HospitaliPatQueryActivity.class;
                break;
            case "HosRegisterConfirmActivity":
                cls = HosRegisterConfirmActivity.class;
                break;
            case "RegisteredOrderActivity":
                cls = RegisteredOrderActivity.class;
                break;
            case "RegisteredOrderTakeActivity":
                cls = RegisteredOrderTakeActivity.class;
                break;
//            ============================  mine 模块 ============================================

            case "MMineRecordsActivity":
                cls = MMineRecordsActivity.class;
                break;
//              ============================  医生模块 ===============================================

            case "MDocQueryActivity":
                cls = MDocQueryActivity.class;
                break;
            case "MDocCardActivity":
                cls = MDocCardActivity.class;
                break;
            case "MDocConsultQuickActivity":
                cls = MDocConsultQuickActivity.class;
                break;

//            ===============================账号==============================================
            case "MAccountUserDataActivity":
                cls = MAccountUserDataActivity.class;
                break;

//           ================================会诊=======================================================
            case "BriroLinDetailsActivity":
                cls = BriroLinDetailsActivity.class;
                break;
            case "BriroLinDetailsVideoActivity":
                cls = BriroLinDetailsVideoActivity.class;
                break;
            case "CardsActivity":
                cls = CardsActivity.class;
                break;
            case "MMinePayRecordActivity":
                cls = MMinePayRecordActivity.class;
                break;
            case "MMinePlusActivity":
                cls = MMinePlusActivity.class;
                break;
            case "MMinePlusDetailActivity":
                cls = MMInePlusDetailActivity.class;
                break;
            case "MMinePlusApplyActivity":
                cls = MMinePlusApplyActivity.class;
                break;
            case "HospitalDeptsConsultActivity":
                cls = HospitalDeptsConsultActivity.class;
                break;
            case "MRoomDocSearchActivity":
                cls = MRoomDocSearchActivity.class;
                break;
            case "MDocSearchActivity":
                cls = MDocSearchActivity.class;
                break;
            case "HelpActivity":
                cls = HelpActivity.class;
                break;
            case "PayConsultActivity":
                cls = PayConsultActivity.class;
                break;
//           ================================地图=======================================================
            case "MMapActivity":
                cls = MMapActivity.class;
                break;
            case "MMapPoiActivity":
                cls = MMapPoiActivity.class;
                break;
            case "MDocConsultListActivity":
                cls = MDocConsultListActivity.class;
                break;
            case "MBaseWebFlyActivity":
                cls = MBaseWebFlyActivity.class;
                break;
            case "MDocArtDetailActivity":
                cls = MDocArtDetailActivity.class;
                break;
            case "MDocKnowDetailActivity":
                cls = MDocKnowDetailActivity.class;
                break;
            case "MRoomTee3VideoActivity":
                cls = MRoomTee3VideoActivity.class;
                break;
            case "MDocConsultVideoQuickActivity":
                cls = MDocConsultVideoQuickActivity.class;
                break;
            // The key and the class name differ here, so searching for the class name will not
            // find this entry.
            case "ContinuationMainActivity":
                cls = PrescriptionHomeActivity.class;
                break;
            case "MyApplyListActivity":
                cls = MyApplyListActivity.class;
                break;
            case "ExpressAddrOptionActivity":
                cls = ExpressAddrOptionActivity.class;
                break;
            case "CaseApplyActivity":
                cls = CaseApplyActivity.class;
                break;
            case "MedicalDocsActivity":
                cls = MedicalDocsActivity.class;
                break;
            case "DocEvaluatesActivity":
                cls = DocEvaluatesActivity.class;
                break;
            // Lookup is exact and case-sensitive, so this key must be used exactly as spelled to
            // reach PrescriptionsActivity.
            case "PrescriptiotimensActivity":
                cls = PrescriptionsActivity.class;
                break;
            case "ExamineProjectActivity":
                cls = ExamineProjectActivity.class;
                break;
            case "ServiceIntroductionActivity":
                cls = ServiceIntroductionActivity.class;
                break;
            case "ExpressAddrsActivity":
                cls = ExpressAddrsActivity.class;
                break;
            // Another alias: "MConsultEvaluate2Activity" resolves to BriroLinEvaluate2Activity.
            case "MConsultEvaluate2Activity":
                cls = BriroLinEvaluate2Activity.class;
                break;
            case "AddrOptionMapActivity":
                cls = AddrOptionMapActivity.class;
                break;
            case "ExpressAddrCreateActivity":
                cls = ExpressAddrCreateActivity.class;
                break;
            case "MDocFunsActivity":
                cls = MDocFunsActivity.class;
                break;
            case "MDocConsultMedicalActivity":
                cls = MDocConsultMedicalActivity.class;
                break;
        }
        // An unmatched non-empty name falls through every case; it is logged and null is returned,
        // so every caller must handle a null class.
        if (cls == null) {
            LogUtil.log("跳转activity:" + activityName, "没有找到.....");
        }
        return cls;
    }

    /**
     * Builds a new page instance on each call, keyed by pageName. Only "InformationPager" reads
     * args, and it needs at least one entry, because args[0] is read directly and an empty varargs
     * array would throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public MBaseViewPage createPage(MBaseActivity activity, String pageName, Object param, String... args) {
        // Null or empty names are logged and rejected here, before the switch could throw on null.
        if (TextUtils.isEmpty(pageName)) {
            LogUtil.log("获取pageName:" + pageName, "没有找到.....");
            return null;
        }
        MBaseViewPage page = null;
        switch (pageName) {
            //information 模块
            case "InformationPager":
                // The first extra string goes to the information list page as its constructor
                // argument.
                page = new InformationListPage(activity, args[0]);
                break;
            case "MDocQueryConsultChoicenessPager":
                page = new ChoicenessPager(activity);
                break;
            case "MDocQueryConsultMePager":
                page = new ConsultQueryPage(activity);
                break;
        }
        // Unknown names leave page null; the result is logged and null is returned to the caller.
        if (page == null) {
            LogUtil.log("获取pageName:" + pageName, "没有找到.....");
        }
        return page;
    }

    @Override
    public void clearSession() {
        // isLogin comes from AppContext; when no user is logged in, nothing is requested.
        if (!isLogin()) {
            return;
        }
        // Starts a request through the shared MsgLoader instance.
        MsgLoader.getInstance().request();
    }

    @Override
    public void showPageFor(Context context, int cId) {
        // Passes the id unchanged to the NotificationBuilder obtained for this context.
        NotificationBuilder.getInstance(context).show(cId);
    }

    @Override
    public void initModules() {
        // Base module setup runs first, then the doc module's initializer, then the NewMsgDb
        // records are cleared; each step runs once per call, in this order.
        super.initModules();
        DocModuleInitializer.initialize();
        NewMsgDb.clearNewMsg();
    }

    /**
     * 设置推送id
     *
     * @param deviceId
     */
    public void sendNetMessage(String deviceId) {
        // Packs the device id for MessageHandler, which reads only obj.
        Message msg = new Message();
        msg.obj = deviceId;
        // MessageHandler ignores what, so this value does not change how the message is handled.
        msg.what = 1;
        // Only queues the message: PushIdRequest fires later on the handler's thread, so it may
        // not have been sent when this method returns.
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        // Adds nothing beyond AppContext's own startup.
        super.onCreate();
    }
}
