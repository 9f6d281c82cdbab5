/*
 * Doctor profile for the physical exam module, read from JSON with unknown fields skipped. Besides
 * the plain fields, it derives a display price for picture consultation from the doctor's service
 * list. The result is cached in a field that Jackson ignores.
 */
package mhos.net.res.medical;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 体检医生 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicalDoc implements Serializable {
    public String id; //医生Id
    public String bookDocId; //平台医生Id
    public String docName; //医生姓名
    public String docSkill; //擅长
    public String docTitle; //职称
    public String docAvatar; //头像
    public String docResume; //简介
    public String hosName; //医院名称
    public String deptName; //科室名称
    public List<modulebase.net.res.doc.UserDocServe> userDocServes; //医生服务
    public String docScoure; //评分
    public String commentNum; //评分人数
    public String docGender; //性别
    public String averageReplyTime; //平均回复时长
    public String consultCanReplyNumber; //图文在线问诊可回复次数

    /**
     * Cache for getPicConsultPrice; an empty value counts as not yet computed.
     */
    @JsonIgnore
    private String picConsultPrice;

    @JsonIgnore
    public String getPicConsultPrice() {
        // An empty cache falls through, so a doctor without a CONSULT_PIC service rescans the list
        // on every call.
        if (!TextUtils.isEmpty(picConsultPrice))
            return picConsultPrice;

        picConsultPrice = "";
        // Replaces a null service list with an empty one in the field itself, so later readers of
        // userDocServes see a list.
        if (userDocServes == null)
            userDocServes = new ArrayList<>();
        for (int i = 0; i < userDocServes.size(); i++) {
            modulebase.net.res.doc.UserDocServe doc = userDocServes.get(i);
            if ("CONSULT_PIC".equals(doc.moduleId)) {
                // servePrice is read as hundredths: "1500" gives "15.0". An unparsable price
                // becomes 0.0 and yields "0.0". Only the first matching service counts.
                double money = NumberParser.parseDouble(doc.servePrice, 0.0);
                picConsultPrice = String.valueOf(money / 100.0);
                break;
            }
        }

        return picConsultPrice;
    }
}
