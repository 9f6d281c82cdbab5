package mhos.ui.model;

import java.io.Serializable;

/**
 * 住院缴费界面信息: the patient and the stay, passed from the stay screen to the deposit and
 * top-up record screens; totalFee is the deposit amount chosen.
 */
public class HospitalizedInfo implements Serializable {
    public String hosId;
    public String patName;
    public String patId;
    public String commpatId;
    public String patIdcard;
    public String inhosNo;//住院号
    public String bedNo;
    public String wardName;
    public String medCardNo;//就诊卡号
    public String deptName;
    public String inTime;//入院时间
    public String inhosType;//0 在院, 1 已出院
    public double totalFee;
}
