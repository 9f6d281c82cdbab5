/*
 * Jackson-mapped charge of a nursing service whose price is kept as a fen string and formatted for
 * display by getServePrice.
 */
package dranodor.net.res.nurse;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.utils.other.MoneyFormatter;

/**
 * A charge of a nursing service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargesBean implements Serializable {
    public String serveTitle;
    public String serveBody;
    /** In fen. */
    public String servePrice;

    /**
     * A null or empty price gives "0"; otherwise Long.valueOf parses the fen value, throwing
     * NumberFormatException on non-digits, before MoneyFormatter formats it.
     */
    public String getServePrice() {
        if (TextUtils.isEmpty(servePrice))
            return "0";
        return MoneyFormatter.format(Long.valueOf(servePrice));
    }
}
