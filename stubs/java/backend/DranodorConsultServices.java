package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the consult and reading services of dranodor. Asking a doctor
 * (one2one), a department (platform) or for a video consult keeps the consult in the table
 * {@link #CONSULTS} (its replies go to {@link #MESSAGES}, shared with the consult details); my
 * consults and their counts are read from there. The follows are DranodorDocServices' table;
 * their chat messages are kept in {@link #CHATS}; a follow may chat (vipStatus) while the patient
 * has a paid consult with the doctor. The article plates are in backend/dranodor-consult.json; the
 * articles are DranodorDocServices' table, which counts their readings.
 */
public class DranodorConsultServices implements Services {

    public static final String CONSULTS = "consults";
    public static final String MESSAGES = "consultMessages";
    public static final String CHATS = "followMessages";

    private JsonNode seed;
    private JsonNode doc;
    private JsonNode catalogue;
    private final Map<String, ObjectNode> doctors = new LinkedHashMap<>();
    private Map<String, ObjectNode> articles;
    private State state;

    @Override
    public void register(BackendServer server) {
        state = server.state();
        catalogue = state.catalogue;
        seed = read("/backend/dranodor-consult.json");
        doc = read("/backend/dranodor.json");
        for (JsonNode d : catalogue.path("doctors")) {
            if (!doc.path("doctors").has(d.path("id").asText())) {
                continue;
            }
            ObjectNode merged = d.deepCopy();
            merged.setAll((ObjectNode) doc.path("doctors").path(d.path("id").asText()).deepCopy());
            doctors.put(merged.path("id").asText(), merged);
        }
        for (JsonNode n : doc.path("nurses")) {
            ObjectNode nurse = n.deepCopy();
            nurse.put("nurse", true);
            doctors.put(nurse.path("id").asText(), nurse);
        }
        articles = state.table(DranodorDocServices.ARTICLES);

        server.on("smarthos.consult.one2one.pic.issue", call -> issue(call, "ONE2ONEPIC"));
        server.on("smarthos.consult.platform.pic.issue", call -> issue(call, "PLATFORMPIC"));
        server.on("smarthos.consult.video.issue", call -> issue(call, "VIDEO"));
        server.on("smarthos.consult.my.list.page", this::myConsults);
        server.on("smarthos.consult.nohandle.count", this::counts);
        server.on("smarthos.follow.docpat.list", this::followedDoctors);
        server.on("smarthos.follow.message.last.list", this::lastChats);
        server.on("smarthos.follow.message.page", this::chats);
        server.on("smarthos.follow.message.add", this::sendChat);
        server.on("smarthos.system.dept.list", call -> Reply.ok().list(seed.path("articlePlates")));
        server.on("smarthos.user.doc.article.plate.page", this::articlePlate);
        server.on("smarthos.user.doc.article.search", this::articleSearch);
    }

    private static JsonNode read(String path) {
        try (InputStream in = DranodorConsultServices.class.getResourceAsStream(path)) {
            return BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    // ---- consults ----

    /**
     * A new consult of the logged-in patient: a doctor's picture or video consult at the price of
     * his service, or a department's at the fee asked (cents). It waits for the payment when it
     * costs, else for the doctor.
     */
    private Reply issue(Call call, String type) {
        ObjectNode account = call.account();
        String content = call.need("consultContent");
        String name = call.need("consulterName");
        ObjectNode c = BackendServer.JSON.createObjectNode();
        int fee;
        if ("PLATFORMPIC".equals(type)) {
            String deptId = call.need("deptId");
            if (deptName(deptId) == null) {
                throw new Reply.Fail("科室不存在");
            }
            c.put("deptId", deptId);
            fee = call.body.path("payFee").asInt(0);
        } else {
            ObjectNode d = doctor(call.need("docId"));
            JsonNode serve = serve(d, "VIDEO".equals(type) ? "CONSULT_VIDEO" : "CONSULT_PIC");
            if (serve == null) {
                throw new Reply.Fail("该医生暂未开通" + ("VIDEO".equals(type) ? "视频咨询" : "图文咨询"));
            }
            c.put("docId", d.path("id").asText());
            c.put("hosId", d.path("hosId").asText());
            c.put("deptId", d.path("deptId").asText());
            fee = serve.path("servePrice").asInt();
            if ("VIDEO".equals(type)) {
                c.put("hopeTime", call.text("hopeTime"));
            }
        }
        c.put("id", state.newId());
        c.put("consultInfoNo", "ZX" + c.path("id").asText());
        c.put("consultType", type);
        c.put("consultStatus", fee > 0 ? "0" : "1");
        c.put("payStatus", fee > 0 ? "1" : "2");
        c.put("patId", account.path("id").asText());
        c.put("patMobile", account.path("patMobile").asText());
        c.put("consultContent", content);
        c.put("illnessName", call.text("illnessName"));
        c.put("consulterName", name);
        c.put("consulterMobile", call.text("consulterMobile"));
        c.put("consulterIdcard", call.text("consulterIdcard"));
        c.put("payFee", fee);
        c.put("isChoice", false);
        c.put("readCount", "0");
        c.put("praiseCount", "0");
        c.put("replyCount", 0);
        c.put("createTime", System.currentTimeMillis());
        ArrayNode atta = c.putArray("attaIdList");
        for (JsonNode id : call.body.path("attaIdList")) {
            if (state.file(id.asText()) == null) {
                throw new Reply.Fail("附件不存在");
            }
            atta.add(id.asText());
        }
        c.put("hasAtta", atta.size() > 0);
        state.table(CONSULTS).put(c.path("id").asText(), c);
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.set("consultInfo", consultInfo(c));
        res.put("payWaitSeconds", fee > 0 ? seed.path("payWaitSeconds").asInt() : 0);
        return Reply.ok().obj(res);
    }

    /** The patient's consults in the states asked, newest first. */
    private Reply myConsults(Call call) {
        ObjectNode account = call.account();
        JsonNode states = call.body.path("statusList");
        JsonNode types = call.body.path("consultTypeList");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : mine(account)) {
            if (states.size() > 0 && !contains(states, c.path("consultStatus").asText())
                    || types.size() > 0 && !contains(types, c.path("consultType").asText())) {
                continue;
            }
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.set("consultInfo", consultInfo(c));
            if (c.hasNonNull("docId")) {
                row.set("userDocVo", docRes(doctors.get(c.path("docId").asText()), account));
            } else {
                row.put("stdDeptName", deptName(c.path("deptId").asText()));
            }
            row.put("noReadReplyCount", unread(c));
            rows.add(row);
        }
        return Reply.ok().page(call, rows);
    }

    /** What my consults' tabs list: to pay (status 0), in progress (3), to rate (4); the replies unread. */
    private Reply counts(Call call) {
        ObjectNode account = call.account();
        ObjectNode n = BackendServer.JSON.createObjectNode();
        int pay = 0, going = 0, comment = 0, unread = 0;
        for (ObjectNode c : mine(account)) {
            String s = c.path("consultStatus").asText();
            if ("0".equals(s)) {
                pay++;
            } else if ("3".equals(s)) {
                going++;
            } else if ("4".equals(s)) {
                comment++;
            }
            unread += unread(c);
        }
        n.put("needPayConsultCount", pay);
        n.put("goingConsultCount", going);
        n.put("needCommentConsultCount", comment);
        n.put("noReadMessageCount", unread);
        return Reply.ok().obj(n);
    }

    private List<ObjectNode> mine(ObjectNode account) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode c : state.table(CONSULTS).values()) {
            if (account.path("id").asText().equals(c.path("patId").asText())) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((ObjectNode c) -> c.path("createTime").asLong())
                .thenComparingLong(c -> Long.parseLong(c.path("id").asText())).reversed());
        return list;
    }

    /** The doctor's replies the patient has not read. */
    private int unread(ObjectNode c) {
        int n = 0;
        for (ObjectNode m : state.table(MESSAGES).values()) {
            if (c.path("id").asText().equals(m.path("consultId").asText()) && !"PAT".equals(m.path("replierType").asText())
                    && !m.path("isRead").asBoolean()) {
                n++;
            }
        }
        return n;
    }

    /** ConsultInfo: the consult as kept, but the patient's phone and the attachment ids. */
    static ObjectNode consultInfo(ObjectNode c) {
        ObjectNode info = c.deepCopy();
        info.remove("patMobile");
        info.remove("attaIdList");
        return info;
    }

    // ---- follows and chats ----

    private Reply followedDoctors(Call call) {
        ObjectNode account = call.account();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode f : follows(account)) {
            ObjectNode d = doctors.get(f.path("docId").asText());
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.set("userDocVO", docRes(d, account));
            row.put("averageReplyTime", d.path("averageReplyTime").asText());
            rows.add(row);
        }
        return Reply.ok().list(rows);
    }

    /** Each followed doctor's chat with its last message and the doctor's messages unread. */
    private Reply lastChats(Call call) {
        ObjectNode account = call.account();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode f : follows(account)) {
            List<ObjectNode> messages = messages(f.path("id").asText());
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.set("followDocpat", followDocpat(f, account));
            row.set("userDocVO", docRes(doctors.get(f.path("docId").asText()), account));
            int unread = 0;
            for (ObjectNode m : messages) {
                if (!"PAT".equals(m.path("msgSenderType").asText()) && !m.path("msgReadStatus").asBoolean()) {
                    unread++;
                }
            }
            if (!messages.isEmpty()) {
                row.set("followMessage", messages.get(messages.size() - 1));
            }
            row.put("noReadCount", unread);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((ObjectNode r) -> r.path("followMessage").path("createTime").asLong()).reversed());
        return Reply.ok().list(rows);
    }

    /**
     * A page of a chat, newest page first, oldest message first within it, with who chats; the
     * doctor's messages are read then.
     */
    private Reply chats(Call call) {
        ObjectNode account = call.account();
        ObjectNode f = follow(account, call.need("followId"));
        List<ObjectNode> messages = messages(f.path("id").asText());
        for (ObjectNode m : messages) {
            if (!"PAT".equals(m.path("msgSenderType").asText())) {
                m.put("msgReadStatus", true);
            }
        }
        Collections.reverse(messages);
        Reply reply = Reply.ok().page(call, messages);
        List<JsonNode> page = new ArrayList<>();
        reply.body.path("list").forEach(page::add);
        Collections.reverse(page);
        reply.list(page);
        ObjectNode other = reply.body.putObject("obj");
        other.put("id", f.path("id").asText());
        other.set("followDocpat", followDocpat(f, account));
        other.set("userDocVO", docRes(doctors.get(f.path("docId").asText()), account));
        ObjectNode pat = other.putObject("userPat");
        pat.put("id", account.path("id").asText());
        pat.put("patName", account.path("patName").asText());
        pat.put("patGender", account.path("patGender").asText());
        return reply;
    }

    /** A text, picture (its uploaded address) or voice message to the doctor, once the follow may chat. */
    private Reply sendChat(Call call) {
        ObjectNode account = call.account();
        ObjectNode f = follow(account, call.need("followId"));
        String type = call.need("msgType");
        String content = call.need("msgContent");
        if (!vip(account, f.path("docId").asText())) {
            throw new Reply.Fail("请先向医生发起咨询");
        }
        ObjectNode m = BackendServer.JSON.createObjectNode();
        m.put("id", state.newId());
        m.put("followDocpatId", f.path("id").asText());
        m.put("msgSenderType", "PAT");
        m.put("msgSenderId", account.path("id").asText());
        m.put("msgReciverType", "DOC");
        m.put("msgReciverId", f.path("docId").asText());
        m.put("msgType", type);
        m.put("msgContent", content);
        m.put("duration", call.text("duration"));
        m.put("msgLevel", "USER");
        m.put("msgReadStatus", false);
        m.put("createTime", System.currentTimeMillis());
        state.table(CHATS).put(m.path("id").asText(), m);
        return Reply.ok().obj(m);
    }

    private List<ObjectNode> follows(ObjectNode account) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode f : state.table(DranodorDocServices.FOLLOWS).values()) {
            if (account.path("id").asText().equals(f.path("patId").asText())) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong(f -> Long.parseLong(f.path("id").asText())));
        return list;
    }

    private ObjectNode follow(ObjectNode account, String followId) {
        for (ObjectNode f : follows(account)) {
            if (followId.equals(f.path("id").asText())) {
                return f;
            }
        }
        throw new Reply.Fail("未关注该医生");
    }

    private ObjectNode followDocpat(ObjectNode f, ObjectNode account) {
        ObjectNode res = f.deepCopy();
        res.put("vipStatus", vip(account, f.path("docId").asText()));
        return res;
    }

    /** Whether the patient has a paid consult with the doctor that is not cancelled. */
    private boolean vip(ObjectNode account, String docId) {
        for (ObjectNode c : mine(account)) {
            String s = c.path("consultStatus").asText();
            if (docId.equals(c.path("docId").asText()) && !"0".equals(s) && !s.startsWith("-")) {
                return true;
            }
        }
        return false;
    }

    /** A follow's messages, oldest first. */
    private List<ObjectNode> messages(String followId) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode m : state.table(CHATS).values()) {
            if (followId.equals(m.path("followDocpatId").asText())) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((ObjectNode m) -> m.path("createTime").asLong())
                .thenComparingLong(m -> Long.parseLong(m.path("id").asText())));
        return list;
    }

    // ---- articles ----

    /**
     * A page of articles (unwrapped, with the plates as deptList): the newest (NEW), the most read
     * (HOT) or a plate's (DEPT, all when no deptId), newest first.
     */
    private Reply articlePlate(Call call) {
        String type = call.text("listType");
        Reply reply = articles(call, "DEPT".equals(type) ? call.text("deptId") : null, null, type);
        reply.body.set("deptList", seed.path("articlePlates").deepCopy());
        return reply;
    }

    private Reply articleSearch(Call call) {
        return articles(call, call.text("deptId"), call.text("keyWord"), call.text("orderByType"));
    }

    private Reply articles(Call call, String deptId, String keyWord, String order) {
        ObjectNode account = call.state.account(call.token);
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode a : articles.values()) {
            ObjectNode d = doctors.get(a.path("docId").asText());
            if (deptId != null && !deptId.equals(d.path("deptId").asText())
                    || keyWord != null && !(a.path("title").asText().contains(keyWord)
                    || a.path("remark").asText().contains(keyWord) || d.path("name").asText().contains(keyWord))) {
                continue;
            }
            found.add(a);
        }
        if ("HOT".equals(order)) {
            found.sort(Comparator.comparingInt((ObjectNode a) -> a.path("readTimes").asInt()).reversed());
        } else {
            found.sort(Comparator.comparing((ObjectNode a) -> a.path("date").asText()).reversed());
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode a : found) {
            ObjectNode res = BackendServer.JSON.createObjectNode();
            res.set("docArticle", DranodorDocServices.docArticle(a));
            res.set("userDocVo", docRes(doctors.get(a.path("docId").asText()), account));
            rows.add(res);
        }
        return Reply.ok().page(call, rows);
    }

    // ---- shapes and helpers ----

    private ObjectNode doctor(String id) {
        ObjectNode d = doctors.get(id);
        if (d == null) {
            throw new Reply.Fail("医生不存在");
        }
        return d;
    }

    private static JsonNode serve(JsonNode d, String module) {
        for (JsonNode s : d.path("services")) {
            if (module.equals(s.path("moduleId").asText()) && s.path("used").asBoolean()) {
                return s;
            }
        }
        return null;
    }

    /** modulebase's DocRes (the fields the consult and reading screens show). */
    private ObjectNode docRes(ObjectNode d, ObjectNode account) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        String id = d.path("id").asText();
        res.put("id", id);
        res.put("docId", id);
        res.put("docType", "DOC");
        res.put("subDocType", d.path("nurse").asBoolean() ? "NURSE" : "DOC");
        res.put("docName", d.path("name").asText());
        res.put("docGender", d.path("gender").asText());
        res.put("docTitle", d.path("title").asText());
        res.put("docSkill", d.path("skill").asText());
        res.put("hosId", d.path("hosId").asText());
        res.put("deptId", d.path("deptId").asText());
        res.put("hosName", hosName(d));
        res.put("deptName", deptName(d.path("deptId").asText()));
        res.set("userDocServes", d.path("services").deepCopy());
        res.put("follow", account != null
                && state.table(DranodorDocServices.FOLLOWS).containsKey(account.path("patMobile").asText() + "|" + id));
        return res;
    }

    private String hosName(JsonNode d) {
        for (JsonNode h : catalogue.path("hospitals")) {
            if (h.path("id").asText().equals(d.path("hosId").asText())) {
                return h.path("name").asText();
            }
        }
        return "";
    }

    /** A hospital department's, a standard department's or a sub-department's name (by id or code); null if none. */
    private String deptName(String id) {
        for (JsonNode dept : catalogue.path("departments")) {
            if (id.equals(dept.path("id").asText())) {
                return dept.path("name").asText();
            }
        }
        for (JsonNode std : doc.path("stdDepts")) {
            if (id.equals(std.path("id").asText()) || id.equals(std.path("deptCode").asText())) {
                return std.path("deptName").asText();
            }
            for (JsonNode sub : std.path("subDeptList")) {
                if (id.equals(sub.path("id").asText()) || id.equals(sub.path("deptCode").asText())) {
                    return sub.path("deptName").asText();
                }
            }
        }
        return null;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode v : array) {
            if (value.equals(v.asText())) {
                return true;
            }
        }
        return false;
    }
}
