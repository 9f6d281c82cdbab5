package mroom.net.res.prescription;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Nested line of an unpaid item. Numbers are kept as strings; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnpaidDrug implements Serializable {

    public String itemName;//	String	项目名称
    public String docname;//	String	主治医生
    public String itemType;//	String	项目类别
    public String itemNumber;//	String	项目数量
    public String itemAmount;//	String	项目总价
    public String itemUnit;//	String	单位
    public String itemUnitPrice;//	String	项目单价

}
