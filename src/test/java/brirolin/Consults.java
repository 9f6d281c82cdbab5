package brirolin;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Session;
import backend.State;
import modulebase.net.config.NetConfig;

/**
 * Test helper: consults of the logged-in patient in the stand-in's "consults" table, as the
 * consult forms leave them (ConsultInfo's fields, dates in epoch ms, docId), and their messages.
 */
public final class Consults {

    private Consults() {
    }

    public static ObjectNode seed(String consultType, String consultStatus) {
        State state = Session.backend().state();
        ObjectNode consult = JsonNodeFactory.instance.objectNode();
        consult.put("id", state.newId());
        consult.put("consultType", consultType);
        consult.put("consultStatus", consultStatus);
        consult.put("patId", state.account(NetConfig.getToken()).path("id").asText());
        consult.put("docId", "101");
        consult.put("illnessName", "头痛");
        consult.put("consultContent", "最近总是头痛，需要做什么检查？");
        consult.put("consulterName", "张三");
        consult.put("consulterAge", "40");
        consult.put("payFee", "2000");
        consult.put("payStatus", "0".equals(consultStatus) ? "0" : "1");
        consult.put("patReplyRemainNumber", -1);
        consult.put("createTime", System.currentTimeMillis() - 3600000L);
        state.table("consults").put(consult.path("id").asText(), consult);
        return consult;
    }

    /** A message of the doctor (DOC, docId) or the patient (PAT, account id) in the consult. */
    public static void message(ObjectNode consult, String replierType, String replierId, String content) {
        State state = Session.backend().state();
        ObjectNode message = JsonNodeFactory.instance.objectNode();
        message.put("id", state.newId());
        message.put("consultId", consult.path("id").asText());
        message.put("replierType", replierType);
        message.put("replierId", replierId);
        message.put("replyContentType", "TEXT");
        message.put("replyContent", content);
        message.put("msgLevel", "USER");
        message.put("createTime", System.currentTimeMillis());
        state.table("consultMessages").put(message.path("id").asText(), message);
        consult.put("lastReplyTime", System.currentTimeMillis());
    }
}
