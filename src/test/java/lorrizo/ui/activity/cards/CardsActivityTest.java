/*
 * Checks the patient list screen. With the fixture account's own record and one added patient, the
 * list shows two rows with the account's record first, and ID numbers are masked.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import app.resources.ResourceIds;
import backend.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My patients, my own record first. */
@RunWith(RobolectricTestRunner.class)
public class CardsActivityTest {

    @Test
    public void listsMyPatients() {
        CardFixture fixture = new CardFixture();
        fixture.patient("李四", CardFixture.ID_LI, "13800000001");

        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(ResourceIds.ViewIds.rc);
        // A count of 2 is the account's own record plus the one added patient. The adapter is set
        // only after loading, hence the null check.
        Session.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        assertEquals("张三", CardFixture.text(CardFixture.row(rv, 0), ResourceIds.ViewIds.pat_name_tv));
        assertEquals("李四", CardFixture.text(CardFixture.row(rv, 1), ResourceIds.ViewIds.pat_name_tv));
        // ID_LI has 18 characters. The row keeps the first 3 and the last 4, with 11 asterisks
        // between them.
        assertEquals("330***********1236", CardFixture.text(CardFixture.row(rv, 1), ResourceIds.ViewIds.pat_id_tv));
    }
}
