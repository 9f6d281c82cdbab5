/*
 * Books an online slot from the doctor page and checks the confirm page's rules. tapScheme taps a
 * schedule, whose popup lists its numbers. Choosing a number opens the confirm page with clinic,
 * doctor, fee and time, and confirming leads to the success page. The booking takes the only
 * number, so tapping the same schedule again is refused. Without a record at the clinic, the
 * confirm page says so and confirming opens the binding prompt.
 */
package mroom.ui.activity.registered;

import static mroom.MRoomTests.args;
import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.popup;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.ui.activity.pay.PaySucceedActivity;

/** Book an online slot from the doctor's page; the rules of the confirm page. */
@RunWith(RobolectricTestRunner.class)
public class MRoomRegisterDocActivityTest {

    @Test
    public void bookAnOnlineSlot() {
        MRoomTests.login("13900001801");
        MRoomRegisterDocActivity doc = MRoomTests.docPage("5721");
        assertEquals("皮肤科", text(doc, R.id.doc_dept_tv));
        MRoomTests.tapScheme(doc, "57212");
        ListView numbers = (ListView) popup().getContentView().findViewById(R.id.hos_numbers_lv);
        // Schedule 57212 has one number, so the booking below uses it up.
        assertEquals(1, numbers.getAdapter().getCount());
        clickItem(numbers, 0);

        MRoomRegisterConfirmActivity confirm = start(MRoomRegisterConfirmActivity.class, next(doc));
        assertEquals("样例诊所", text(confirm, R.id.registration_hospital_name_tv));
        assertEquals("孙强", text(confirm, R.id.registration_doc_name_tv));
        assertEquals("25.00", text(confirm, R.id.registration_money_tv));
        assertEquals("15:00-15:15", text(confirm, R.id.registration_plan_time_tv));
        confirm.findViewById(R.id.registration_confirm_tv).performClick();

        Intent done = next(confirm);
        assertEquals(PaySucceedActivity.class.getName(), done.getComponent().getClassName());
        PaySucceedActivity succeed = start(PaySucceedActivity.class, done);
        assertEquals("预约成功", text(succeed, R.id.succeed_title_tv));
        // the number is taken: the schedule has none left
        MRoomRegisterDocActivity again = MRoomTests.docPage("5721");
        MRoomTests.tapScheme(again, "57212");
        assertEquals("该号源不能预约", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPatientWithoutACardAtTheClinicIsAskedToBindOne() {
        // Clearing the returned patient's records before the pages open leaves the patient with no
        // record number.
        MRoomTests.login("13900001802").patRecord.userCommonPatRecords.clear();
        String orderOf = null;
        MRoomRegisterDocActivity doc = MRoomTests.docPage("5711");
        MRoomTests.tapScheme(doc, "57112");
        clickItem((ListView) popup().getContentView().findViewById(R.id.hos_numbers_lv), 0);
        MRoomRegisterConfirmActivity confirm = start(MRoomRegisterConfirmActivity.class, next(doc));
        assertEquals("暂未绑定病案号", text(confirm, R.id.pat_card_id_tv));
        confirm.findViewById(R.id.registration_confirm_tv).performClick();
        // Confirming shows the binding prompt in a hint dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该就诊人没有绑定医院帐号，无法使用该功能，请先绑定医院帐号",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_msg_tv)).getText().toString());
    }
}
