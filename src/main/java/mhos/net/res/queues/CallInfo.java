package mhos.net.res.queues;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;

import mhos.R;

import modulebase.util.common.GenderUtil;

/**
 * 注释: 叫号实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallInfo implements Serializable {
    public String deptid; // 排队科室Id
    public String visittype; // 时间段(1，上午，2，下午)
    public String visitdate; // 就诊时间
    public String docid; // 排队医生Id
    public String ghnumber; // 号码
    public String deptname; // 科室名
    public String docname; // 医生名
    public String docpicture; // 医生图片
    public String remindnum; // 提醒数字
    public String beforenum; // 当前号码
    public String newnumber; // 用户所在号码

    /**
     * Returns a distance. 0 means the user's number is the one being handled. For
     * example, newnumber "12" and ghnumber "15" give -3. Unparsable values count as 0.
     */
    public int numberOffset() {
        int newNum = NumberParser.parseInt(newnumber, 0);
        int ghNum = NumberParser.parseInt(ghnumber, 0);
        return newNum - ghNum;
    }

    public String getDate() {
        if (TextUtils.isEmpty(visitdate))
            return "不详";

        // Any visittype other than "1" is shown as 下午. With no visittype, the date is shown alone.
        if (!TextUtils.isEmpty(visittype)) {
            String ampm = "  下午";
            if (visittype.equals("1"))
                ampm = "  上午";
            return visitdate + ampm;
        }


        return visitdate;
    }

    public boolean isHaveRemind() {
        return !TextUtils.isEmpty(remindnum);
    }

    public String getDocName() {
        if (TextUtils.isEmpty(docname))
            return "普通号";

        return docname;
    }

    /**
     * Without a doctor name, the department icon is used. Otherwise the avatar is looked up with
     * an empty gender, whatever the doctor is.
     */
    public int getDocPic() {
        if (TextUtils.isEmpty(docname))
            return R.drawable.hos_dept;
        else
            return GenderUtil.getDefaultAvatar("");
    }


}
