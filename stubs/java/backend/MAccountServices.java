package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the maccount services (log in by password or SMS code,
 * register, reset the password, account info, change the bound phone, the own ID number, log out,
 * the help and system texts, the newest app version). Accounts live in State.accounts by mobile,
 * with the MD5 password the app sends; a login hands out a token (State.tokens). The system texts
 * (about us, terms, agreements) come from backend/maccount.json.
 */
public class MAccountServices implements Services {

    /** The captcha service of CaptchaRequest types 5 (bound phone) and 6 (new phone). */
    private static final String MOBILE_MODIFY = "smarthos.captcha.pat.mobile.modify";
    private static final String[] PAT_FIELDS = {"id", "patGender", "patAvatar", "patName", "patStatus",
            "patNickname", "channel", "areaCode"};

    private JsonNode data;
    private State.StoredFile apk;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = MAccountServices.class.getResourceAsStream("/backend/maccount.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/maccount.json", e);
        }
        // the newest version's package: an empty placeholder file the update screen downloads
        JsonNode version = server.state().catalogue.path("appVersion");
        apk = server.state().storeFile("networkhos-" + version.path("versionName").asText() + ".apk",
                "application/vnd.android.package-archive", new byte[0], "app", "apk");

        server.on("smarthos.user.pat.login", this::login);
        server.on("smarthos.user.pat.captcha.login", this::captchaLogin);
        server.on("smarthos.user.pat.register", this::register);
        server.on("smarthos.user.pat.password.reset", this::resetPassword);
        server.on("smarthos.user.pat.info", this::info);
        server.on("smarthos.user.pat.mobile.modify", this::modifyMobile);
        server.on("smarthos.user.pat.idcard.modify", this::modifyIdcard);
        server.on("smarthos.user.pat.logout", this::logout);
        server.on("smarthos.information.news.commguide.list", this::guideList);
        server.on("smarthos.information.news.info", this::newsInfo);
        server.on("smarthos.information.news.system.list", this::systemList);
        server.on("smarthos.system.app.version", this::version);
    }

    /** MAccontLoginBeanReq: phone and MD5 password. */
    private Reply login(Call call) {
        ObjectNode account = known(call, call.need("patMobile"));
        if (!call.need("patPassword").equals(account.path("password").asText())) {
            throw new Reply.Fail("密码错误");
        }
        return loggedIn(call, account);
    }

    /** MAccontLoginBeanReq: phone and the login code sent to it. */
    private Reply captchaLogin(Call call) {
        String mobile = call.need("patMobile");
        checkCode(call, call.need("cid"), call.need("captcha"), ModuleBaseServices.LOGIN, mobile);
        return loggedIn(call, known(call, mobile));
    }

    /** MAccountRegisterReq: the verified register code, name, MD5 password, ID number if given. */
    private Reply register(Call call) {
        String mobile = call.need("phone");
        checkCode(call, call.need("cid"), call.need("captcha"), ModuleBaseServices.REGISTER, mobile);
        if (call.state.accounts.containsKey(mobile)) {
            throw new Reply.Fail("该手机号已注册");
        }
        String idcard = call.text("patIdcard");
        if (idcard != null && !isIdcard(idcard)) {
            throw new Reply.Fail("身份证号码格式不正确");
        }
        ObjectNode account = BackendServer.JSON.createObjectNode();
        account.put("id", call.state.newId());
        account.put("patMobile", mobile);
        account.put("patName", call.need("patName"));
        account.put("password", call.need("patPassword"));
        if (idcard != null) {
            setIdcard(account, idcard);
        }
        call.state.accounts.put(mobile, account);
        return loggedIn(call, account);
    }

    /** UpdatePasswordReq: the password-reset code names the account; answers the new token as obj. */
    private Reply resetPassword(Call call) {
        State.Captcha captcha = checkCode(call, call.need("cid"), call.need("captcha"),
                ModuleBaseServices.PASSWORD_RESET, null);
        ObjectNode account = known(call, captcha.mobile);
        account.put("password", call.need("patPassword"));
        // the old sessions end with the old password
        call.state.tokens.values().removeIf(captcha.mobile::equals);
        String token = newToken(call, captcha.mobile);
        return Reply.ok().obj(token).token(token);
    }

    /** UserInfoGetReq: the logged-in account. */
    private Reply info(Call call) {
        return Reply.ok().obj(dto(call.state, call.account()));
    }

    /** PhoneBindingReq: the code sent to the bound phone and the code sent to the new one. */
    private Reply modifyMobile(Call call) {
        ObjectNode account = call.account();
        String oldMobile = account.path("patMobile").asText();
        String mobile = call.need("patMobile");
        checkCode(call, call.need("cid"), call.need("captcha"), MOBILE_MODIFY, oldMobile);
        checkCode(call, call.need("newCid"), call.need("newCaptcha"), MOBILE_MODIFY, mobile);
        if (call.state.accounts.containsKey(mobile)) {
            throw new Reply.Fail("该手机号已被注册");
        }
        account.put("patMobile", mobile);
        call.state.accounts.remove(oldMobile);
        call.state.accounts.put(mobile, account);
        for (Map.Entry<String, String> token : call.state.tokens.entrySet()) {
            if (token.getValue().equals(oldMobile)) {
                token.setValue(mobile);
            }
        }
        return Reply.ok();
    }

    /** MAccountPatEditIdCardReq: answers the account with its new ID number. */
    private Reply modifyIdcard(Call call) {
        ObjectNode account = call.account();
        String idcard = call.need("patIdcard");
        if (!isIdcard(idcard)) {
            throw new Reply.Fail("身份证号码格式不正确");
        }
        setIdcard(account, idcard);
        LorrizoServices.selfPatient(call.state, account).put("commpatIdcard", idcard)
                .put("commpatGender", account.path("patGender").asText());
        return Reply.ok().obj(dto(call.state, account));
    }

    /** UserOutLoginReq: the token stops working. */
    private Reply logout(Call call) {
        call.account();
        call.state.tokens.remove(call.token);
        return Reply.ok();
    }

    /** HelpReq: the help articles of the catalogue (id, title). */
    private Reply guideList(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode article : call.state.catalogue.path("articles")) {
            if ("HELP".equals(article.path("type").asText())) {
                ObjectNode row = BackendServer.JSON.createObjectNode();
                row.put("id", article.path("id").asText());
                row.put("title", article.path("title").asText());
                rows.add(row);
            }
        }
        return Reply.ok().list(rows);
    }

    /** HelpDetailsReq / PlatformNoticeReq by id: one article or system text. */
    private Reply newsInfo(Call call) {
        String id = call.need("id");
        for (JsonNode article : articles(call)) {
            if (id.equals(article.path("id").asText())) {
                // each reading is counted on the article
                ((ObjectNode) article).put("viewCount", article.path("viewCount").asInt() + 1);
                ObjectNode res = details(article);
                res.put("viewCount", article.path("viewCount").asInt());
                res.put("sourceName", article.path("sourceName").asText("本院"));
                return Reply.ok().obj(res);
            }
        }
        throw new Reply.Fail("资讯不存在");
    }

    /** HelpDetailsReq by title: the system texts of that title, the first as obj. */
    private Reply systemList(Call call) {
        String title = call.need("newsTitle");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode article : articles(call)) {
            if (title.equals(article.path("title").asText())) {
                rows.add(details(article));
            }
        }
        if (rows.isEmpty()) {
            throw new Reply.Fail("资讯不存在");
        }
        return Reply.ok().obj(rows.get(0)).list(rows);
    }

    /** AppVersionReq: the catalogue's newest version, with where its package is served. */
    private Reply version(Call call) {
        ObjectNode version = call.state.catalogue.path("appVersion").deepCopy();
        version.put("downloadUrl", call.server.fileUrl(apk));
        return Reply.ok().obj(version);
    }

    private ObjectNode known(Call call, String mobile) {
        ObjectNode account = call.state.accounts.get(mobile);
        if (account == null) {
            throw new Reply.Fail(Reply.NOT_REGISTERED, "该手机号未注册");
        }
        return account;
    }

    /** The captcha of cid when the code matches and it was sent by that service (to that phone). */
    private static State.Captcha checkCode(Call call, String cid, String code, String service, String mobile) {
        State.Captcha captcha = call.state.checkCaptcha(cid, code);
        if (captcha == null || !service.equals(captcha.service) || mobile != null && !mobile.equals(captcha.mobile)) {
            throw new Reply.Fail("验证码错误");
        }
        return captcha;
    }

    private Reply loggedIn(Call call, ObjectNode account) {
        String deviceId = call.text("deviceId");
        if (deviceId != null) {
            account.put("deviceId", deviceId);
        }
        return Reply.ok().obj(dto(call.state, account)).token(newToken(call, account.path("patMobile").asText()));
    }

    private static String newToken(Call call, String mobile) {
        String token = "tk" + call.state.newId() + Long.toHexString(System.nanoTime());
        call.state.tokens.put(token, mobile);
        return token;
    }

    /** UserPatDTO: pat, the private ID number and phone, and the account's own patient record. */
    private static ObjectNode dto(State state, ObjectNode account) {
        ObjectNode dto = BackendServer.JSON.createObjectNode();
        ObjectNode pat = dto.putObject("pat");
        for (String field : PAT_FIELDS) {
            if (account.hasNonNull(field)) {
                pat.set(field, account.get(field));
            }
        }
        ObjectNode patPrivate = dto.putObject("patPrivate");
        patPrivate.put("patMobile", account.path("patMobile").asText());
        if (account.hasNonNull("patIdcard")) {
            patPrivate.put("patIdcard", account.path("patIdcard").asText());
        }
        dto.set("userCommonPatVo", LorrizoServices.selfPatient(state, account));
        return dto;
    }

    /** Keeps the ID number and the gender it gives (17th digit odd: M). */
    private static void setIdcard(ObjectNode account, String idcard) {
        account.put("patIdcard", idcard);
        account.put("patGender", (idcard.charAt(16) - '0') % 2 == 1 ? "M" : "F");
    }

    /** 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean isIdcard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The catalogue's articles and this module's system texts. */
    private List<JsonNode> articles(Call call) {
        List<JsonNode> all = new ArrayList<>();
        call.state.catalogue.path("articles").forEach(all::add);
        data.path("systemTexts").forEach(all::add);
        return all;
    }

    /** HelpDetailsRes: newsType "URL" with sourceUrl for a link, else the text as content. */
    private static ObjectNode details(JsonNode article) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("id", article.path("id").asText());
        res.put("title", article.path("title").asText());
        res.put("newsType", article.has("newsType") ? article.path("newsType").asText() : article.path("type").asText());
        res.put("content", article.path("content").asText());
        if (article.has("sourceUrl")) {
            res.put("sourceUrl", article.path("sourceUrl").asText());
        }
        return res;
    }
}
