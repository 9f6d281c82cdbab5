/*
 * Jackson-bound cost group of a daily list. amount is a boxed Double, so it stays null when the
 * JSON leaves it out.
 */
package mhos.net.res.hospitalized;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 每日清单的一类费用: its name, amount and items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaincostList implements Serializable {
    public String chargeName;
    public Double amount;
    public List<CostList> costList;
}
