/*
 * Drives the check-report screens end to end under Robolectric. Each test logs in, puts the
 * patient record into the starting Intent, and starts each screen from the Intent the previous one
 * produced. Assertions check the extras handed on and the text bound into rows. The helpers work
 * together: page selects a pager tab and returns its list once it has rows, text reads a TextView
 * by id, and result binds one RecyclerView row by hand.
 */
package mhos.ui.activity.check;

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

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.check.CheckReportResult;
import mhos.net.res.check.TestReportResult;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.adapter.MBasePageAdapter;

/** A patient's exam and lab reports at a hospital. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Builds the start Intent from the given string arguments and attaches the patient record
     * under the "bean" key. The first test passes "1" as the first argument; the other two pass
     * "2" and go straight to the report list.
     */
    private static Intent reports(Class<?> cls, UserPat user, String... args) {
        return args(cls, args).putExtra("bean", user.patRecord);
    }

    /**
     * Casts without checking, so an id that is no TextView in the row fails with
     * ClassCastException, and a missing id fails with NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the pager's page, once loaded. */
    private static ListView page(ViewPager pager, int index) {
        // The tab is selected first, and its page is then read from the adapter's pagers list at
        // the same index. The list is returned only after its adapter reports at least one row, so
        // this helper cannot be used for a page that should stay empty.
        pager.setCurrentItem(index);
        ListView list = ((MBasePageAdapter) pager.getAdapter()).pagers.get(index).getView().findViewById(R.id.lv);
        Session.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static String result(RecyclerView rows, int position) {
        // Creates a holder of view type 0 and binds the position into it directly, without laying
        // out the RecyclerView. The row's text can then be read without scrolling, but every row
        // must share view type 0.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, position);
        return text(holder.itemView, R.id.result_tv);
    }

    @Test
    public void examReportByCategory() {
        UserPat user = HosTests.login();
        // Starts from the choice screen. Clicking the first option and then the second category
        // must yield a list Intent whose arg3 holds the category code checked below.
        ChecksChoiceActivity choice = start(ChecksChoiceActivity.class, reports(ChecksChoiceActivity.class, user, "1", "1", "市第一人民医院"));
        choice.findViewById(R.id.check_1_ll).performClick();
        ChectCategoryActivity category = start(ChectCategoryActivity.class, next(choice));
        category.findViewById(R.id.check_2_ll).performClick();
        Intent toList = next(category);
        assertEquals("inspcettyp_pacs", toList.getStringExtra("arg3"));

        ChecksActivity checks = start(ChecksActivity.class, toList);
        // Only the first tab's list is read; row 0 is built with no recycled view and checked for
        // its name and hospital.
        ListView list = page(checks.findViewById(R.id.view_pager), 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("胸部CT平扫", text(row, R.id.report_namen_tv));
        assertEquals("市第一人民医院", text(row, R.id.report_hos_tv));
        clickItem(list, 0);
        Intent toDetail = next(checks);
        // The row click hands the detail screen the clicked report as a serializable
        // TestReportResult, identified here by its inspection number.
        assertEquals("J20001", ((TestReportResult) toDetail.getSerializableExtra("bean")).inspectno);

        CheckExamineDetailActivity detail = start(CheckExamineDetailActivity.class, toDetail);
        assertEquals("双肺纹理清晰，未见明显实质性病变。", ((TextView) detail.findViewById(R.id.examine_result_tv)).getText().toString());
        assertEquals("审核医生：赵影", ((TextView) detail.findViewById(R.id.check_confirm_doc_name_tv)).getText().toString());
    }

    @Test
    public void labReportResultsAreMarkedHighAndLow() {
        UserPat user = HosTests.login();
        // Starts the report list directly with "2" as the first argument, skipping the choice and
        // category screens, and expects a single report on the first tab.
        ChecksActivity checks = start(ChecksActivity.class, reports(ChecksActivity.class, user, "2", "1", "市第一人民医院"));
        ListView list = page(checks.findViewById(R.id.view_pager), 0);
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        Intent toDetail = next(checks);
        assertEquals("血常规", ((CheckReportResult) toDetail.getSerializableExtra("bean")).assayitemname);

        CheckVerifyDetailActivity detail = start(CheckVerifyDetailActivity.class, toDetail);
        RecyclerView rows = detail.findViewById(R.id.rl);
        // The detail rows load asynchronously, so the count of three is awaited before any row is
        // bound; binding earlier could ask for a position beyond the adapter's data.
        Session.await(() -> rows.getAdapter().getItemCount() == 3);
        // Rows 0 and 2 end with an arrow after the value, while row 1 has none; this is how the
        // high and low marks show in the bound text.
        assertEquals("11.2 ↑", result(rows, 0));
        assertEquals("4.8", result(rows, 1));
        assertEquals("98 ↓", result(rows, 2));
    }

    @Test
    public void theTabsAreDateRanges() {
        UserPat user = HosTests.login();
        ChecksActivity checks = start(ChecksActivity.class, reports(ChecksActivity.class, user, "2", "1", "市第一人民医院"));
        ViewPager pager = checks.findViewById(R.id.view_pager);
        // Tab 0 holds one report and tab 2 holds two. page returns once tab 2 has at least one
        // row, and the await after it holds out for the second row.
        assertEquals(1, page(pager, 0).getAdapter().getCount());
        ListView threeYears = page(pager, 2);
        Session.await(() -> threeYears.getAdapter().getCount() == 2);
    }
}
