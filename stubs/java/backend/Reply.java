package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the hospital backend: one answer in the shape the app reads
 * (modulebase.net.res.MBaseResultObject: code, msg, obj, list, token, page).
 */
public class Reply {

    /** The app's NetConfig.SUCCESS_CODE. */
    public static final String SUCCESS = "0";
    /** Any other failure. */
    public static final String FAIL = "-1";
    /** The phone has no account: PatLoginTask and CaptchaRequest single this code out. */
    public static final String NOT_REGISTERED = "12020117";

    final ObjectNode body = BackendServer.JSON.createObjectNode();

    private Reply(String code, String msg) {
        body.put("code", code);
        if (msg != null) {
            body.put("msg", msg);
        }
    }

    public static Reply ok() {
        return new Reply(SUCCESS, null);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(code, msg);
    }

    public Reply obj(Object obj) {
        body.set("obj", BackendServer.JSON.valueToTree(obj));
        return this;
    }

    public Reply list(Iterable<?> list) {
        body.set("list", BackendServer.JSON.valueToTree(list));
        return this;
    }

    /**
     * One page of rows, as the request's pageNum / pageSize (MBasePageReq, defaults 1 and 20) ask,
     * with the page block the app reads (pageNum, pageSize, total).
     */
    public Reply page(Call call, java.util.List<?> rows) {
        int num = Math.max(1, call.body.path("pageNum").asInt(call.body.path("page").asInt(1)));
        int size = Math.max(1, call.body.path("pageSize").asInt(call.body.path("limit").asInt(20)));
        int from = Math.min(rows.size(), (num - 1) * size);
        list(rows.subList(from, Math.min(rows.size(), from + size)));
        ObjectNode page = body.putObject("page");
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", rows.size());
        return this;
    }

    public Reply token(String token) {
        body.put("token", token);
        return this;
    }

    /** Thrown by handlers (and {@link Call#need}) to answer a failing code. */
    public static class Fail extends RuntimeException {

        final String code;

        public Fail(String msg) {
            this(FAIL, msg);
        }

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Reply reply() {
            return Reply.fail(code, getMessage());
        }
    }
}
