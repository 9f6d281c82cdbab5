/*
 * Jackson-bound consumable item of a hospital, with price, unit, specification and quantity all
 * held as text, plus a getter that formats the price for display.
 */
package dranodor.net.res.nurse;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.utils.other.MoneyFormatter;
import modulebase.net.res.MBaseResult;

/**
 * 消耗品项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumableRes extends MBaseResult {

    public String id;
    public String consumableName;
    public String consumablePrice;
    public String consumableUnit;
    public String consumableSpecification;
    public String consumableNum;
    public String hosId;


    /**
     * A null or empty price returns the literal "0", which is not passed through the formatter.
     * Otherwise the text is parsed as a long, so non-numeric text throws NumberFormatException.
     */
    public String getConsumablePrice() {
        if (TextUtils.isEmpty(consumablePrice))
            return "0";
        return MoneyFormatter.format(Long.valueOf(consumablePrice));
    }
}
