/*
 * Refresh event that carries one appointment record as a YyghYyxx.
 */
package mhos.ui.model2;

import mhos.net.res.registered.YyghYyxx;

import modulebase.ui.event.RefreshEvent;

public class AppointmentInfo extends RefreshEvent {
    public YyghYyxx appointment;
}
