/*
 * Shows a refreshable list of express deliveries, either still shipping or already received,
 * depending on the listType passed in. onInitData marks the ExpressListTask for that list type and
 * runs it. Its answer comes back through OnBack, which fills the adapter and sets the empty state.
 * Row actions from ExpressAdapter reach onOperate through ExpressActionListener. A receive action
 * opens a HintDialog; if the user confirms, ExpressCompleteTask runs for the chosen row, and its
 * success removes that row and posts an ExpressAddrEvent.
 */
package lorrizo.ui.express;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.model.OptionItem;
import modulebase.ui.pages.MBaseViewPage;

import lorrizo.net.express.ExpressCompleteTask;
import lorrizo.net.express.ExpressListTask;
import lorrizo.net.res.express.ExpressRes;
import lorrizo.ui.activity.express.ExpressActivity;
import lorrizo.ui.adapter.express.ExpressAdapter;
import lorrizo.ui.event.ExpressAddrEvent;

import app.resources.ResourceIds;

import org.greenrobot.eventbus.EventBus;

public class ExpressListPage extends MBaseViewPage {
    RefreshList list;
    private ExpressListTask request;
    private ExpressAdapter adapter;

    private ExpressCompleteTask receiveRequest;
    private HintDialog dialog;

    /**
     * Row index saved when the receive action is tapped. onDialogBack reads it later because the
     * dialog callback does not carry the row.
     */
    private int selectedPosition;//收货选择
    /**
     * Set once in the constructor. It decides which query flag onInitData sets and which
     * empty-state image and text OnBack shows.
     */
    private int listType;//1:配送中，2:已完成

    public ExpressListPage(Context context, int listType) {
        super(context, true);
        this.listType = listType;
    }

    @Override
    public void OnBack(int what, Object result, String json, String id) {
        // 300 is the list result and 800 is a confirmed receipt; any other code is treated as a
        // failure.
        switch (what) {
            case 300:
                List<ExpressRes> pays = (List<ExpressRes>) result;
                adapter.setItems(pays);
                // Only the shipping list posts event code 6 with the number of loaded items, so
                // the targeted page can learn how many deliveries are pending. Example: 3 items
                // loaded gives index 3.
                if (listType == 1) {
                    ExpressAddrEvent event=new ExpressAddrEvent();
                    event.code=6;
                    event.index=pays.size();
                    event.setTargets(new String[]{"PrescriptionsPayCompletePage"});
                    EventBus.getDefault().post(event);
                    loadingSucceed(adapter.getCount() == 0, ResourceIds.DrawableIds.loading_empty_express, "暂无配送记录", false);
                }
                if (listType == 2) {
                    loadingSucceed(adapter.getCount() == 0, ResourceIds.DrawableIds.loading_empty_express_complete, "暂无收药记录", false);
                }
                break;
            // The id here is the one given to receiveRequest.setId, so the confirmed delivery is
            // removed locally without reloading the list.
            case 800:
                adapter.removeById(id);
                ExpressAddrEvent event=new ExpressAddrEvent();
                event.code=5;
                event.setTargets(new String[]{"PrescriptionsPayCompletePage"});
                EventBus.getDefault().post(event);
                loadingSucceed(adapter.getCount() == 0, ResourceIds.DrawableIds.loading_empty_express, "暂无配送记录", false);
                ((ExpressActivity) context).onRefreshComplete();
                break;
            default:
                loadingFailed();
                break;
        }
        // Runs for every result code, so the progress dialog that onDialogBack shows always
        // closes.
        dialogDismiss();
        // The base class always gets an empty id, whatever id came with the result.
        super.OnBack(what, result, json, "");
    }

    @Override
    public void doRequest() {
        request.request();
    }

    @Override
    public void onDialogBack(int requestCode, int selectPosition, String... selectValue) {
        dialog.dismiss();
        // Dialog position 1 ends here with no request; any other position confirms receipt of the
        // row at selectedPosition.
        if (selectPosition == 1) {
            return;
        }
        // Created on first confirmation and reused afterwards.
        if (receiveRequest == null) {
            receiveRequest = new ExpressCompleteTask(this);
        }
        ExpressRes item = adapter.getItem(selectedPosition);
        receiveRequest.setId(item.id);
        dialogShow();
        receiveRequest.request(item.id);
    }

    @Override
    public void onInitData() {
        request = new ExpressListTask(this);
        // A listType other than 1 or 2 leaves the task unmarked before it runs.
        switch (listType) {
            case 1:
                request.markShipping();
                break;
            case 2:
                request.markComplete();
                break;
        }
        doRequest();
    }

    @Override
    protected void onViewCreated() {
        setContentView(ResourceIds.LayoutIds.mbase_view_list_more);
        list = (RefreshList) findViewById(ResourceIds.ViewIds.lv);
        adapter = new ExpressAdapter();
        // Adapter row actions are routed back into this page's private onOperate.
        adapter.setOnOperateListener(new ExpressActionListener());
        list.setAdapter(adapter);
    }

    class ExpressActionListener implements ExpressAdapter.OnOperateListener {
        @Override
        public void onOperate(int type, int position) {
            ExpressListPage.this.onOperate(type, position);
        }
    }

    private void onOperate(int type, int position) {
        // Type 1 places a call to a fixed number, type 2 asks to confirm receipt, and type 3
        // copies the tracking number and opens a tracking web page.
        switch (type) {
            case 1:
                ActivityNavigator.callPhone("000-5550100");
                break;
            case 2:
                selectedPosition = position;
                // The dialog is built once with fixed text. Later rows reuse it, and only
                // selectedPosition changes.
                if (dialog == null) {
                    dialog = new HintDialog(context);
                    dialog.setMsgGravity(Gravity.CENTER);
                    dialog.setOnDialogBackListener(this);
                    dialog.setContent("提示", "确认收货吗？", "取消", "确定");
                }
                dialog.show();
                break;
            case 3:
                ExpressRes item = adapter.getItem(position);
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String code = item.logisticsNo;
                // An empty logistics number stops here, so nothing is copied and no page opens.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("没有配送记录");
                    return;
                }
                cmb.setText(code);
                ToastUtil.show("快递单号已复制");
                // The page address travels in tag, with title and id 1, to the shared web
                // activity.
                OptionItem optionItem = new OptionItem();
                optionItem.tag = "http://www.kuaidi100.com/";
                optionItem.title = "查物流";
                optionItem.id=1;
                ActivityNavigator.startActivity(MBaseWebFlyActivity.class, optionItem);
                break;
        }
    }
}
