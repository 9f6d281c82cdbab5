package dranodor.net.req.consult;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * Description: 发起咨询
 */
public class ConsultIssueReq extends MBaseReq {

    /**
     * deptId : string
     * docId : string
     * illnessName : string
     * payFee : 0
     */

    public String deptId;
    /**
     * No service name is set here; it comes through the inherited field.
     */
    public String docId;
    public String illnessName;
    /**
     * Boxed Integer, so it stays null when unset instead of defaulting to 0.
     */
    public Integer payFee;
    /**
     * consultContent : string
     * consulterGender : MALE
     * consulterName : string
     */
    public String consultContent;
    public String consulterAge;
    public String consulterMobile;
    public String consulterIdcard;
    public String consulterGender;
    public String consulterName;
    public List<String> attaIdList;
}
