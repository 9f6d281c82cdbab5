/*
 * Builds schedules at register time: doctor schedules come from the shared catalogue and
 * department schedules from the bundled mhos.json, all kept in one map keyed by schedule id, so
 * register must run before any handler. A number's key is the schedule id, a dash and the slot
 * number; the SLOTS table maps that key to the holding order's key, and ORDERS keeps the orders
 * themselves by key. Nothing runs on a timer: expire is called inside most handlers, so an unpaid
 * same-day order frees its number only when a later call sweeps the orders. Bookings carry orderid
 * and same-day orders carry id, and orderState and the lookups tell the two apart by which field
 * is present.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the hospital backend: the mhos registration services. The schedules are the
 * catalogue doctors' plus the department (普通号) schedules of backend/mhos.json; a schedule's
 * "day" counts from today. Each numbered slot is free or held by one order: booking
 * (apiOrderService.register) and same-day registration (prePayment with a schedule) take one,
 * cancelling frees it, and so does a same-day order left unpaid past its pay window. Paying
 * (ghPayment) only hands out what the pay SDK needs; the SDK stand-ins never confirm, so orders
 * stay unpaid.
 */
public class MHosRegisterServices implements Services {

    static final String SLOTS = "mhosSlots";
    static final String ORDERS = "mhosOrders";
    /** Seconds a same-day order may stay unpaid. */
    static final int PAY_WINDOW = 300;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String WEEK = "一二三四五六日";

    private final Map<String, Scheme> schemes = new LinkedHashMap<>();
    private JsonNode catalogue;

    /** One schedule: a doctor's (doctor non-null) or a department's. */
    static class Scheme {
        String hosId;
        String deptId;
        JsonNode doctor;
        JsonNode node;
    }

    @Override
    public void register(BackendServer server) {
        State state = server.state();
        catalogue = state.catalogue;
        JsonNode seed;
        try (InputStream in = MHosRegisterServices.class.getResourceAsStream("/backend/mhos.json")) {
            seed = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/mhos.json", e);
        }
        for (JsonNode doctor : catalogue.path("doctors")) {
            for (JsonNode s : doctor.path("schedules")) {
                add(doctor.path("hosId").asText(), doctor.path("deptId").asText(), doctor, s);
            }
        }
        for (JsonNode dept : seed.path("deptSchedules")) {
            for (JsonNode s : dept.path("schedules")) {
                add(dept.path("hosId").asText(), dept.path("deptId").asText(), null, s);
            }
        }
        for (JsonNode key : seed.path("takenSlots")) {
            state.table(SLOTS).put(key.asText(), BackendServer.JSON.createObjectNode().put("orderId", "seed"));
        }

        server.on("smarthos.yygh.ApiHospitalService.deptList", this::deptList);
        server.on("smarthos.yygh.ApiHospitalService.deptMinorList", this::deptMinorList);
        server.on("smarthos.yygh.ApiDoctorService.pblist", this::deptDocs);
        server.on("smarthos.yygh.ApiDoctorService.allDocPblist", this::allDocs);
        server.on("smarthos.yygh.ApiDoctorService.ptpbinfo", this::deptWork);
        server.on("smarthos.yygh.ApiDoctorService.yspbinfo", this::docWork);
        server.on("smarthos.yygh.ApiDoctorService.numList", this::numbers);
        server.on("smarthos.user.book.doc.list.new", this::bookDoc);
        server.on("smarthos.yygh.apiOrderService.register", this::book);
        server.on("smarthos.yygh.apiOrderService.prePayment", this::prePayment);
        server.on("smarthos.yygh.ApiyGHpaymentService.ghPayment", this::payment);
        server.on("smarthos.yygh.apiOrderService.bespeakList", this::orders);
        server.on("smarthos.yygh.apiOrderService.bespeakDetail", this::orderDetail);
        server.on("smarthos.yygh.apiOrderService.cancel", this::cancel);
    }

