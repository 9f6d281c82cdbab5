package modulebase.ui.event;

/**
 * New counts of a consult or article for the list pages.
 */
public class PagerRefreshEvent extends RefreshEvent {
    public String id;
    public String readCount;
    public String praiseCount;
    public String replyCount;
    public String shareCount;
    public String extra;
    public boolean praised;
}
