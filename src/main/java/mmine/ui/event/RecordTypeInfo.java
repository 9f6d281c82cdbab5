/*
 * Refresh event that carries a chosen label and its position.
 */
package mmine.ui.event;

import modulebase.ui.event.RefreshEvent;

/**
 * 病历部分选择类型
 */

public class RecordTypeInfo extends RefreshEvent {
    public String label;
    public int position;
}
