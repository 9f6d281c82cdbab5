/*
 * Holds an inpatient profile as read by Jackson, ignoring undeclared JSON properties. Its getters
 * turn missing values into display text: an empty string for absent identifiers, a label for the
 * admission status code, and a combined ward-and-bed string. The money amounts stay strings, so
 * any arithmetic needs the caller to parse them first.
 */
package mhos.net.res.hospitalized;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Hzzyxx implements Serializable {
    public String patientname;
    public String medcardtype;//	就诊卡类型
    public String medcardno;//	就诊卡号
    public String idcardtype;//	1为身份证
    public String idcard;//	身份证号码
    public String patientcode;//	诊疗卡号
    public String inhospitalrecordnumber;
    public String wardname;
    public String deptname;
    public String bedid;
    public String inhospitalstatus;// 住院状态，0 在院；1 已出院
    public String patientsex;
    public String inpatientarea;
    public String arrearageamount;
    public String totalamount;

    public String address;
    public String deptcode;
    public String begintime;
    public String endtime;
    public String payamount;//充值总额

    /**
     * Stores "" back into bedid when it is null. getWardname reads the field directly, so it does
     * not depend on whether this ran.
     */
    public String getBedid() {
        if(bedid==null){
            bedid="";
        }
        return bedid;
    }

    /**
     * Code "0" maps to in hospital and "1" to discharged. Null, empty or any other code, such as
     * "2", gives the no-information label.
     */
    public String getHosTypeString() {
        if(TextUtils.isEmpty(inhospitalstatus)){
            return "暂无住院信息";
        } else {
            if("0".equals(inhospitalstatus)){
                return "在院";
            }else if("1".equals(inhospitalstatus)){
                return "已出院";
            }
            return "暂无住院信息";
        }
    }


    /**
     * Returns "" for null or empty but, unlike getBedid, does not write it back to the field;
     * getMedcardno below behaves the same way.
     */
    public String getInhospitalrecordnumber() {
        if(TextUtils.isEmpty(inhospitalrecordnumber)){
            return "";
        } else {
            return inhospitalrecordnumber;
        }
    }

    public String getMedcardno() {
        if(TextUtils.isEmpty(medcardno)){
            return "";
        } else {
            return medcardno;
        }
    }


    /**
     * Joins ward and bed. Ward "A" and bed "12" give "A: 12", a ward alone gives "A: " with its
     * trailing separator, a bed alone gives "12", and neither gives "".
     */
    public String getWardname() {
        String wardName  = "";
        if(!TextUtils.isEmpty(wardname)){
            wardName = wardname + ": ";
        }
        if(!TextUtils.isEmpty(bedid)){
            wardName += bedid;
        }

        return wardName;
    }
}
