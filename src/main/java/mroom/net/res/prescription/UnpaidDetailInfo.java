package mroom.net.res.prescription;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnpaidDetailInfo implements Serializable {

    public String itemName;//	String	项目名称
    /**
     * deptName, docName and projectName are never read from or written to JSON. They stay null
     * unless set in code.
     */
    @JsonIgnore
    public String deptName;//	String	开单科室
    @JsonIgnore
    public String docName;//	String	主治医生
    @JsonIgnore
    public String projectName;//	String	项目编号
    public String itemType;//	String	项目类别
    public String itemNumber;//	String	项目数量
    public String itemAmount;//	String	项目总价
    public String itemUnit;//	String	单位
    public String itemUnitPrice;//	String	项目单价
    /**
     * UnpaidDrug must stay Serializable for this class to serialize.
     */
    public List<UnpaidDrug> list;//	Array	对应的混合项目明细


}
