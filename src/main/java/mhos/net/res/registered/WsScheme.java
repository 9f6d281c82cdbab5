/*
 * Schedule entry from a hospital web service, read from JSON, with its numbered slots in numList.
 * Getters normalise the fee and doctor id in place and parse the remaining count. They also build
 * a cached date label from schdate, weekNum and the half-day code.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 注释: Webservice排班
 * 注释: 平台分离 条目有所缺省
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WsScheme implements Serializable {
    public String schid; // 排班id
    public String orgid; // 医院id
    public String schdate; // 排班日期
    public String weekNum;
    public Integer weekNo; // 星期
    public String ampm; // 上下午
    public String deptid; // 科室id
    public String deptname; // 科室名字
    private String docid; // 医生ID
    public String docname; // 医生名字
    public String categor; // 医生职位
    public String numcount; // 号源数量
    public String numremain; // 剩余号源数量
    public String title; // 号类名称
    public String fee; // 挂号费用
    public String docsex; //1 男 2女
    public String bookAddress;
    public String platDeptId; //科室表Id
    public String platDocId; //医生Id
    public Long platSchemeId; //条目Id

    public Integer bookSchemeId;    //排班条目 book 条目Id
    private String schstate; // 号的状态
    public Boolean onlineScheme;        //是否在线挂号
    public String regfee;

    public Integer numWait; //平台等待数量
    public Integer numUnlock; //平台可预约数量

    private List<WsResNum> numList;

    /**
     * Cache for getTime, built once and kept even if the source fields change later.
     */
    private String time;

    private void setSchstate(String schstate) {
        this.schstate = schstate;
    }

    /**
     * Writes "0" into regfee when it is null, so callers always get a string.
     */
    public String getBookFee() {
        if (regfee == null)
            regfee = "0";
        return regfee;
    }

    /**
     * A doctor id of "0" counts as no doctor and is replaced by an empty string in the field.
     */
    public String getDocid() {
        if ("0".equals(docid))
            docid = "";
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public List<WsResNum> getNumList() {
        return numList;
    }

    public void setNumList(List<WsResNum> numList) {
        this.numList = numList;
    }

    /**
     * numremain must hold a decimal integer; null or any other text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getNumUnlock() {
        String numRemain = numremain;
        return Integer.parseInt(numremain);
    }

    public String getSchstate() {
        return schstate;
    }

    public String getTime() {
        // An empty schdate returns 未知 without filling the cache.
        if (TextUtils.isEmpty(schdate))
            return "未知";

        if (TextUtils.isEmpty(time)) {
            StringBuffer sb = new StringBuffer(schdate);
            sb.insert(4, "-");
            sb.insert(7, "-");
            String date = sb.toString();
            String ampm = "";
            // ampm must be non-null here, since a switch on a null string throws. For example,
            // schdate "12345678", ampm "2" and weekNum "W" give "1234-56-78  W  下午". Codes other
            // than 1 to 3 leave an empty label after the spaces.
            switch (this.ampm) {
                case "1":
                    ampm = "上午";
                    break;
                case "2":
                    ampm = "下午";
                    break;
                case "3":
                    ampm = "全天";
                    break;
            }

            time = date;
            String ws = "";
            if (weekNo == null)
                weekNo = 0;
            // The weekday text comes from weekNum; weekNo is only defaulted to 0 and plays no part
            // in the label.
            ws = weekNum;
            if (!TextUtils.isEmpty(ws))
                time += "  " + ws;
            time += "  " + ampm;
        }
        return time;
    }

}
