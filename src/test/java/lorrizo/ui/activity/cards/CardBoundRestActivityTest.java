/*
 * Tests rebinding in mode 2, passed as arg2, with the hospital id and name in arg0 and arg1. The
 * fixture moves the person's hospital records to hospital 1 and binds one of them. Once the screen
 * has loaded, that binding is gone and both records are listed. Clicking the first row's bind
 * button links that record. Assertions read the patient's JSON to see what the backend stored.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.app.R;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import modulebase.ui.dialog.common.ResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rebinding (mode 2): the bound record is released and another of the person's records linked. */
@RunWith(RobolectricTestRunner.class)
public class CardBoundRestActivityTest {

    @Test
    public void linksFoundRecord() {
        CardFixture fixture = new CardFixture();
        ObjectNode wang = fixture.patient("王五", CardFixture.ID_WANG, "13800000002");
        // his two records stand at hospital "1" here
        fixture.state.table("hisRecord").values().stream()
                .filter(r -> CardFixture.ID_WANG.equals(r.path("idcard").asText())).forEach(r -> r.put("hosId", "1"));
        // Binding one record gives the screen a binding to release.
        LorrizoServices.bindRecord(fixture.state, wang, "1", "H100203", "市第一人民医院");
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(wang))
                .putExtra("arg0", "1").putExtra("arg1", "市第一人民医院").putExtra("arg2", "2");
        CardBoundRestActivity activity = Robolectric.buildActivity(CardBoundRestActivity.class, intent).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() == 2);
        // By the time both rows show, the earlier binding is gone from the patient.
        assertEquals(0, wang.path("userCommonPatRecords").size());
        // The first row lists the person's other record, not the one that was bound.
        assertEquals("就诊卡号：H100202", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.card_number_tv));

        CardFixture.row(lv, 0).findViewById(ResourceIds.ViewIds.card_bound_tv).performClick();

        Session.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertEquals("H100202", wang.path("userCommonPatRecords").get(0).path("compatRecord").asText());
        // The row's bind button now reads as bound.
        assertEquals("已绑定", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.card_bound_tv));
    }
}
