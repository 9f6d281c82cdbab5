/*
 * Refresh event with no data, used only as a signal.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 仅用来标记 , 传递窗口事件
 */
public class EmptyParam extends RefreshEvent {

    public EmptyParam() {
        super();
    }
}
