/*
 * Jackson-bound summary of a picture consult, with fees held in fen. getConsultType turns the raw
 * consultType code into a display label.
 */
package brirolin.net.res;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 图文问诊
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultBean implements Serializable {

    /**
     * 会诊类型//PLATFORMPIC
     */
    public String consultType;

    /**
     *咨询内容
     */
    public String consultContent;

    /**
     * 问诊价格 （分）
     */
    public int consultFee;

    /**
     *咨询编号
     */
    public String consultId;

    /**
     * 取整后费用（分）
     */
    public String payFee;

    /**
     * 咨询类型
     * 一对一图文
     * 平台图文
     * @return
     */
    public String getConsultType() {
        // A null or empty type shows the generic label 咨询.
        if (TextUtils.isEmpty(consultType)){
            return "咨询";
        }else{
            if ("PLATFORMPIC".equals(consultType)){
                return "平台图文问诊";
            }else if("ONE2ONEPIC".equals(consultType)){
                return "一对一图文";
            }else{
                // Any other code, one this client has no label for, shows a prompt to upgrade.
                return "请升级新版本查看";
            }
        }
    }
}
