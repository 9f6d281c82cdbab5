/*
 * Opens the find-a-doctor pager at index 0 in a host activity and waits for four doctors and the
 * fast consult price. The test then picks a hot department and waits for the doctor list to shrink
 * to the single doctor in that department.
 */
package dranodor.ui.pages.query;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.ui.activity.MDocFunsActivity;

import modulebase.net.res.doc.DocRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find a doctor: the hot departments, the doctors, the fast consult's price; a department narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class MDocQueryDocPagerTest {

    @Test
    public void findsDoctorsByDepartment() {
        Session.backend();
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        MDocQueryDocPager page = new MDocQueryDocPager(host, 0);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        RecyclerView docs = (RecyclerView) page.getView().findViewById(R.id.doc_list_rv);
        TextView price = (TextView) page.getView().findViewById(R.id.consul_dept_price_tv);
        // Both conditions are awaited together, because either the list or the price may fill
        // first.
        Session.await(() -> docs.getAdapter().getItemCount() == 4 && price.getText().length() > 0);
        assertEquals("快速咨询  (20)", price.getText().toString());

        RecyclerView hot = (RecyclerView) page.getView().findViewById(R.id.hot_department_rv);
        assertEquals(4, hot.getAdapter().getItemCount());
        // The hot list is measured and laid out by hand at 1080 wide so that its item views exist.
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        hot.layout(0, 0, 1080, hot.getMeasuredHeight());
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        Session.await(() -> docs.getAdapter().getItemCount() == 1);
        // Picking the second hot department, "普外科", also sets the department filter tab's text.
        assertEquals("普外科", ((TextView) page.getView().findViewById(R.id.tab_condition_1_tv)).getText().toString());
        DocRes doc = ((dranodor.ui.adapter.query.MDocQueryDocAdapter) docs.getAdapter()).getItem(0);
        assertEquals("李华", doc.docName);
    }
}
