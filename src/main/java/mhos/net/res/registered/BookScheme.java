/*
 * One scheduling slot for registration, read from JSON. The getters fill a null fee or unlock
 * count with 0 in the fields themselves. getTime builds and caches a label from the date, the
 * weekday number and the half day. Wrapper types keep absent values null until those getters run.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 接口字段校对
 * 注释: 平台分离 条目有所缺省
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookScheme implements Serializable {
    public String hosSchemeId; //排班条目 his条目id
    public Integer bookSchemeId; //排班条目 book 条目Id
    public Integer weekNo; //星期
    public String schemeDate; //排班日期(YYYY-mm-dd)
    public String schemeAmpm; //上下午 am:上午,pm:下午
    public Integer bookDeptId; //科室表Id
    public String deptName; //科室名称

    public Integer bookHosId; //医院Id
    public Integer bookDocId; //医生Id

    public Boolean onlineScheme;        //是否在线挂号
    public Integer bookFee; //挂号费用(单位:分)
    public int schemeStats; //号源状态(1:停诊,2:有号,3:无号,4:预约已满)
    public Integer numUnlock; //平台可预约数量 his 不可预约数量；  可预约数 = 总数 - his 不可预约数量
    public Integer numCount; //平台号源总数
    public Integer numWait; //平台等待数量

    public String docName; //医生名称
    public String docTitle; //医生职称
    public String docSex; //医生性别
    public String bookAddress; //挂号地址

    public String platDeptId; //科室表Id字符串(his)
    public String platDocId; //医生Id字符串(his)
    public Long platSchemeId; //排班条目 his条目id  本地记录用

    /**
     * Cache for getTime; it is built once and not refreshed if schemeDate, weekNo or schemeAmpm
     * change later.
     */
    private String time;

    /**
     * Writes 0 into bookFee when it is null, so the int return never unboxes null.
     */
    public int getBookFee() {
        if (bookFee == null)
            bookFee = 0;
        return bookFee;
    }

    /**
     * Same rule as getBookFee: a null numUnlock becomes 0 in the field before it is returned.
     */
    public int getNumUnlock() {
        if (numUnlock == null)
            numUnlock = 0;
        return numUnlock;
    }

    public String getTime() {
        if (TextUtils.isEmpty(time)) {
            // schemeDate must be non-null here; only the part before the first space is kept,
            // which drops any time of day.
            String[] strings = schemeDate.split(" ");
            // Any value other than "am", including null, is shown as 下午.
            String ampm = "am".equals(schemeAmpm) ? "上午" : "下午";
            time = strings[0];
            String ws = "";
            if (weekNo == null)
                weekNo = 0;
            // For example, weekNo 3 with schemeAmpm "am" and date D gives "D  周三  上午". A weekNo
            // outside 1 to 7, including a null turned into 0, leaves out the weekday part.
            switch (weekNo) {
                case 1:
                    ws = "一";
                    break;
                case 2:
                    ws = "二";
                    break;
                case 3:
                    ws = "三";
                    break;
                case 4:
                    ws = "四";
                    break;
                case 5:
                    ws = "五";
                    break;
                case 6:
                    ws = "六";
                    break;
                case 7:
                    ws = "日";
                    break;
            }
            if (!TextUtils.isEmpty(ws))
                time += "  周" + ws;
            time += "  " + ampm;
        }

        return time;
    }
}
