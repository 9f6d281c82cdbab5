/*
 * Base class for the route overlays: a subclass passes its route line to setRouteLine. addToMap
 * then replaces whatever this layer drew with a straight line from the route's starting node to
 * its terminal node, plus a start marker and an end marker. zoomToSpan fits the map to those two
 * points. onMarkerClick claims clicks only on overlays this layer added. With no route set,
 * addToMap only clears the layer and zoomToSpan does nothing.
 */
package map.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

import map.R;

/**
 * 路线图层：起点、终点标记和连线
 * The mode's subclass gives the route through its setData.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap baiduMap;
    private RouteLine routeLine;
    private List<Overlay> overlays = new ArrayList<>();

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    protected void setRouteLine(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Overridable icon for the start marker; getEndIcon does the same for the end marker.
     */
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
    }

    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
    }

    private List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) {
            return options;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        // Only the two end points are joined; the route's intermediate steps are not drawn.
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        points.add(end);
        options.add(new PolylineOptions().points(points));
        options.add(new MarkerOptions().position(start).icon(getStartIcon()));
        options.add(new MarkerOptions().position(end).icon(getEndIcon()));
        return options;
    }

    /**
     * 添加到地图（先移除本图层已画的）
     */
    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate lines and markers.
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * 缩放地图使整条路线可见
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(routeLine.getStarting().getLocation())
                .include(routeLine.getTerminal().getLocation())
                .build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true for the line and markers this layer drew and false for anything else.
        return overlays.contains(marker);
    }
}
