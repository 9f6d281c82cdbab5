/*
 * Checks that NotifyDb maps each payload id to the notification id saved with it. It also checks
 * that getMaxNotifyId reports the highest id stored, so a new conversation can take the next
 * number.
 */
package modulebase.db.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every NotifyDb call opens its own database helper: what one call stores, the next one reads.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyDbTest {

    @Test
    public void eachConversationKeepsItsNotificationId() {
        // An empty table reports 0, so the first record gets 1.
        assertEquals(0, NotifyDb.getMaxNotifyId());
        for (String payloadId : new String[]{"consult-1", "follow-7"}) {
            ConsultRecord record = new ConsultRecord();
            record.payloadId = payloadId;
            // Each id is one above the current maximum, so consult-1 gets 1 and follow-7 gets 2.
            record.notifyId = NotifyDb.getMaxNotifyId() + 1;
            NotifyDb.saveNotify(record);
        }

        assertEquals(2, NotifyDb.getMaxNotifyId());
        assertEquals(1, NotifyDb.findNotifyBean("consult-1").notifyId);
        assertEquals(2, NotifyDb.findNotifyBean("follow-7").notifyId);
        // An unknown payload id finds nothing and returns null.
        assertNull(NotifyDb.findNotifyBean("consult-2"));
    }
}
