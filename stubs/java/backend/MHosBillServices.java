/*
 * Serves clinic bill, inpatient stay, queue and consult-pay calls from seed templates in
 * backend/mhos-bill.json and the server catalogue, both loaded in register before any handler can
 * run. A card's clinic bills are built once per hospital from the templates, rotating through that
 * hospital's departments, while bills for renewal prescriptions awaiting pay are rebuilt on every
 * request; lists come out newest first. Stay costs are summed day by day from the seed daily
 * costs, with the 西药费 quantity doubled on odd day indexes. Queue rows are made once per hospital
 * and ID card and kept in state, together with the account's registrations due today and any
 * stored reminders. The pay handlers only record a settlement or top-up and return an Alipay order
 * string or a WeChat JSON keyword, and nothing here marks a bill, top-up or consult as paid.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the mhos bill and stay services. A patient card (hospital +
 * card number) gets its clinic bills the first time they are asked for, one per bill template of
 * backend/mhos-bill.json, each from one of the hospital's catalogue departments and its doctor;
 * the prescriptions of the card's renewals waiting for pay (evnelia's) stand among them. The
 * inpatient stays (by hospital and ID number) are seeded there too; their daily costs run from the
 * admission day to yesterday (or the discharge day). A patient's queue numbers are one made per
 * hospital and ID number from the queue template, plus the account's registrations due today.
 * Pre-settling a bill, topping up a deposit or paying a consult only hands out what the pay SDK
 * needs; the SDK stand-ins never confirm, so bills, top-ups and consults stay unpaid.
 */
public class MHosBillServices implements Services {

