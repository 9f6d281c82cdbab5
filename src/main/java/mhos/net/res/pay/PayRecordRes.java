package mhos.net.res.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 注释: 支付记录 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayRecordRes implements Serializable {
    public String id;
    public String originalOrderNo; //订单号
    public String paySubject;      //订单标题
    public String payTradeNo;      //交易流水号

    public String patId;   //病人Id
    public String patAvatar;   //病人头像
    public String patName;   //病人名字
    public String docId;   //医生Id
    public String docAvatar;   //医生头像
    public String docName;   //医生名字

    /**
     * Channel, type and status are plain strings, so unknown codes pass through unchanged.
     */
    public String payChannel;      //支付渠道:ALIPAY、TENPAY
    public String payType;         //支付方式:挂号、图文在线、语音网络消息、视频在线、电话咨询、复诊(C_PHONE、C_VIDEO、C_VOICE、C_PICTURE、F_PHONE)
    public String payContent;      //支付内容
    public String payFee;         //支付金额
    public String payStatus;       //已支付:0;待支付:1
    public String ip;              //用户IP
    /**
     * Both dates are bound by Jackson's default Date handling for this mapper.
     */
    public Date createTime;        //创建时间
    public String creatorType;     //创建用户类型:PAT(患者)；DOC（医生）
    public String creatorId;       //创建用户Id
    public Date modifyTime;        //修改时间
    public String modifierType;    //修改用户类型:PAT(患者)；DOC（医生）
    public String modifierId;      //修改用户Id
}
