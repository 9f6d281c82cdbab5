package mroom.ui.event;

import modulebase.ui.event.RefreshEvent;
import mroom.net.res.order.GhBespeakList;

/**
 * An online order changed: code 1 the order (cancelled) in bespeakList, 3 reload (paid).
 */
public class BespeakListInfo extends RefreshEvent {
    public int code;
    public GhBespeakList bespeakList;
}
