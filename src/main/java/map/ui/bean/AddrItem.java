package map.ui.bean;

import java.io.Serializable;

/**
 * A place offered on the address screens; the coordinates are decimal strings.
 */
public class AddrItem implements Serializable {
    public boolean selected;
    public String name;
    public String area;
    public String city;
    public String address;
    public String latitude;
    public String longitude;
}
