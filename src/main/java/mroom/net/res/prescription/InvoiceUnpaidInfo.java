package mroom.net.res.prescription;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown keys are ignored. This class is Serializable, so the element type of unpaidDetailInfos
 * must stay Serializable as well.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceUnpaidInfo implements Serializable {
    public String patId;//	String		平台病人ID
    public String patientcode;//	String		病人登记号
    public String patvisitid;//	String		就诊次		序号
    public String name;//	String		病人姓名
    public String numberId;//	String		证件号
    public String admDoctor;//	String		主管医生
    public String admLoc;//	String		入院科室
    public String admRowid;//	String		入院ID
    public String admDate;//入院日期
    public String insuType;//	String		医保类别
    public String insuTypeDesc;//	String	医保类别描述
    public String insuTypeDR;//	String		对应His患者费用属性
    public String tarOCCateItems;//		String		收费分类信息
    public String amtSum;//	String	金额
    public String admInfo;//	String		标记
    public String insuName;

    public List<UnpaidDetailInfo> unpaidDetailInfos;//	Array	没有结算明细数据

    /**
     * Returns an empty string for null, empty or the literal text "null", so callers never receive
     * null.
     */
    public String getInsuName() {
        if(!TextUtils.isEmpty(insuName)&&!insuName.equals("null"))
        return insuName;
        return "";
    }
}
