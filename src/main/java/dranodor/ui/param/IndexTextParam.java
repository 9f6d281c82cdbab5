/*
 * Refresh event carrying an integer index and some text.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 索引 文本 内容
 */
public class IndexTextParam extends RefreshEvent {

    public int index;
    public String text;
}
