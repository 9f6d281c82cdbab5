/*
 * Waiting-order details parsed from JSON with unknown keys ignored; getAmPm is excluded from
 * serialization.
 */
package mroom.net.res.order;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWaitingVo implements Serializable {

    public String ysxm;
    public String ksmc;
    public String ksid;
    public String ysid; //医生id
    public String yyxh;
    public String yylx;

    @JsonIgnore
    public String getAmPm() {
        String ampm = "";
        if ("1".equals(this.yylx)) ampm = "上午";
        if ("2".equals(this.yylx)) ampm = "下午";
        return ampm;
    }
}