    private void add(String hosId, String deptId, JsonNode doctor, JsonNode node) {
        Scheme s = new Scheme();
        s.hosId = hosId;
        s.deptId = deptId;
        s.doctor = doctor;
        s.node = node;
        schemes.put(node.path("id").asText(), s);
    }

    // ---------------------------------------------------------------- departments

    /** HospitalOrderDeptsReq: the hospital's departments grouped by standard department. */
    private Reply deptList(Call call) {
        String hosId = call.need("hosId");
        hospital(hosId);
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (JsonNode dept : catalogue.path("departments")) {
            if (!hosId.equals(dept.path("hosId").asText())) {
                continue;
            }
            String std = dept.path("stdDept").asText();
            ObjectNode group = groups.computeIfAbsent(std, k -> {
                ObjectNode g = BackendServer.JSON.createObjectNode();
                g.put("deptName", k);
                g.putArray("subDeptList");
                return g;
            });
            ((ArrayNode) group.get("subDeptList")).add(minorDept(dept));
        }
        return Reply.ok().list(groups.values());
    }

    /** HospitalDeptsMinorReq: the departments of a standard department (its name or a dept id). */
    private Reply deptMinorList(Call call) {
        String hosId = call.text("hosId");
        String code = call.need("deptcode");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode dept : catalogue.path("departments")) {
            boolean match = code.equals(dept.path("stdDept").asText()) || code.equals(dept.path("id").asText());
            if (match && (hosId == null || hosId.equals(dept.path("hosId").asText()))) {
                list.add(minorDept(dept));
            }
        }
        return Reply.ok().list(list);
    }

    /** DeptsMinorRes; kspbzt / todayKspbzt "0" when the department has no schedule ahead / today. */
    private ObjectNode minorDept(JsonNode dept) {
        String id = dept.path("id").asText();
        boolean ahead = false;
        boolean today = false;
        for (Scheme s : schemes.values()) {
            if (s.deptId.equals(id)) {
                int day = s.node.path("day").asInt();
                today |= day == 0;
                ahead |= day > 0;
            }
        }
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("id", id);
        vo.put("ksid", id);
        vo.put("ksmc", dept.path("name").asText());
        vo.put("deptName", dept.path("name").asText());
        vo.put("HosId", dept.path("hosId").asText());
        vo.put("yyid", dept.path("hosId").asText());
        vo.put("bzksid", dept.path("stdDept").asText());
        vo.put("ksms", dept.path("intro").asText());
        vo.put("kspbzt", ahead ? "1" : "0");
        vo.put("todayKspbzt", today ? "1" : "0");
        vo.put("hasScheme", ahead || today);
        return vo;
    }

    // ---------------------------------------------------------------- schedules

    /** DeptDocReq: the department's doctors and its 普通号, with their schedules (of one day if given). */
    private Reply deptDocs(Call call) {
        String hosId = call.need("hosId");
        List<ObjectNode> rows = new ArrayList<>();
        addRows(call, rows, dept(hosId, call.need("deptId")), call.text("date"));
        return Reply.ok().list(rows);
    }

    /** DeptDocReq without a department (the online clinic's home): every department's rows. */
    private Reply allDocs(Call call) {
        String hosId = call.need("hosId");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode dept : catalogue.path("departments")) {
            if (hosId.equals(dept.path("hosId").asText())) {
                addRows(call, rows, dept, call.text("date"));
            }
        }
        return Reply.ok().list(rows);
    }

    /** A department's doctors, then its 普通号. */
    private void addRows(Call call, List<ObjectNode> rows, JsonNode dept, String date) {
        for (JsonNode doctor : catalogue.path("doctors")) {
            if (doctor.path("deptId").asText().equals(dept.path("id").asText())) {
                addRow(call, rows, doctor, dept, date);
            }
        }
        addRow(call, rows, null, dept, date);
    }

    private void addRow(Call call, List<ObjectNode> rows, JsonNode doctor, JsonNode dept, String date) {
        List<Scheme> list = schemesOf(doctor, dept.path("id").asText(), date);
        // a department without 普通号 schedules has no row; a doctor is listed unless a day is asked
        if ((doctor == null || date != null) && list.isEmpty()) {
            return;
        }
        rows.add(row(call, doctor, dept, list));
    }

    /** DeptWorkReq: the department's 普通号 schedules. */
    private Reply deptWork(Call call) {
        JsonNode dept = dept(call.need("hosId"), call.need("deptId"));
        return Reply.ok().obj(row(call, null, dept, schemesOf(null, dept.path("id").asText(), null)));
    }

    /** DocWorkReq: one doctor's schedules. */
    private Reply docWork(Call call) {
        String hosId = call.need("hosId");
        String docId = call.need("docId");
        for (JsonNode doctor : catalogue.path("doctors")) {
            if (docId.equals(doctor.path("id").asText()) && hosId.equals(doctor.path("hosId").asText())) {
                JsonNode dept = dept(hosId, doctor.path("deptId").asText());
                return Reply.ok().obj(row(call, doctor, dept, schemesOf(doctor, dept.path("id").asText(), null)));
            }
        }
        throw new Reply.Fail("医生不存在");
    }

    /** NumberReq: the free numbers of a schedule. */
    private Reply numbers(Call call) {
        Scheme s = scheme(call.need("schid"));
        return Reply.ok().list(freeNumbers(call, s));
    }

    /** HosDocToNetworkReq: the platform doctor of a hospital doctor (empty when there is none). */
    private Reply bookDoc(Call call) {
        String hosId = call.need("bookHosId");
        String docId = call.need("bookDocId");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode doctor : catalogue.path("doctors")) {
            if (docId.equals(doctor.path("id").asText()) && hosId.equals(doctor.path("hosId").asText())) {
                ObjectNode doc = BackendServer.JSON.createObjectNode();
                doc.put("docId", docId);
                doc.put("docName", doctor.path("name").asText());
                doc.put("docTitle", doctor.path("title").asText());
                doc.put("docSkill", doctor.path("skill").asText());
                doc.put("docGender", doctor.path("gender").asText());
                list.add(doc);
            }
        }
        return Reply.ok().list(list);
    }

    /** The schedules of a doctor (null: the department's 普通号), of one yyyyMMdd day if given, in time order. */
    private List<Scheme> schemesOf(JsonNode doctor, String deptId, String date) {
        List<Scheme> list = new ArrayList<>();
        for (Scheme s : schemes.values()) {
            boolean mine = doctor == null ? s.doctor == null && s.deptId.equals(deptId) : s.doctor == doctor;
            if (mine && (date == null || date.equals(day(s)))) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt((Scheme s) -> s.node.path("day").asInt())
                .thenComparing(s -> s.node.path("ampm").asText()));
        return list;
    }

    /** YyghYyysVo: a doctor (or, ysid "0", the department's 普通号) with its schedules. */
    private ObjectNode row(Call call, JsonNode doctor, JsonNode dept, List<Scheme> list) {
        JsonNode hos = hospital(dept.path("hosId").asText());
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("yyid", hos.path("id").asText());
        vo.put("yymc", hos.path("name").asText());
        vo.put("yydj", hos.path("level").asText());
        vo.put("ksid", dept.path("id").asText());
        vo.put("ksmc", dept.path("name").asText());
        if (doctor != null) {
            vo.put("ysid", doctor.path("id").asText());
            vo.put("ysxm", doctor.path("name").asText());
            vo.put("ysxb", doctor.path("gender").asText());
            vo.put("yszc", doctor.path("title").asText());
            vo.put("ysjs", doctor.path("skill").asText());
            vo.put("goodat", doctor.path("skill").asText());
        } else {
            vo.put("ysid", "0");
        }
        int free = 0;
        ArrayNode schemeList = BackendServer.JSON.createArrayNode();
        for (Scheme s : list) {
            ObjectNode ws = wsScheme(call, s);
            free += ws.path("numremain").asInt();
            schemeList.add(ws);
        }
        // 0 无, 2 已满, 4 预约
        vo.put("schstate", list.isEmpty() ? "0" : free == 0 ? "2" : "4");
        ObjectNode group = vo.putArray("deptSchemeList").addObject();
        group.put("ksid", dept.path("id").asText());
        group.put("ksmc", dept.path("name").asText());
        if (doctor != null) {
            group.put("ysmc", doctor.path("name").asText());
        }
        group.set("schemeList", schemeList);
        return vo;
    }

    /** WsScheme with its free numbers; schstate 0 bookable, 3 full. */
    private ObjectNode wsScheme(Call call, Scheme s) {
        LocalDate date = date(s);
        ArrayNode nums = BackendServer.JSON.createArrayNode();
        nums.addAll(freeNumbers(call, s));
        ObjectNode ws = BackendServer.JSON.createObjectNode();
        ws.put("schid", s.node.path("id").asText());
        ws.put("orgid", s.hosId);
        ws.put("schdate", DAY.format(date));
        ws.put("weekNum", "周" + WEEK.charAt(date.getDayOfWeek().getValue() - 1));
        ws.put("weekNo", date.getDayOfWeek().getValue());
        ws.put("ampm", "am".equals(s.node.path("ampm").asText()) ? "1" : "2");
        ws.put("deptid", s.deptId);
        ws.put("deptname", dept(s.hosId, s.deptId).path("name").asText());
        ws.put("docid", s.doctor == null ? "0" : s.doctor.path("id").asText());
        if (s.doctor != null) {
            ws.put("docname", s.doctor.path("name").asText());
            ws.put("categor", s.doctor.path("title").asText());
            ws.put("docsex", s.doctor.path("gender").asText());
        }
        ws.put("title", s.node.path("type").asText());
        ws.put("fee", s.node.path("fee").asText());
        ws.put("regfee", s.node.path("fee").asText());
        ws.put("treatfee", s.node.path("fee").asText());
        ws.put("numcount", String.valueOf(s.node.path("slots").size()));
        ws.put("numremain", String.valueOf(nums.size()));
        ws.put("schstate", nums.size() == 0 ? "3" : "0");
        ws.set("numList", nums);
        return ws;
    }

    /** WsResNum of each slot no order holds. */
    private List<ObjectNode> freeNumbers(Call call, Scheme s) {
        expire(call);
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode slot : s.node.path("slots")) {
            String numid = s.node.path("id").asText() + "-" + slot.path("no").asText();
            if (call.state.table(SLOTS).containsKey(numid)) {
                continue;
            }
            String[] time = slot.path("time").asText().split("-");
            ObjectNode num = BackendServer.JSON.createObjectNode();
            num.put("numid", numid);
            num.put("numno", slot.path("no").asText());
            num.put("numdate", day(s));
            num.put("numtime", slot.path("time").asText());
            num.put("numbegintime", time[0]);
            num.put("numendtime", time.length > 1 ? time[1] : time[0]);
            num.put("numstate", "0");
            num.put("deptid", s.deptId);
            num.put("docid", s.doctor == null ? "0" : s.doctor.path("id").asText());
            list.add(num);
        }
        return list;
    }

    // ---------------------------------------------------------------- orders

    /** OrderReq (register): books the number patnumid for the logged-in patient. */
    private Reply book(Call call) {
        ObjectNode account = call.account();
        String numid = call.need("patnumid");
        int dash = numid.lastIndexOf('-');
        Scheme s = dash < 0 ? null : schemes.get(numid.substring(0, dash));
        JsonNode slot = null;
        if (s != null) {
            for (JsonNode item : s.node.path("slots")) {
                if (numid.equals(s.node.path("id").asText() + "-" + item.path("no").asText())) {
                    slot = item;
                }
            }
        }
        if (slot == null) {
            throw new Reply.Fail("号源不存在");
        }
        expire(call);
        if (call.state.table(SLOTS).containsKey(numid)) {
            throw new Reply.Fail("该号源已被预约，请选择其他号源");
        }
        ObjectNode order = newOrder(call, account, s, slot);
        order.put("orderid", order.path("key").asText());
        order.put("status", "booked");
        take(call, numid, order);
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("ddid", order.path("orderid").asText());
        vo.put("hisOrderId", order.path("orderid").asText());
        vo.put("qhmm", order.path("qhmm").asText());
        vo.put("treatfee", order.path("treatfee").asText());
        return Reply.ok().obj(vo);
    }

    /**
     * OrderReq with numid (a schedule): a same-day registration on the first free number, to pay
     * within the pay window. OrderTakeReq with orderid: the fee order of a booking due today.
     */
    private Reply prePayment(Call call) {
        ObjectNode account = call.account();
        expire(call);
        String orderId = call.text("orderid");
        if (orderId != null) {
            ObjectNode order = order(call, account, orderId, null);
            if (!"4".equals(orderState(order))) {
                throw new Reply.Fail("该预约不能取号");
            }
            order.put("ddid", call.state.newId());
            ObjectNode xx = BackendServer.JSON.createObjectNode();
            xx.put("ddid", order.path("ddid").asText());
            xx.put("regid", order.path("orderid").asText());
            xx.put("visitdate", order.path("numdate").asText());
            xx.put("visittime", order.path("numtime").asText());
            xx.put("docname", order.path("docname").asText(null));
            xx.put("seqnum", order.path("numno").asText());
            xx.put("treatfee", order.path("treatfee").asText());
            xx.put("regfee", order.path("regfee").asText());
            xx.put("regamt", order.path("treatfee").asText());
            xx.put("visitaddress", hospital(order.path("orgid").asText()).path("address").asText());
            xx.put("deptname", order.path("deptname").asText());
            return Reply.ok().obj(xx);
        }
        Scheme s = scheme(call.need("numid"));
        if (s.node.path("day").asInt() != 0) {
            throw new Reply.Fail("当日挂号只能挂当天的号");
        }
        JsonNode slot = null;
        for (JsonNode item : s.node.path("slots")) {
            if (slot == null && !call.state.table(SLOTS).containsKey(s.node.path("id").asText() + "-" + item.path("no").asText())) {
                slot = item;
            }
        }
        if (slot == null) {
            throw new Reply.Fail("该时段的号源已满");
        }
        ObjectNode order = newOrder(call, account, s, slot);
        order.put("id", order.path("key").asText());
        order.put("status", "unpaid");
        order.put("createdAt", System.currentTimeMillis());
        take(call, s.node.path("id").asText() + "-" + slot.path("no").asText(), order);
        ObjectNode vo = BackendServer.JSON.createObjectNode();
        vo.put("ddid", order.path("id").asText());
        vo.put("treatfee", order.path("treatfee").asText());
        return Reply.ok().obj(vo);
    }

    /**
     * HospitalRegistrationReq: the pay data of an unpaid order (ddid: a same-day order, or the fee
     * order of a booking): an order string for Alipay (paymode 1), the JSON WeChat pay reads
     * (paymode 3).
     */
    private Reply payment(Call call) {
        ObjectNode account = call.account();
        expire(call);
        String ddid = call.need("ddid");
        ObjectNode order = null;
        for (ObjectNode o : call.state.table(ORDERS).values()) {
            if (owner(o, account) && (ddid.equals(o.path("id").asText()) || ddid.equals(o.path("ddid").asText()))) {
                order = o;
            }
        }
        if (order == null) {
            throw new Reply.Fail("订单不存在");
        }
        if (order.has("id") && !"unpaid".equals(order.path("status").asText())) {
            throw new Reply.Fail("订单已超时，请重新挂号");
        }
        String fee = order.path("treatfee").asText();
        String keyword;
        if ("3".equals(call.text("paymode"))) {
            ObjectNode wx = BackendServer.JSON.createObjectNode();
            wx.put("prepayid", "wx" + ddid);
            wx.put("nonceStr", Long.toHexString(System.nanoTime()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString((ddid + fee).hashCode()));
            keyword = wx.toString();
        } else {
            keyword = "out_trade_no=" + ddid + "&total_amount=" + fee + "&subject=挂号费";
        }
        Reply reply = Reply.ok();
        reply.body.put("keyword", keyword);
        return reply;
    }

    /** OrderNumberReq: the logged-in patient's orders, newest first, of one hospital if it names one. */
    private Reply orders(Call call) {
        ObjectNode account = call.account();
        expire(call);
        String orgId = call.text("orgid");
        boolean byHos = orgId != null && !MRoomServices.HOS_ID.equals(orgId) && hospitalOrNull(orgId) != null;
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode o : call.state.table(ORDERS).values()) {
            if (owner(o, account) && (!byHos || orgId.equals(o.path("orgid").asText()))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((ObjectNode o) -> o.path("key").asLong()).reversed());
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : list) {
            rows.add(bespeak(o));
        }
        return Reply.ok().page(call, rows);
    }

    /**
     * OrderNumberReq: one order, by its orderid (a booking) or id (a same-day order); the app may
     * send a same-day order's id as its orderid.
     */
    private Reply orderDetail(Call call) {
        ObjectNode account = call.account();
        expire(call);
        String orderId = call.text("orderid");
        String id = call.text("id");
        if (orderId == null && id == null) {
            throw new Reply.Fail("缺少参数: orderid");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : call.state.table(ORDERS).values()) {
            boolean match = orderId != null ? orderId.equals(o.path(o.has("id") ? "id" : "orderid").asText()) : id.equals(o.path("id").asText());
            if (owner(o, account) && match) {
                rows.add(bespeak(o));
            }
        }
        return Reply.ok().list(rows);
    }

    /** CancelOrderReq: cancels a booking not yet due and frees its number. */
    private Reply cancel(Call call) {
        ObjectNode account = call.account();
        ObjectNode order = order(call, account, call.need("orderid"), call.text("pass"));
        if (!"0".equals(orderState(order))) {
            throw new Reply.Fail("该预约不能取消");
        }
        order.put("status", "cancelled");
        call.state.table(SLOTS).remove(order.path("numid").asText());
        return Reply.ok();
    }

    private ObjectNode newOrder(Call call, ObjectNode account, Scheme s, JsonNode slot) {
        JsonNode hos = hospital(s.hosId);
        ObjectNode order = BackendServer.JSON.createObjectNode();
        order.put("key", call.state.newId());
        order.put("owner", account.path("id").asText());
        order.put("patid", account.path("id").asText());
        order.put("hzid", call.text("patid"));
        order.put("jzrid", call.text("patvisitid"));
        order.put("jzkh", call.text("jzkh"));
        order.put("patname", account.path("patName").asText(null));
        order.put("idcard", account.path("patIdcard").asText(null));
        order.put("mobileno", account.path("patMobile").asText(null));
        order.put("orgid", s.hosId);
        order.put("hospitalname", hos.path("name").asText());
        order.put("schid", s.node.path("id").asText());
        order.put("numid", s.node.path("id").asText() + "-" + slot.path("no").asText());
        order.put("numno", slot.path("no").asText());
        order.put("numdate", day(s));
        order.put("numtime", slot.path("time").asText());
        order.put("ampm", "am".equals(s.node.path("ampm").asText()) ? "1" : "2");
        order.put("deptid", s.deptId);
        order.put("deptname", dept(s.hosId, s.deptId).path("name").asText());
        if (s.doctor != null) {
            order.put("docid", s.doctor.path("id").asText());
            order.put("docname", s.doctor.path("name").asText());
        }
        order.put("regfee", s.node.path("fee").asText());
        order.put("treatfee", s.node.path("fee").asText());
        order.put("qhmm", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        return order;
    }

    private void take(Call call, String numid, ObjectNode order) {
        call.state.table(ORDERS).put(order.path("key").asText(), order);
        call.state.table(SLOTS).put(numid, BackendServer.JSON.createObjectNode().put("orderId", order.path("key").asText()));
    }

    /** Same-day orders left unpaid past the pay window lose their number. */
    private void expire(Call call) {
        for (ObjectNode o : call.state.table(ORDERS).values()) {
            if ("unpaid".equals(o.path("status").asText()) && remaining(o) == 0) {
                o.put("status", "expired");
                call.state.table(SLOTS).remove(o.path("numid").asText());
            }
        }
    }

    private static long remaining(ObjectNode order) {
        long elapsed = (System.currentTimeMillis() - order.path("createdAt").asLong()) / 1000;
        return Math.max(0, PAY_WINDOW - elapsed);
    }

    /**
     * GhBespeakList's orderState. A booking (orderid): -1 cancelled, 0 booked, 2 past, 4 due today
     * (a number can be taken). A same-day order (id): 0 unpaid (remainTime left, 0 when expired).
     */
    private static String orderState(ObjectNode order) {
        String status = order.path("status").asText();
        if ("cancelled".equals(status)) {
            return "-1";
        }
        if (order.has("id")) {
            return "0";
        }
        int cmp = order.path("numdate").asText().compareTo(DAY.format(LocalDate.now()));
        return cmp > 0 ? "0" : cmp == 0 ? "4" : "2";
    }

    private static ObjectNode bespeak(ObjectNode order) {
        ObjectNode vo = order.deepCopy();
        vo.remove(List.of("key", "owner", "status", "createdAt", "ddid"));
        vo.put("orderState", orderState(order));
        if (order.has("id")) {
            vo.put("remainTime", String.valueOf(remaining(order)));
        }
        return vo;
    }

    private static boolean owner(ObjectNode order, ObjectNode account) {
        return order.path("owner").asText().equals(account.path("id").asText());
    }

    /** The logged-in patient's booking of this orderid (and number password, when one is sent). */
    private static ObjectNode order(Call call, ObjectNode account, String orderId, String pass) {
        for (ObjectNode o : call.state.table(ORDERS).values()) {
            if (owner(o, account) && orderId.equals(o.path("orderid").asText())) {
                if (pass != null && !pass.equals(o.path("qhmm").asText())) {
                    throw new Reply.Fail("取号密码不正确");
                }
                return o;
            }
        }
        throw new Reply.Fail("订单不存在");
    }

    // ---------------------------------------------------------------- catalogue

    private Scheme scheme(String id) {
        Scheme s = schemes.get(id);
        if (s == null) {
            throw new Reply.Fail("排班不存在");
        }
        return s;
    }

    private static LocalDate date(Scheme s) {
        return LocalDate.now().plusDays(s.node.path("day").asInt());
    }

    private static String day(Scheme s) {
        return DAY.format(date(s));
    }

    private JsonNode hospitalOrNull(String id) {
        for (JsonNode hos : catalogue.path("hospitals")) {
            if (id.equals(hos.path("id").asText())) {
                return hos;
            }
        }
        return null;
    }

    private JsonNode hospital(String id) {
        JsonNode hos = hospitalOrNull(id);
        if (hos == null) {
            throw new Reply.Fail("医院不存在");
        }
        return hos;
    }

    private JsonNode dept(String hosId, String deptId) {
        for (JsonNode dept : catalogue.path("departments")) {
            if (deptId.equals(dept.path("id").asText()) && hosId.equals(dept.path("hosId").asText())) {
                return dept;
            }
        }
        throw new Reply.Fail("科室不存在");
    }
}
