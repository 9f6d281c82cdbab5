package dranodor.net.req.home;

import modulebase.net.req.MBasePageReq;

public class SearchDocListReq extends MBasePageReq {

    public String service="smarthos.user.doc.search";

    public String keyWord;//关键字 模糊匹配医生姓名

    public String deptId;//科室code

    public String consultType;//非必填 咨询能力（咨询类型，图文:ONE2ONEPIC,电话:ONE2ONEVOICE,视频:VIDEO）

    /**
     * The three ranking flags are Boolean, so any left unset stays null rather than false.
     */
    public Boolean orderByDocTitle;//全院咨询排行榜--根据职称排序

    public Boolean orderByScore;//全院咨询排行榜--根据评分排序

    public Boolean orderByNum;//全院咨询排行榜--根据回复率排序

    public String subDocType;//非必填 用户端筛选查询时不传 card专用 （医生类型（全科科室：DEPARTMENTDOC，全科名医：CELEBRITY））

}
