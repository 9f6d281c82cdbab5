/*
 * Invoice record read from JSON; unknown keys are skipped. Fields marked JsonIgnore are neither
 * read nor written and hold local context such as the hospital and patient.
 */
package lorrizo.net.req.express;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.pat.IllPatRes;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceInfo implements Serializable {

    public String admLoc;
    public String chargeFlag;
    @JsonIgnore
    public String invoiceTypeI="ALL";
    public String invDate;
    public String invID;
    public String invNo;
    public String invoiceCateDesc;
    public String invoiceCateInfo;
    public String invoiceType;
    public String totalAmount;

    @JsonIgnore
    public String hosName;
    @JsonIgnore
    public IllPatRes pat;
    @JsonIgnore
    public String hosId;

    public InvoiceInfo(){

    }

    /**
     * Maps invoiceType "检查" to 1, "处方" to 2, "处方+检查" to 3 and anything else to -10, and also
     * stores the matching label in invoiceTypeI. An unmatched type leaves invoiceTypeI at its
     * previous value, which is "ALL" by default.
     */
    @JsonIgnoreProperties
    public int getType(){
        int type=-10;
        if ("检查".equals(invoiceType)) {
            type = 1;
            invoiceTypeI="INSPECT";
        }
        if ("处方".equals(invoiceType)) {
            type = 2;
            invoiceTypeI="PRESCRIPTION";
        }
        if ("处方+检查".equals(invoiceType)) {
            type = 3;
            invoiceTypeI="ALL";
        }
        return type;
    }

    /**
     * Replaces a null description with "" and keeps it, so callers never receive null.
     */
    public String getInvoiceCateDesc(){
        if (invoiceCateDesc==null)
            invoiceCateDesc="";
        return invoiceCateDesc;
    }
}
