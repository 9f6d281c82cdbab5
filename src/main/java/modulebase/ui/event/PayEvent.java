package modulebase.ui.event;

/**
 * The end of a payment: type 0 paid, -1 failed, -2 cancelled.
 */
public class PayEvent extends RefreshEvent {
}
