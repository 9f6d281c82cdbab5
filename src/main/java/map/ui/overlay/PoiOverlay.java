/*
 * Draws markers for a POI search result and maps marker clicks back to positions in that result.
 * setData only stores the result. addToMap clears earlier markers and then walks the results in
 * order, skipping places without a location, until ten markers exist. It records each marker's
 * result index in a list kept parallel to the overlay list. onMarkerClick looks the marker up and
 * passes its result index to onPoiClick.
 */
package map.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import map.R;

/**
 * 周边检索结果图层：每个有位置的结果一个标记（最多10个）
 * A click on a marker reports the index of its place in the result's list.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private static final int MAX_POI_SIZE = 10;

    protected BaiduMap baiduMap;
    private PoiResult poiResult;
    private List<Overlay> overlays = new ArrayList<>();
    //标记对应的结果序号
    private List<Integer> indexes = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * Every index gets the same icon here; the index parameter lets an override vary it.
     */
    public BitmapDescriptor getMarkerIcon(int poiIndex) {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag);
    }

    public void addToMap() {
        removeFromMap();
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return;
        }
        List<PoiInfo> pois = poiResult.getAllPoi();
        // Example: with 15 results where results 2 and 5 have no location, markers go to 0, 1, 3,
        // 4 and 6 to 11, and the loop stops at ten markers, so results 12 to 14 are not drawn.
        for (int i = 0; i < pois.size() && overlays.size() < MAX_POI_SIZE; i++) {
            LatLng location = pois.get(i).getLocation();
            if (location == null) {
                continue;
            }
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(location).icon(getMarkerIcon(i))));
            indexes.add(i);
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        // Both lists are cleared together so they stay the same length and aligned.
        indexes.clear();
    }

    /**
     * 缩放地图使所有标记可见
     */
    public void zoomToSpan() {
        if (overlays.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlays) {
            // The cast holds because addToMap only adds MarkerOptions.
            builder.include(((Marker) overlay).getPosition());
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 点击了第index个结果，返回是否已处理
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = overlays.indexOf(marker);
        // Markers not drawn by this layer give -1, and the click is reported as unhandled.
        if (i < 0) {
            return false;
        }
        return onPoiClick(indexes.get(i));
    }
}
