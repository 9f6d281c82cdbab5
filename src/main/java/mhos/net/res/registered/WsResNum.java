/*
 * Single numbered appointment slot from a scheduling response, read from JSON. Its display getters
 * format the date and time, or show 暂无 when a value is missing.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 号源
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WsResNum implements Serializable {
    public String docid; // 医生ID
    public String deptid; // 科室ID
    public String numid; // 号源id
    public String numstate; // 号源状态（则该号源不可预约）
    public String numdate; // 号源日期
    public String numno; // 号源序号
    public String numbegintime; // 就诊开始时间
    public String numendtime; // 就诊结束时间
    public String numtime; // 就诊时间

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    /**
     * Inserts dashes after the fourth and sixth characters: "12345678" gives "1234-56-78". A
     * non-null numdate needs at least six characters, or insert throws.
     */
    public String getNumdate() {
        if (numdate == null)
            return "暂无";
        StringBuffer sb = new StringBuffer(numdate);
        sb.insert(4, "-");
        sb.insert(7, "-");
        return sb.toString();
    }

    /**
     * Unlike getNumdate, this also treats an empty string as missing.
     */
    public String getTime() {
        if (TextUtils.isEmpty(numtime))
            return "暂无";
        return numtime;
    }


}
