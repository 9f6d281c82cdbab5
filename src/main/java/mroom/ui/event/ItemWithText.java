package mroom.ui.event;

import modulebase.ui.event.RefreshEvent;

/**
 * One history field edited: code is the field (0 disease, 1 past, 2 family, 3 allergy).
 */
public class ItemWithText extends RefreshEvent {
    public int code;
    public String text;
}
