/*
 * Tests the hospital list for one patient, passed in the "bean" extra built by CardFixture.pat.
 * The list shows two hospitals. Clicking a hospital with no record asks in a HintDialog, and
 * confirming creates a hospital account whose number then shows in the row and in the patient's
 * userCommonPatRecords. Clicking a bound hospital opens a popup whose type_2_tv option unbinds it.
 * The assertions read the fixture's JSON nodes to see what the backend stored.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import modulebase.ui.dialog.common.ResultDialog;
import modulebase.ui.view.dialog.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The catalogue's hospitals; a person unknown there gets a new hospital account, one a hospital; unbinding one. */
@RunWith(RobolectricTestRunner.class)
public class CardBoundActivityTest {

    @Test
    public void addsHospitalAccount() {
        ObjectNode zhao = new CardFixture().patient("赵六", "330106201001017893", "13800000003");
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(zhao));
        CardBoundActivity activity = Robolectric.buildActivity(CardBoundActivity.class, intent).setup().get();
        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        // Two rows arrive once the hospital list loads.
        Session.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("市第一人民医院", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.hos_name_tv));

        lv.performItemClick(CardFixture.row(lv, 0), 0, 0);
        // A patient with no record at the hospital gets a confirm dialog before any account is
        // created.
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        CardFixture.dialogView(res.R.id.hint_right_tv).performClick();

        // The ResultDialog appears after the account request answers, so the checks that follow
        // see the new record.
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        String account = zhao.path("userCommonPatRecords").get(0).path("compatRecord").asText();
        // The new record is tied to hospital id 1, and its number is shown in that first row.
        assertEquals("1", zhao.path("userCommonPatRecords").get(0).path("bookHosId").asText());
        assertEquals(account, CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.hos_card_id_tv));

        // that account is the first hospital's: the second offers a new one
        lv.performItemClick(CardFixture.row(lv, 1), 1, 1);
        // A second HintDialog shows the second hospital still counts as unbound, so the record
        // belongs to one hospital only.
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
    }

    @Test
    public void theHospitalListStaysShownAfterABind() {
        ObjectNode qian = new CardFixture().patient("钱七", "330106199505051235", "13800000004");
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(qian));
        CardBoundActivity activity = Robolectric.buildActivity(CardBoundActivity.class, intent).setup().get();
        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> lv.getAdapter().getCount() == 2);

        lv.performItemClick(CardFixture.row(lv, 0), 0, 0);
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        CardFixture.dialogView(res.R.id.hint_right_tv).performClick();
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);

        // loadingView is private and read by reflection; it must be hidden after the bind so the
        // list stays visible.
        View loading = ReflectionHelpers.getField(activity, "loadingView");
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void unbindsAtTheTappedHospital() {
        CardFixture fixture = new CardFixture();
        ObjectNode li = fixture.patient("李四", CardFixture.ID_LI, "13800000001");
        // Binding at hospital 1 beforehand makes the first row show the card number.
        LorrizoServices.bindRecord(fixture.state, li, "1", "H100201", "市第一人民医院");
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(li));
        CardBoundActivity activity = Robolectric.buildActivity(CardBoundActivity.class, intent).setup().get();
        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("H100201", CardFixture.text(CardFixture.row(lv, 0), ResourceIds.ViewIds.hos_card_id_tv));

        lv.performItemClick(CardFixture.row(lv, 0), 0, 0);
        // A bound row opens a popup, and type_2_tv is its unbind option.
        CardFixture.popupView(ResourceIds.ViewIds.type_2_tv).performClick();

        // The row's hos_card_bound_tv shows again once the unbind answers, and by then the patient
        // has no records left.
        Session.await(() -> CardFixture.row(lv, 0).findViewById(ResourceIds.ViewIds.hos_card_bound_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, li.path("userCommonPatRecords").size());
    }
}
