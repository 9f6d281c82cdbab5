/*
 * Jackson-mapped, serializable prescription record holding its patient and a list of DrugsRes
 * lines, with unknown JSON properties ignored; setContinuationsRes can rebuild the patient from a
 * ContinuationsRes.
 */
package evnelia.net.res.prescriptions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.res.pat.IllPatRes;

/**
 * 处方分诊，处方分类处方
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionsRes implements Serializable {
    public String id; //处方单的id
    public String xufangzt; //处方状态
    public String chufangdh; //处方单号
    public String chufangdate; //处方日期
    public String quyaozt; //取药状态
    public String deptname;
    public String disname;
    public String docname;
    public String idcard;
    public IllPatRes pat;
    public List<DrugsRes> xufangxx;
    public String ypts;
    public String yptype;

    /**
     * Returns the idcard field exactly as received, or null when the JSON had no such property.
     */
    public String getIdCardNo() {
        return idcard;
    }

    /**
     * 用续方信息填充就诊人
     */
    public void setContinuationsRes(ContinuationsRes res) {
        // Each call replaces pat with a new IllPatRes. The integer age becomes text through
        // String.valueOf, so an age of 0 is stored as "0", while the adapters show an empty age
        // for any value not above zero.
        pat = new IllPatRes();
        pat.commpatGender = res.getPreviousPrescriptionPatgender();
        pat.commpatName = res.getCommpatName();
        pat.commpatAge = String.valueOf(res.getPreviousPrescriptionPatage());
        pat.commpatMobile = res.getCommpatMobile();
        pat.commpatIdcard = res.getCommpatIdcard();
    }
}
