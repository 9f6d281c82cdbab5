/*
 * Checks that the payment record screen lists only the logged-in patient's trades, newest first,
 * with business and trade types shown as labels. Trades for two accounts are written straight into
 * the backend's trades table. The first account then logs in again before the screen is built.
 */
package mmine.ui.activity.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Session;
import mmine.MMineTests;
import mmine.R;
import modulebase.net.res.pat.UserPat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** View my payment records. */
@RunWith(RobolectricTestRunner.class)
public class MMinePayRecordActivityTest {

    /**
     * Creates the trade under this id, or overwrites an existing one. tradeAmount is stored as
     * text and tradeTime as a number that sets the list order.
     */
    private void trade(UserPat user, String id, String bizType, String tradeType, String amount, long time) {
        ObjectNode trade = Session.backend().state().table("mmine.trades").computeIfAbsent(id,
                k -> new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode());
        trade.put("patId", user.id);
        trade.put("bizType", bizType);
        trade.put("tradeType", tradeType);
        trade.put("tradeAmount", amount);
        trade.put("tradeTime", time);
        trade.put("docName", "张明");
    }

    @Test
    public void myTradesAreListedNewestFirst() {
        UserPat user = MMineTests.login("13900000401");
        trade(user, "t401a", "BOOK", "PAY", "2000", 1000L);
        trade(user, "t401b", "MEDICAL_RECORD_SEND", "REFUND", "2200", 2000L);
        trade(MMineTests.login("13900000402"), "t402", "VIDEO", "PAY", "5000", 3000L);
        // This login switches back to the first account, since the previous line logged in as
        // another one.
        MMineTests.login("13900000401");

        MMinePayRecordActivity activity = Robolectric.buildActivity(MMinePayRecordActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 2);

        // Footer rows are subtracted so that only trades are counted: two for this account, none
        // from the other.
        assertEquals(2, lv.getAdapter().getCount() - lv.getFooterViewsCount());
        // Row 0 is the time-2000 refund for mailing; row 1 is the time-1000 booking.
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("病历邮寄", ((TextView) first.findViewById(R.id.pay_type_tv)).getText().toString());
        assertEquals("退款", ((TextView) first.findViewById(R.id.pat_status_tv)).getText().toString());
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("挂号", ((TextView) second.findViewById(R.id.pay_type_tv)).getText().toString());
    }
}
