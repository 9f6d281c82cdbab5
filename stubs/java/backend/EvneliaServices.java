package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the evnelia services (renewal of prescriptions). Each hospital
 * card's prescriptions (paid or waiting for payment) and the seeded renewal orders come from
 * backend/evnelia.json; the renewals the app applies for, and every change of state, live in the
 * state's "continuations" table. A patient sees the renewals it applied for and those of its ID card.
 */
public class EvneliaServices implements Services {

    static final String ORDERS = "continuations";
    private static final String[] DATES = {"replyTime", "handleTime", "payTime", "dispensingTime",
            "compeleteTime", "expressFeePayTime"};
    /** The request fields an application copies into the renewal. */
    private static final String[] APPLY_FIELDS = {"hosId", "commpatId", "commpatName", "commpatIdcard",
            "commpatMobile", "commpatMedicalRecord", "replyType", "remark", "previousPrescriptionNo",
            "previousPrescriptionDate", "previousPrescriptionDept", "previousPrescriptionDoc",
            "previousPrescriptionDiagnosis", "previousPrescriptionPatname", "previousPrescriptionPatidcard",
            "previousPrescriptionPatgender"};

    /** The seed, static as the clinic bills read it too ({@link #waitingPay}). */
    private static JsonNode data;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = EvneliaServices.class.getResourceAsStream("/backend/evnelia.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/evnelia.json", e);
        }
        Map<String, ObjectNode> orders = server.state().table(ORDERS);
        for (JsonNode seed : data.path("orders")) {
            ObjectNode order = seed.deepCopy();
            JsonNode card = card(order.remove("jzkh").asText(), order.remove("idcard").asText());
            order.put("hosId", data.path("orgid").asText());
            order.put("commpatName", card.path("name").asText());
            order.put("commpatIdcard", card.path("idcard").asText());
            order.put("commpatMobile", card.path("mobile").asText());
            order.put("commpatMedicalRecord", card.path("jzkh").asText());
            order.put("previousPrescriptionPatname", card.path("name").asText());
            order.put("previousPrescriptionPatidcard", card.path("idcard").asText());
            JsonNode previous = prescription(card, order.path("previousPrescriptionNo").asText());
            order.put("previousPrescriptionDate", previous.path("chufangdate").asText());
            order.put("previousPrescriptionDept", previous.path("deptname").asText());
            order.put("previousPrescriptionDoc", previous.path("docname").asText());
            order.put("previousPrescriptionDiagnosis", previous.path("disname").asText());
            for (String field : DATES) {
                if (order.hasNonNull(field)) {
                    order.put(field, millis(order.path(field).asText()));
                }
            }
            link(order, order.remove("prescriptionNo").asText());
            order.putArray("attaList");
            orders.put(order.path("id").asText(), order);
        }
        server.on("smarthos.yygh.ApiAddRecipeService.PaiedList", this::paidList);
        server.on("smarthos.yygh.ApiAddRecipeService.PaiedDetail", this::paidDetail);
        server.on("smarthos.yygh.ApiAddRecipeService.unPaiedList", this::unpaidList);
        server.on("smarthos.yygh.ApiAddRecipeService.addRecipePayPreSettlement", this::preSettlement);
        server.on("smarthos.yygh.ApiAddRecipeService.pay", this::pay);
        server.on("smarthos.continuation.prescription.add", this::add);
        server.on("smarthos.continuation.prescription.page", this::page);
        server.on("smarthos.continuation.prescription.info", this::info);
        server.on("smarthos.continuation.prescription.complete", this::complete);
        server.on("smarthos.continuation.prescription.delivery", this::delivery);
        server.on("smarthos.continuation.prescription.expressfee.pay", this::expressFeePay);
    }

    /** HistoricalPrescriptionsReq: the card's paid prescriptions. */
    private Reply paidList(Call call) {
        call.account();
        return Reply.ok().list(prescriptions(card(call.need("jzkh"), call.need("idcard")), true));
    }

    /** HistoricalPrescriptionsDetailsReq: the drugs of one paid prescription of the ID card. */
    private Reply paidDetail(Call call) {
        call.account();
        String no = call.need("chufangdh");
        String idcard = call.need("idcard");
        for (JsonNode card : data.path("cards")) {
            JsonNode p = prescription(card, no);
            if (idcard.equals(card.path("idcard").asText()) && p.path("paid").asBoolean()) {
                return Reply.ok().list(p.path("xufangxx"));
            }
        }
        throw new Reply.Fail("未找到该处方");
    }

    /** ContinuationUnPaiedsReq: the card's prescriptions waiting for payment. */
    private Reply unpaidList(Call call) {
        call.account();
        return Reply.ok().list(prescriptions(card(call.need("jzkh"), call.need("idcard")), false));
    }

    /** OnlinePaymentReq: the order number and amount of an unpaid prescription. */
    private Reply preSettlement(Call call) {
        call.account();
        JsonNode p = unpaid(call.need("identificationnumbers"));
        if (p == null) {
            throw new Reply.Fail("没有待支付的处方");
        }
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("ddid", p.path("chufangdh").asText());
        res.put("amount", fee(p).toPlainString());
        return Reply.ok().obj(res);
    }

    /** ApplyPayReq: the Alipay order string of an unpaid prescription, in `keyword`. */
    private Reply pay(Call call) {
        call.account();
        JsonNode p = unpaid(call.need("ddid"));
        if (p == null) {
            throw new Reply.Fail("处方不存在或已支付");
        }
        Reply reply = Reply.ok();
        reply.body.put("keyword", alipay(p.path("chufangdh").asText(), fee(p)));
        return reply;
    }

    /** AddContinuationReq: a renewal of a hospital prescription, or of an outside one (images). */
    private Reply add(Call call) {
        ObjectNode account = call.account();
        String idcard = call.need("commpatIdcard");
        String record = call.need("commpatMedicalRecord");
        call.need("commpatName");
        String type = call.need("replyType");
        ObjectNode order = BackendServer.JSON.createObjectNode();
        for (String field : APPLY_FIELDS) {
            order.put(field, call.text(field));
        }
        ArrayNode attas = order.putArray("attaList");
        if ("INSIDE".equals(type)) {
            String no = call.need("previousPrescriptionNo");
            JsonNode card = card(record, idcard);
            if (card == null || !prescription(card, no).path("paid").asBoolean()) {
                throw new Reply.Fail("未找到该院内处方");
            }
            for (ObjectNode other : call.state.table(ORDERS).values()) {
                String status = other.path("replyStatus").asText();
                if (no.equals(other.path("previousPrescriptionNo").asText())
                        && ("APPLYING".equals(status) || "WAITPAY".equals(status))) {
                    throw new Reply.Fail("该处方正在续方中，请勿重复申请");
                }
            }
        } else if ("EXTERNAL".equals(type)) {
            JsonNode ids = call.body.path("attaIdList");
            if (ids.size() == 0) {
                throw new Reply.Fail("请上传处方图片");
            }
            for (JsonNode id : ids) {
                State.StoredFile file = call.state.file(id.asText());
                if (file == null) {
                    throw new Reply.Fail("图片不存在: " + id.asText());
                }
                ObjectNode atta = attas.addObject();
                atta.put("id", file.id);
                atta.put("attaFileUrl", call.server.fileUrl(file));
                atta.put("attaFileName", file.name);
                atta.put("attaFileType", file.fileType);
            }
        } else {
            throw new Reply.Fail("续方类型错误");
        }
        String id = call.state.newId();
        order.put("id", id);
        order.put("hosId", call.text("hosId") == null ? data.path("orgid").asText() : call.text("hosId"));
        order.put("previousPrescriptionPatage", parseInt(call.text("previousPrescriptionPatage")));
        order.put("replyStatus", "APPLYING");
        order.put("replyTime", System.currentTimeMillis());
        order.put("creatorId", account.path("id").asText());
        order.putArray("continuationPrescriptionList");
        call.state.table(ORDERS).put(id, order);
        return Reply.ok().obj(order);
    }

    /** ContinuationsReq: the patient's renewals, newest first, of one state or all. */
    private Reply page(Call call) {
        ObjectNode account = call.account();
        String status = call.text("replyStatus");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode order : call.state.table(ORDERS).values()) {
            if (visible(order, account) && (status == null || status.equals(order.path("replyStatus").asText()))) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparingLong((ObjectNode o) -> o.path("replyTime").asLong()).reversed());
        return Reply.ok().page(call, rows);
    }

    private Reply info(Call call) {
        return Reply.ok().obj(order(call));
    }

    /** ContinuationCompleteReq: the drugs were received (delivered or taken at the hospital). */
    private Reply complete(Call call) {
        ObjectNode order = order(call);
        String status = order.path("replyStatus").asText();
        if (!"SHIPPING".equals(status) && !"WAITTAKE".equals(status)) {
            throw new Reply.Fail("当前状态不能确认收药");
        }
        order.put("replyStatus", "COMPLATE");
        order.put("compeleteTime", System.currentTimeMillis());
        return Reply.ok();
    }

    /** DrugDeliveryReq: the address to deliver a paid renewal to; answers the delivery fee (fen). */
    private Reply delivery(Call call) {
        ObjectNode order = order(call);
        String name = call.need("consigneeName");
        String mobile = call.need("consigneeMobile");
        String address = call.need("consigneeAddress");
        if (!"WAITTAKE".equals(order.path("replyStatus").asText())) {
            throw new Reply.Fail("当前状态不能申请配送");
        }
        order.put("consigneeName", name);
        order.put("consigneeMobile", mobile);
        order.put("consigneeAreaCode", call.text("consigneeAreaCode"));
        order.put("consigneeAddress", address);
        order.put("expressFee", data.path("expressFee").asText());
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("id", order.path("id").asText());
        res.put("expressFee", order.path("expressFee").asText());
        return Reply.ok().obj(res);
    }

    /** ContinuePreExpresPayReq: the pay data of the delivery fee, for Alipay or WeChat. */
    private Reply expressFeePay(Call call) {
        ObjectNode order = order(call);
        if (!"WAITTAKE".equals(order.path("replyStatus").asText()) || !order.hasNonNull("expressFee")) {
            throw new Reply.Fail("请先选择配送地址");
        }
        BigDecimal fee = new BigDecimal(order.path("expressFee").asText()).movePointLeft(2);
        String trade = "EX" + order.path("id").asText();
        String channel = call.text("tradeChannel");
        if ("ALIPAY".equals(channel)) {
            return Reply.ok().obj(alipay(trade, fee));
        }
        if ("WECHAT".equals(channel)) {
            ObjectNode wx = BackendServer.JSON.createObjectNode();
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("prepayid", "wx" + trade);
            wx.put("nonceStr", call.state.newId());
            // The sign is a fixed text in this stub, and the app id, partner id and package fields
            // are left out, unlike WeChat Pay, whose app payment parameters include those fields
            // and a signature computed over them.
            wx.put("sign", "stand-in");
            return Reply.ok().obj(wx.toString());
        }
        throw new Reply.Fail("不支持的支付方式");
    }

    /** The renewal the request's id names, if the logged-in patient may see it. */
    private ObjectNode order(Call call) {
        ObjectNode account = call.account();
        ObjectNode order = call.state.table(ORDERS).get(call.need("id"));
        if (order == null || !visible(order, account)) {
            throw new Reply.Fail("续方不存在");
        }
        return order;
    }

    private static boolean visible(ObjectNode order, ObjectNode account) {
        String idcard = account.path("patIdcard").asText();
        return account.path("id").asText().equals(order.path("creatorId").asText())
                || (!idcard.isEmpty() && idcard.equals(order.path("commpatIdcard").asText()));
    }

    private JsonNode card(String jzkh, String idcard) {
        for (JsonNode card : data.path("cards")) {
            if (card.path("jzkh").asText().equals(jzkh) && card.path("idcard").asText().equals(idcard)) {
                return card;
            }
        }
        return null;
    }

    private static JsonNode prescription(JsonNode card, String no) {
        for (JsonNode p : card.path("prescriptions")) {
            if (p.path("chufangdh").asText().equals(no)) {
                return p;
            }
        }
        return BackendServer.JSON.createObjectNode();
    }

    private static List<ObjectNode> prescriptions(JsonNode card, boolean paid) {
        List<ObjectNode> rows = new ArrayList<>();
        if (card == null) {
            return rows;
        }
        for (JsonNode p : card.path("prescriptions")) {
            if (p.path("paid").asBoolean() == paid) {
                ObjectNode row = p.deepCopy();
                row.remove("paid");
                row.put("idcard", card.path("idcard").asText());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The unpaid prescriptions of a hospital card's renewals waiting for pay: mhos's clinic bills,
     * where the renewal screens' online pay leads, list them among the card's bills.
     */
    static List<JsonNode> waitingPay(State state, String hosId, String jzkh) {
        List<JsonNode> list = new ArrayList<>();
        for (ObjectNode order : state.table(ORDERS).values()) {
            JsonNode p = unpaid(order.path("continuationPrescriptionList").path(0).path("prescriptionNo").asText());
            if ("WAITPAY".equals(order.path("replyStatus").asText()) && hosId.equals(order.path("hosId").asText())
                    && jzkh.equals(order.path("commpatMedicalRecord").asText()) && p != null && !list.contains(p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** An unpaid prescription by its number or id. */
    private static JsonNode unpaid(String key) {
        for (JsonNode card : data.path("cards")) {
            for (JsonNode p : card.path("prescriptions")) {
                if (!p.path("paid").asBoolean()
                        && (key.equals(p.path("chufangdh").asText()) || key.equals(p.path("id").asText()))) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The renewal's prescription, as the link the details screen matches. */
    private static void link(ObjectNode order, String no) {
        ObjectNode item = order.putArray("continuationPrescriptionList").addObject();
        item.put("id", "L" + order.path("id").asText());
        item.put("prescriptionReplyId", order.path("id").asText());
        item.put("prescriptionNo", no);
    }

    /** The sum of price times quantity (1 when no quantity). */
    private static BigDecimal fee(JsonNode prescription) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonNode drug : prescription.path("xufangxx")) {
            String count = drug.path("ypsl").asText();
            total = total.add(new BigDecimal(drug.path("ypdj").asText("0"))
                    .multiply(new BigDecimal(count.isEmpty() ? "1" : count)));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static String alipay(String trade, BigDecimal amount) {
        // This stub's order string holds only the trade number and the amount, unlike a real
        // Alipay app-pay order string, which also carries the app id, the method, the business
        // content and a signature over them.
        return "alipay_sdk=stand-in&out_trade_no=" + trade + "&total_amount=" + amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
