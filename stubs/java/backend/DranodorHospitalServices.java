package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: dranodor's hospital and home nursing services. Hospital
 * introductions, buildings and their floors, the headlines among the catalogue's news, the nursing
 * services with their prices and the range they are given in, and the patients' nursing orders
 * with their states, assessment and the nurse tracked for them (backend/dranodor-hos.json; the
 * nurses themselves are dranodor.json's). A booking waits to be assessed; paying hands out what the
 * pay SDK needs and the SDK stand-ins never confirm, so orders stay unpaid.
 */
public class DranodorHospitalServices implements Services {

    static final String ORDERS = "nurseOrders";

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TIMES = {"createTime", "hopeTime", "serverTime", "servePayTime", "startTime",
            "endTime", "recordTime", "consumablePayTime"};

    private JsonNode seed;
    private JsonNode nursing;
    private final Map<String, JsonNode> serves = new LinkedHashMap<>();
    private final Map<String, JsonNode> nurses = new LinkedHashMap<>();
    private JsonNode nurseDepts;
    private JsonNode stdDepts;
    private State state;
    private BackendServer server;
    private State.StoredFile picture;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        state = server.state();
        seed = read("/backend/dranodor-hos.json");
        JsonNode doc = read("/backend/dranodor.json");
        nursing = seed.path("nursing");
        nurseDepts = doc.path("nurseDepts");
        stdDepts = doc.path("stdDepts");
        for (JsonNode s : nursing.path("serves")) {
            serves.put(s.path("id").asText(), s);
        }
        for (JsonNode n : doc.path("nurses")) {
            nurses.put(n.path("id").asText(), n);
        }
        picture = state.storeFile("hospital.png", "image/png", Base64.getDecoder().decode(PNG), "dranodor", "IMAGE");
        for (JsonNode o : nursing.path("orders")) {
            ObjectNode order = seededOrder(o);
            state.table(ORDERS).put(order.path("id").asText(), order);
        }

        server.on("smarthos.hos.details", this::hospital);
        server.on("smarthos.hos.building.list", this::buildings);
        server.on("smarthos.hos.building.floor.list", this::floors);
        server.on("smarthos.information.news.headline.list", this::headlines);
        server.on("smarthos.nurse.index", this::index);
        server.on("smarthos.nurse.serve.module.list", this::modules);
        server.on("smarthos.nurse.doc.serve.list", this::nurseServes);
        server.on("smarthos.nurse.serve.details", this::serve);
        server.on("smarthos.nurse.serve.charges", this::charges);
        server.on("smarthos.nurse.serve.range", this::range);
        server.on("smarthos.nurse.appointment.add", this::book);
        server.on("smarthos.nurse.appointment.page", this::orders);
        server.on("smarthos.nurse.appointment.details", this::order);
        server.on("smarthos.nurse.appointment.cancel", this::cancel);
        server.on("smarthos.nurse.appointment.order.pay", this::pay);
        server.on("smarthos.nurse.appointment.evaluation.info", this::assessment);
    }

    private static JsonNode read(String path) {
        try (InputStream in = DranodorHospitalServices.class.getResourceAsStream(path)) {
            return BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    // ---- hospital

    private JsonNode hospitalOf(Call call) {
        String id = call.need("bookHosId");
        for (JsonNode h : state.catalogue.path("hospitals")) {
            if (id.equals(h.path("id").asText())) {
                return h;
            }
        }
        throw new Reply.Fail("医院不存在");
    }

    /** HospitalDetailsReq: the introduction, the address and the pictures (a JSON array as text). */
    private Reply hospital(Call call) {
        JsonNode h = hospitalOf(call);
        JsonNode more = seed.path("hospitals").path(h.path("id").asText());
        ArrayNode urls = BackendServer.JSON.createArrayNode();
        for (int i = 0; i < more.path("pictures").asInt(); i++) {
            urls.add(server.fileUrl(picture) + "?" + i);
        }
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("id", h.path("id").asText());
        res.put("hosName", h.path("name").asText());
        res.put("hosAddress", h.path("address").asText());
        res.put("content", more.path("content").asText("<p>" + h.path("intro").asText() + "</p>"));
        res.put("image", urls.toString());
        return Reply.ok().obj(res);
    }

    private Reply buildings(Call call) {
        JsonNode h = hospitalOf(call);
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode b : seed.path("hospitals").path(h.path("id").asText()).path("buildings")) {
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.put("id", b.path("id").asText());
            row.put("name", b.path("name").asText());
            rows.add(row);
        }
        return Reply.ok().list(rows);
    }

    /** HospitalFloor: the building's rooms, floor by floor. */
    private Reply floors(Call call) {
        String id = call.need("buildingId");
        for (JsonNode h : seed.path("hospitals")) {
            for (JsonNode b : h.path("buildings")) {
                if (!id.equals(b.path("id").asText())) {
                    continue;
                }
                List<ObjectNode> rows = new ArrayList<>();
                for (JsonNode f : b.path("floors")) {
                    for (JsonNode room : f.path("rooms")) {
                        ObjectNode row = BackendServer.JSON.createObjectNode();
                        row.put("floor", f.path("floor").asText());
                        row.put("roomName", room.asText());
                        rows.add(row);
                    }
                }
                return Reply.ok().list(rows);
            }
        }
        throw new Reply.Fail("楼宇不存在");
    }

    /** The catalogue's news (information.news.info answers each one's text and counts its readings). */
    private Reply headlines(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode a : state.catalogue.path("articles")) {
            if (!"NEWS".equals(a.path("type").asText())) {
                continue;
            }
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.put("id", a.path("id").asText());
            row.put("title", a.path("title").asText());
            row.put("newsType", "NEWS");
            row.put("tagName", a.path("tagName").asText(null));
            row.put("sourceName", a.path("sourceName").asText(null));
            row.put("viewCount", a.path("viewCount").asInt());
            rows.add(row);
        }
        return Reply.ok().list(rows);
    }

    // ---- nursing services

    private ObjectNode serveRes(JsonNode s) {
        ObjectNode res = ((ObjectNode) s).deepCopy();
        res.remove("hot");
        res.put("serveIconUrl", server.fileUrl(picture));
        res.put("imageUrl", server.fileUrl(picture));
        return res;
    }

    private JsonNode serveOf(String id) {
        JsonNode s = id == null ? null : serves.get(id);
        if (s == null) {
            throw new Reply.Fail("服务项目不存在");
        }
        return s;
    }

    /** The nursing page: the patient's current order (when logged in), the departments, hot services. */
    private Reply index(Call call) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.putArray("adsettings");
        ObjectNode account = state.account(call.token);
        if (account != null) {
            for (ObjectNode o : ordersOf(account)) {
                String status = o.path("appointmentStatus").asText();
                if (!"CANCEL".equals(status) && !"REFUSE".equals(status) && !"FINISH".equals(status)) {
                    res.set("nurseAppointmentVO", o);
                    break;
                }
            }
        }
        res.set("nurseDepts", nurseDepts);
        ArrayNode hot = res.putArray("hotNurseServes");
        for (JsonNode s : serves.values()) {
            if (s.path("hot").asBoolean()) {
                hot.add(serveRes(s));
            }
        }
        return Reply.ok().obj(res);
    }

    private Reply modules(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode m : nursing.path("modules")) {
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.put("moduleName", m.path("moduleName").asText());
            ArrayNode list = row.putArray("serves");
            for (JsonNode id : m.path("serves")) {
                list.add(serveRes(serveOf(id.asText())));
            }
            rows.add(row);
        }
        return Reply.ok().list(rows);
    }

    /** ServiceReq: a nurse's services as list, the nurse (with the fee an hour) as obj. */
    private Reply nurseServes(Call call) {
        String docId = call.need("docId");
        JsonNode n = nurses.get(docId);
        if (n == null) {
            throw new Reply.Fail("护士不存在");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode id : nursing.path("nurses").path(docId).path("serves")) {
            rows.add(serveRes(serveOf(id.asText())));
        }
        return Reply.ok().obj(nurseRes(docId)).list(rows);
    }

    private Reply serve(Call call) {
        return Reply.ok().obj(serveRes(serveOf(call.need("id"))));
    }

    /** The account's address of this id (lorrizo keeps them). */
    private ObjectNode addressOf(ObjectNode account, String id) {
        ObjectNode a = id == null ? null : state.table(LorrizoServices.ADDRESSES).get(id);
        if (a == null || !account.path("id").asText().equals(a.path("patId").asText())) {
            throw new Reply.Fail("请选择服务地址");
        }
        return a;
    }

    /** Metres from the nursing hospital, or -1 when the place has no coordinates. */
    private double distance(String lat, String lng) {
        if (lat == null || lng == null) {
            return -1;
        }
        JsonNode h = null;
        for (JsonNode x : state.catalogue.path("hospitals")) {
            if (nursing.path("hosId").asText().equals(x.path("id").asText())) {
                h = x;
            }
        }
        double la1 = Math.toRadians(h.path("lat").asDouble()), la2 = Math.toRadians(Double.parseDouble(lat));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(lng) - h.path("lng").asDouble());
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void inRange(String lat, String lng) {
        double d = distance(lat, lng);
        if (d < 0 || d > nursing.path("rangeMeters").asDouble()) {
            throw new Reply.Fail("该地址不在服务范围内，请更换服务地址");
        }
    }

    /** The charges of a service (fen): its price, the nurse's hours, the trip, the consumables later. */
    private List<ObjectNode> chargesOf(JsonNode s, String docId, ObjectNode address) {
        List<ObjectNode> rows = new ArrayList<>();
        rows.add(charge("医疗项目费", s.path("serveName").asText(), s.path("servePrice").asText()));
        JsonNode fee = docId == null ? null : nursing.path("nurses").path(docId).get("hourFee");
        if (fee != null) {
            long hours = s.path("serveTime").asLong();
            rows.add(charge("工时费", hours + "小时", String.valueOf(fee.asLong() * hours)));
        }
        if (address != null) {
            double d = distance(address.path("latitude").asText(null), address.path("longitude").asText(null));
            if (d >= 0) {
                long km = (long) Math.ceil(d / 1000);
                rows.add(charge("交通费", "约" + km + "公里",
                        String.valueOf(nursing.path("trafficBase").asLong() + km * nursing.path("trafficPerKm").asLong())));
            }
        }
        rows.add(charge("医疗耗材费", "服务后按实际使用结算", null));
        return rows;
    }

    private static ObjectNode charge(String title, String body, String fen) {
        ObjectNode c = BackendServer.JSON.createObjectNode();
        c.put("serveTitle", title);
        c.put("serveBody", body);
        if (fen != null) {
            c.put("servePrice", fen);
        }
        return c;
    }

    private Reply charges(Call call) {
        ObjectNode account = call.account();
        JsonNode s = serveOf(call.text("serveId"));
        String addressId = call.text("addressId");
        return Reply.ok().list(chargesOf(s, call.text("docId"), addressId == null ? null : addressOf(account, addressId)));
    }

    /** RangeReq: whether the nurses go to that place. */
    private Reply range(Call call) {
        call.account();
        inRange(call.text("latitude"), call.text("longitude"));
        return Reply.ok();
    }

    // ---- orders

    private ObjectNode nurseRes(String docId) {
        JsonNode n = nurses.get(docId);
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("id", docId);
        res.put("docName", n.path("name").asText());
        res.put("docGender", n.path("gender").asText());
        res.put("docTitle", n.path("title").asText());
        res.put("docType", "DOC");
        res.put("subDocType", "NURSE");
        res.put("hourFee", nursing.path("nurses").path(docId).path("hourFee").asInt());
        res.put("deptName", deptName(n));
        return res;
    }

    private String deptName(JsonNode n) {
        for (JsonNode d : stdDepts) {
            for (JsonNode sub : d.path("subDeptList")) {
                if (n.path("deptId").asText().equals(sub.path("id").asText())) {
                    return sub.path("deptName").asText();
                }
            }
        }
        return "";
    }

    /** The order's nurse (docId set) copied onto it. */
    private void assign(ObjectNode order, String docId) {
        if (docId == null) {
            return;
        }
        ObjectNode nurse = nurseRes(docId);
        order.put("docId", docId);
        order.put("docName", nurse.path("docName").asText());
        order.put("docTitle", nurse.path("docTitle").asText());
        order.put("deptName", nurse.path("deptName").asText());
        order.set("userDoc", nurse);
    }

    private static long millis(String time) {
        LocalDateTime t = time.length() > 16 ? LocalDateTime.parse(time, SECOND) : LocalDateTime.parse(time, MINUTE);
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long fee(JsonNode charges) {
        long sum = 0;
        for (JsonNode c : charges) {
            sum += c.path("servePrice").asLong();
        }
        return sum;
    }

    private ObjectNode seededOrder(JsonNode o) {
        ObjectNode order = ((ObjectNode) o).deepCopy();
        order.put("owner", nursing.path("patient").asText());
        order.put("appointmentStatus", order.remove("status").asText());
        for (String f : TIMES) {
            if (order.has(f)) {
                order.put(f, millis(order.path(f).asText()));
            }
        }
        JsonNode s = serveOf(order.remove("serveId").asText());
        order.put("serveId", s.path("id").asText());
        order.put("serveTitle", s.path("serveName").asText());
        assign(order, order.path("docId").asText(null));
        if (!"WAIT_ASSESS".equals(order.path("appointmentStatus").asText())) {
            ArrayNode charges = order.putArray("charges");
            chargesOf(s, order.path("docId").asText(null), null).forEach(charges::add);
            order.put("serveFee", String.valueOf(fee(charges)));
        }
        if (order.has("consumables")) {
            long sum = 0;
            for (JsonNode c : order.path("consumables")) {
                sum += c.path("consumablePrice").asLong() * c.path("consumableNum").asLong();
            }
            order.put("consumableFee", String.valueOf(sum));
        }
        JsonNode a = order.remove("assessment");
        if (a != null) {
            ObjectNode res = order.putObject("assessment");
            res.put("id", "a" + order.path("id").asText());
            res.put("appointmentId", order.path("id").asText());
            res.put("assessResult", a.path("result").asBoolean());
            res.put("assessStartTime", millis(a.path("start").asText()));
            res.put("assessEndTime", millis(a.path("end").asText()));
            res.put("assessConclusion", a.path("conclusion").asText());
            res.put("docId", order.path("docId").asText());
            res.put("docName", order.path("docName").asText());
            res.put("pictures", a.path("pictures").asInt());
        }
        return order;
    }

    /** The account's orders, newest first. */
    private List<ObjectNode> ordersOf(ObjectNode account) {
        String mobile = account.path("patMobile").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : state.table(ORDERS).values()) {
            if (mobile.equals(o.path("owner").asText())) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((ObjectNode o) -> o.path("createTime").asLong()).reversed());
        return rows;
    }

    private ObjectNode orderOf(Call call) {
        String id = call.need("id");
        for (ObjectNode o : ordersOf(call.account())) {
            if (id.equals(o.path("id").asText())) {
                return o;
            }
        }
        throw new Reply.Fail("订单不存在");
    }

    /** What the app reads of an order: all but the owner and the assessment. */
    private static ObjectNode orderRes(ObjectNode o) {
        ObjectNode res = o.deepCopy();
        res.remove("owner");
        res.remove("assessment");
        return res;
    }

    /** ReservationServiceReq: the patient, an address in range, the service (and nurse); waits to be assessed. */
    private Reply book(Call call) {
        ObjectNode account = call.account();
        JsonNode s = serveOf(call.text("serveId"));
        String docId = call.text("docId");
        if (docId != null && !nursing.path("nurses").has(docId)) {
            throw new Reply.Fail("护士不存在");
        }
        ObjectNode patient = null;
        for (ObjectNode p : LorrizoServices.patientsOf(state, account)) {
            if (p.path("id").asText().equals(call.text("compatId"))) {
                patient = p;
            }
        }
        if (patient == null) {
            throw new Reply.Fail("请选择服务对象");
        }
        ObjectNode address = addressOf(account, call.text("addressId"));
        inRange(address.path("latitude").asText(null), address.path("longitude").asText(null));
        if (call.text("remark") == null) {
            throw new Reply.Fail("请输入详细说明");
        }

        ObjectNode order = BackendServer.JSON.createObjectNode();
        order.put("id", state.newId());
        order.put("owner", account.path("patMobile").asText());
        order.put("appointmentStatus", "WAIT_ASSESS");
        order.put("serveId", s.path("id").asText());
        order.put("serveTitle", s.path("serveName").asText());
        assign(order, docId);
        order.put("patName", account.path("patName").asText(null));
        order.put("patAvatar", account.path("patAvatar").asText(null));
        String idcard = patient.path("commpatIdcard").asText("");
        order.put("compatName", patient.path("commpatName").asText());
        if (idcard.length() == 18) {
            order.put("compatGender", (idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            order.put("compatAge", String.valueOf(LocalDateTime.now().getYear() - Integer.parseInt(idcard.substring(6, 10))));
        }
        order.put("compatMobile", patient.path("commpatMobile").asText(null));
        order.put("consigneeAddress", address.path("areaName").asText("") + address.path("address").asText());
        order.put("illnessName", call.text("illnessName"));
        order.put("remark", call.text("remark"));
        order.put("createTime", System.currentTimeMillis());
        if (call.text("hopeTime") != null) {
            order.put("hopeTime", millis(call.text("hopeTime")));
        }
        ArrayNode charges = order.putArray("charges");
        chargesOf(s, docId, address).forEach(charges::add);
        order.put("serveFee", String.valueOf(fee(charges)));
        ArrayNode attas = order.putArray("attas");
        for (JsonNode id : call.body.path("attaIds")) {
            State.StoredFile file = state.file(id.asText());
            if (file != null) {
                attas.addObject().put("id", file.id).put("attaFileUrl", server.fileUrl(file));
            }
        }
        state.table(ORDERS).put(order.path("id").asText(), order);
        return Reply.ok().obj(orderRes(order));
    }

    /** OrdersReq: a page of the account's orders in the states asked for. */
    private Reply orders(Call call) {
        List<String> states = new ArrayList<>();
        call.body.path("statusList").forEach(s -> states.add(s.asText()));
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : ordersOf(call.account())) {
            if (states.isEmpty() || states.contains(o.path("appointmentStatus").asText())) {
                rows.add(orderRes(o));
            }
        }
        return Reply.ok().page(call, rows);
    }

    private Reply order(Call call) {
        return Reply.ok().obj(orderRes(orderOf(call)));
    }

    /** Only an order not yet paid can be cancelled. */
    private Reply cancel(Call call) {
        ObjectNode o = orderOf(call);
        String status = o.path("appointmentStatus").asText();
        if (!"WAIT_ASSESS".equals(status) && !"WAIT_PAY".equals(status)) {
            throw new Reply.Fail("当前订单不能取消");
        }
        o.put("appointmentStatus", "CANCEL");
        return Reply.ok().obj(true);
    }

    /** PayServiceReq: what the pay SDK needs for the service fee (NURSE_SERVE) or the consumables. */
    private Reply pay(Call call) {
        ObjectNode o = orderOf(call);
        boolean serve = "NURSE_SERVE".equals(call.text("biZType"));
        String fee;
        if (serve) {
            if (!"WAIT_PAY".equals(o.path("appointmentStatus").asText())) {
                throw new Reply.Fail("该订单无需支付服务费");
            }
            fee = o.path("serveFee").asText();
        } else {
            if (!o.has("consumablePayStatus") || o.path("consumablePayStatus").asBoolean()) {
                throw new Reply.Fail("该订单无需支付耗材费");
            }
            fee = o.path("consumableFee").asText();
        }
        String trade = (serve ? "S" : "C") + o.path("id").asText();
        String yuan = java.math.BigDecimal.valueOf(Long.parseLong(fee), 2).toPlainString();
        if ("WECHAT".equals(call.text("tradeChannel"))) {
            ObjectNode wx = BackendServer.JSON.createObjectNode();
            wx.put("prepayid", "wx" + trade);
            wx.put("nonceStr", Long.toHexString(System.nanoTime()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the hex of Java's String hashCode over the trade number and
            // the fee. WeChat Pay signs the app's payment parameters as an MD5 or HMAC-SHA256
            // digest over the sorted fields and the merchant's key, and its app call also takes
            // appid, partnerid and package, which this stub leaves out. So the WeChat SDK would
            // not accept this object as a payment request.
            wx.put("sign", Integer.toHexString((trade + fee).hashCode()));
            return Reply.ok().obj(wx.toString());
        }
        // Any channel other than WECHAT gets this plain, unsigned query string, and the amount is
        // given in yuan with two decimals (a fee of 12345 fen gives 123.45). An Alipay app-pay
        // order string is signed and carries app_id, method and the rest of the request, with
        // out_trade_no, total_amount and subject inside biz_content. The Alipay SDK would
        // therefore not start a payment with it, which is why orders here stay unpaid.
        return Reply.ok().obj("out_trade_no=" + trade + "&total_amount=" + yuan + "&subject="
                + (serve ? "上门护理服务费" : "医疗耗材费"));
    }

    /** AsserDetailsReq: the team's assessment of the order. */
    private Reply assessment(Call call) {
        JsonNode a = orderOf(call).get("assessment");
        if (a == null) {
            throw new Reply.Fail("该订单尚未评估");
        }
        ObjectNode res = a.deepCopy();
        int pictures = res.remove("pictures").asInt();
        ArrayNode attas = res.putArray("attaList");
        for (int i = 0; i < pictures; i++) {
            attas.addObject().put("attaFileUrl", server.fileUrl(picture));
        }
        res.put("hasAtta", attas.size() > 0);
        return Reply.ok().obj(res);
    }
}
