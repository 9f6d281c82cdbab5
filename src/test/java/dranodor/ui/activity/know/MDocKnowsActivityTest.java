/*
 * Logs in, likes post 804 on its detail screen (1 becomes 2), then opens the post list of doctor
 * "101". The test waits for four rows, binds the row at position 3 by hand, and checks that it
 * shows the post's title, its listen count, the new like count of 2 with the praise view selected,
 * and the voice item shown.
 */
package dranodor.ui.activity.know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor's knowledge posts, with a like made on the post's own page. */
@RunWith(RobolectricTestRunner.class)
public class MDocKnowsActivityTest {

    @Test
    public void listsTheDoctorsPosts() {
        // The like and its selected state belong to this user, so the list opened later shows them
        // for the same session.
        Session.login("13900001453", "pwd");
        Intent post = new Intent(RuntimeEnvironment.getApplication(), MDocKnowDetailActivity.class).putExtra("arg0", "804");
        TextView like = Robolectric.buildActivity(MDocKnowDetailActivity.class, post).setup().get().findViewById(R.id.msg_praise_tv);
        Session.await(() -> "1".contentEquals(like.getText()));
        like.performClick();
        // Waiting for "2" makes sure the like has been stored before the doctor's list is loaded.
        Session.await(() -> "2".contentEquals(like.getText()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocKnowsActivity.class).putExtra("arg0", "101");
        MDocKnowsActivity activity = Robolectric.buildActivity(MDocKnowsActivity.class, intent).setup().get();
        RecyclerView rc = activity.findViewById(R.id.rc);
        // Doctor "101" has four posts.
        Session.await(() -> rc.getAdapter().getItemCount() == 4);

        // The holder is created and bound directly from the adapter instead of laying out the
        // list, so no measure or layout is needed.
        RecyclerView.ViewHolder row = rc.getAdapter().createViewHolder(rc, 0);
        rc.getAdapter().bindViewHolder(row, 3);
        assertEquals("血脂高怎么办", ((TextView) row.itemView.findViewById(R.id.msg_content_tv)).getText().toString());
        // The row at position 3 shows the listen count in the list's own "收听 N" format, not the
        // detail screen's "N人听过".
        assertEquals("收听 4", ((TextView) row.itemView.findViewById(R.id.msg_sees_tv)).getText().toString());
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.msg_praise_tv)).getText().toString());
        // The like made at the start shows here as count 2 and a selected praise view.
        assertTrue(row.itemView.findViewById(R.id.msg_praise_tv).isSelected());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.mag_voice_il).getVisibility());
    }
}
