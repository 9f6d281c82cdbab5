package mroom.net.res.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import evnelia.net.res.homebanner.SysAdSetting;
import mroom.net.res.order.GhBespeakList;

/**
 * 网上门诊首页: the banners and the patient's latest online order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IndexDataVO implements Serializable {
    public List<SysAdSetting> adsettings;
    public GhBespeakList onlineOutpatient;
}
