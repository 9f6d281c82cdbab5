/*
 * Robolectric test that walks from a hospital's building list to one building's floors. The start,
 * next and row helpers from HosTesting build activities, take the started intent and bind a
 * RecyclerView row. It checks the first building's name and the id it passes on. It then checks
 * that the floors screen lists each floor as a head row followed by its rooms.
 */
package dranodor.ui.activity.hos;

import static dranodor.HosTesting.row;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import dranodor.AppRes;

/** A hospital's buildings, then a building's rooms floor by floor. */
@RunWith(RobolectricTestRunner.class)
public class HospitaBlocksActivityTest {

    @Test
    public void findsTheRoomsOfABuilding() {
        Session.backend();
        // The hospital id is passed as the single argument to the blocks screen.
        HospitaBlocksActivity blocks = start(HospitaBlocksActivity.class, "1");
        ListView lv = blocks.findViewById(AppRes.Id.lv);
        Session.await(() -> lv.getAdapter().getCount() == 2);
        // A ListView row is produced by calling getView directly, since Robolectric does not lay
        // the list out.
        TextView name = lv.getAdapter().getView(0, null, lv).findViewById(AppRes.Id.block_name_tv);
        assertEquals("门诊楼", name.getText().toString());

        // A click on position 0 with no view is enough for the item listener, which only needs the
        // position.
        lv.performItemClick(null, 0, 0);
        Intent intent = next(blocks);
        // The building's id goes on as "arg0" and opens its floors.
        assertEquals("b11", intent.getStringExtra("arg0"));

        HospitaFloorsActivity floors = start(HospitaFloorsActivity.class, intent);
        RecyclerView rv = floors.findViewById(AppRes.Id.lv);
        // A non-empty list is waited for, but the exact count is asserted afterwards, so a partial
        // load would fail the test.
        Session.await(() -> rv.getAdapter().getItemCount() > 0);
        TextView head = row(rv, 0).findViewById(AppRes.Id.group_msg_tv);
        // three floors, each a head row, and seven rooms
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("1F", head.getText().toString());
        // Position 1 is the first room under the first floor's head, so it uses the child row's
        // text view.
        TextView room = row(rv, 1).findViewById(AppRes.Id.chiled_msg_tv);
        assertEquals("挂号收费处", room.getText().toString());
    }
}
