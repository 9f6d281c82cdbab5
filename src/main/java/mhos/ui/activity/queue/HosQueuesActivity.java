/*
 * Shows a patient's queue-call list for one hospital and lets the user switch a call reminder on
 * or off for each row. onCreate sets up the swipe list and passes the launching intent to
 * onNewIntent, which reads the patient, hospital id and name, builds a fresh adapter and request
 * objects, and requests the list. Results come back through OnBack, keyed by numeric codes. A
 * reminder toggle in the adapter reaches CallSelectListener, which either asks to confirm a cancel
 * or opens a days picker. The touched row is kept in selectIndex and callInfo so later dialog and
 * network callbacks update that row.
 */
package mhos.ui.activity.queue;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.library.baseui.util.number.NumberParser;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mhos.R;
import mhos.net.manager.queues.QueuesListCall;
import mhos.net.manager.queues.QueuesRemindCall;
import mhos.net.res.queues.CallInfo;
import mhos.ui.adapter.PatientQueueAdapter;
import mhos.ui.model2.StatusInfo;
import mhos.ui.popup.view.DaysPopupView;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类介绍：医院管理中的 排队叫号
 */
public class HosQueuesActivity extends MBaseNormalBar {


    RefreshList lv;

    private IllPatRes pat;
    private String hosId, hosName;

    /**
     * Index of the row whose reminder was last toggled; set in onRemindChanged and read when the
     * 5612 result updates that row.
     */
    private int selectIndex;

    private PatientQueueAdapter adapter;
    private QueuesRemindCall setRemindManager;
    private QueuesListCall listManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_list_swipe, true);

        setBarColor();
        setBarBack();
        setBarTvText(1,"排队叫号");

        View view = findViewById(R.id.lv);
        lv = (RefreshList) view;
        lv.setOpenRefresh();
        lv.setOnLoadingListener(new LoadListener());
        setLayoutRefresh(lv.getSwipeLayout());

        // Called by hand so the first launch runs the same setup as a re-delivered intent; lv must
        // already be set because onNewIntent gives it an adapter.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);

        pat= (IllPatRes) getObjectExtra("bean");
        hosId=getStringExtra("arg0");
        hosName=getStringExtra("arg1");

        // A new adapter on each intent drops the previous list before the reload.
        adapter=new  PatientQueueAdapter(this);
        lv.setAdapter(adapter);
        adapter.setRemindListener(new CallSelectListener());

        setRemindManager=new QueuesRemindCall(this);
        listManager=new QueuesListCall(this);

        loadingRest();
        doRequest();
    }

    // 设置 是否取消接收提醒
    private void cancelWarn(){
        // The dialog is built once and then only reshown; its buttons come back through
        // onDialogBack as click 1 or 2.
        if(dialogHint==null){
            dialogHint=new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setContent("提示","是否取消提醒？","取消","确认");
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsgColor(0xff666666);
            dialogHint.setBtnsColor(0xff999999,0xffff4859);
        }
        dialogHint.show();
    }

    private HintDialog dialogHint;
    private CallInfo callInfo;
    @Override
    public void onDialogBack(int dialog, int click, String... date) {
        super.onDialogBack(dialog, click, date);
        switch (click){
            case 1:// 取消
                adapter.markIgnoreNext(false);
                break;
            case 2:// 确认取消提醒
                // callInfo is the row saved by onRemindChanged; unlike the open call, the close
                // call sends no patId, ghnumber or day count.
                setRemindManager.setCloseParams(hosId,callInfo.deptid,callInfo.docid,
                        pat.commpatIdcard,callInfo.visitdate);
                setRemindManager.request();
                dialogShow();
                break;
        }
    }

    @Override
    protected void doRequest() {
        listManager.setPatientParams(hosId, pat.commpatIdcard);
        listManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String errorMsg, String time) {

        // 2012 delivers the list and 2013 marks the load failed; 5612 reports a finished remind
        // change, with "open" or "close" in time; 5613 only resets the adapter flag and closes the
        // progress dialog.
        switch (what){
            case 2012:
                List<CallInfo> list= (List<CallInfo>) object;
                adapter.setItems(list);
                // The first argument is true when the list came back empty.
                loadingSucceed(adapter.getCount()==0,true);
                break;

            case 2013:
                loadingFailed();
                break;

            case 5612:
                if(time.equals("open")){
                    // remindDays was stored when the open request was sent, so the row shows the
                    // day count the user chose.
                    adapter.updateRemindNum(true,remindDays,selectIndex);
                }
                if(time.equals("close")){
                    adapter.updateRemindNum(false,null,selectIndex);
                }
                dialogDismiss();
                break;
            case 5613:
                adapter.markIgnoreNext(false);
                dialogDismiss();
                break;

        }
        // Runs for every code, so the refresh indicator stops on both success and failure.
        lv.onRenovationComplete();
        super.OnBack(what, object, errorMsg, "");
    }

    /**
     * Day count as text; written in onDaysChosen and read when the "open" result arrives.
     */
    private String remindDays;

    // 接收排队叫号 点击
    class CallSelectListener implements PatientQueueAdapter.RemindListener{

        @Override
        public void onRemindChanged(boolean remind,int index) {
            selectIndex=index;
            callInfo = (CallInfo) adapter.getItems().get(index);

            // Switching off a row that already has a reminder goes to the confirm dialog instead
            // of the days picker.
            if (callInfo.isHaveRemind() &&  !remind) {
                cancelWarn();
                return;
            }

            // Subtracts one from the parsed count, defaulting to 0; "3" gives 2 and opens the
            // picker, while "1", "0" or unparsable text gives 0 or -1 and shows the toast.
            int beforeNum =NumberParser.parseInt(callInfo.beforenum,0)-1;
            if(beforeNum<1){
                ToastUtil.show("马上到您！");
                return;
            }
            showPopupView(beforeNum);
        }
    }
    private DaysPopupView popupOptionDays;
    class RemindDaysListener implements DaysPopupView.DaysSelectListener{

        @Override
        public void onDaysChosen(boolean chosen, int days) {
            // No row has been chosen yet.
            if (callInfo == null) return;

            if (!chosen) {
                adapter.markIgnoreNext(false);
                return;
            }
            // A day count below 1 sends no request.
            if (days < 1) return;

            remindDays = days+"";
            setRemindManager.setOpenParams(hosId,callInfo.deptid,callInfo.docid,
                    pat.commpatIdcard,pat.patId,callInfo.visitdate,callInfo.ghnumber,days+"");
            setRemindManager.request();
            dialogShow();
        }
    }

    /**
     * The popup and its listener are created once; the current count is passed in each time it
     * opens.
     */
    private void showPopupView(int beforNum){
        if (popupOptionDays == null) {
            popupOptionDays = new DaysPopupView(this);
            popupOptionDays.setOnDaysSelectListener(new RemindDaysListener());
        }
        popupOptionDays.setBeforeNum(beforNum);
        popupOptionDays.showLocation(Gravity.BOTTOM);
    }

    class LoadListener implements OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // Refresh and load-more both restart from the first page; isRefresh is not read.
            listManager.resetPage();
            doRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(StatusInfo info) {
        // Events aimed at other classes are ignored.
        if (!info.isTarget(getClass().getName())) return;

        // 刷新 排队叫号列表
        listManager.resetPage();
        doRequest();
    }


}
