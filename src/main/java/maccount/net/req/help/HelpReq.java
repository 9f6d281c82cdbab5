package maccount.net.req.help;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 就诊指南列表（service 由 HelpListTask 设置）
 */
public class HelpReq extends MBaseReq {
}
