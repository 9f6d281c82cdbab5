package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 参数 :
 * 开始 ,结束 , 标记, 总长度
 */
public class RangeTagParam extends RefreshEvent {
    /**
     * Start, end and count are not checked against each other here.
     */
    public int startIndex;
    public int endIndex;
    public String tag;
    public int count;
}
