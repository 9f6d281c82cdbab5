/*
 * Describes one schedule slot read from JSON and builds a display label from its date, weekday and
 * half-day code. Several getters rewrite their own field when first called: getBookFee turns a
 * null fee into "0", getDocid turns "0" into "", and getTime stores the label it builds into time,
 * so later calls return that stored label.
 */
package mroom.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import mhos.net.res.registered.WsResNum;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WsScheme implements Serializable{
    public Integer bookSchemeId;//预约排班批次id
    public String schid;//排班id
    public String ampm;//上下午
    private String docid;//医生id
    private String schstate;//排班状态
    public String schdate;//排班日期 20180917
    private String time;//时间
    public String numremain;//剩余号数量
    public Long platSchemeId;//批次
    public String platDeptId;//科室
    public String platDocId;//医生
    public String deptid;//科室id
    public String deptname;//科室名称
    public String orgid;//机构id
    public String docsex;//医生性数
    public String docname;//医生名
    public String regfee;//挂号费
    public String treatfee;//诊查费
    public String title;//医生职称
    public String bookAddress;//地点
    public String categor;//科室类别
    public String numcount;//总排版
    public List<WsResNum> numList;//号源s

    public Boolean onlineScheme;//在线排班
    public Integer weekNo;//周数0主要标记别
    public String weekNum;//周
    public Integer numUnlock;
    public Integer numWait;

    public String getBookFee(){
        if(treatfee==null)
            treatfee="0";
        return treatfee;
    }

    public String getDocid() {
        if("0".equals(docid))
            docid="";
        return docid;
    }

    private void setSchstate(String schstate) {
        this.schstate = schstate;
    }


    /**
     * Parses numremain, not the numUnlock field. A null or non-numeric numremain throws
     * NumberFormatException.
     */
    public int getNumUnlock(){
        return Integer.parseInt(numremain);
    }

    public String getSchstate() {
        return schstate;
    }

    public String getTime() {
        // The label is built only when no time value was supplied. For example, schdate 20180917,
        // ampm "1" and an empty weekNum give "2018-09-17  上午".
        if(TextUtils.isEmpty(time)){
            // schdate is yyyyMMdd, formatted as yyyy-MM-dd
            StringBuffer dateSb=new StringBuffer(schdate);
            // After the first insert the text is "2018-0917", so the second dash belongs at index
            // 7 to give "2018-09-17".
            dateSb.insert(4,"-");
            dateSb.insert(7,"-");
            String dateStr=dateSb.toString();
            String ampmStr="";
            // Codes 1, 2 and 3 map to the morning, afternoon and all-day labels. Any other code
            // leaves the label empty, but the two spaces are still appended.
            switch (ampm) {
                case "1":
                    ampmStr = "上午";
                    break;
                case "2":
                    ampmStr = "下午";
                    break;
                case "3":
                    ampmStr = "全天";
                    break;
                default:
                    break;
            }
            time=dateStr;

            if(weekNo==null)
                weekNo=0;
            String weekNumstr=weekNum;
            // weekNum is appended only when it is non-empty, so the label never carries an empty
            // weekday slot.
            if(!TextUtils.isEmpty(weekNumstr))
                time+="  "+weekNumstr;

            time+="  "+ampmStr;
        }


        return time;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }
}
