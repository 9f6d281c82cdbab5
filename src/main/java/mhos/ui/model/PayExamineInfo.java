package mhos.ui.model;

import java.io.Serializable;

/**
 * 诊间支付: what the unpaid list passes to the pay screen. detail is the chosen bill
 * (identificationnumber|medicalprescription|patientcode|totalcost); amount is the pre-settled sum.
 */
public class PayExamineInfo implements Serializable {
    public String deptCode;
    public String detail;
    public String payType;
    public String patientName;
    public String patientId;
    public String id;
    public String totalCost;
    public String amount;
}
