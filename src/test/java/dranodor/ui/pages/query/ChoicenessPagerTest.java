package dranodor.ui.pages.query;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.list.library.view.refresh.swipe.RefreshList;

import backend.Session;
import dranodor.R;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.ui.activity.MDocFunsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the featured consults that were answered. */
@RunWith(RobolectricTestRunner.class)
public class ChoicenessPagerTest {

    @Test
    public void listsFeaturedConsults() {
        Session.backend();
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        ChoicenessPager page = new ChoicenessPager(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        RefreshList lv = (RefreshList) page.getView().findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 4);

        ConsultInfoDTO first = (ConsultInfoDTO) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertEquals("血压150/95需要吃药吗？", first.consultInfo.consultContent);
        assertEquals("心血管内科", first.userDocVo.deptName);
    }
}
