package mroom.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import mhos.net.res.registered.DeptsMinorRes;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YyghYyysVo implements Serializable{
    public String yyid;      //    String    医院id
    public String yymc;  //    String	医院名称
    public String hisysid;  //    String	his医院id
    public String ysid;//  String  人员主索引
    public String ysxm;     //   String	医生姓名
    public String ysxb;     //     String	医生性别0:未知 1：男 2：女
    public String yszc;//String	职称
    public String ysxl;//	String	学历
    public String ksmc;//科室名称
    public String ksid;//	String	科室id
    public String yszpwjm;//	String	个人主页文件名
    public String deptIds;// ""     String   "科室ids以逗号分隔"
    public String isCollect;//是否收藏0:未收藏1:已收藏

    public Integer collectId;// ""        Integer  "收藏id"
    public String schdate;//当前日期
    public String schstate;//排班状态
    public Date bookTime;//最新的一次的挂号时间
    public List<DeptsMinorRes> yyghYyks;//列表的挂号科室
    private List<GhHisSchemeVo> deptSchemeList;//预约排班列表
    public Integer xsxh;
    public Integer yszt;
    public String srm;
    public String goodat;
    public String yydj;
    public String ysjs;
    public String ysjl;

    public List<GhHisSchemeVo> getDeptSchemeList() {
        return deptSchemeList;
    }

    /**
     * Uses only the first department entry. Returns null when deptSchemeList is null or empty.
     */
    public List<WsScheme> getWsSchemes(){
        if(deptSchemeList==null||deptSchemeList.size()==0)
            return null;

        return deptSchemeList.get(0).schemeList;
    }
    /**
     * Kept out of JSON. True when ysid parses to a nonzero integer; 0 is the default passed for
     * ysid values that don't parse.
     */
    @JsonIgnore
    public boolean isDoc(){

        return NumberParser.parseInt(ysid, 0)!=0;
    }
}
