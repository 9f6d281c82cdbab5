/*
 * Shipping address record from the server; unknown JSON keys are skipped and the timestamps are
 * read into Date fields.
 */
package lorrizo.net.res.express;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpressAddrRes implements Serializable {

    public String address;
    public String areaCode;
    public String areaName;
    public Date createTime;
    public String creatorId;
    public String creatorType;
    public boolean enabled;
    public String id;
    /**
     * isDefault and enabled are primitives, so a missing key reads as false.
     */
    public boolean isDefault;
    public String latitude;
    public String longitude;
    public String modifierId;
    public String modifierType;
    public Date modifyTime;
    public String mobile;
    public String name;

    public String patId;

}
