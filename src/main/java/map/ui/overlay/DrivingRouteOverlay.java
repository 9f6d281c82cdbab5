/*
 * Route overlay for a driving route; setData stores it for the inherited addToMap and zoomToSpan.
 */
package map.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        setRouteLine(line);
    }
}
