/*
 * Shows the user's delivery addresses for managing, on top of the base class. Hook type 0 fills
 * the adapter and preselects the default, and type 1 appends a new address. The empty-state add
 * row and the bar entry both open the create screen through option. Address events with codes 0, 1
 * or 2 aimed at this class reload the list.
 */
package lorrizo.ui.activity.express;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.resources.ResourceIds;

import java.util.List;

import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.adapter.express.ExpressAddrAdapter;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：收货地址
 */
public class ExpressAddrsActivity extends BaseExpressAddrActivity implements AdapterView.OnItemClickListener {
    private ExpressAddrAdapter adapter;
    private ListView lv;
    private LinearLayout addrAddLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_express_addrs, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "我的地址");
        setBarTvText(2, 0xff3b9dff, "新建地址");
        lv = (ListView) findViewById(ResourceIds.ViewIds.lv);
        addrAddLl = (LinearLayout) findViewById(ResourceIds.ViewIds.addr_add_ll);
        findViewById(ResourceIds.ViewIds.addr_add_ll).setOnClickListener(this);
        // The adapter is built with mode 1, whereas the option screen uses the no-argument
        // constructor.
        adapter = new ExpressAddrAdapter(1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // doRequest calls manager.listAddress now that the adapter and views exist.
        doRequest();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onBack(int type, String json, Object object) {
        switch (type) {
            case 0:
                List<ExpressAddrRes> resItems = (List<ExpressAddrRes>) object;
                adapter.setItems(resItems);
                adapter.selectDefault();
                // The add row is visible only when the loaded list is empty.
                addrAddLl.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ExpressAddrRes res = (ExpressAddrRes) object;
                adapter.addAddress(res);
                // After one address is added the list is no longer empty, so the add row is
                // hidden.
                addrAddLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ExpressAddrEvent event) {
        // This override replaces the base mapping of event codes to hook types 1 and 4, so those
        // hook cases are not reached from events here.
        if (!event.isTarget(getClass().getName())) return;
        switch (event.code) {
            case 0:
            case 1:
            case 2:
                manager.listAddress();
                doRequest();
                break;
        }
    }

    @Override
    protected void onClick(int id) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only moves the adapter's selection, and nothing is posted back.
        adapter.setSelectedPosition(position);
    }
}
