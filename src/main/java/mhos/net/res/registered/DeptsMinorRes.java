/*
 * Department entry read from JSON whose getters fall back between two alternative field sets.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 记录的科室
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptsMinorRes implements Serializable {
    public String id;  	//医院科室ID
    public String HosId;
    public String ksmc;  	//科室名称
    public String ksid;  	//科室ID
    public String kspbzt;
    public String todayKspbzt;
    public Boolean hasScheme;

    public String deptName;
    public String bzksid;  	//标准科室ID
    public String yyid;  	//区域ID
    public String ksms;  	//科室描述

    /**
     * An empty bzksid is replaced by id, and the replacement is kept in the field.
     */
    public String getBzksid() {
        if (TextUtils.isEmpty(bzksid))
            bzksid = id;
        return bzksid;
    }

    /**
     * An empty deptName takes ksmc and keeps it, so later direct reads of the field see the name
     * too.
     */
    public String getDeptName() {
        if (TextUtils.isEmpty(deptName))
            deptName = ksmc;
        return deptName;
    }
}
