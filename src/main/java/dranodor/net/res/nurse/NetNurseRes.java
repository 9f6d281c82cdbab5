/*
 * Home nursing page data read from JSON; unknown properties are ignored, so extra server fields
 * don't break parsing.
 */
package dranodor.net.res.nurse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import evnelia.net.res.homebanner.SysAdSetting;

import java.io.Serializable;
import java.util.List;

/**
 * The home nursing page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetNurseRes implements Serializable {
    /**
     * Ads of the page, each with an image address and a click action.
     */
    public List<SysAdSetting> adsettings;
    /** The patient's current order, if any. */
    public NetOrdersDetailsRes nurseAppointmentVO;
    public List<NurseDeptsRes> nurseDepts;
    public List<NurseServiceRes> hotNurseServes;
}
