package dranodor.ui.activity.know;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: a doctor's knowledge posts. */
@RunWith(RobolectricTestRunner.class)
public class MDocKnowsActivityTest {

    @Test
    public void listsTheDoctorsPosts() {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocKnowsActivity.class).putExtra("arg0", "101");
        MDocKnowsActivity activity = Robolectric.buildActivity(MDocKnowsActivity.class, intent).setup().get();
        RecyclerView rc = activity.findViewById(R.id.rc);
        Session.await(() -> rc.getAdapter().getItemCount() == 4);

        RecyclerView.ViewHolder row = rc.getAdapter().createViewHolder(rc, 0);
        rc.getAdapter().bindViewHolder(row, 0);
        assertEquals("降压药能停吗", ((TextView) row.itemView.findViewById(R.id.msg_content_tv)).getText().toString());
        assertEquals("收听 30", ((TextView) row.itemView.findViewById(R.id.msg_sees_tv)).getText().toString());
    }
}
