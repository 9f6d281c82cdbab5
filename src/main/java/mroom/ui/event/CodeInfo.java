package mroom.ui.event;

import modulebase.ui.event.RefreshEvent;

/**
 * A prescription changed: code 1 paid.
 */
public class CodeInfo extends RefreshEvent {
    public int code;
}
