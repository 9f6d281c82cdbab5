/*
 * Refresh event carrying an int count and a double amount.
 */
package mhos.ui.model2;

import modulebase.ui.event.RefreshEvent;

public class FeeInfo extends RefreshEvent {
    public int count;
    public double amount;
}
