/*
 * Request for the news information detail service, selected by the optional id.
 */
package dranodor.net.req.hos;

import modulebase.net.req.MBaseReq;

public class PlatformNoticeReq extends MBaseReq {
    public String service = "smarthos.information.news.info";//咨询详情

    public String id;//非必填 咨询主键

}
