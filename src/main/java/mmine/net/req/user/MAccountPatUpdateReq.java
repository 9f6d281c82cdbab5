/*
 * Holds the patient-info update request fields, with the service name already set in service.
 */
package mmine.net.req.user;

import modulebase.net.req.MBaseReq;

public class MAccountPatUpdateReq extends MBaseReq {

    public String service="smarthos.user.pat.infomation.modify";

    public String areaCode;

    public String patAvatar;

    public String patName;

    //身份证号码
    public String patIdcard;


}
