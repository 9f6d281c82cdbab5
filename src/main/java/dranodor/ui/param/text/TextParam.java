/*
 * Refresh event carrying a single text value.
 */
package dranodor.ui.param.text;

import modulebase.ui.event.RefreshEvent;

/**
 *  内容
 */
public class TextParam extends RefreshEvent {

    public String text;
}
