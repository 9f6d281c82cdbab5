/*
 * Checks that NewMsgDb keeps unread counts across calls. add methods shift a count by a delta,
 * while saveMsgNew and saveConsultCount replace stored values.
 */
package modulebase.db.newmsg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modulebase.data.MsgNew;

/**
 * Every NewMsgDb call opens its own database helper: what one call stores, the next one reads.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMsgDbTest {

    @Test
    public void countsAreKeptAndAddedUp() {
        MsgNew msg = new MsgNew();
        msg.countUnReadMessage = 2;
        msg.noReadCConsultMessage = 5;
        msg.noReadOutpatientMessage = 1;
        // Stores the snapshot: unread 2, consult 5, outpatient 1.
        NewMsgDb.saveMsgNew(msg);
        NewMsgDb.addUnReadCount(3);
        NewMsgDb.addOutpatientCount(-1);
        NewMsgDb.saveConsultCount(4);

        // Unread is 2 plus 3, which is 5. Consult was 5 and saveConsultCount(4) replaces it with
        // 4. The plus count was never set and reads 0.
        CountRecord record = NewMsgDb.queryCount();
        assertEquals(5, record.getUnReadCount());
        assertEquals(4, record.getConsultCount());
        assertEquals(0, record.getPlusCount());
    }
}
