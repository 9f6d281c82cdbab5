/*
 * Holds one examination report row as read by Jackson, which skips any JSON property the class
 * does not declare. Several getters replace a null field with an empty string and store it back,
 * so the field is no longer null after the first call. getGender instead maps the sex code to a
 * label without changing the field.
 */
package mhos.net.res.check;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckReportResult implements Serializable {
    public String inspectdocname;//送检医生
    public String deptname;//	送检科室
    public String inspectdocid;// 送检医生id
    public String checkdocname;// 检查医生
    public String checkdocid;// 检查医生id

    public String assaydate;// 检验日期
    public String assayno;//	报告单号
    public String assaycode;//	检验号

    public String name;
    public String sex;//	男
    public String age;//	27岁
    public String collectiondate; // 标本收集日期
    public String checkdate;// 检查时间
    public String medcardno;//试管选
    public String assayitemno; //检验号 （条形码）
    public String assayitemname; // 试管类型（试管颜色）
    public String assayname; //标本类型
    public String idcard; //身份证号
    public String sjdocid;// 送检医生
    public String sjdocname;


    /**
     * The "" is written back into the field on the first call, so later direct reads of checkdate
     * also see an empty string.
     */
    public String getCheckdate() {
        if (checkdate == null) {
            checkdate = "";
        }
        return checkdate;
    }

    public String getCheckdocname() {
        if (checkdocname == null) {
            checkdocname = "";
        }
        return checkdocname;
    }

    public String getCollectiondate() {
        if (collectiondate == null) {
            collectiondate = "";
        }
        return collectiondate;
    }

    public String getDeptname() {
        if (deptname == null) {
            deptname = "";
        }
        return deptname;
    }

    /**
     * Code "1" maps to male and "2" to female. Any other value, null included, gives an empty
     * label; for example, sex "3" gives "".
     */
    public String getGender() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else {
            return "";
        }
    }
}
