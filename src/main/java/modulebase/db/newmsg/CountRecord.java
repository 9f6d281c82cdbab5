package modulebase.db.newmsg;

/**
 * The new-message counts NewMsgDb keeps: unread doctor messages, unread consult messages and
 * extra-slot (outpatient) notices.
 */
public class CountRecord {
    private int unReadCount;
    private int consultCount;
    private int plusCount;

    CountRecord(int unReadCount, int consultCount, int plusCount) {
        this.unReadCount = unReadCount;
        this.consultCount = consultCount;
        this.plusCount = plusCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public int getPlusCount() {
        return plusCount;
    }
}
