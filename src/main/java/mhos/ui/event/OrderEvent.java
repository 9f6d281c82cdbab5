package mhos.ui.event;

import modulebase.ui.event.RefreshEvent;

/**
 * A registration order changed. type 1: paid (selected: a same-day order, by its id; else a
 * booking's fee order, by orderid, code being its new id), 2: cancelled, 3: reload the list.
 */
public class OrderEvent extends RefreshEvent {
    public String orderId;
    public String code;
    public boolean selected;
}
