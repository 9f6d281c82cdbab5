package evnelia;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import evnelia.net.res.continuation.ContinuationsRes;
import modulebase.net.res.pat.UserPat;

/**
 * Test helper: a patient whose default patient holds the stand-in's hospital card A1001, and
 * renewal orders of that card in a given state (copies of the stand-in's seeded ones, made by the
 * hospital side for this patient alone, so tests don't share orders).
 */
public final class Renewals {

    public static final String IDCARD = "330102198001011234";
    public static final String CARD = "A1001";

    private static String accountId;

    private Renewals() {
    }

    public static UserPat login(String mobile) {
        // other tests clear the base URL once the shared stand-in is up
        System.setProperty("networkhos.baseUrl", Session.backend().getBaseUrl());
        State state = Session.backend().state();
        ObjectNode account = Session.account(mobile, "123456");
        accountId = account.path("id").asText();
        // the ID number on the own record only: the account with it would also see the seeded renewals
        account.put("patName", "王建国");
        ObjectNode self = LorrizoServices.selfPatient(state, account)
                .put("commpatName", "王建国").put("commpatIdcard", IDCARD);
        LorrizoServices.bindRecord(state, self, "057001", CARD, null);
        return Session.login(mobile, "123456");
    }

    /** A new renewal of the logged-in patient in this state (WAITPAY, WAITTAKE or SHIPPING). */
    public static ContinuationsRes order(String status) {
        State state = Session.backend().state();
        Map<String, ObjectNode> orders = state.table("continuations");
        for (ObjectNode seed : orders.values()) {
            if (!seed.has("creatorId") && status.equals(seed.path("replyStatus").asText())) {
                ObjectNode copy = seed.deepCopy();
                copy.put("id", state.newId());
                copy.put("creatorId", accountId);
                orders.put(copy.path("id").asText(), copy);
                return new ObjectMapper().convertValue(copy, ContinuationsRes.class);
            }
        }
        throw new IllegalArgumentException(status);
    }

    public static String status(String id) {
        return Session.backend().state().table("continuations").get(id).path("replyStatus").asText();
    }
}
