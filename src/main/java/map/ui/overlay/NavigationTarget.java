package map.ui.overlay;

/**
 * Where an outside map app is asked to go, and the names shown for both ends.
 */
public class NavigationTarget {
    public double lat;
    public double lng;
    public String startName;
    public String endName;
}
