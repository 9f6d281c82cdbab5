/*
 * Logout request; it carries only the service name the constructor sets.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 退出登录
 */
public class UserOutLoginReq extends MBaseReq {

    public UserOutLoginReq() {
        service = "smarthos.user.pat.logout";
    }
}
