package mhos.net.res.hospitalized;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 每日清单: one day's total and its cost groups.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalizedPriceRes implements Serializable {
    public String totalcost;
    public List<MaincostList> maincostlist;
}
