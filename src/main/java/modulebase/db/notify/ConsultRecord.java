package modulebase.db.notify;

/**
 * The notification a conversation (consult or follow) shows its pushes under.
 */
public class ConsultRecord {
    /** The consult or follow id the pushes carry. */
    public String payloadId;
    public int notifyId;
}
