package modulebase.ui.event;

/**
 * An address picked on the map.
 */
public class AddrEvent extends RefreshEvent {
    public String city;
    public String district;
    public String address;
    public String latitude;
    public String longitude;
}
