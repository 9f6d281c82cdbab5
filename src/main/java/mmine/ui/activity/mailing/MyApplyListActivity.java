/*
 * Lists the medical-record copy applications of one patient, whose id arrives as extra arg0, and
 * handles actions on each entry. doRequest sends MyApplyListTask's query. A code 300 result fills
 * the adapter and shows an empty state when needed, while code 102 triggers a reload. Tapping a
 * row opens its details. The row buttons start a new copy application, open the order for payment,
 * or ask for confirmation before cancelling through ApplyCancelTask. A targeted RefreshEvent also
 * reloads the list.
 */
package mmine.ui.activity.mailing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mmine.R;
import mmine.net.mailing.ApplyCancelTask;
import mmine.net.mailing.MyApplyListTask;

import mmine.ui.adapter.mailing.MyApplyAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.RefreshEvent;
import modulebase.ui.view.dialog.HintDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplyListActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener, MyApplyAdapter.OnApplyClickListener {
    private String commpatId;
    private MyApplyAdapter applyAdapter;
    private MyApplyListTask applyManager;//申请列表
    private ApplyCancelTask applyCancelManager;//申请取消
    private HintDialog dialogHint;
    /**
     * This is the row whose cancel button was tapped; its item is looked up from the adapter again
     * when the dialog is confirmed.
     */
    private int cancelPosition;
    private RefreshList mlv;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RefreshEvent event) {
        if (!event.isTarget(this.getClass().getName())) return;
        doRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_list, true);
        setBarBack();
        setBarTvText(1, "我的申请");
        // initViews must run before doRequest, because it creates applyManager and reads
        // commpatId.
        initViews();
        doRequest();//网络请求
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载界面
     */
    private void initViews() {
        mlv = findViewById(R.id.rlMyApplication);
        // Pull-to-refresh is disabled, so reloads come only from events and completed cancels.
        findViewById(R.id.swipe_refresh).setEnabled(false);
        applyAdapter = new MyApplyAdapter(this);
        applyAdapter.setListener(this);
        mlv.setAdapter(applyAdapter);
        applyManager = new MyApplyListTask(this);
        mlv.setOnItemClickListener(this);
        commpatId = getStringExtra("arg0");//id
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void OnBack(int what, Object data, String msg, String rsp) {
        // Whatever the code, the list's refresh state is ended before the base handler runs.
        switch (what) {
            case 102:
                //取消申请 之后 要重新加载
                doRequest();
                break;
            case 300:
                //数据请求成功
                dialogDismiss();
                List appoiRes = (List) data;
                applyAdapter.setData(appoiRes);
                // An empty list shows the "暂无申请" state.
                loadingSucceed(appoiRes.size() == 0, "暂无申请", true);
                break;
            default:
                loadingFailed();
                break;
        }
        mlv.onRenovationComplete();//刷新结束
        super.OnBack(what, data, msg, rsp);
    }

    @Override
    protected void doRequest() {
        //申请数据
        applyManager.queryList(commpatId);
        applyManager.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转详情
        ActivityNavigator.startActivity(ApplyDetailsActivity.class, applyAdapter.getItem(position));
    }


    @Override
    public void onClickApply(View view, int position) {
        int id = view.getId();
        if (id == R.id.order_type_again_tv) { //重新复印
            ActivityNavigator.startActivity(CaseApplyActivity.class);
        } else if (id == R.id.order_cancel_apply_tv) {
            cancelPosition = position;
            onDialogHint();
        } else if (id == R.id.order_type_pay_tv) {//去支付
            ActivityNavigator.startActivity(OrderDetailsActivity.class, applyAdapter.getItem(position), "0");
        }
    }

    private void onDialogHint() {
        //弹窗提示
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setBtnsColor(0xff666666, 0xff0893ff);
            dialogHint.setBtnsText("暂不取消", "确定");
        }
        dialogHint.setContent(getDialogTitle(), getDialogMsg());
        dialogHint.show();
    }

    protected String getDialogTitle() {
        return "提示";
    }

    protected String getDialogMsg() {
        return "确定取消病历复印申请吗？";
    }

    @Override
    public void onDialogBack(int dialog, int type, String... value) {
        // Only type 2 acts, cancelling the entry at cancelPosition by its id; any other type does
        // nothing.
        if (type == 2) applyCancel(applyAdapter.getItem(cancelPosition).getId());//取消申请

    }

    private void applyCancel(String id) {
        //按申请id 取消申请
        dialogShow();
        if (applyCancelManager == null) applyCancelManager = new ApplyCancelTask(this);
        applyCancelManager.cancelApply(commpatId, id);
        applyCancelManager.request();
    }
}
