package modulebase.ui.event;

/**
 * An address picked on the map.
 */
public class AddrEvent extends RefreshEvent {
    public String name;
    public String area;
    public String city;
    public String district;
    public String address;
    public double latitude;
    public double longitude;
}
