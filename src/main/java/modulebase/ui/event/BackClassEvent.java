package modulebase.ui.event;

/**
 * A change to a consult, for the screens showing it.
 */
public class BackClassEvent extends RefreshEvent {
    public String consultId;
    public String consultType;
    public String content;
    public String extra;
    public String targetId;
}
