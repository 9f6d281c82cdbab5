/*
 * Each handler reads its arguments from the Call, works only on the in-memory State, and either
 * answers with Reply.ok() or throws Reply.Fail to answer a failing code.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLConnection;

/**
 * Stand-in for the hospital backend: the modulebase services (captcha send and check, system
 * params, push id, file upload).
 */
public class ModuleBaseServices implements Services {

    static final String REGISTER = "smarthos.captcha.pat.register";
    static final String LOGIN = "smarthos.captcha.pat.login";
    static final String PASSWORD_RESET = "smarthos.captcha.pat.password.reset";
    static final String NETHOS_PASSWORD_RESET = "nethos.system.captcha.pat.password.reset";

    @Override
    public void register(BackendServer server) {
        for (String service : new String[]{REGISTER, LOGIN, PASSWORD_RESET, NETHOS_PASSWORD_RESET,
                "smarthos.captcha.pat.mobile.modify", "smarthos.captcha.commpat.add",
                "smarthos.captcha.commpat.mobile.modify"}) {
            server.on(service, this::sendCaptcha);
        }
        server.on("smarthos.captcha.check", this::checkCaptcha);
        server.on("smarthos.system.param.string", this::param);
        server.on("smarthos.user.pat.push.bind", this::pushId);
        server.on("smarthos.system.file.upload", this::upload);
    }

    /** CaptchaRequest types 1-8: answers the cid; the code is logged and kept in the state. */
    private Reply sendCaptcha(Call call) {
        String mobile = call.text("mobile") != null ? call.text("mobile") : call.account().path("patMobile").asText();
        if (!mobile.matches("1\\d{10}")) {
            throw new Reply.Fail("手机号码格式不正确");
        }
        boolean known = call.state.accounts.containsKey(mobile);
        if (REGISTER.equals(call.service) && known) {
            throw new Reply.Fail("该手机号已注册");
        }
        if ((LOGIN.equals(call.service) || PASSWORD_RESET.equals(call.service)
                || NETHOS_PASSWORD_RESET.equals(call.service)) && !known) {
            throw new Reply.Fail(Reply.NOT_REGISTERED, "该手机号未注册");
        }
        State.Captcha captcha = call.state.sendCaptcha(mobile, call.service, call.text("commpatId"));
        System.out.println("[backend] captcha " + captcha.code + " for " + mobile + " (" + call.service
                + ", cid " + captcha.cid + ")");
        return Reply.ok().obj(cid(captcha));
    }

    private Reply checkCaptcha(Call call) {
        State.Captcha captcha = call.state.checkCaptcha(call.need("cid"), call.need("captcha"));
        if (captcha == null) {
            throw new Reply.Fail("验证码错误");
        }
        return Reply.ok().obj(cid(captcha));
    }

    /** SysCommentRequest: the value of one system param of the catalogue. */
    private Reply param(Call call) {
        String key = call.need("key");
        JsonNode value = call.state.catalogue.path("params").get(key);
        if (value == null) {
            throw new Reply.Fail("未知的参数: " + key);
        }
        return Reply.ok().obj(value.asText());
    }

    /** PushIdRequest: kept on the account when logged in. */
    private Reply pushId(Call call) {
        String deviceId = call.need("deviceId");
        ObjectNode account = call.state.account(call.token);
        if (account != null) {
            account.put("deviceId", deviceId);
        } else {
            call.state.devices.add(deviceId);
        }
        return Reply.ok();
    }

    /** FileUploadRequest (multipart): answers the file's id and the url it is served under. */
    private Reply upload(Call call) {
        if (call.file == null) {
            throw new Reply.Fail("缺少参数: file");
        }
        String module = call.need("module");
        String fileType = call.need("fileType");
        String name = call.text("fileName") != null ? call.text("fileName") : call.file.name;
        // the app labels the part multipart/form-data: the name tells the type
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) {
            type = call.file.contentType.startsWith("multipart/") ? "application/octet-stream" : call.file.contentType;
        }
        State.StoredFile file = call.state.storeFile(name, type, call.file.bytes, module, fileType);
        ObjectNode atta = BackendServer.JSON.createObjectNode();
        atta.put("id", file.id);
        atta.put("attaFileUrl", call.server.fileUrl(file));
        atta.put("fileType", fileType);
        return Reply.ok().obj(atta);
    }

    private static ObjectNode cid(State.Captcha captcha) {
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("cid", captcha.cid);
        return vo;
    }
}
