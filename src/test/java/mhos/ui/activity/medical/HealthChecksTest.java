/*
 * Opens a patient's health-check list at hospital 1 and follows one report into its details. The
 * details pager shows the diagnosis on its first tab, a second text on the next, and grouped
 * results on the third; from there the test goes to the doctors who can read the report. The page
 * helper selects a tab and returns that page's view from the adapter, so callers find their list
 * or text inside it. A second test clears the network token to check that the list asks for a
 * login.
 */
package mhos.ui.activity.medical;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.medical.MedicalRes;
import modulebase.net.config.NetConfig;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.adapter.MBasePageAdapter;

/** A patient's health-check reports. */
@RunWith(RobolectricTestRunner.class)
public class HealthChecksTest {

    private static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        return ((MBasePageAdapter) pager.getAdapter()).pagers.get(index).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listThenReportWithItsResults() {
        UserPat user = HosTests.login();
        Intent intent = args(MedicalsActivity.class, "1", "市第一人民医院").putExtra("bean", user.patRecord);
        MedicalsActivity medicals = start(MedicalsActivity.class, intent);
        ViewPager pager = medicals.findViewById(R.id.view_pager);
        ListView lastYear = page(pager, 0).findViewById(R.id.lv);
        Session.await(() -> lastYear.getAdapter().getCount() > 0);
        // Tab 0 holds one report and tab 1 holds two; only the counts are compared.
        assertEquals(1, lastYear.getAdapter().getCount());
        ListView threeYears = page(pager, 1).findViewById(R.id.lv);
        Session.await(() -> threeYears.getAdapter().getCount() == 2);

        clickItem(lastYear, 0);
        Intent toDetails = next(medicals);
        MedicalRes report = (MedicalRes) toDetails.getSerializableExtra("bean");
        // The clicked report goes to the details screen as a MedicalRes bean; T40001 is also the
        // report number that MedicalDocsActivityTest starts with.
        assertEquals("T40001", report.checknumber);

        MedicalDetailsActivity details = start(MedicalDetailsActivity.class, toDetails);
        ViewPager tabs = details.findViewById(R.id.view_pager);
        View diagnosis = page(tabs, 0);
        assertEquals("1. 血脂偏高；2. 轻度脂肪肝。", text(diagnosis, R.id.medical_res_tv));
        assertEquals("市第一人民医院", text(diagnosis, R.id.medical_hosc_tv));
        assertEquals("低脂饮食，适量运动，半年后复查血脂及肝脏B超。", text(page(tabs, 1), R.id.medical_res_tv));

        RecyclerView groups = page(tabs, 2).findViewById(R.id.rc_view);
        Session.await(() -> groups.getAdapter().getItemCount() == 2);
        // The group adapter is bound by hand at position 1, the second group, so its nested child
        // RecyclerView gets filled without a layout pass.
        RecyclerView.ViewHolder lab = groups.getAdapter().createViewHolder(groups, 0);
        groups.getAdapter().bindViewHolder(lab, 1);
        assertEquals("实验室检查", text(lab.itemView, R.id.group_name_tv));
        RecyclerView items = lab.itemView.findViewById(R.id.chlid_view);
        // The child list is bound the same way, so its adapter must already be set by the parent
        // bind above.
        RecyclerView.ViewHolder item = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(item, 0);
        assertEquals("血脂", text(item.itemView, R.id.item_group_name_tv));
        // the item holds an abnormal result
        assertEquals(View.VISIBLE, item.itemView.findViewById(R.id.item_group_name_tag_tv).getVisibility());

        details.findViewById(R.id.medical_unscramble_tv).performClick();
        Intent toDocs = next(details);
        assertEquals(MedicalDocsActivity.class.getName(), toDocs.getComponent().getClassName());
        // The doctors screen gets the same "1" as arg0 that started the report list.
        assertEquals("1", toDocs.getStringExtra("arg0"));
    }

    @Test
    public void reportsNeedALogin() {
        Session.backend();
        // Clearing the token after Session.backend leaves no login in place, so the list screen
        // shows the login toast instead of loading.
        NetConfig.setToken(null);
        start(MedicalsActivity.class,
                args(MedicalsActivity.class, "1", "市第一人民医院").putExtra("bean", new IllPatRes()));
        Session.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
