/*
 * Tests the patient details screen. One test reaches it from the patient list and deletes the
 * patient through the bar button and a confirm dialog. It then checks the toast, the list
 * refreshed behind the details screen, and the backend count. The other test binds the same card
 * number at two hospital ids, unbinds the second from its row's popup and checks the record that
 * remains.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A patient's details and deleting it; unbinding a hospital card there (CardBoundActivityTest's service). */
@RunWith(RobolectricTestRunner.class)
public class CardDetailsActivityTest {

    @Test
    public void deletedPatientIsGoneFromTheList() {
        CardFixture fixture = new CardFixture();
        fixture.patient("李四", CardFixture.ID_LI, "13800000001");
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class).setup().get();
        RecyclerView rv = cards.findViewById(ResourceIds.ViewIds.rc);
        // Two rows: the fixture's own patient and the added one.
        Session.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Row 1 is the added patient, and clicking it starts the details screen, whose intent
        // CardFixture.next reads back.
        CardFixture.row(rv, 1).performClick();
        Intent details = CardFixture.next();
        assertEquals(CardDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The recorded intent carries the patient, so its name shows as soon as the screen is
        // built.
        CardDetailsActivity activity = Robolectric.buildActivity(CardDetailsActivity.class, details).setup().get();
        assertEquals("李四", CardFixture.text(activity.getWindow().getDecorView(), card.app.R.id.pat_name_tv));
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        // Deleting takes the confirm dialog's right button.
        CardFixture.dialogView(res.R.id.hint_right_tv).performClick();

        Session.await(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list screen, still alive, drops the row without being rebuilt, and the backend keeps
        // one patient.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, LorrizoServices.patientsOf(fixture.state, fixture.account).size());
    }

    @Test
    public void unbindsHospitalCard() {
        CardFixture fixture = new CardFixture();
        ObjectNode li = fixture.patient("李四", CardFixture.ID_LI, "13800000001");
        LorrizoServices.bindRecord(fixture.state, li, "057001", "H100201", null);
        LorrizoServices.bindRecord(fixture.state, li, "1", "H100201", "市第一人民医院");
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(li));
        CardDetailsActivity activity = Robolectric.buildActivity(CardDetailsActivity.class, intent).setup().get();
        LinearLayout cardsLl = activity.findViewById(card.app.R.id.card_id_ll);
        // the second row: the card at 市第一人民医院
        ViewGroup card = cardsLl.getChildAt(1).findViewById(1);
        assertEquals("市第一人民医院", ((TextView) card.getChildAt(0)).getText().toString());

        card.performClick();
        // type_2_tv unbinds, as in CardBoundActivityTest.
        CardFixture.popupView(ResourceIds.ViewIds.type_2_tv).performClick();

        // One row left means the unbind has answered, and the remaining record is the one at
        // hospital id 057001.
        Session.await(() -> cardsLl.getChildCount() == 1);
        assertEquals("057001", li.path("userCommonPatRecords").get(0).path("bookHosId").asText());
    }
}
