package mhos.net.res.paydata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 注释: 待缴费 项目响应模型
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectPayInfoRes implements Serializable {
    public String deptname; //科室名称
    public String docname; //申请医生姓名
    public String totalcost; //总费用
    public String patientname; //名字
    public String patientcode; //病人标识
    public String coststate; //费用状态
    public String costdate; //申请时间
    public String patientnature; //性质
    public String patientnaturedes; //性质 描述
    public String identificationnumber; //身份编号（获取HIS之前需要判断手机号是否存在，如果存在，就让用户输入身份证号，然后这里传空）
    public String medcardno; //就诊卡号号码
    public String medcardtype; //卡类型(1.单独HIS 2.门诊号、手机支付宝)
    public String projecttype; //项目类型(1.住院 2.门诊)
    public String medicalprescription; //处方号
    public String groupnumber; //组号
    public String groupTime; //组头时间

    //组头时显示
    public boolean isGroup; //是否组头
    public int groupIndex; //组头后面有多少条

    //组员显示用
    public int itemSize;
    public int itemIndex; //组员在组头下标

    //选中中缴费项
    public PayInfo payInfo;
    //同组project
    public List<PayInfo> payInfoList;
}
