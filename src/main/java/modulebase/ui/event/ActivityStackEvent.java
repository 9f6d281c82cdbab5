package modulebase.ui.event;

/**
 * Asks the aimed screens to reload or close.
 */
public class ActivityStackEvent extends RefreshEvent {
}
