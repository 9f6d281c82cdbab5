/*
 * Request body that books a home nursing service: the constructor fixes the service name, and the
 * caller fills the nurse, service, patient, address, hoped time, illness, remark, attachments and
 * charges.
 */
package dranodor.net.req.nurse;

import java.math.BigDecimal;
import java.util.List;

import modulebase.net.req.MBaseReq;

import dranodor.net.res.nurse.ChargesBean;

/**
 * Book a home nursing service.
 */
public class ReservationServiceReq extends MBaseReq {

    public ReservationServiceReq() {
        service = "smarthos.nurse.appointment.add";
    }

    public String docId;
    public String serveId;
    /** The patient. */
    public String compatId;
    public String addressId;
    public String hopeTime;
    public String illnessName;
    public String remark;
    public List<String> attaIds;
    /**
     * Each ChargesBean holds its price in fen, sent next to the totalFee below.
     */
    public List<ChargesBean> chargesBeans;
    public BigDecimal totalFee;
}
