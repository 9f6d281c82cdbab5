/*
 * Carries a chosen doctor's id, name and title to receivers of the event.
 */
package modulebase.ui.event;

/**
 * A doctor chosen.
 */
public class DocSelectEvent extends RefreshEvent {
    public String docId;
    public String docName;
    public String docTitle;
}
