/*
 * Represents one test report row read by Jackson, which ignores undeclared JSON properties. Its
 * getters return fallback labels instead of null or empty values. setDate lets the caller tag a
 * row with a title and kind afterwards, and getTitle and isBingli then read those values.
 */
package mhos.net.res.check;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TestReportResult implements Serializable{

    public String name;//病人名称
    public String sex;//	病人性别
    public String age; //病人年龄
    public String sjdocid;
    public String sjdocname; //送检医生 // 送检医生id
    public String sjdeptid;
    public String sjdeptname;
    public String checkdocid; //检查医生
    public String checkdocname; //检查医生id

    public String inspectdes;//	检查描述
    public String inspectitemno;
    public String inspectitemname;//	检查项目
    public String inspectresult;//	检查结果
    public String inspectdate;//	检查时间
    public String inspectno;//	报告单号

    public String checkdate;//查poingdate
    public String medcardno;//	medcardno
    public String inspcettype;//inspcettype
    public String inspecttate;//inspecttate

    public String titleKind; //检查类型
    public String sjdate;

    /**
     * Only "1" and "2" map to a gender. Any other code, null included, gives the unknown label
     * rather than an empty string.
     */
    public String getGender() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "未知";
    }
    /**
     * Both null and "" fall back to the unknown label, and the field itself is left untouched.
     */
    public String getSjdate() {
        if(TextUtils.isEmpty(sjdate)){
            return "未知";
        }else{
            return sjdate;
        }
    }



    /**
     * Returns the generic report title when titleKind is null or empty, for example before setDate
     * has run.
     */
    public String getTitle(){
        if(TextUtils.isEmpty(titleKind)){
            return "检查报告";
        }else{
            return titleKind;
        }
    }

    //InspcetType =inspcettyp_bingli 显示病理
    public boolean isBingli(){
        // This check guards the equals call below, which would throw on a null inspcettype.
        if(TextUtils.isEmpty(inspcettype)){
            return false;
        }else{
            if(inspcettype.equals("inspcettyp_bingli")){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Sets the title and kind, not a date field. For example, setDate("X", "inspcettyp_bingli")
     * makes getTitle return "X" and isBingli return true.
     */
    public void setDate(String kindTitle, String kindType){
        titleKind = kindTitle;
        inspcettype = kindType;
    }
}
