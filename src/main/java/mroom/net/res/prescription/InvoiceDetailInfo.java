package mroom.net.res.prescription;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON keys are skipped, so new server fields never fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceDetailInfo {
    @JsonIgnoreProperties
    public int index = -1;
    @JsonIgnoreProperties
    public String title;//分割线模拟一个收据

    public String itemDesc;//	String	项目名称
    public String itemCateDesc;//	String	项目类别名称
    public String uom;//	String	计费单位数
    public String qty;//	String	单位数量
    public String price;//	String	单价
    public String fee;//	String	总金额
    /**
     * Nested lines of a mixed item. The list stays null when the key is absent.
     */
    public List<InvocieDrug> list;//	Array	对应的混合项目明细
}
