/*
 * Logs in a patient, shows the featured answered consults in a host activity and waits for four
 * rows. The test checks the first row, clicks it and praises that consult in the details screen.
 * The click is read from the application's shadow, so the details screen is started through the
 * application context. The details activity is then built from that intent.
 */
package dranodor.ui.pages.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.view.refresh.swipe.RefreshList;

import backend.Session;
import brirolin.ui.activity.BriroLinDetailsActivity;
import dranodor.R;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.ui.activity.MDocFunsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The featured consults that were answered; one opened and praised. */
@RunWith(RobolectricTestRunner.class)
public class ChoicenessPagerTest {

    @Test
    public void listsFeaturedConsultsAndPraisesOne() {
        Session.login("13900001431", "pwd");
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        ChoicenessPager page = new ChoicenessPager(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        RefreshList lv = (RefreshList) page.getView().findViewById(R.id.lv);
        // The adapter null check comes first, because counting rows needs an adapter.
        Session.await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 4);

        ConsultInfoDTO first = (ConsultInfoDTO) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertEquals("血压150/95需要吃药吗？", first.consultInfo.consultContent);
        assertEquals("心血管内科", first.userDocVo.deptName);

        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BriroLinDetailsActivity details = Robolectric.buildActivity(BriroLinDetailsActivity.class, next).setup().get();
        TextView zan = details.findViewById(brirolin.R.id.consult_zan_tv);
        // Waits until the praise count is a plain number, meaning it has loaded. Only then is the
        // expected next value computed, for example "7" becomes "8".
        Session.await(() -> zan.getText().toString().matches("\\d+"));
        String praised = String.valueOf(Integer.parseInt(zan.getText().toString()) + 1);
        zan.performClick();
        // The click must raise the shown count by exactly one.
        Session.await(() -> praised.contentEquals(zan.getText()));
    }
}
