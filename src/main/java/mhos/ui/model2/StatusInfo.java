/*
 * Refresh event carrying a single int status code.
 */
package mhos.ui.model2;

import modulebase.ui.event.RefreshEvent;

public class StatusInfo extends RefreshEvent {

    public int status;
}
