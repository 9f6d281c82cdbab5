package lorrizo.net.req.express;

import modulebase.net.req.MBaseReq;

/**
 * Delivery address list, insert, modify and delete; AddressTask sets service on each call.
 */
public class ExpressAddrReq extends MBaseReq {

    public String id;
    public String name;
    public String mobile;
    public String areaCode;
    public String address;
    public String location;
    public String latitude;
    public String longitude;
    public boolean isDefault;
}
