/*
 * Tests finding a hospital card by its number. find opens the screen for a patient, picks the
 * first card type from the popup, types the number and presses next, and returns without waiting.
 * The caller then waits either for a ResultDialog showing the bound number or for a not-found
 * toast. The patient's userCommonPatRecords shows whether a record was stored.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.app.R;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.Session;
import modulebase.ui.dialog.common.ResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding a hospital card by its number binds it to the patient. */
@RunWith(RobolectricTestRunner.class)
public class CardBoundRoomActivityTest {

    private static CardBoundRoomActivity find(ObjectNode patient, String cardNo) {
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(patient));
        CardBoundRoomActivity activity = Robolectric.buildActivity(CardBoundRoomActivity.class, intent).setup().get();
        // The card type is chosen from a popup before the number is entered; type_1_tv is the
        // first option.
        activity.findViewById(R.id.card_type_ll).performClick();
        CardFixture.popupView(ResourceIds.ViewIds.type_1_tv).performClick();
        ((EditText) activity.findViewById(R.id.card_number_et)).setText(cardNo);
        // Next sends the lookup, and its answer arrives asynchronously.
        activity.findViewById(R.id.card_next_tv).performClick();
        return activity;
    }

    @Test
    public void foundCardBinds() {
        ObjectNode li = new CardFixture().patient("李四", CardFixture.ID_LI, "13800000001");
        find(li, "H100201");

        Session.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        // The result dialog's decor view holds the bound account number.
        assertEquals("H100201", CardFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                res.R.id.result_account_tv));
        assertEquals("H100201", li.path("userCommonPatRecords").get(0).path("compatRecord").asText());
    }

    @Test
    public void unknownCardShowsMessage() {
        ObjectNode li = new CardFixture().patient("李四", CardFixture.ID_LI, "13800000001");
        find(li, "H999999");

        Session.await(() -> "未查询到该就诊卡，请确认卡号".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup stores no record.
        assertEquals(0, li.path("userCommonPatRecords").size());
    }
}
