/*
 * Refresh event carrying a single boolean flag.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 标记
 */
public class FlagParam extends RefreshEvent {

    public boolean flag;

    public FlagParam() {
        super();
    }

}
