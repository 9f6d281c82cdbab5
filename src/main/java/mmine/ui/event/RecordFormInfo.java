/*
 * Refresh event that carries a record, its list position and a remark.
 */
package mmine.ui.event;

import mmine.net.res.record.RecordVoRes;

import modulebase.ui.event.RefreshEvent;

/**
 * 历史病历表单数据
 */

public class RecordFormInfo extends RefreshEvent {
    public RecordVoRes record;
    public int position;
    public String remark;
}