    static final String BILLS = "mhosBills";
    static final String SETTLEMENTS = "mhosSettlements";
    static final String RECHARGES = "mhosRecharges";
    static final String QUEUES = "mhosQueues";
    static final String REMINDS = "mhosReminds";
    /** The consults the consult services issue (id, patId, payFee in fen, payStatus "0" once paid). */
    static final String CONSULTS = "consults";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private JsonNode seed;
    private JsonNode catalogue;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = MHosBillServices.class.getResourceAsStream("/backend/mhos-bill.json")) {
            seed = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/mhos-bill.json", e);
        }
        catalogue = server.state().catalogue;
        server.on("smarthos.yygh.ApiHosPayService.waitPayList", this::unpaidBills);
        server.on("smarthos.yygh.ApiHosPayService.payDetail", this::billDetail);
        server.on("smarthos.yygh.ApiHosPayService.clinicPayPreSettlement", this::preSettlement);
        server.on("smarthos.yygh.ApiHosPayService.pay", this::payBill);
        server.on("smarthos.yygh.ApiHosPayService.completePayList", this::paidBills);
        server.on("smarthos.yygh.ApiHosPayService.completePayDetail", this::paidBillDetail);

        server.on("smarthos.yygh.ApiPrepaidInpatientGoldService.zyryxx", this::stays);
        server.on("smarthos.yygh.ApiPrepaidInpatientGoldService.queryDailyHospitalizationList", this::dailyCosts);
        server.on("smarthos.yygh.ApiPrepaidInpatientGoldService.prepaidRecharge", this::recharge);
        server.on("smarthos.yygh.ApiPrepaidInpatientGoldService.queryRechargeRecord", this::recharges);

        server.on("smarthos.yygh.ApiWfCallService.myCall", this::queues);
        server.on("smarthos.yygh.ApiWfCallService.remind", this::remind);

        server.on("smarthos.consult.pay", this::payConsult);
    }

    // ---------------------------------------------------------------- clinic bills

    /** ProjectPayListReq: the card's unpaid bills, as ProjectPayRes groups. */
    private Reply unpaidBills(Call call) {
        ObjectNode account = call.account();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode bill : billsOf(call, account, call.need("orgid"), card(call, "patientcode"))) {
            if (!bill.path("paid").asBoolean()) {
                rows.add(group(bill, false));
            }
        }
        return Reply.ok().list(rows);
    }

    /** ProjectDetailReq: one bill's PayInfo. */
    private Reply billDetail(Call call) {
        call.account();
        ObjectNode bill = bill(call, call.need("identificationnumber"));
        return Reply.ok().obj(payInfo(bill, bill.path("projects")));
    }

    /** ProjectPayAccountReq: the unpaid bill named first in identificationNumbers becomes an order to pay. */
    private Reply preSettlement(Call call) {
        ObjectNode account = call.account();
        String orgId = call.need("orgid");
        ObjectNode bill = bill(call, call.need("identificationNumbers").split("\\|")[0]);
        if (!orgId.equals(bill.path("hosId").asText())) {
            throw new Reply.Fail("缴费单不存在");
        }
        if (bill.path("paid").asBoolean()) {
            throw new Reply.Fail("该费用已缴清");
        }
        ObjectNode settlement = BackendServer.JSON.createObjectNode();
        settlement.put("ddid", call.state.newId());
        settlement.put("billId", bill.path("id").asText());
        settlement.put("owner", account.path("id").asText());
        settlement.put("amount", money(total(bill.path("projects"))));
        call.state.table(SETTLEMENTS).put(settlement.path("ddid").asText(), settlement);
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("ddid", settlement.path("ddid").asText());
        res.put("amount", settlement.path("amount").asText());
        return Reply.ok().obj(res);
    }

    /** ProjectPayReq: the pay data of a pre-settled order (paymode 1 Alipay, 3 WeChat). */
    private Reply payBill(Call call) {
        ObjectNode account = call.account();
        String ddid = call.need("ddid");
        ObjectNode settlement = call.state.table(SETTLEMENTS).get(ddid);
        if (settlement == null || !settlement.path("owner").asText().equals(account.path("id").asText())) {
            throw new Reply.Fail("订单不存在");
        }
        if (call.state.table(BILLS).get(settlement.path("billId").asText()).path("paid").asBoolean()) {
            throw new Reply.Fail("该费用已缴清");
        }
        return keyword(ddid, settlement.path("amount").asText(), "诊间支付", call.need("paymode"), "3");
    }

    /** ProjectPayCompleteReq (completePayList): the card's paid bills, as ConfirmPayInfo. */
    private Reply paidBills(Call call) {
        ObjectNode account = call.account();
        String card = card(call, "patientcode");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode bill : billsOf(call, account, call.need("orgid"), card)) {
            if (!bill.path("paid").asBoolean()) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (JsonNode project : bill.path("projects")) {
                names.add(project.path("projecttype").asText());
            }
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.put("jzkh", card);
            row.put("patientname", bill.path("patientname").asText());
            row.put("costdate", bill.path("costdate").asText());
            row.put("invoicenumber", bill.path("id").asText());
            row.put("cashierclerk", "自助缴费");
            row.put("costname", String.join("、", names));
            row.put("totalcost", money(total(bill.path("projects"))));
            row.put("remark", bill.path("deptname").asText());
            row.put("executionstatus", "0");
            rows.add(row);
        }
        return Reply.ok().list(rows);
    }

    /** PayDetailsReq: one paid bill as a ProjectPayRes group whose items list a PayInfo a cost line. */
    private Reply paidBillDetail(Call call) {
        ObjectNode account = call.account();
        String card = card(call, "patientcode");
        String id = call.need("invoicenumber");
        for (ObjectNode bill : billsOf(call, account, call.need("orgid"), card)) {
            if (bill.path("id").asText().equals(id) && bill.path("paid").asBoolean()) {
                List<ObjectNode> rows = new ArrayList<>();
                rows.add(group(bill, true));
                return Reply.ok().list(rows);
            }
        }
        throw new Reply.Fail("缴费记录不存在");
    }

    private static String card(Call call, String field) {
        String card = call.text(field);
        if (card == null) {
            throw new Reply.Fail("请先绑定就诊卡");
        }
        return card;
    }

    /** The bills of a card at a hospital, made from the templates the first time. */
    private List<ObjectNode> billsOf(Call call, ObjectNode account, String hosId, String card) {
        hospital(hosId);
        List<ObjectNode> bills = new ArrayList<>();
        for (ObjectNode bill : call.state.table(BILLS).values()) {
            if (hosId.equals(bill.path("hosId").asText()) && card.equals(bill.path("card").asText())
                    && !bill.has("renewal")) {
                bills.add(bill);
            }
        }
        if (bills.isEmpty()) {
            List<JsonNode> depts = new ArrayList<>();
            for (JsonNode dept : catalogue.path("departments")) {
                if (hosId.equals(dept.path("hosId").asText())) {
                    depts.add(dept);
                }
            }
            int i = 0;
            for (JsonNode template : seed.path("billTemplates")) {
                JsonNode dept = depts.get(i++ % depts.size());
                ObjectNode bill = BackendServer.JSON.createObjectNode();
                String id = call.state.newId();
                bill.put("id", "MZ" + id);
                bill.put("rx", "CF" + id);
                bill.put("hosId", hosId);
                bill.put("card", card);
                bill.put("patientname", patientName(call, account, card));
                bill.put("deptname", dept.path("name").asText());
                bill.put("docname", doctorName(dept));
                bill.put("costdate", DAY.format(LocalDate.now().minusDays(template.path("daysAgo").asInt())) + " 09:00:00");
                bill.put("paid", template.path("paid").asBoolean());
                bill.set("projects", template.path("projects").deepCopy());
                call.state.table(BILLS).put(bill.path("id").asText(), bill);
                bills.add(bill);
            }
        }
        // made again each time from the renewal's prescription, so the bill follows it
        for (JsonNode p : EvneliaServices.waitingPay(call.state, hosId, card)) {
            ObjectNode bill = BackendServer.JSON.createObjectNode();
            bill.put("id", p.path("chufangdh").asText());
            bill.put("rx", p.path("chufangdh").asText());
            bill.put("renewal", true);
            bill.put("hosId", hosId);
            bill.put("card", card);
            bill.put("patientname", patientName(call, account, card));
            bill.put("deptname", p.path("deptname").asText());
            bill.put("docname", p.path("docname").asText());
            bill.put("costdate", p.path("chufangdate").asText() + " 09:00:00");
            ArrayNode costs = bill.putArray("projects").addObject().put("projecttype", "续方药费").putArray("costs");
            for (JsonNode drug : p.path("xufangxx")) {
                costs.addObject().put("costname", drug.path("ypmc").asText()).put("price", drug.path("ypdj").asText())
                        .put("itemnumber", drug.path("ypsl").asText()).put("unit", drug.path("ypgg").asText());
            }
            call.state.table(BILLS).put(bill.path("id").asText(), bill);
            bills.add(bill);
        }
        bills.sort(Comparator.comparing((ObjectNode b) -> b.path("costdate").asText()).reversed());
        return bills;
    }

    private static ObjectNode bill(Call call, String id) {
        ObjectNode bill = call.state.table(BILLS).get(id);
        if (bill == null) {
            throw new Reply.Fail("缴费单不存在");
        }
        return bill;
    }

    /** ProjectPayRes: one bill, an item a project; paid details carry a PayInfo a cost line. */
    private static ObjectNode group(ObjectNode bill, boolean paid) {
        ObjectNode group = BackendServer.JSON.createObjectNode();
        group.put("deptname", bill.path("deptname").asText());
        group.put("costdate", bill.path("costdate").asText());
        group.put("coststate", paid ? "1" : "0");
        ArrayNode list = group.putArray("list");
        for (JsonNode project : bill.path("projects")) {
            ObjectNode item = list.addObject();
            item.put("deptname", bill.path("deptname").asText());
            item.put("docname", bill.path("docname").asText());
            item.put("totalcost", money(total(List.of(project))));
            item.put("patientname", bill.path("patientname").asText());
            item.put("patientcode", bill.path("card").asText());
            item.put("coststate", paid ? "1" : "0");
            item.put("costdate", bill.path("costdate").asText());
            item.put("identificationnumber", bill.path("id").asText());
            item.put("medcardno", bill.path("card").asText());
            item.put("medcardtype", "1");
            item.put("projecttype", project.path("projecttype").asText());
            item.put("medicalprescription", bill.path("rx").asText());
            if (paid) {
                ArrayNode infos = item.putArray("payInfoList");
                for (JsonNode cost : project.path("costs")) {
                    ArrayNode one = BackendServer.JSON.createArrayNode().add(cost);
                    ObjectNode wrap = BackendServer.JSON.createObjectNode();
                    wrap.set("costs", one);
                    infos.add(payInfo(bill, BackendServer.JSON.createArrayNode().add(wrap)));
                }
            } else {
                item.set("payInfo", payInfo(bill, BackendServer.JSON.createArrayNode().add(project)));
            }
        }
        return group;
    }

    /** PayInfo of the projects' cost lines. */
    private static ObjectNode payInfo(ObjectNode bill, Iterable<JsonNode> projects) {
        ObjectNode info = BackendServer.JSON.createObjectNode();
        info.put("deptname", bill.path("deptname").asText());
        info.put("docname", bill.path("docname").asText());
        info.put("totalcost", money(total(projects)));
        ArrayNode list = info.putArray("list");
        for (JsonNode project : projects) {
            for (JsonNode cost : project.path("costs")) {
                ObjectNode row = ((ObjectNode) cost).deepCopy();
                row.put("amount", money(amount(cost)));
                list.add(row);
            }
        }
        return info;
    }

    private static BigDecimal amount(JsonNode cost) {
        return new BigDecimal(cost.path("price").asText()).multiply(new BigDecimal(cost.path("itemnumber").asText()));
    }

    private static BigDecimal total(Iterable<JsonNode> projects) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonNode project : projects) {
            for (JsonNode cost : project.path("costs")) {
                sum = sum.add(amount(cost));
            }
        }
        return sum;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- inpatient stays

    /** HospitalizedReq / HosPersonInfoReq: the patient's stays at the hospital, the current one first. */
    private Reply stays(Call call) {
        ObjectNode account = call.account();
        String hosId = call.need("orgid");
        hospital(hosId);
        String idcard = call.need("idcard");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode stay : seed.path("stays")) {
            if (hosId.equals(stay.path("hosId").asText()) && idcard.equalsIgnoreCase(stay.path("idcard").asText())) {
                rows.add(hzzyxx(call, account, stay));
            }
        }
        rows.sort(Comparator.comparing((ObjectNode r) -> r.path("begintime").asText()).reversed());
        return Reply.ok().list(rows);
    }

    /** HospitalizedpRriceReq: the costs of one day of the stay (patientcode: its record number). */
    private Reply dailyCosts(Call call) {
        call.account();
        JsonNode stay = stay(call, call.need("orgid"), call.need("patientcode"), call.need("patientidentitycardnumber"));
        LocalDate day;
        try {
            day = LocalDate.parse(call.need("costdate"), DAY);
        } catch (DateTimeParseException e) {
            throw new Reply.Fail("日期格式不正确");
        }
        ObjectNode res = BackendServer.JSON.createObjectNode();
        ArrayNode groups = res.putArray("maincostlist");
        BigDecimal sum = BigDecimal.ZERO;
        if (!day.isBefore(admitted(stay)) && !day.isAfter(lastCostDay(stay))) {
            int index = (int) (day.toEpochDay() - admitted(stay).toEpochDay());
            for (JsonNode charge : seed.path("dailyCosts")) {
                ObjectNode group = groups.addObject();
                group.put("chargeName", charge.path("chargeName").asText());
                ArrayNode list = group.putArray("costList");
                BigDecimal groupSum = BigDecimal.ZERO;
                for (JsonNode cost : charge.path("costs")) {
                    ObjectNode row = ((ObjectNode) cost).deepCopy();
                    double quantity = quantity(charge, cost, index);
                    BigDecimal subtotal = BigDecimal.valueOf(cost.path("costUnitPrice").asDouble()).multiply(BigDecimal.valueOf(quantity));
                    row.put("costQuantity", quantity);
                    row.put("costSubtotal", subtotal.doubleValue());
                    list.add(row);
                    groupSum = groupSum.add(subtotal);
                }
                group.put("amount", groupSum.doubleValue());
                sum = sum.add(groupSum);
            }
        }
        res.put("totalcost", money(sum));
        return Reply.ok().obj(res);
    }

    /** HospitalizedpPayReq: a deposit top-up (payamount in fen) of a stay in progress, to pay by Alipay. */
    private Reply recharge(Call call) {
        ObjectNode account = call.account();
        JsonNode stay = stay(call, call.need("orgid"), call.need("inhospitalrecordnumber"), call.need("patientidentitycardnumber"));
        if (stay.has("dischargedDaysAgo")) {
            throw new Reply.Fail("该住院已出院，无法缴纳预缴金");
        }
        long fen;
        try {
            fen = Long.parseLong(call.need("payamount"));
        } catch (NumberFormatException e) {
            fen = 0;
        }
        if (fen <= 0) {
            throw new Reply.Fail("请输入预缴金");
        }
        ObjectNode row = BackendServer.JSON.createObjectNode();
        row.put("id", call.state.newId());
        row.put("owner", account.path("id").asText());
        row.put("inHospitalRecordNumber", stay.path("inhospitalrecordnumber").asText());
        row.put("payAmount", fen / 100.0);
        row.put("status", "unpaid");
        call.state.table(RECHARGES).put(row.path("id").asText(), row);
        return keyword(row.path("id").asText(), money(BigDecimal.valueOf(fen, 2)), "住院预缴金", call.need("paymode"), null);
    }

    /** HospitalizedpPayRecordReq: the paid top-ups of the patient's stays at the hospital, newest first. */
    private Reply recharges(Call call) {
        call.account();
        String hosId = call.need("orgid");
        String idcard = call.need("patientidentitycardnumber");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode stay : seed.path("stays")) {
            if (!hosId.equals(stay.path("hosId").asText()) || !idcard.equalsIgnoreCase(stay.path("idcard").asText())) {
                continue;
            }
            for (JsonNode paid : stay.path("recharges")) {
                ObjectNode row = BackendServer.JSON.createObjectNode();
                row.put("payMode", paid.path("payMode").asText());
                row.put("payAmount", paid.path("amount").asDouble());
                row.put("payedTime", DAY.format(LocalDate.now().minusDays(paid.path("daysAgo").asInt())) + " 10:00");
                row.put("inHospitalRecordNumber", stay.path("inhospitalrecordnumber").asText());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((ObjectNode r) -> r.path("payedTime").asText()).reversed());
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.set("paymentrecord", BackendServer.JSON.valueToTree(rows));
        return Reply.ok().obj(res);
    }

    private ObjectNode hzzyxx(Call call, ObjectNode account, JsonNode stay) {
        JsonNode dept = dept(stay.path("hosId").asText(), stay.path("deptId").asText());
        ObjectNode row = BackendServer.JSON.createObjectNode();
        row.put("patientname", patientName(call, account, stay.path("medcardno").asText()));
        row.put("medcardtype", "1");
        row.put("medcardno", stay.path("medcardno").asText());
        row.put("patientcode", stay.path("medcardno").asText());
        row.put("idcardtype", "1");
        row.put("idcard", stay.path("idcard").asText());
        row.put("inhospitalrecordnumber", stay.path("inhospitalrecordnumber").asText());
        row.put("wardname", stay.path("wardname").asText());
        row.put("inpatientarea", stay.path("wardname").asText());
        row.put("deptname", dept.path("name").asText());
        row.put("deptcode", dept.path("id").asText());
        row.put("bedid", stay.path("bedid").asText());
        row.put("begintime", DAY.format(admitted(stay)) + " 09:30");
        boolean out = stay.has("dischargedDaysAgo");
        if (out) {
            row.put("endtime", DAY.format(lastCostDay(stay)) + " 10:00");
        }
        row.put("inhospitalstatus", out ? "1" : "0");
        BigDecimal costs = BigDecimal.ZERO;
        for (LocalDate d = admitted(stay); !d.isAfter(lastCostDay(stay)); d = d.plusDays(1)) {
            int index = (int) (d.toEpochDay() - admitted(stay).toEpochDay());
            for (JsonNode charge : seed.path("dailyCosts")) {
                for (JsonNode cost : charge.path("costs")) {
                    costs = costs.add(BigDecimal.valueOf(cost.path("costUnitPrice").asDouble()).multiply(BigDecimal.valueOf(quantity(charge, cost, index))));
                }
            }
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonNode recharge : stay.path("recharges")) {
            paid = paid.add(BigDecimal.valueOf(recharge.path("amount").asDouble()));
        }
        row.put("totalamount", money(costs));
        row.put("payamount", money(paid));
        row.put("arrearageamount", money(costs.subtract(paid).max(BigDecimal.ZERO)));
        return row;
    }

    /** Drugs (西药费) vary by day: twice the quantity on every other day. */
    private static double quantity(JsonNode charge, JsonNode cost, int dayIndex) {
        double quantity = cost.path("costQuantity").asDouble();
        return "西药费".equals(charge.path("chargeName").asText()) && dayIndex % 2 == 1 ? quantity * 2 : quantity;
    }

    private JsonNode stay(Call call, String hosId, String number, String idcard) {
        for (JsonNode stay : seed.path("stays")) {
            if (hosId.equals(stay.path("hosId").asText()) && number.equals(stay.path("inhospitalrecordnumber").asText())
                    && idcard.equalsIgnoreCase(stay.path("idcard").asText())) {
                return stay;
            }
        }
        throw new Reply.Fail("未查询到住院信息");
    }

    private static LocalDate admitted(JsonNode stay) {
        return LocalDate.now().minusDays(stay.path("admittedDaysAgo").asInt());
    }

    /** The discharge day, or yesterday for a stay in progress. */
    private static LocalDate lastCostDay(JsonNode stay) {
        return LocalDate.now().minusDays(stay.has("dischargedDaysAgo") ? stay.path("dischargedDaysAgo").asInt() : 1);
    }

    // ---------------------------------------------------------------- queues

    /** QueuesListReq: the patient's queue numbers at the hospital today. */
    private Reply queues(Call call) {
        return Reply.ok().list(queuesOf(call, call.account(), call.need("hosId"), call.need("idcard")));
    }

    private List<ObjectNode> queuesOf(Call call, ObjectNode account, String hosId, String idcard) {
        hospital(hosId);
        String today = DAY.format(LocalDate.now());
        String key = hosId + "|" + idcard;
        ObjectNode made = call.state.table(QUEUES).get(key);
        if (made == null) {
            made = BackendServer.JSON.createObjectNode();
            ArrayNode list = made.putArray("list");
            JsonNode dept = null;
            for (JsonNode d : catalogue.path("departments")) {
                if (dept == null && hosId.equals(d.path("hosId").asText())) {
                    dept = d;
                }
            }
            for (JsonNode template : seed.path("queueTemplates")) {
                ObjectNode q = list.addObject();
                q.put("deptid", dept.path("id").asText());
                q.put("deptname", dept.path("name").asText());
                JsonNode doctor = doctor(dept);
                q.put("docid", doctor == null ? "0" : doctor.path("id").asText());
                if (doctor != null) {
                    q.put("docname", doctor.path("name").asText());
                }
                q.put("visittype", template.path("visittype").asText());
                q.put("ghnumber", template.path("ghnumber").asInt());
                q.put("newnumber", template.path("newnumber").asInt());
            }
            call.state.table(QUEUES).put(key, made);
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode q : made.path("list")) {
            rows.add(callInfo(call, hosId, idcard, today, q.path("deptid").asText(), q.path("deptname").asText(),
                    q.path("docid").asText(), q.path("docname").asText(null), q.path("visittype").asText(),
                    q.path("ghnumber").asInt(), q.path("newnumber").asInt()));
        }
        // the account's registrations due today, called up to the number before the first one taken
        String day = today.replace("-", "");
        for (ObjectNode o : call.state.table(MHosRegisterServices.ORDERS).values()) {
            if (!o.path("owner").asText().equals(account.path("id").asText()) || !hosId.equals(o.path("orgid").asText())
                    || !day.equals(o.path("numdate").asText()) || o.has("id") || "cancelled".equals(o.path("status").asText())) {
                continue;
            }
            int number = o.path("numno").asInt();
            rows.add(callInfo(call, hosId, idcard, today, o.path("deptid").asText(), o.path("deptname").asText(),
                    o.path("docid").asText("0"), o.path("docname").asText(null), o.path("ampm").asText(),
                    number, Math.max(0, number - 3)));
        }
        return rows;
    }

    private static ObjectNode callInfo(Call call, String hosId, String idcard, String today, String deptId, String deptName,
                                       String docId, String docName, String visitType, int number, int calling) {
        ObjectNode row = BackendServer.JSON.createObjectNode();
        row.put("deptid", deptId);
        row.put("deptname", deptName);
        row.put("docid", docId);
        if (docName != null) {
            row.put("docname", docName);
        }
        row.put("visittype", visitType);
        row.put("visitdate", today);
        row.put("ghnumber", String.valueOf(number));
        row.put("newnumber", String.valueOf(calling));
        row.put("beforenum", String.valueOf(Math.max(0, number - calling)));
        ObjectNode remind = call.state.table(REMINDS).get(remindKey(hosId, idcard, deptId, docId, today));
        if (remind != null) {
            row.put("remindnum", remind.path("remind").asText());
        }
        return row;
    }

    /** QueuesRemindReq: type 1 reminds the patient remind numbers ahead, type 2 cancels the reminder. */
    private Reply remind(Call call) {
        ObjectNode account = call.account();
        String hosId = call.need("hosid");
        String idcard = call.need("idcard");
        String deptId = call.need("deptid");
        String docId = call.need("docid");
        String date = call.need("visitdate");
        Map<String, ObjectNode> reminds = call.state.table(REMINDS);
        String key = remindKey(hosId, idcard, deptId, docId, date);
        String type = call.need("type");
        if ("2".equals(type)) {
            if (reminds.remove(key) == null) {
                throw new Reply.Fail("未设置提醒");
            }
            return Reply.ok();
        }
        if (!"1".equals(type)) {
            throw new Reply.Fail("提醒类型不正确");
        }
        ObjectNode found = null;
        for (ObjectNode row : queuesOf(call, account, hosId, idcard)) {
            if (deptId.equals(row.path("deptid").asText()) && docId.equals(row.path("docid").asText())
                    && date.equals(row.path("visitdate").asText()) && row.path("ghnumber").asText().equals(call.text("ghnumber"))) {
                found = row;
            }
        }
        if (found == null) {
            throw new Reply.Fail("未查询到排队信息");
        }
        int remind;
        try {
            remind = Integer.parseInt(call.need("remind"));
        } catch (NumberFormatException e) {
            remind = 0;
        }
        if (remind < 1 || remind >= found.path("beforenum").asInt()) {
            throw new Reply.Fail("提醒号数不正确");
        }
        ObjectNode row = BackendServer.JSON.createObjectNode();
        row.put("remind", String.valueOf(remind));
        reminds.put(key, row);
        return Reply.ok().obj(String.valueOf(remind));
    }

    private static String remindKey(String hosId, String idcard, String deptId, String docId, String date) {
        return hosId + "|" + idcard.toUpperCase() + "|" + deptId + "|" + docId + "|" + date;
    }

    // ---------------------------------------------------------------- consult fee

    /** ConsultPayReq: the pay data of the logged-in patient's unpaid consult. */
    private Reply payConsult(Call call) {
        ObjectNode account = call.account();
        ObjectNode consult = call.state.table(CONSULTS).get(call.need("consultId"));
        if (consult == null || !consult.path("patId").asText().equals(account.path("id").asText())) {
            throw new Reply.Fail("咨询不存在");
        }
        if ("0".equals(consult.path("payStatus").asText())) {
            throw new Reply.Fail("该咨询已支付");
        }
        String fee = money(BigDecimal.valueOf(consult.path("payFee").asLong(), 2));
        String channel = call.need("tradeChannel");
        String mode = "ALIPAY".equals(channel) ? "1" : "TENPAY".equals(channel) ? "3" : channel;
        Reply pay = keyword(consult.path("id").asText(), fee, "咨询费", mode, "3");
        return Reply.ok().obj(pay.body.path("keyword").asText());
    }

    // ---------------------------------------------------------------- shared

    /**
     * PayEaxmineRes: the keyword the pay SDK is handed, an Alipay order string (paymode 1) or the
     * JSON WeChat pay reads (paymode wx, when the call offers it).
     */
    private static Reply keyword(String orderId, String fee, String subject, String paymode, String wx) {
        String keyword;
        if (wx != null && wx.equals(paymode)) {
            ObjectNode json = BackendServer.JSON.createObjectNode();
            json.put("prepayid", "wx" + orderId);
            json.put("nonceStr", Long.toHexString(System.nanoTime()));
            json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            json.put("sign", Integer.toHexString((orderId + fee).hashCode()));
            keyword = json.toString();
        } else if ("1".equals(paymode)) {
            keyword = "out_trade_no=" + orderId + "&total_amount=" + fee + "&subject=" + subject;
        } else {
            throw new Reply.Fail("不支持的支付方式");
        }
        Reply reply = Reply.ok();
        reply.body.put("keyword", keyword);
        return reply;
    }

    /** The name on the card: the hospital's record of it, else the account holder's. */
    private static String patientName(Call call, ObjectNode account, String card) {
        ObjectNode record = card == null ? null : call.state.table(LorrizoServices.HIS).get(card);
        return record != null ? record.path("patname").asText() : account.path("patName").asText();
    }

    private JsonNode doctor(JsonNode dept) {
        for (JsonNode doctor : catalogue.path("doctors")) {
            if (doctor.path("deptId").asText().equals(dept.path("id").asText())) {
                return doctor;
            }
        }
        return null;
    }

    private String doctorName(JsonNode dept) {
        JsonNode doctor = doctor(dept);
        return doctor == null ? "" : doctor.path("name").asText();
    }

    private JsonNode hospital(String id) {
        for (JsonNode hos : catalogue.path("hospitals")) {
            if (id.equals(hos.path("id").asText())) {
                return hos;
            }
        }
        throw new Reply.Fail("医院不存在");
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
