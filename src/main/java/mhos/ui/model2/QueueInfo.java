/*
 * Refresh event carrying a single int position value.
 */
package mhos.ui.model2;

import modulebase.ui.event.RefreshEvent;

public class QueueInfo extends RefreshEvent {

    public int position;
}
