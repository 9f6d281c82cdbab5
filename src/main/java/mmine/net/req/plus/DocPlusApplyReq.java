/*
 * Request body for a new extra-slot application. It carries the doctor and patient ids, compatId,
 * a description and an attachment list, and its constructor sets the service.
 */
package mmine.net.req.plus;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * 申请加号
 */
public class DocPlusApplyReq extends MBaseReq {
    public String docId;
    public String patId;
    public String compatId;
    public String description;
    public List<String> attaList;

    public DocPlusApplyReq() {
        service = "smarthos.docplus.apply.add";
    }
}
