package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the brirolin services (a consult's details and messages, the
 * patient's replies, ending, cancelling and praising a consult, the rating tags and the rating).
 * The consults live in the state's "consults" table (rows keyed by consult id, with ConsultInfo's
 * fields, dates in epoch milliseconds, plus "docId", "attaIdList" and "praisedBy"), their messages
 * in "consultMessages" (ConsultMessage's fields plus "id"; replierType PAT or DOC names who wrote
 * it). The rating tags come from backend/brirolin.json; ratings go to the "comments" table.
 */
public class BrirolinServices implements Services {

    static final String CONSULTS = "consults";
    static final String MESSAGES = "consultMessages";
    static final String COMMENTS = "comments";
    /** Seconds an unpaid consult waits for its payment. */
    static final int PAY_WINDOW = 1800;
    static final String PLATFORM = "PLATFORMPIC";
    static final String VIDEO = "VIDEO";

    private JsonNode data;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = BrirolinServices.class.getResourceAsStream("/backend/brirolin.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/brirolin.json", e);
        }
        server.on("smarthos.consult.details", this::details);
        server.on("smarthos.consult.message.list.page", this::messages);
        server.on("smarthos.consult.one2one.pic.reply", this::reply);
        server.on("smarthos.consult.platform.pic.reply", this::reply);
        server.on("smarthos.consult.one2one.pic.complete", this::complete);
        server.on("smarthos.consult.platform.pic.complete", this::complete);
        server.on("smarthos.consult.pic.cancel", this::cancel);
        server.on("smarthos.consult.video.cancel", this::cancel);
        server.on("smarthos.consult.praise", this::praise);
        server.on("smarthos.system.dictionary.list", this::dictionary);
        server.on("smarthos.system.comment.add", this::comment);
    }

    /** ConsultDetailsTask: the patient's own consult, or a picked one for anybody. */
    private Reply details(Call call) {
        ObjectNode consult = consult(call);
        ObjectNode account = call.state.account(call.token);
        readable(consult, account);
        ObjectNode dto = BackendServer.JSON.createObjectNode();
        dto.set("consultInfo", consult);
        ObjectNode pat = patient(call, consult.path("patId").asText());
        // a seeded picked consult has no account behind it: its asker stands for the patient
        dto.set("userPat", pat != null ? pat
                : BackendServer.JSON.createObjectNode().put("patName", consult.path("consulterName").asText()));
        ObjectNode doc = doctor(call, consult.path("docId").asText());
        if (doc != null) {
            dto.set("userDocVo", doc);
        }
        ArrayNode attas = dto.putArray("attaList");
        for (JsonNode id : consult.path("attaIdList")) {
            State.StoredFile file = call.state.file(id.asText());
            if (file != null) {
                attas.addObject().put("id", file.id).put("attaFileUrl", call.server.fileUrl(file));
            }
        }
        long now = System.currentTimeMillis();
        if ("0".equals(consult.path("consultStatus").asText())) {
            long waited = (now - consult.path("createTime").asLong(now)) / 1000;
            dto.put("payWaitSeconds", Math.max(0, PAY_WINDOW - waited));
        }
        if (consult.hasNonNull("consultTime")) {
            dto.put("betweenConsultTime", String.valueOf((consult.path("consultTime").asLong() - now) / 60000));
        }
        if (account != null && contains(consult.path("praisedBy"), account.path("id").asText())) {
            ObjectNode praise = dto.putObject("praiseRecord");
            praise.put("consultId", consult.path("id").asText());
            praise.put("userId", account.path("id").asText());
        }
        return Reply.ok().obj(dto);
    }

    /** ConsultMessageListTask: page 1 holds the newest messages; each page runs oldest first. */
    private Reply messages(Call call) {
        ObjectNode consult = consult(call);
        readable(consult, call.state.account(call.token));
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode message : call.state.table(MESSAGES).values()) {
            if (consult.path("id").asText().equals(message.path("consultId").asText())) {
                rows.add(message);
            }
        }
        rows.sort(Comparator.comparingLong((ObjectNode m) -> m.path("createTime").asLong())
                .thenComparingLong(m -> Long.parseLong(m.path("id").asText("0"))).reversed());
        List<ObjectNode> replies = new ArrayList<>();
        for (ObjectNode message : rows) {
            ObjectNode res = BackendServer.JSON.createObjectNode();
            res.set("consultMessage", message);
            String replier = message.path("replierId").asText();
            ObjectNode who = "DOC".equals(message.path("replierType").asText()) ? doctor(call, replier)
                    : patient(call, replier);
            if (who != null) {
                res.set("DOC".equals(message.path("replierType").asText()) ? "userDocVo" : "userPat", who);
            }
            replies.add(res);
        }
        Reply reply = Reply.ok().page(call, replies);
        List<JsonNode> page = new ArrayList<>();
        reply.body.path("list").forEach(page::add);
        Collections.reverse(page);
        ((ArrayNode) reply.body.path("list")).removeAll().addAll(page);
        return reply;
    }

    /** ConsultReplyTask: the patient writes in their consult while it runs and replies are left. */
    private Reply reply(Call call) {
        ObjectNode account = call.account();
        ObjectNode consult = own(call, account);
        boolean platform = call.service.contains(".platform.");
        if (platform != PLATFORM.equals(consult.path("consultType").asText())) {
            throw new Reply.Fail("咨询类型不符");
        }
        String status = consult.path("consultStatus").asText();
        int remain = consult.path("patReplyRemainNumber").asInt(-1);
        if (!"3".equals(status) && !(("4".equals(status) || "6".equals(status)) && remain > 0)) {
            throw new Reply.Fail("咨询未在进行中，暂不能回复");
        }
        if (remain == 0) {
            throw new Reply.Fail("您的回复条数已用完");
        }
        String content = call.text("replyContent");
        if (content == null || content.trim().isEmpty()) {
            throw new Reply.Fail("回复内容不能为空");
        }
        long now = System.currentTimeMillis();
        ObjectNode message = BackendServer.JSON.createObjectNode();
        message.put("id", call.state.newId());
        message.put("consultId", consult.path("id").asText());
        message.put("replierType", "PAT");
        message.put("replierId", account.path("id").asText());
        message.put("replyContentType", call.text("replyContentType") == null ? "TEXT" : call.text("replyContentType"));
        message.put("replyContent", content);
        message.put("msgLevel", "USER");
        message.put("isRead", false);
        message.put("createTime", now);
        message.put("replyTime", now);
        call.state.table(MESSAGES).put(message.path("id").asText(), message);
        if (remain > 0) {
            consult.put("patReplyRemainNumber", remain - 1);
        }
        consult.put("replyCount", String.valueOf(consult.path("replyCount").asInt(0) + 1));
        consult.put("lastReplyTime", now);
        Reply reply = Reply.ok().obj(message);
        if (call.text("clientStr") != null) {
            reply.body.put("clientStr", call.text("clientStr"));
        }
        return reply;
    }

    /** ConsultBusinessTask: the patient ends their running consult; no replies are left after. */
    private Reply complete(Call call) {
        ObjectNode consult = own(call, call.account());
        boolean platform = call.service.contains(".platform.");
        if (platform != PLATFORM.equals(consult.path("consultType").asText())) {
            throw new Reply.Fail("咨询类型不符");
        }
        if (!"3".equals(consult.path("consultStatus").asText())) {
            throw new Reply.Fail("咨询未在进行中，无法结束");
        }
        consult.put("consultStatus", "4");
        consult.put("completeTime", System.currentTimeMillis());
        consult.put("patReplyRemainNumber", 0);
        return Reply.ok().obj(consult);
    }

    /**
     * ConsultBusinessTask: a consult no doctor has taken yet (unpaid, waiting to be accepted or
     * handled) can be cancelled: a picture consult becomes -1, a video consult -3.
     */
    private Reply cancel(Call call) {
        ObjectNode consult = own(call, call.account());
        boolean video = call.service.contains(".video.");
        if (video != VIDEO.equals(consult.path("consultType").asText())) {
            throw new Reply.Fail("咨询类型不符");
        }
        String status = consult.path("consultStatus").asText();
        if (!"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
            throw new Reply.Fail("医生已接诊，无法取消");
        }
        consult.put("consultStatus", video ? "-3" : "-1");
        if (call.text("disagreeReason") != null) {
            consult.put("refuseReason", call.text("disagreeReason"));
        }
        return Reply.ok().obj(consult);
    }

    /** ConsultBusinessTask: a logged-in patient praises a picked consult, once. */
    private Reply praise(Call call) {
        ObjectNode account = call.account();
        ObjectNode consult = consult(call);
        if (!consult.path("isChoice").asBoolean()) {
            throw new Reply.Fail("该咨询不能点赞");
        }
        String id = account.path("id").asText();
        if (contains(consult.path("praisedBy"), id)) {
            throw new Reply.Fail("您已经点过赞了");
        }
        consult.withArray("praisedBy").add(id);
        consult.put("praiseCount", String.valueOf(consult.path("praiseCount").asInt(0) + 1));
        return Reply.ok().obj(consult);
    }

    /** DictionaryTask: the entries of one dictionary (none for an unknown name). */
    private Reply dictionary(Call call) {
        return Reply.ok().list(data.path("dictionaries").path(call.need("dicName")));
    }

    /**
     * PatientCommentTask: a rating of 1-10 of the patient's consult waiting for it (status 4, which
     * becomes 6), or of the patient's nursing order waiting for it (module NURSE: WAIT_COMMENT,
     * which becomes FINISH).
     */
    private Reply comment(Call call) {
        ObjectNode account = call.account();
        String module = call.need("sysModuleType");
        String moduleId = call.need("moudleId");
        int score = call.body.path("score").asInt();
        if (score < 1 || score > 10) {
            throw new Reply.Fail("请评分");
        }
        if ("NURSE".equals(module)) {
            ObjectNode order = call.state.table(DranodorHospitalServices.ORDERS).get(moduleId);
            if (order == null || !account.path("patMobile").asText().equals(order.path("owner").asText())) {
                throw new Reply.Fail("订单不存在");
            }
            if (!"WAIT_COMMENT".equals(order.path("appointmentStatus").asText())) {
                throw new Reply.Fail("该订单暂不能评价");
            }
            order.put("appointmentStatus", "FINISH");
        } else {
            ObjectNode consult = call.state.table(CONSULTS).get(moduleId);
            if (consult == null || !account.path("id").asText().equals(consult.path("patId").asText())) {
                throw new Reply.Fail("咨询不存在");
            }
            if (!"4".equals(consult.path("consultStatus").asText())) {
                throw new Reply.Fail("该咨询暂不能评价");
            }
            consult.put("consultStatus", "6");
        }
        ObjectNode comment = BackendServer.JSON.createObjectNode();
        comment.put("id", call.state.newId());
        comment.put("sysModuleType", module);
        comment.put("moudleId", moduleId);
        comment.put("consultInfoType", call.text("consultInfoType"));
        comment.put("score", score);
        comment.put("content", call.body.path("content").asText(""));
        comment.put("patId", account.path("id").asText());
        comment.put("createTime", System.currentTimeMillis());
        call.state.table(COMMENTS).put(comment.path("id").asText(), comment);
        return Reply.ok().obj(comment.path("id").asText());
    }

    private static ObjectNode consult(Call call) {
        ObjectNode consult = call.state.table(CONSULTS).get(call.need("consultId"));
        if (consult == null) {
            throw new Reply.Fail("咨询不存在");
        }
        return consult;
    }

    private static ObjectNode own(Call call, ObjectNode account) {
        ObjectNode consult = consult(call);
        if (!account.path("id").asText().equals(consult.path("patId").asText())) {
            throw new Reply.Fail("无权操作该咨询");
        }
        return consult;
    }

    private static void readable(ObjectNode consult, ObjectNode account) {
        boolean own = account != null && account.path("id").asText().equals(consult.path("patId").asText());
        if (!own && !consult.path("isChoice").asBoolean()) {
            throw new Reply.Fail("无权查看该咨询");
        }
    }

    /** The account with this id as the app's UserPat (no password). */
    private static ObjectNode patient(Call call, String id) {
        for (Map.Entry<String, ObjectNode> e : call.state.accounts.entrySet()) {
            if (id.equals(e.getValue().path("id").asText())) {
                ObjectNode pat = e.getValue().deepCopy();
                pat.remove("password");
                pat.put("patMobile", e.getKey());
                return pat;
            }
        }
        return null;
    }

    /** The catalogue's doctor as modulebase's DocRes. */
    private static ObjectNode doctor(Call call, String id) {
        for (JsonNode d : call.state.catalogue.path("doctors")) {
            if (!id.equals(d.path("id").asText())) {
                continue;
            }
            ObjectNode doc = BackendServer.JSON.createObjectNode();
            doc.put("id", id);
            doc.put("docName", d.path("name").asText());
            doc.put("docGender", d.path("gender").asText());
            doc.put("docTitle", d.path("title").asText());
            doc.put("hosId", d.path("hosId").asText());
            doc.put("deptId", d.path("deptId").asText());
            for (JsonNode dept : call.state.catalogue.path("departments")) {
                if (dept.path("id").asText().equals(d.path("deptId").asText())) {
                    doc.put("deptName", dept.path("name").asText());
                }
            }
            return doc;
        }
        return null;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (value.equals(item.asText())) {
                return true;
            }
        }
        return false;
    }
}
