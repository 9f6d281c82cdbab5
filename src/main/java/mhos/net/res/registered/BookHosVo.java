/*
 * Hospital record for booking, filled from JSON with unknown properties ignored and no logic of
 * its own. Numbers, flags and dates use wrapper types, so any that the response omits stay null
 * rather than 0 or false. Callers must check them before unboxing.
 */
package mhos.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 注释: 医院实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookHosVo implements Serializable {
    public Integer bookHosId;
    public String platHosId;
    public String hosName;
    public String hosTelphone;
    public String hosAddress;
    public String hosDescription;
    public String hosPic;
    public String hosLevel;
    public String hosType;
    public String hosNature;
    public String gbProvinceCode;
    public String gbCityCode;
    public String gbDistrictCode;
    public String hosNickname;
    public String hosShortname;
    public String hosWebsite;
    public Boolean autoSync;
    public Integer bookDays;
    /**
     * The class sets no date format here, so the Date fields follow whatever the mapper is
     * configured with.
     */
    public Date bookTime;
    public Boolean isNew;       //是否是最新注册
    public String isCollect;    //是否是收藏
    public Integer collectId;       //是否是收藏的Id,<=0:为取消收藏
    public Integer hosBookCount;       //预约的次数
    public Integer showIndex;
    public Boolean enable;
    public Integer creator;
    public Date createTime;  	// 等同于注册时间
    public Integer modifier;
    public Date modifyTime;
}
