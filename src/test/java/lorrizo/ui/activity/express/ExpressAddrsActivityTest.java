/*
 * Tests the address list and its create/edit screen against the backend. address() stores a
 * complete row for the fixture's account. addsAddress goes from the empty list through the create
 * screen, feeding the map pick in as an AddrEvent posted on EventBus. changesAndDeletesAddress
 * edits a stored row's name and checks its coordinates are kept, then deletes it through the same
 * screen's title button and a confirm dialog.
 */
package lorrizo.ui.activity.express;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import lorrizo.ui.activity.cards.CardFixture;
import modulebase.ui.event.AddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My delivery addresses: add one (picked on the map), then change and delete it. */
@RunWith(RobolectricTestRunner.class)
public class ExpressAddrsActivityTest {

    /**
     * Builds a full address row and stores it through the backend for the fixture's account. A
     * null lat leaves both coordinates null; otherwise longitude is fixed at 120.13, so "30.27"
     * gives the pair 30.27 and 120.13.
     */
    static ObjectNode address(CardFixture fixture, String name, String lat) {
        ObjectNode row = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode();
        row.put("name", name);
        row.put("mobile", "13800000001");
        row.put("areaCode", "330106");
        row.put("areaName", "浙江省杭州市西湖区");
        row.put("address", "文三路1号");
        row.put("latitude", lat);
        row.put("longitude", lat == null ? null : "120.13");
        return LorrizoServices.addAddress(fixture.state, fixture.account, row);
    }

    /**
     * Opens the create screen from the intent the list screen started, then retypes the contact
     * name. Both the add flow and the edit flow need this.
     */
    private static ExpressAddrCreateActivity edit(Intent intent, String name) {
        ExpressAddrCreateActivity create = Robolectric.buildActivity(ExpressAddrCreateActivity.class, intent).setup().get();
        ((EditText) create.findViewById(ResourceIds.ViewIds.user_name_et)).setText(name);
        return create;
    }

    @Test
    public void addsAddress() {
        new CardFixture();
        // the area tree, as the launch screen loads it
        new modulebase.net.manager.area.AreaDataManager(null).load();
        // District lookups need the area database filled. Waiting until this city and district
        // pair resolves confirms the load reached the rows the create screen uses.
        Session.await(() -> modulebase.db.area.AreaDb.findDistrictByCity("杭州市", "西湖区") != null);
        ExpressAddrsActivity activity = Robolectric.buildActivity(ExpressAddrsActivity.class).setup().get();
        View empty = activity.findViewById(ResourceIds.ViewIds.addr_add_ll);
        // The empty-state add row becomes visible only after the list has loaded, so the click
        // waits for it.
        Session.await(() -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        // CardFixture.next() takes the intent the add row started, which edit() then builds into
        // the create screen.
        ExpressAddrCreateActivity create = edit(CardFixture.next(), "张三");
        ((EditText) create.findViewById(ResourceIds.ViewIds.user_phone_et)).setText("13800000001");
        AddrEvent picked = new AddrEvent();
        picked.city = "杭州市";
        // as the map's places name it (the Baidu stand-in's district)
        picked.district = com.baidu.location.LocationClient.getFix().getDistrict();
        picked.address = "体育场路1号";
        picked.latitude = "30.27";
        picked.longitude = "120.13";
        // Naming the create screen as the target lets it take this event as its map result before
        // the commit below.
        picked.setTargets("ExpressAddrCreateActivity");
        EventBus.getDefault().post(picked);
        create.findViewById(ResourceIds.ViewIds.user_commit_tv).performClick();

        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> create.isFinishing() && lv.getAdapter().getCount() == 1);
        assertEquals("联系人：张三   13800000001", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.user_name_tv));
        // The shown area uses the district that came from the map pick, not the one the area
        // lookup was awaited for. The line is prefixed with the default marker.
        assertEquals("默认浙江省杭州市拱墅区 体育场路1号", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.user_addr_tv));
    }

    @Test
    public void changesAndDeletesAddress() {
        ObjectNode address = address(new CardFixture(), "张三", "30.27");
        ExpressAddrsActivity activity = Robolectric.buildActivity(ExpressAddrsActivity.class).setup().get();
        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> lv.getAdapter().getCount() == 1);

        CardFixture.row(lv, 0).findViewById(ResourceIds.ViewIds.update_address_tv).performClick();
        ExpressAddrCreateActivity create = edit(CardFixture.next(), "张小三");
        // Commits the rename without a new map pick.
        create.findViewById(ResourceIds.ViewIds.user_commit_tv).performClick();
        // The list reloads after the create screen closes, so the edit is seen only once the
        // rebuilt row 0 starts with the new contact name.
        Session.await(() -> create.isFinishing()
                && CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.user_name_tv).startsWith("联系人：张小三"));
        // not picked again on the map, it keeps its place
        assertEquals("30.27", address.path("latitude").asText());
        assertEquals("120.13", address.path("longitude").asText());

        // The same update button reopens the create screen. Deleting takes its title bar's right
        // button, followed by the dialog's confirm.
        CardFixture.row(lv, 0).findViewById(ResourceIds.ViewIds.update_address_tv).performClick();
        ExpressAddrCreateActivity delete = edit(CardFixture.next(), "张小三");
        delete.findViewById(res.R.id.bar_right_tv).performClick();
        CardFixture.dialogView(res.R.id.hint_right_tv).performClick();
        // An empty adapter shows the row is gone from the reloaded list.
        Session.await(() -> delete.isFinishing() && lv.getAdapter().getCount() == 0);
    }
}
