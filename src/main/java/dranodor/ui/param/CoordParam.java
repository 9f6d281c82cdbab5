/*
 * Refresh event carrying a longitude and latitude pair.
 */
package dranodor.ui.param;

import modulebase.ui.event.RefreshEvent;

/**
 * 定位坐标
 */
public class CoordParam extends RefreshEvent {

    public double longitude;
    public double latitude;
}
