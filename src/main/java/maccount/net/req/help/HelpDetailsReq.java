package maccount.net.req.help;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 资讯内容，按 id 或按标题查询（service 由调用方设置）
 */
public class HelpDetailsReq extends MBaseReq {

    public String id;                                   //资讯id
    public String newsTitle;                            //资讯标题
}
