/*
 * Event that carries an address with its position and a code, delivered as a RefreshEvent.
 */
package lorrizo.ui.event;

import modulebase.ui.event.RefreshEvent;

import lorrizo.net.res.express.ExpressAddrRes;

public class ExpressAddrEvent extends RefreshEvent {

    public int      code;
    public int      index;
    public ExpressAddrRes expressAddr;

}
