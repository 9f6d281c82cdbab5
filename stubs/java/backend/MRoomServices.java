package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the hospital backend: the online clinic (mroom). Its hospital 057001 with its
 * departments and doctors (and their schedules) come from backend/mroom.json and join the
 * catalogue at register, before the mhos registration services read it: booking, taking the fee
 * order, paying and cancelling are theirs (and the home's lists of doctors and departments), and
 * the online orders live in their order table. Here: the doctor search, the patient's online
 * orders with their states, the supplementary data, the waiting queue and the video room, the
 * zero-fee confirmation (a fee the pay SDK must pay is never confirmed: the SDK stand-ins answer
 * not paid), and the prescriptions (unpaid and paid bills of the patient's record number, made
 * from the seed on first look) with their pay and delivery fee.
 */
public class MRoomServices implements Services {

    static final String HOS_ID = "057001";
    static final String DATA = "mroom.data";
    static final String INVOICES = "mroom.invoices";
    static final String ROOMS = "mroom.rooms";
    /** A delivery's fee, fen. */
    static final String EXPRESS_FEE = "1000";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private JsonNode seed;
    private JsonNode catalogue;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = MRoomServices.class.getResourceAsStream("/backend/mroom.json")) {
            seed = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/mroom.json", e);
        }
        catalogue = server.state().catalogue;
        ((ArrayNode) catalogue.path("hospitals")).add(seed.path("hospital"));
        ((ArrayNode) catalogue.path("departments")).addAll((ArrayNode) seed.path("departments"));
        ((ArrayNode) catalogue.path("doctors")).addAll((ArrayNode) seed.path("doctors"));

        server.on("smarthos.online.doc.search", this::search);
        server.on("smarthos.online.outpatient.list", this::orders);
        server.on("smarthos.online.outpatient.detail", this::data);
        server.on("smarthos.online.outpatient.supplement", this::supplement);
        server.on("smarthos.online.outpatient.modify", this::modify);
        server.on("smarthos.online.outpatient.waiting.list", this::waiting);
        server.on("smarthos.online.outpatient.intovideo", this::intoVideo);
        server.on("smarthos.yygh.ApiCallbackService.paymentConfirmation", this::confirm);
        server.on("smarthos.yygh.ApiInvoiceService.getUnpaid", this::unpaid);
        server.on("smarthos.yygh.ApiInvoiceService.info", this::paid);
        server.on("smarthos.yygh.ApiInvoiceService.detail", this::invoiceDetail);
        server.on("smarthos.yygh.ApiInvoiceService.pay", this::payInvoice);
        server.on("smarthos.online.shipping.shipping.count", this::shippingCount);
        server.on("smarthos.online.shipping.expressfee.pay", this::payExpress);
    }

    // ---------------------------------------------------------------- doctors

    /** DocSearchReq: the online doctors whose name, department or skill holds the text. */
    private Reply search(Call call) {
        String name = call.need("name");
        String hosId = call.text("hosId") == null ? HOS_ID : call.text("hosId");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode doctor : catalogue.path("doctors")) {
            String dept = dept(doctor).path("name").asText();
            boolean match = doctor.path("name").asText().contains(name) || dept.contains(name)
                    || doctor.path("skill").asText().contains(name);
            if (match && hosId.equals(doctor.path("hosId").asText())) {
                rows.add(row(call, doctor));
            }
        }
        return Reply.ok().page(call, rows);
    }

    /** YyghYyysVo of a doctor; schstate 0 no schedule, 2 full, 4 bookable. */
    private ObjectNode row(Call call, JsonNode doctor) {
        JsonNode dept = dept(doctor);
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("yyid", doctor.path("hosId").asText());
        vo.put("yymc", hospital(doctor.path("hosId").asText()).path("name").asText());
        vo.put("ksid", dept.path("id").asText());
        vo.put("ksmc", dept.path("name").asText());
        vo.put("ysid", doctor.path("id").asText());
        vo.put("ysxm", doctor.path("name").asText());
        vo.put("ysxb", doctor.path("gender").asText());
        vo.put("yszc", doctor.path("title").asText());
        vo.put("ysjs", doctor.path("skill").asText());
        vo.put("goodat", doctor.path("skill").asText());
        int schedules = 0;
        int free = 0;
        for (JsonNode s : doctor.path("schedules")) {
            schedules++;
            for (JsonNode slot : s.path("slots")) {
                String numid = s.path("id").asText() + "-" + slot.path("no").asText();
                if (!call.state.table(MHosRegisterServices.SLOTS).containsKey(numid)) {
                    free++;
                }
            }
        }
        vo.put("schstate", schedules == 0 ? "0" : free == 0 ? "2" : "4");
        return vo;
    }

    // ---------------------------------------------------------------- orders

    /** MyOrdersReq: the patient's online orders, newest first. */
    private Reply orders(Call call) {
        ObjectNode account = call.account();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : onlineOrders(call.state, account)) {
            rows.add(bespeak(o));
        }
        return Reply.ok().page(call, rows);
    }

    /** The newest online order of the caller (GhBespeakList), null when none or not logged in. */
    public static ObjectNode latestOrder(Call call) {
        ObjectNode account = call.state.account(call.token);
        List<ObjectNode> list = account == null ? new ArrayList<>() : onlineOrders(call.state, account);
        return list.isEmpty() ? null : bespeak(list.get(0));
    }

    private static List<ObjectNode> onlineOrders(State state, ObjectNode account) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode o : state.table(MHosRegisterServices.ORDERS).values()) {
            if (owner(o, account) && HOS_ID.equals(o.path("orgid").asText()) && o.has("orderid")) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((ObjectNode o) -> o.path("key").asLong()).reversed());
        return list;
    }

    /**
     * GhBespeakList of a booking; ddzt -1 cancelled, 5 paid (waiting for the video), 0 booked
     * ahead, 4 due today (pay to take the number), 2 past.
     */
    private static ObjectNode bespeak(ObjectNode o) {
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("orderid", o.path("orderid").asText());
        vo.put("ddid", o.path("orderid").asText());
        vo.put("hisOrderId", o.path("orderid").asText());
        vo.put("orgid", o.path("orgid").asText());
        vo.put("yyid", o.path("orgid").asText());
        vo.put("yymc", o.path("hospitalname").asText());
        vo.put("patid", o.path("patid").asText());
        vo.put("hzid", o.path("hzid").asText(null));
        vo.put("jzrid", o.path("jzrid").asText(null));
        vo.put("jzkh", o.path("jzkh").asText(null));
        vo.put("patname", o.path("patname").asText(null));
        vo.put("zjhm", o.path("idcard").asText(null));
        vo.put("sjh", o.path("mobileno").asText(null));
        vo.put("hyrq", o.path("numdate").asText());
        vo.put("yylx", o.path("ampm").asText());
        vo.put("hysj", o.path("numtime").asText());
        vo.put("yyxh", o.path("numno").asText());
        vo.put("numid", o.path("numid").asText());
        vo.put("pbid", o.path("schid").asText());
        vo.put("ksid", o.path("deptid").asText());
        vo.put("ksmc", o.path("deptname").asText());
        vo.put("ysid", o.path("docid").asText(null));
        vo.put("ysxm", o.path("docname").asText(null));
        vo.put("ghf", o.path("treatfee").asText());
        vo.put("treatfee", o.path("treatfee").asText());
        vo.put("qhmm", o.path("qhmm").asText());
        String ddzt;
        if ("cancelled".equals(o.path("status").asText())) {
            ddzt = "-1";
        } else if (o.has("paidAt")) {
            ddzt = "5";
        } else {
            int cmp = o.path("numdate").asText().compareTo(DAY.format(LocalDate.now()));
            ddzt = cmp > 0 ? "0" : cmp == 0 ? "4" : "2";
        }
        vo.put("ddzt", ddzt);
        return vo;
    }

    /** The caller's online booking of this orderid. */
    private static ObjectNode order(Call call, String orderId) {
        ObjectNode account = call.account();
        for (ObjectNode o : onlineOrders(call.state, account)) {
            if (orderId.equals(o.path("orderid").asText())) {
                return o;
            }
        }
        throw new Reply.Fail("订单不存在");
    }

    /**
     * OrderPayOtherReq (id QZYY_GHJS_ + the fee order's ddid): confirms a fee order that costs
     * nothing; a fee to pay is confirmed by the payment, which the stand-ins never make.
     */
    private Reply confirm(Call call) {
        ObjectNode account = call.account();
        String ddid = call.need("id").replaceFirst("^QZYY_GHJS_", "");
        for (ObjectNode o : onlineOrders(call.state, account)) {
            if (ddid.equals(o.path("ddid").asText()) && !"cancelled".equals(o.path("status").asText())) {
                if (new BigDecimal(o.path("treatfee").asText("0")).signum() > 0) {
                    throw new Reply.Fail("订单未支付");
                }
                o.put("paidAt", System.currentTimeMillis());
                return Reply.ok();
            }
        }
        throw new Reply.Fail("订单不存在");
    }

    // ---------------------------------------------------------------- supplementary data

    /** RegistrationDetailsReq: the order's supplementary data (no id when there is none). */
    private Reply data(Call call) {
        ObjectNode o = order(call, call.need("id"));
        ObjectNode data = call.state.table(DATA).get(o.path("key").asText());
        return Reply.ok().obj(data == null ? BackendServer.JSON.createObjectNode() : data);
    }

    /** RegistrationDataReq: the first supplementary data of an order. */
    private Reply supplement(Call call) {
        ObjectNode o = order(call, call.need("id"));
        if (call.state.table(DATA).containsKey(o.path("key").asText())) {
            throw new Reply.Fail("资料已提交，请修改");
        }
        ObjectNode data = BackendServer.JSON.createObjectNode();
        data.put("id", call.state.newId());
        fill(call, data);
        call.state.table(DATA).put(o.path("key").asText(), data);
        return Reply.ok().obj(data);
    }

    /** RegistrationDataReq: changes an order's supplementary data. */
    private Reply modify(Call call) {
        ObjectNode o = order(call, call.need("id"));
        ObjectNode data = call.state.table(DATA).get(o.path("key").asText());
        if (data == null) {
            throw new Reply.Fail("资料不存在");
        }
        fill(call, data);
        return Reply.ok().obj(data);
    }

    private static void fill(Call call, ObjectNode data) {
        String[] fields = {"diseaseDescription", "presentingComplaint", "pastHistory", "familyHistory", "allergyHistory"};
        boolean empty = call.body.path("attaIdList").size() == 0;
        for (String field : fields) {
            String value = call.body.path(field).asText("");
            if (value.length() > 200) {
                throw new Reply.Fail("内容不能超过200字");
            }
            empty &= value.isEmpty();
        }
        if (empty) {
            throw new Reply.Fail("请填写资料");
        }
        ArrayNode attas = BackendServer.JSON.createArrayNode();
        for (JsonNode id : call.body.path("attaIdList")) {
            State.StoredFile file = call.state.file(id.asText());
            if (file == null) {
                throw new Reply.Fail("图片不存在");
            }
            attas.addObject().put("id", file.id).put("attaFileUrl", call.server.fileUrl(file));
        }
        for (String field : fields) {
            data.put(field, call.body.path(field).asText(""));
        }
        data.set("attaList", attas);
    }

    // ---------------------------------------------------------------- waiting room, video

    /** OrderVieoReq: today's queue of a doctor: the paid orders in pay order. */
    private Reply waiting(Call call) {
        ObjectNode account = call.account();
        List<ObjectNode> queue = queue(call.state, call.need("ksid"), call.need("ysid"));
        ArrayNode list = BackendServer.JSON.createArrayNode();
        int ahead = 0;
        boolean self = false;
        for (ObjectNode o : queue) {
            self |= owner(o, account);
            if (!self && !o.has("video")) {
                ahead++;
            }
            ObjectNode v = list.addObject();
            v.put("id", o.path("orderid").asText());
            v.put("patId", o.path("hzid").asText(null));
            v.put("compatName", o.path("patname").asText(null));
            v.put("outpatientNo", o.path("numno").asText());
            v.put("waitingStatus", o.has("video") ? "INTOVIDEO" : "WAITING");
        }
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("waitNum", String.valueOf(ahead));
        res.set("onlineOutpatientVoList", list);
        return Reply.ok().obj(res);
    }

    private static List<ObjectNode> queue(State state, String deptId, String docId) {
        String today = DAY.format(LocalDate.now());
        List<ObjectNode> queue = new ArrayList<>();
        for (ObjectNode o : state.table(MHosRegisterServices.ORDERS).values()) {
            if (o.has("paidAt") && today.equals(o.path("numdate").asText()) && deptId.equals(o.path("deptid").asText())
                    && docId.equals(o.path("docid").asText()) && !"cancelled".equals(o.path("status").asText())) {
                queue.add(o);
            }
        }
        queue.sort(Comparator.comparingLong((ObjectNode o) -> o.path("paidAt").asLong())
                .thenComparingInt(o -> o.path("numno").asInt()));
        return queue;
    }

    /** EnterVideoReq: the paid order's video room, when no one waits before the patient. */
    private Reply intoVideo(Call call) {
        ObjectNode o = order(call, call.need("id"));
        if (!o.has("paidAt")) {
            throw new Reply.Fail("请先支付挂号费");
        }
        int ahead = 0;
        for (ObjectNode other : queue(call.state, o.path("deptid").asText(), o.path("docid").asText())) {
            if (other == o) {
                break;
            }
            if (!other.has("video")) {
                ahead++;
            }
        }
        if (ahead > 0) {
            throw new Reply.Fail("前方还有" + ahead + "人，请耐心等待");
        }
        o.put("video", true);
        ObjectNode room = call.state.table(ROOMS).computeIfAbsent(o.path("key").asText(),
                k -> BackendServer.JSON.createObjectNode().put("roomNo", call.state.newId()));
        ObjectNode info = BackendServer.JSON.createObjectNode();
        info.put("id", o.path("orderid").asText());
        info.put("bookHosId", o.path("orgid").asText());
        info.put("bookDeptId", o.path("deptid").asText());
        info.put("bookDeptName", o.path("deptname").asText());
        info.put("bookDocId", o.path("docid").asText());
        info.put("bookDocName", o.path("docname").asText());
        info.put("compatName", o.path("patname").asText(null));
        info.put("outpatientNo", o.path("numno").asText());
        info.put("outpatientStatus", "INTOVIDEO");
        info.set("room", room);
        return Reply.ok().obj(info);
    }

    // ---------------------------------------------------------------- prescriptions

    /** PrescriptionsReq: the unpaid bills of the record number (InvoiceUnpaidInfo). */
    private Reply unpaid(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode bill : bills(call)) {
            if ("unpaid".equals(bill.path("state").asText())) {
                rows.add(stripped(bill));
            }
        }
        return Reply.ok().list(rows);
    }

    /** PrescriptionsReq: the paid bills of the record number (InvoiceInfo). */
    private Reply paid(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode bill : bills(call)) {
            if ("paid".equals(bill.path("state").asText())) {
                ObjectNode row = stripped(bill);
                row.remove("details");
                rows.add(row);
            }
        }
        return Reply.ok().list(rows);
    }

    /** PrescriptionsDetailsReq: a paid bill's items (InvoiceDetailInfo), then a 合计 line. */
    private Reply invoiceDetail(Call call) {
        ObjectNode bill = bill(call, call.need("invID"));
        List<JsonNode> rows = new ArrayList<>();
        bill.path("details").forEach(rows::add);
        ObjectNode total = BackendServer.JSON.createObjectNode();
        total.put("itemCateDesc", "合计");
        total.put("fee", bill.path("totalAmount").asText());
        rows.add(total);
        return Reply.ok().list(rows);
    }

    /** RecipePayReq: the pay data of an unpaid bill (by its admRowid, for its whole amount). */
    private Reply payInvoice(Call call) {
        ObjectNode bill = bill(call, call.need("identificationnumbers"));
        if (!"unpaid".equals(bill.path("state").asText())) {
            throw new Reply.Fail("该处方已支付");
        }
        String amount = bill.path("amtSum").asText();
        if (call.text("payamount") == null || new BigDecimal(amount).compareTo(new BigDecimal(call.text("payamount"))) != 0) {
            throw new Reply.Fail("支付金额不符");
        }
        Reply reply = Reply.ok();
        reply.body.put("keyword", keyword(call.text("paymode"), "3", bill.path("admRowid").asText(), amount, "处方费"));
        return reply;
    }

    /** The bills of the caller's record number (jzkh), made from the seed the first time. */
    private List<ObjectNode> bills(Call call) {
        ObjectNode account = call.account();
        String jzkh = call.need("jzkh");
        String owner = account.path("id").asText();
        List<ObjectNode> bills = new ArrayList<>();
        for (ObjectNode bill : call.state.table(INVOICES).values()) {
            if (owner.equals(bill.path("owner").asText()) && jzkh.equals(bill.path("jzkh").asText())) {
                bills.add(bill);
            }
        }
        if (bills.isEmpty()) {
            for (JsonNode t : seed.path("unpaid")) {
                bills.add(unpaidBill(call, account, jzkh, t));
            }
            for (JsonNode t : seed.path("paid")) {
                bills.add(paidBill(call, account, jzkh, t));
            }
        }
        bills.sort(Comparator.comparingLong((ObjectNode b) -> b.path("key").asLong()));
        return bills;
    }

    private ObjectNode unpaidBill(Call call, ObjectNode account, String jzkh, JsonNode t) {
        ObjectNode bill = newBill(call, account, jzkh, "unpaid");
        String id = bill.path("key").asText();
        bill.put("admRowid", id);
        bill.put("patId", call.text("patid"));
        bill.put("patientcode", jzkh);
        bill.put("patvisitid", call.text("patvisitid"));
        bill.put("name", account.path("patName").asText(null));
        bill.put("numberId", call.text("idcard"));
        bill.put("admDoctor", t.path("admDoctor").asText());
        bill.put("admLoc", t.path("admLoc").asText());
        bill.put("admDate", DATE.format(LocalDate.now().plusDays(t.path("days").asInt())));
        bill.put("insuType", t.path("insuType").asText());
        bill.put("insuName", t.path("insuName").asText());
        BigDecimal sum = BigDecimal.ZERO;
        ArrayNode details = bill.putArray("unpaidDetailInfos");
        for (JsonNode d : t.path("details")) {
            ObjectNode detail = details.addObject();
            detail.put("itemName", d.path("itemName").asText());
            detail.put("itemType", d.path("itemType").asText());
            detail.put("itemNumber", "1");
            BigDecimal itemSum = BigDecimal.ZERO;
            ArrayNode drugs = detail.putArray("list");
            for (JsonNode drug : d.path("drugs")) {
                ObjectNode row = drug.deepCopy();
                BigDecimal amount = new BigDecimal(drug.path("itemUnitPrice").asText())
                        .multiply(new BigDecimal(drug.path("itemNumber").asText()));
                row.put("itemAmount", amount.toPlainString());
                row.put("docname", t.path("admDoctor").asText());
                drugs.add(row);
                itemSum = itemSum.add(amount);
            }
            detail.put("itemAmount", itemSum.toPlainString());
            sum = sum.add(itemSum);
        }
        bill.put("amtSum", sum.toPlainString());
        return bill;
    }

    private ObjectNode paidBill(Call call, ObjectNode account, String jzkh, JsonNode t) {
        ObjectNode bill = newBill(call, account, jzkh, "paid");
        String id = bill.path("key").asText();
        bill.put("invID", id);
        bill.put("invNo", "INV" + id);
        bill.put("invDate", DATE.format(LocalDate.now().plusDays(t.path("days").asInt())));
        bill.put("invoiceType", t.path("invoiceType").asText());
        bill.put("invoiceCateDesc", t.path("invoiceCateDesc").asText());
        bill.put("admLoc", t.path("admLoc").asText());
        bill.put("chargeFlag", "1");
        BigDecimal sum = BigDecimal.ZERO;
        ArrayNode details = bill.putArray("details");
        for (JsonNode d : t.path("details")) {
            ObjectNode detail = details.addObject();
            detail.put("itemCateDesc", d.path("itemCateDesc").asText());
            BigDecimal itemSum = BigDecimal.ZERO;
            ArrayNode drugs = detail.putArray("list");
            for (JsonNode drug : d.path("drugs")) {
                ObjectNode row = drug.deepCopy();
                BigDecimal fee = new BigDecimal(drug.path("price").asText()).multiply(new BigDecimal(drug.path("qty").asText()));
                row.put("fee", fee.toPlainString());
                row.put("itemCateDesc", d.path("itemCateDesc").asText());
                drugs.add(row);
                itemSum = itemSum.add(fee);
            }
            detail.put("fee", itemSum.toPlainString());
            sum = sum.add(itemSum);
        }
        bill.put("totalAmount", sum.toPlainString());
        return bill;
    }

    private static ObjectNode newBill(Call call, ObjectNode account, String jzkh, String state) {
        ObjectNode bill = BackendServer.JSON.createObjectNode();
        bill.put("key", call.state.newId());
        bill.put("owner", account.path("id").asText());
        bill.put("jzkh", jzkh);
        bill.put("state", state);
        call.state.table(INVOICES).put(bill.path("key").asText(), bill);
        return bill;
    }

    private static ObjectNode stripped(ObjectNode bill) {
        ObjectNode row = bill.deepCopy();
        row.remove(List.of("key", "owner", "jzkh", "state"));
        return row;
    }

    private static ObjectNode bill(Call call, String id) {
        ObjectNode account = call.account();
        ObjectNode bill = call.state.table(INVOICES).get(id);
        if (bill == null || !bill.path("owner").asText().equals(account.path("id").asText())) {
            throw new Reply.Fail("处方不存在");
        }
        return bill;
    }

    // ---------------------------------------------------------------- delivery

    /** The caller's deliveries on their way. */
    private Reply shippingCount(Call call) {
        String owner = call.account().path("id").asText();
        int count = 0;
        for (ObjectNode row : call.state.table(LorrizoServices.DELIVERIES).values()) {
            if (owner.equals(row.path("patId").asText()) && "SHIPPING".equals(row.path("shippingStatus").asText())) {
                count++;
            }
        }
        return Reply.ok().obj(count);
    }

    /** PreExpresPayReq: the pay data of a delivery's fee (tradeChannel ALIPAY or WECHAT). */
    private Reply payExpress(Call call) {
        String owner = call.account().path("id").asText();
        ObjectNode row = call.state.table(LorrizoServices.DELIVERIES).get(call.need("id"));
        if (row == null || !owner.equals(row.path("patId").asText())) {
            throw new Reply.Fail("配送记录不存在");
        }
        String fee = new BigDecimal(EXPRESS_FEE).movePointLeft(2).toPlainString();
        String channel = "WECHAT".equals(call.text("tradeChannel")) ? "3" : "1";
        return Reply.ok().obj(keyword(channel, "3", row.path("id").asText(), fee, "配送费"));
    }

    /** An Alipay order string, or (paymode wx) the JSON WeChat pay reads. */
    private static String keyword(String paymode, String wx, String id, String amount, String subject) {
        if (wx.equals(paymode)) {
            ObjectNode json = BackendServer.JSON.createObjectNode();
            json.put("prepayid", "wx" + id);
            json.put("nonceStr", Long.toHexString(System.nanoTime()));
            json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is just the hex hash code of the id and amount joined together. WeChat
            // Pay requires a signature made with the merchant key, and these parameters carry
            // none, so the WeChat SDK would not accept them as a payment.
            json.put("sign", Integer.toHexString((id + amount).hashCode()));
            return json.toString();
        }
        // A real Alipay app-pay order string also carries the app id, the method and a signature.
        // This one holds only the trade number, amount and subject, so the Alipay SDK cannot pay
        // with it.
        return "out_trade_no=" + id + "&total_amount=" + amount + "&subject=" + subject;
    }

    // ---------------------------------------------------------------- catalogue

    private static boolean owner(ObjectNode order, ObjectNode account) {
        return order.path("owner").asText().equals(account.path("id").asText());
    }

    private JsonNode dept(JsonNode doctor) {
        for (JsonNode dept : catalogue.path("departments")) {
            if (doctor.path("deptId").asText().equals(dept.path("id").asText())) {
                return dept;
            }
        }
        throw new Reply.Fail("科室不存在");
    }

    private JsonNode hospital(String id) {
        for (JsonNode hos : catalogue.path("hospitals")) {
            if (id.equals(hos.path("id").asText())) {
                return hos;
            }
        }
        throw new Reply.Fail("医院不存在");
    }
}
