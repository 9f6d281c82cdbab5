/*
 * Pairs the screen a push notification opens with the events posted for that push.
 */
package com.app.ui.getui;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.event.RefreshEvent;

public class RefreshTarget {
    public Class<?> activityClass;
    public List<RefreshEvent> refreshEvents = new ArrayList<>();
}
