/*
 * Holds one line of an inpatient cost list as read by Jackson, with unknown JSON properties
 * ignored. The two boolean flags default to false.
 */
package mhos.net.res.hospitalized;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 住院费用清单查询被 辅助字段
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostList implements Serializable {
    public String costName;//	费用名称

    public String chargeName; //物品名称

    public String costUnit; //费用 单位
    /**
     * These are boxed Doubles, so each stays null when the JSON omits it, and unboxing a null one
     * throws.
     */
    public Double costUnitPrice; // 单价
    public Double costQuantity; //数量
    public Double costSubtotal; //金额 小记
    public Double amount;

    public boolean isGroup;
    public boolean isEmptyContent = false;//判断是哪一类

    /**
     * Replaces a null unit with "" in the field itself, so this getter never returns null.
     */
    public String getCostUnit() {
        if(costUnit == null) {
            costUnit = "";
        }
        return costUnit;
    }
}
