package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the mmine services (profile edit, health records and
 * history, payment records, extra-slot requests, record copies by mail). Seed data: backend/mmine.json.
 */
public class MMineServices implements Services {

    static final String RECORDS = "mmine.records";
    static final String HISTORIES = "mmine.histories";
    static final String PLUS = "mmine.plus";
    static final String APPLIES = "mmine.applies";
    static final String TRADES = "mmine.trades";

    private final JsonNode data;

    public MMineServices() {
        try (InputStream in = MMineServices.class.getResourceAsStream("/backend/mmine.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/mmine.json", e);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.on("smarthos.user.pat.infomation.modify", this::modifyPat);
        server.on("smarthos.medical.history.list", this::records);
        server.on("smarthos.medical.history.add", this::addRecord);
        server.on("smarthos.medical.history.modify", this::modifyRecord);
        server.on("smarthos.medical.history.delete", this::deleteRecord);
        server.on("smarthos.medical.info.detail", this::history);
        server.on("smarthos.medical.info.modify", this::modifyHistory);
        server.on("smarthos.pay.record.list", this::trades);
        server.on("smarthos.docplus.apply.add", this::addPlus);
        server.on("smarthos.docplus.apply.list", this::plusList);
        server.on("smarthos.docplus.apply.detail", this::plusDetail);
        server.on("smarthos.system.module.config", this::config);
        server.on("smarthos.medical.record.send.apply.add", this::addApply);
        server.on("smarthos.medical.record.send.apply.list", this::applies);
        server.on("smarthos.medical.record.send.apply.detail", this::applyDetail);
        server.on("smarthos.medical.record.send.apply.cancel", this::cancelApply);
        server.on("smarthos.medical.record.send.apply.pay", this::payApply);
    }

    // ---- profile ----

    /** Changes the fields sent (avatar, area, ID number, name); answers UserPatDTO. */
    private Reply modifyPat(Call call) {
        ObjectNode account = call.account();
        String idcard = call.text("patIdcard");
        if (idcard != null && !idcard.matches("\\d{17}[\\dXx]")) {
            throw new Reply.Fail("身份证号格式不正确");
        }
        if (call.body.hasNonNull("patName") && call.text("patName") == null) {
            throw new Reply.Fail("姓名不能为空");
        }
        for (String field : new String[]{"patAvatar", "areaCode", "patIdcard", "patName"}) {
            if (call.text(field) != null) {
                account.put(field, call.text(field));
            }
        }
        // the account's own patient record shows the profile
        ObjectNode self = LorrizoServices.selfPatient(call.state, account);
        for (String[] field : new String[][]{{"areaCode", "areaCode"}, {"patIdcard", "commpatIdcard"}, {"patName", "commpatName"}}) {
            if (call.text(field[0]) != null) {
                self.put(field[1], call.text(field[0]));
            }
        }
        ObjectNode dto = BackendServer.JSON.createObjectNode();
        ObjectNode pat = account.deepCopy();
        pat.remove("password");
        dto.set("pat", pat);
        ObjectNode secret = dto.putObject("patPrivate");
        secret.put("patIdcard", account.path("patIdcard").asText(""));
        secret.put("patMobile", account.path("patMobile").asText(""));
        dto.set("userCommonPatVo", self);
        return Reply.ok().obj(dto);
    }

    // ---- health records ----

    private Reply records(Call call) {
        ObjectNode account = call.account();
        String patId = call.text("patId") != null ? call.text("patId") : account.path("id").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode record : sorted(RECORDS, call, "medicalTime")) {
            if (patId.equals(record.path("patId").asText())) {
                rows.add(recordVo(call, account, record));
            }
        }
        return Reply.ok().page(call, rows);
    }

    private Reply addRecord(Call call) {
        ObjectNode account = call.account();
        ObjectNode record = BackendServer.JSON.createObjectNode();
        record.put("id", call.state.newId());
        record.put("patId", call.text("patId") != null ? call.text("patId") : account.path("id").asText());
        record.put("creatorId", account.path("id").asText());
        record.put("createTime", System.currentTimeMillis());
        fillRecord(call, record);
        call.state.table(RECORDS).put(record.path("id").asText(), record);
        return Reply.ok().obj(recordVo(call, account, record));
    }

    private Reply modifyRecord(Call call) {
        ObjectNode account = call.account();
        ObjectNode record = ownRecord(call, account);
        fillRecord(call, record);
        return Reply.ok().obj(recordVo(call, account, record));
    }

