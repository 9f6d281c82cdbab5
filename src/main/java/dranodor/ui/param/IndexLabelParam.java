/*
 * Refresh event carrying an integer index and a text label.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 参数: 索引 标签
 */
public class IndexLabelParam extends RefreshEvent {

    public int index;
    public String label;
}
