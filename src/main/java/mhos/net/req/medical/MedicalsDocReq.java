/*
 * Paged request for consulting doctors. Both the service name and a module tag are preset, and
 * there are no caller-set fields.
 */
package mhos.net.req.medical;

import modulebase.net.req.MBasePageReq;

public class MedicalsDocReq extends MBasePageReq {
    public String service = "smarthos.consult.doc.expand.page";
    public String serverModule = "MEDICATION_CONSULT";

}
