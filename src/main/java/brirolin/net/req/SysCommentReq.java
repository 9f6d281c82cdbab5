/*
 * Request for one system string parameter named by key; "1" is sent as defaultString unless the
 * caller changes it.
 */
package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class SysCommentReq extends MBaseReq {
    public String service="smarthos.system.param.string";
    /**
     * 一对一图文咨询（menu14）：STDCONSULT；
     * 平台图文咨询（menu18）：PLATFORMCONSULT
     */
    public  String key;
    /**
     * 默认值
     */
    public  String defaultString="1";
}
