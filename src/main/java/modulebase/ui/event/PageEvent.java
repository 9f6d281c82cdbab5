package modulebase.ui.event;

/**
 * Asks the aimed pages to reload.
 */
public class PageEvent extends RefreshEvent {
}
