/*
 * Route overlay for a cycling route; setData only stores the line for the inherited drawing
 * methods.
 */
package map.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

public class BikingRouteOverlay extends RouteOverlay {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine line) {
        setRouteLine(line);
    }
}
