/*
 * Robolectric test of a doctor's picked consult list, opened with the doctor name in "arg0" and
 * the id in "arg1". It waits until three data rows are present in the RefreshList. It then checks
 * that the bar title is built from the name and reads the first row's consult content.
 */
package dranodor.ui.activity.consult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.net.res.consult1.ConsultInfoDTO;

import com.list.library.view.refresh.swipe.RefreshList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor's picked consults. */
@RunWith(RobolectricTestRunner.class)
public class MDocConsultListActivityTest {

    @Test
    public void listsPickedConsults() {
        Session.backend();
        // Here the name comes first and the id second, the reverse of the articles list's extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocConsultListActivity.class)
                .putExtra("arg0", "张明").putExtra("arg1", "101");
        MDocConsultListActivity activity = Robolectric.buildActivity(MDocConsultListActivity.class, intent).setup().get();
        RefreshList lv = activity.findViewById(R.id.lv);
        // Header and footer rows are subtracted so the count covers consults only.
        Session.await(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 3);

        assertEquals("张明医生的精选咨询", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        // The first data row sits right after any headers, hence the header count as its position.
        ConsultInfoDTO first = (ConsultInfoDTO) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertEquals("血压150/95需要吃药吗？", first.consultInfo.consultContent);
    }
}
