package dranodor.net.req.consult;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * Description: 发起视频咨询
 */
public class ConsultAddVideoReq extends MBaseReq {

    /**
     * consultContent : string
     * consulterName : string
     * attaIdList : [string]
     * illnessName: string
     * consulterGender : MALE
     */

    public String consultContent;
    /**
     * Sets no service name here, so the inherited service field has to be filled by the caller.
     */
    public String consulterName;
    public List<String> attaIdList;//附件IDs
    public String hopeTime;
    public String consulterAge;
    public String consulterMobile;
    public String docId;
    public String illnessName;
    public String consulterIdcard;
    public String consulterGender;
}
