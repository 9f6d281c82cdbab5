/*
 * Holds one prepaid recharge record read by Jackson, which ignores JSON properties not declared
 * here. payAmount is a boxed Double and may be null.
 */
package mhos.net.res.hospitalized;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 住院充值记录
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayDetaile implements Serializable {

    public String payMode; //支付方式
    public Double payAmount; //充值金额
    public String payedTime;// 充值时间
    public String inHospitalRecordNumber;//住院号

}
