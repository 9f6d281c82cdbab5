package modulebase.ui.event;

/**
 * Asks the aimed screens or pages to reload.
 */
public class BackEvent extends RefreshEvent {
}
