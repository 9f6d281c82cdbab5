package modulebase.ui.event;

/**
 * A change to a video visit order.
 */
public class RoomEvent extends RefreshEvent {
    public String orderId;
    public String deptName;
    public String docName;
}
