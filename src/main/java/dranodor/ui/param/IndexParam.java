/*
 * Refresh event carrying a single integer index.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 索引
 */
public class IndexParam extends RefreshEvent {

    public int index;
}
