package map.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

/**
 * sameCity: both ends in one city (a city transit route) or not (between cities).
 */
public class MassTransitRouteOverlay extends RouteOverlay {

    private boolean sameCity;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine line) {
        setRouteLine(line);
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }
}
