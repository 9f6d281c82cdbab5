/*
 * Body for the patient id and record lookups; CardFindTask fills only the fields each lookup uses.
 */
package lorrizo.net.req.hos;

import modulebase.net.req.MBaseReq;

public class CardFindReq extends MBaseReq {
    public String hosId;

    public String[] patvisitIds;

    public String hzid;

    public String patvisitId;


    public String idcard;

    public String medcardtype;

    public String patid;

    public String medcardno;

}
