package mroom.net.res.prescription;

import java.io.Serializable;

/**
 * One mixed-invoice line. Quantity, price and amount are kept as strings, exactly as received.
 */
public class InvocieDrug implements Serializable {

    public String itemDesc;//	String	单位名称
    public String itemCateDesc;//	String	类别描述
    public String uom;//	String	单位
    public String qty;//	String	数量
    public String price;//	String	单价
    public String fee;//	String	金额
}
