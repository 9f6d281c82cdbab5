/*
 * Jackson-bound consultation record, serializable, whose type code getConsultType turns into a
 * display label while unknown JSON fields are ignored.
 */
package dranodor.ui.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatConsultBean implements Serializable {

    public String consultId;
    public String consultType; //PLATFORMPIC(科室咨询), ONE2ONEPIC(图文咨询), VIDEO(视频咨询)
    public String consultContent;
    public String payFee;
    public int consultFee;

    /**
     * A null or empty type gives the generic label; any code other than the three known ones, e.g.
     * "PHONE", falls through to the upgrade-prompt label.
     */
    public String getConsultType(){
        if (TextUtils.isEmpty(consultType))
            return "咨询";

        if ("PLATFORMPIC".equals(consultType))
            return "科室咨询";
        else if ("ONE2ONEPIC".equals(consultType))
            return "图文咨询";
        else if ("VIDEO".equals(consultType))
            return "视频咨询";
        else
            return "请升级新版本查看";
    }
}