    private Reply deleteRecord(Call call) {
        ObjectNode account = call.account();
        ObjectNode record = ownRecord(call, account);
        call.state.table(RECORDS).remove(record.path("id").asText());
        return Reply.ok().obj(recordVo(call, account, record));
    }

    private static ObjectNode ownRecord(Call call, ObjectNode account) {
        ObjectNode record = call.state.table(RECORDS).get(call.need("id"));
        if (record == null) {
            throw new Reply.Fail("就诊记录不存在");
        }
        if (!account.path("id").asText().equals(record.path("creatorId").asText())) {
            throw new Reply.Fail("只能修改本人添加的记录");
        }
        return record;
    }

    /** Time, text and images of an add or modify: the text or at least one image is needed. */
    private static void fillRecord(Call call, ObjectNode record) {
        long time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd").parse(call.need("medicalTime")).getTime();
        } catch (ParseException e) {
            throw new Reply.Fail("就诊时间格式不正确");
        }
        JsonNode attas = call.body.path("attaList");
        String content = call.text("medContent");
        if (content == null && attas.size() == 0) {
            throw new Reply.Fail("请输入病历详情");
        }
        ArrayNode ids = BackendServer.JSON.createArrayNode();
        for (JsonNode id : attas) {
            if (call.state.file(id.asText()) == null) {
                throw new Reply.Fail("图片不存在: " + id.asText());
            }
            ids.add(id.asText());
        }
        record.put("medicalTime", time);
        record.put("medContent", content == null ? "" : content);
        record.set("attaIds", ids);
    }

    /** RecordVoRes: the record, its images, who added it and whether this user may change it. */
    private static ObjectNode recordVo(Call call, ObjectNode account, ObjectNode record) {
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        ObjectNode history = vo.putObject("medicalHistory");
        for (String field : new String[]{"id", "patId", "medicalTime", "medContent", "createTime"}) {
            history.set(field, record.get(field));
        }
        vo.set("attaList", attas(call, record.path("attaIds")));
        String creator = record.path("creatorId").asText();
        boolean own = creator.equals(account.path("id").asText());
        vo.put("creatorName", own ? account.path("patName").asText("") : "医生");
        vo.put("canOper", own);
        return vo;
    }

    private static ArrayNode attas(Call call, JsonNode ids) {
        ArrayNode list = BackendServer.JSON.createArrayNode();
        for (JsonNode id : ids) {
            State.StoredFile file = call.state.file(id.asText());
            if (file != null) {
                ObjectNode atta = list.addObject();
                atta.put("id", file.id);
                atta.put("attaFileUrl", call.server.fileUrl(file));
            }
        }
        return list;
    }

    private Reply history(Call call) {
        return Reply.ok().obj(history(call, call.account()));
    }

    /** Sets the history fields sent; an empty text clears one. */
    private Reply modifyHistory(Call call) {
        ObjectNode history = history(call, call.account());
        for (String field : new String[]{"presentingComplaint", "pastHistory", "familyHistory", "allergyHistory"}) {
            if (call.body.hasNonNull(field)) {
                String value = call.body.path(field).asText("");
                if (value.length() > 200) {
                    throw new Reply.Fail("内容不能超过200字");
                }
                history.put(field, value);
            }
        }
        return Reply.ok().obj(history);
    }

    private static ObjectNode history(Call call, ObjectNode account) {
        String patId = account.path("id").asText();
        return call.state.table(HISTORIES).computeIfAbsent(patId, k -> {
            ObjectNode node = BackendServer.JSON.createObjectNode();
            node.put("patId", k);
            return node;
        });
    }

    // ---- payment records ----

    private Reply trades(Call call) {
        String patId = call.account().path("id").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode trade : sorted(TRADES, call, "tradeTime")) {
            if (patId.equals(trade.path("patId").asText())) {
                rows.add(trade);
            }
        }
        return Reply.ok().page(call, rows);
    }

    // ---- extra slots ----

    private Reply addPlus(Call call) {
        ObjectNode account = call.account();
        JsonNode doc = doctor(call, call.need("docId"));
        String compatId = call.need("compatId");
        String description = call.need("description");
        if (description.length() < 10) {
            throw new Reply.Fail("请输入10字以上的病情描述");
        }
        ObjectNode pat = LorrizoServices.patient(call, compatId);
        JsonNode ids = call.body.path("attaList");
        ObjectNode plus = BackendServer.JSON.createObjectNode();
        plus.put("id", call.state.newId());
        plus.put("patId", account.path("id").asText());
        plus.put("compatId", compatId);
        plus.put("compatName", pat.path("commpatName").asText(null));
        plus.put("compatIdcard", pat.path("commpatIdcard").asText(null));
        plus.put("compatMobile", pat.path("commpatMobile").asText(null));
        plus.put("description", description);
        plus.put("numStatus", "APPLYING");
        plus.put("resultDescription", "等待医生处理");
        plus.put("createTime", System.currentTimeMillis());
        plus.put("hasAtta", ids.size() > 0 ? "1" : "0");
        plus.set("attaList", attas(call, ids));
        plus.put("docId", doc.path("id").asText());
        plus.put("docName", doc.path("name").asText());
        plus.put("docTitle", doc.path("title").asText());
        plus.put("docGender", doc.path("gender").asText());
        plus.put("hosName", named(call, "hospitals", doc.path("hosId").asText()));
        plus.put("deptName", named(call, "departments", doc.path("deptId").asText()));
        ObjectNode userDoc = plus.putObject("userDoc");
        userDoc.put("id", doc.path("id").asText());
        userDoc.put("docName", doc.path("name").asText());
        userDoc.put("docTitle", doc.path("title").asText());
        call.state.table(PLUS).put(plus.path("id").asText(), plus);
        return Reply.ok().obj(plus);
    }

    private Reply plusList(Call call) {
        String patId = call.account().path("id").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode plus : sorted(PLUS, call, "createTime")) {
            if (patId.equals(plus.path("patId").asText())) {
                rows.add(plus);
            }
        }
        return Reply.ok().list(rows);
    }

    /** One request of this user; reading it marks it read. */
    private Reply plusDetail(Call call) {
        ObjectNode plus = call.state.table(PLUS).get(call.need("id"));
        if (plus == null || !call.account().path("id").asText().equals(plus.path("patId").asText())) {
            throw new Reply.Fail("加号申请不存在");
        }
        ObjectNode answer = plus.deepCopy();
        if (!plus.hasNonNull("patReadTime")) {
            plus.put("patReadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return Reply.ok().obj(answer);
    }

    private static JsonNode doctor(Call call, String id) {
        for (JsonNode doc : call.state.catalogue.path("doctors")) {
            if (id.equals(doc.path("id").asText())) {
                return doc;
            }
        }
        throw new Reply.Fail("医生不存在");
    }

    private static String named(Call call, String list, String id) {
        for (JsonNode node : call.state.catalogue.path(list)) {
            if (id.equals(node.path("id").asText())) {
                return node.path("name").asText();
            }
        }
        return null;
    }

    // ---- record copies by mail ----

    /** The module config asked for (PurposeConfigRes); the value is JSON text. */
    private Reply config(Call call) {
        String module = call.need("moduleType");
        String key = call.need("configKey");
        JsonNode value = data.path("configs").path(module).get(key);
        if (value == null) {
            throw new Reply.Fail("未知的配置: " + key);
        }
        ObjectNode config = BackendServer.JSON.createObjectNode();
        config.put("id", module + "." + key);
        config.put("moduleType", module);
        config.put("configKey", key);
        config.put("configValue", value.toString());
        config.put("hosId", data.path("mailHospital").path("id").asText());
        return Reply.ok().obj(config);
    }

    /**
     * A copy request: checked at once by the stand-in, so it waits for payment of the copy fee
     * (per content item) and, sent home, the express fee.
     */
    private Reply addApply(Call call) {
        ObjectNode account = call.account();
        String type = call.need("appointmentType");
        if (!"SEND".equals(type) && !"TAKE".equals(type)) {
            throw new Reply.Fail("请选择领取方式");
        }
        call.need("commpatId");
        call.need("commpatName");
        if (call.text("commpatIdcardAUrl") == null || call.text("commpatIdcardBUrl") == null) {
            throw new Reply.Fail("请上传就诊人身份证正反面照片");
        }
        if ("SEND".equals(type) && call.text("consigneeAddress") == null) {
            throw new Reply.Fail("请选择收货地址");
        }
        int items;
        try {
            items = call.text("copyContent") == null ? 0 : BackendServer.JSON.readTree(call.text("copyContent")).size();
        } catch (IOException e) {
            throw new Reply.Fail("复印内容格式不正确");
        }
        if (items == 0) {
            throw new Reply.Fail("请选择复印内容");
        }
        ObjectNode apply = BackendServer.JSON.createObjectNode();
        for (String field : new String[]{"copyContent", "copyPurpose", "hospitalizedNo", "inHospitalTime",
                "outHospitalTime", "commpatId", "commpatName", "commpatMobile", "commpatIdcard",
                "commpatIdcardAUrl", "commpatIdcardBUrl", "consigneeAddress", "consigneeMobile",
                "consigneeName", "appointmentType", "remark"}) {
            if (call.body.hasNonNull(field)) {
                apply.set(field, call.body.get(field));
            }
        }
        apply.put("id", call.state.newId());
        apply.put("patId", account.path("id").asText());
        apply.put("hosId", data.path("mailHospital").path("id").asText());
        apply.put("hosName", data.path("mailHospital").path("name").asText());
        apply.put("applyTime", System.currentTimeMillis());
        apply.put("applyStatus", "WAITPAY");
        apply.put("copyFee", items * data.path("copyFeePerItem").asInt());
        apply.put("expressFee", "SEND".equals(type) ? data.path("expressFee").asInt() : 0);
        call.state.table(APPLIES).put(apply.path("id").asText(), apply);
        return Reply.ok().obj(apply);
    }

    private Reply applies(Call call) {
        String patId = call.account().path("id").asText();
        String commpatId = call.text("commpatId");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode apply : sorted(APPLIES, call, "applyTime")) {
            if (patId.equals(apply.path("patId").asText())
                    && (commpatId == null || commpatId.equals(apply.path("commpatId").asText()))) {
                rows.add(apply);
            }
        }
        return Reply.ok().list(rows);
    }

    private Reply applyDetail(Call call) {
        return Reply.ok().obj(ownApply(call));
    }

    /** Only a request not yet paid can be cancelled. */
    private Reply cancelApply(Call call) {
        ObjectNode apply = ownApply(call);
        String status = apply.path("applyStatus").asText();
        if (!"APPLYING".equals(status) && !"WAITPAY".equals(status)) {
            throw new Reply.Fail("该申请不能取消");
        }
        apply.put("applyStatus", "CANCEL");
        return Reply.ok().obj("");
    }

    /**
     * The Alipay order for a request waiting for payment; the trade is kept as not paid (the pay
     * stand-ins never pay).
     */
    private Reply payApply(Call call) {
        ObjectNode apply = ownApply(call);
        if (!"WAITPAY".equals(apply.path("applyStatus").asText())) {
            throw new Reply.Fail("该申请无需支付");
        }
        int amount = apply.path("copyFee").asInt() + apply.path("expressFee").asInt();
        ObjectNode trade = call.state.table(TRADES).get("apply." + apply.path("id").asText());
        if (trade == null) {
            trade = BackendServer.JSON.createObjectNode();
            trade.put("platNo", call.state.newId());
            trade.put("patId", apply.path("patId").asText());
            trade.put("patName", apply.path("commpatName").asText());
            trade.put("bizType", "MEDICAL_RECORD_SEND");
            trade.put("tradeType", "PAY");
            trade.put("payChannel", "ALIPAY");
            trade.put("paySubject", "病历复印邮寄");
            trade.put("tradeStatus", "NOTPAY");
            trade.put("tradeStatusName", "未支付");
            call.state.table(TRADES).put("apply." + apply.path("id").asText(), trade);
        }
        trade.put("tradeAmount", String.valueOf(amount));
        trade.put("tradeTime", System.currentTimeMillis());
        String order = String.format("alipay_sdk=stand-in&out_trade_no=%s&total_amount=%d.%02d&subject=%s",
                trade.path("platNo").asText(), amount / 100, amount % 100, "病历复印邮寄");
        return Reply.ok().obj(order);
    }

    private static ObjectNode ownApply(Call call) {
        ObjectNode apply = call.state.table(APPLIES).get(call.need("id"));
        if (apply == null || !call.account().path("id").asText().equals(apply.path("patId").asText())) {
            throw new Reply.Fail("申请不存在");
        }
        return apply;
    }

    /** A table's rows, newest first by a time field. */
    private static List<ObjectNode> sorted(String table, Call call, String timeField) {
        Map<String, ObjectNode> rows = call.state.table(table);
        List<ObjectNode> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingLong((ObjectNode n) -> n.path(timeField).asLong()).reversed()
                .thenComparing(n -> -n.path("id").asLong()));
        return list;
    }
}
