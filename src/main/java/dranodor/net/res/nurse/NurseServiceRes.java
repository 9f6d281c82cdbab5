/*
 * A nursing service read from JSON, with unknown properties ignored; getServePrice formats the
 * price, held in fen, for display.
 */
package dranodor.net.res.nurse;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.utils.other.MoneyFormatter;

/**
 * A nursing service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NurseServiceRes implements Serializable {
    public String id;
    public String serveName;
    public String serveIntro;
    public String serveContent;
    public String serveIconUrl;
    public String imageUrl;
    public String suitedCrowd;
    public String attention;
    public String serveTime;
    public int appointmentNum;
    /** In fen. */
    public String servePrice;

    /**
     * A null or empty price gives "0"; any other value must parse as a whole number of fen, or
     * Long.valueOf throws.
     */
    public String getServePrice() {
        if (TextUtils.isEmpty(servePrice))
            return "0";
        return MoneyFormatter.format(Long.valueOf(servePrice));
    }
}
