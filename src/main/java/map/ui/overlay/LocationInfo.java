package map.ui.overlay;

import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A position on the map screens: the user's fix or the place looked up.
 */
public class LocationInfo {
    public String province;
    public String city;
    public String district;
    public String street;
    public String locationDescribe;
    public String address;
    public LatLng latLng;
    public List<Poi> poiList;
    //定位精度半径（米）
    public float radius;
    //手机朝向（度）
    public float direction;
}
