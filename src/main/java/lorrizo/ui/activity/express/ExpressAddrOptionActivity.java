/*
 * Lets the user pick one delivery address and posts it back to the screens that asked. The base
 * class loads the list: hook type 0 fills the adapter and preselects the default, and type 1
 * appends a single address. The confirm button refuses an address without latitude or longitude
 * and offers to edit it instead. A usable address is posted as an ExpressAddrEvent with code 3,
 * and this screen closes. Address events with codes 0, 1 or 2 aimed at this class reload the list.
 */
package lorrizo.ui.activity.express;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ResourceIds;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.view.dialog.HintDialog;

import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.adapter.express.ExpressAddrAdapter;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：快递选择地址
 */
public class ExpressAddrOptionActivity extends BaseExpressAddrActivity implements AdapterView.OnItemClickListener {


    private TextView addrOptionTv;
    private ExpressAddrAdapter adapter;
    private HintDialog dialogHint;

    private ListView lv;
    private LinearLayout addrAddLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_express_addr_option, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "我的地址");
        setBarTvText(2, 0xff3b9dff, "新建地址");

        addrOptionTv = (TextView) findViewById(ResourceIds.ViewIds.addr_option_tv);
        lv = (ListView) findViewById(ResourceIds.ViewIds.lv);
        addrAddLl = (LinearLayout) findViewById(ResourceIds.ViewIds.addr_add_ll);

        findViewById(ResourceIds.ViewIds.addr_option_tv).setOnClickListener(this);
        findViewById(ResourceIds.ViewIds.addr_add_ll).setOnClickListener(this);

        adapter = new ExpressAddrAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        onInitData();
    }

    /**
     * An empty hook that runs at the end of onCreate, after the adapter is in place, so subclasses
     * can override it.
     */
    protected void onInitData() {

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onBack(int type, String json, Object object) {
        // The type is the number before the dash in the network result, or the base class mapping
        // of an event.
        switch (type) {
            case 0:
                List<ExpressAddrRes> resItems = (List<ExpressAddrRes>) object;
                adapter.setItems(resItems);
                adapter.selectDefault();
                // The add row and the confirm button are never shown together: the add row appears
                // for an empty list and the button for a non-empty one.
                addrAddLl.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                addrOptionTv.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ExpressAddrRes res = (ExpressAddrRes) object;
                adapter.addAddress(res);
                addrAddLl.setVisibility(View.GONE);
                addrOptionTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onClick(int id) {
        if (id == ResourceIds.ViewIds.addr_option_tv) {
            // A negative position means nothing is selected, such as an empty list with no
            // default.
            int pos = adapter.getSelectedPosition();
            if (pos < 0) {
                ToastUtil.show("请选择地址");
                return;
            }
            ExpressAddrRes res = adapter.getItem(pos);
            // An address missing either coordinate cannot be used, so the dialog offers to edit it
            // instead.
            if (TextUtils.isEmpty(res.latitude) || TextUtils.isEmpty(res.longitude)) {
                if (dialogHint == null) {
                    dialogHint = new HintDialog(this);
                    dialogHint.setOnDialogBackListener(this);
                    dialogHint.setContent("提示", "  抱歉该地址无经纬度信息，无法使用, 请修改地址", "取消", "去修改");
                    dialogHint.setMsgGravity(Gravity.CENTER);
                    dialogHint.setMsgColor(0xff666666);
                    dialogHint.setBtnsColor(0xff999999, 0xffff4859);
                }
                dialogHint.show();
            } else {
                onOptionAddr(res);
            }


            return;
        }
        if (id == ResourceIds.ViewIds.addr_add_ll) {
            option();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择地址事件，回传给上页(可重写)
     */
    protected void onOptionAddr(ExpressAddrRes res) {
        ExpressAddrEvent event = new ExpressAddrEvent();
        // Targets are given as simple names, and which screens receive the event depends on how
        // ExpressAddrEvent matches them.
        event.setTargets("CopyApplyActivity", "MContinPrescriptionPager","ReservationServiceActivity");
        event.expressAddr = res;
        // Code 3 marks a chosen address, and the address list handlers in these screens ignore it.
        event.code = 3;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ExpressAddrEvent event) {
        // The check uses this class's name instead of getClass, so a subclass instance still
        // handles events aimed at ExpressAddrOptionActivity.
        if (!event.isTarget(ExpressAddrOptionActivity.class.getName())) return;
        // This override replaces the base mapping to hook types 1 and 4. Codes 0, 1 and 2, as sent
        // by the create screen, reload the whole list instead of patching the adapter.
        switch (event.code) {
            case 0:
            case 1:
            case 2:
                manager.listAddress();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onDialogBack(int requestCode, int type, String... values) {
        super.onDialogBack(requestCode, type, values);
        dialogHint.dismiss();
        // Type 2 opens the edit screen with the selected item. Its address and area name are
        // blanked on the adapter's own object first, so the region must be picked again on the
        // map, which also supplies coordinates.
        if (type == 2) {
            int pos = adapter.getSelectedPosition();
            ExpressAddrRes res = adapter.getItem(pos);
            res.address = "";
            res.areaName = "";
            ActivityNavigator.startActivity(ExpressAddrCreateActivity.class, res);
        }
    }
}
