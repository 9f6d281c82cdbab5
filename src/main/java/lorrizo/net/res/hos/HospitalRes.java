/*
 * Serializable hospital record that Jackson fills from JSON, ignoring properties it does not know.
 * Every field is public and set directly, and numeric flags are kept as nullable Integers.
 * compatRecord is not only read from JSON: CardBoundActivity sets it for each hospital from the
 * patient's own records.
 */
package lorrizo.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped rather than failing the parse, so the server can add fields
 * without breaking this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalRes implements Serializable {

    public String yyid;                 //医院ID
    public String cityAreaId;           //市ID
    public String provinceAreaId;       //省ID
    public String regionAreaId;         //区县ID
    public String yydj;                 //医院等级
    public String yybm;                 //医院编码
    public String yydz;                 //医院地址
    public String yyjc;                 //医院简称
    public String yylb;                 //医院类别
    public String yymc;                 //医院名称
    public String yyms;                 //医院描述
    public String yytp;                 //医院图片
    public String yyxz;                 //医院性质
    public String qrcode;               //医院二维码
    public String srm;
    public String gwdz;                 //官网地址
    public String gkdh;                 //官方热线
    public Integer xsxh;                //医院序号
    public String spHosId;              //医院专科的ID
    public String gxsj;                 //最后更新时间
    public String jrsj;                 //加入时间
    public String treebearId;
    public Integer yyzt;                //是否有效
    public String isCmcc;               //是否移动
    public String spId;                 //专科ID
    public Integer numSpecifiedTime;    //是否有号
    public Integer bookCount;           //免费预约量
    public String apiType;

    /**
     * CardBoundActivity overwrites this after each list load and each patient update, with the
     * record number keyed by yyid, or null when none exists.
     */
    public String compatRecord;         //相容性就诊卡号

}
