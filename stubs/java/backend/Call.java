package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the hospital backend: one request of the app, as a handler sees it. The JSON body
 * (or the text parts of the multipart upload) are the request bean's fields.
 */
public class Call {

    public final String service;
    public final ObjectNode body;
    /** The `token` header (set after login), or null. */
    public final String token;
    /** The multipart upload's file part, or null. */
    public final Upload file;
    public final State state;
    public final BackendServer server;

    Call(ObjectNode body, String token, Upload file, State state, BackendServer server) {
        this.body = body;
        this.service = text("service");
        this.token = token;
        this.file = file;
        this.state = state;
        this.server = server;
    }

    /** A field as text; null when absent, null or empty. */
    public String text(String field) {
        JsonNode node = body.get(field);
        if (node == null || node.isNull()) {
            return null;
        }
        String value = node.asText();
        return value.isEmpty() ? null : value;
    }

    /** A field the call cannot do without: answers a failing code naming it when missing. */
    public String need(String field) {
        String value = text(field);
        if (value == null) {
            throw new Reply.Fail("缺少参数: " + field);
        }
        return value;
    }

    /** The account of the token header, or a failing code when not logged in. */
    public ObjectNode account() {
        ObjectNode account = state.account(token);
        if (account == null) {
            throw new Reply.Fail("请先登录");
        }
        return account;
    }

    /** The file part of a multipart request. */
    public static class Upload {

        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
