/*
 * Request for the logged-in user's info; it carries only the service name.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 获取当前登录用户信息
 */
public class UserInfoGetReq extends MBaseReq {

    public UserInfoGetReq() {
        service = "smarthos.user.pat.info";
    }
}
