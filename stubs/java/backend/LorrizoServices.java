package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the hospital backend: the lorrizo services. A user's patients (就诊人, table
 * "commpat", the account's own record first), their bindings to hospital records (each hospital's
 * patient index, by hosId, is seeded from backend/lorrizo.json; a binding is kept on the patient as a
 * userCommonPatRecords entry whose compatRecord is the hospital's patid), delivery addresses
 * ("address") and medicine deliveries ("express", WAIT_PAY until their fee is paid, which the pay
 * stand-ins never confirm). The hospitals come from the catalogue.
 */
public class LorrizoServices implements Services {

    static final String PATIENTS = "commpat";
    static final String HIS = "hisRecord";
    static final String ADDRESSES = "address";
    static final String DELIVERIES = "express";
    static final int MAX_PATIENTS = 5;

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private JsonNode areas;

    @Override
    public void register(BackendServer server) {
        JsonNode data;
        try (InputStream in = LorrizoServices.class.getResourceAsStream("/backend/lorrizo.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/lorrizo.json", e);
        }
        areas = data.path("areas");
        for (JsonNode record : data.path("hisRecords")) {
            server.state().table(HIS).put(record.path("patid").asText(), ((ObjectNode) record).deepCopy());
        }
        server.on("smarthos.user.commpat.list", this::patients);
        server.on("smarthos.user.commpat.add", this::addPatient);
        server.on("smarthos.user.commpat.delete", this::deletePatient);
        server.on("smarthos.user.commpat.infomation.modify", this::modifyPatient);
        server.on("smarthos.user.commpat.mobile.modify", this::modifyPatientMobile);

        server.on("smarthos.yygh.ApiHospitalService.areaHosList", this::hospitals);
        server.on("smarthos.yygh.ApiPatientService.findHzxxList", this::findRecords);
        server.on("smarthos.yygh.ApiPatientService.findPatidList", this::findPatids);
        server.on("smarthos.yygh.ApiPatientService.register", this::bind);
        server.on("smarthos.yygh.ApiPatientService.removeHosPatid", this::unbind);
        server.on("smarthos.yygh.ApiPatientService.removeAndSelectHosPatid", this::unbindAndSelect);

        server.on("smarthos.user.pat.address.list", this::addresses);
        server.on("smarthos.user.pat.address.insert", this::insertAddress);
        server.on("smarthos.user.pat.address.modify", this::modifyAddress);
        server.on("smarthos.user.pat.address.delete", this::deleteAddress);

        server.on("smarthos.express.list", this::deliveries);
        server.on("smarthos.express.add", this::addDelivery);
        server.on("smarthos.express.details", this::delivery);
        server.on("smarthos.express.complete", this::completeDelivery);
    }

    // ---- patients

    /**
     * The account's own patient record (self), made from the account on first use: what a login
     * answers as userCommonPatVo.
     */
    public static ObjectNode selfPatient(State state, ObjectNode account) {
        String id = account.path("patRecordId").asText();
        ObjectNode row = state.table(PATIENTS).get(id);
        if (row == null) {
            id = state.newId();
            row = BackendServer.JSON.createObjectNode();
            row.put("id", id);
            row.put("commpatId", id);
            row.put("patId", account.path("id").asText());
            row.put("commpatName", account.path("patName").asText(null));
            row.put("commpatIdcard", account.path("patIdcard").asText(null));
            row.put("commpatMobile", account.path("patMobile").asText(null));
            row.put("commpatGender", account.path("patGender").asText(null));
            row.put("self", true);
            row.putArray("userCommonPatRecords");
            state.table(PATIENTS).put(id, row);
            account.put("patRecordId", id);
        }
        return row;
    }

    /** The account's patients, its own record first, then in the order they were added. */
    public static List<ObjectNode> patientsOf(State state, ObjectNode account) {
        String owner = account.path("id").asText();
        selfPatient(state, account);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : state.table(PATIENTS).values()) {
            if (owner.equals(row.path("patId").asText())) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((ObjectNode row) -> !row.path("self").asBoolean())
                .thenComparingLong(row -> Long.parseLong(row.path("id").asText())));
        return rows;
    }

    /** Adds a patient to the account (what smarthos.user.commpat.add does once its checks pass). */
    public static ObjectNode addPatient(State state, ObjectNode account, String name, String idcard, String mobile) {
        ObjectNode row = BackendServer.JSON.createObjectNode();
        String id = state.newId();
        row.put("id", id);
        row.put("commpatId", id);
        row.put("patId", account.path("id").asText());
        row.put("commpatName", name);
        row.put("commpatIdcard", idcard);
        row.put("commpatMobile", mobile);
        row.put("commpatIdcardType", "1");
        row.put("self", false);
        row.putArray("userCommonPatRecords");
        state.table(PATIENTS).put(id, row);
        return row;
    }

    /** One of the logged-in account's patients. */
    static ObjectNode patient(Call call, String id) {
        ObjectNode account = call.account();
        for (ObjectNode row : patientsOf(call.state, account)) {
            if (row.path("id").asText().equals(id)) {
                return row;
            }
        }
        throw new Reply.Fail("就诊人不存在");
    }

    private Reply patients(Call call) {
        return Reply.ok().list(patientsOf(call.state, call.account()));
    }

    private Reply addPatient(Call call) {
        ObjectNode account = call.account();
        String name = call.text("commpatName");
        if (name == null || name.trim().isEmpty()) {
            throw new Reply.Fail("请输入姓名");
        }
        String idcard = call.text("commpatIdcard");
        if (!isIdCard(idcard)) {
            throw new Reply.Fail("身份证号码格式不正确");
        }
        State.Captcha captcha = call.state.checkCaptcha(call.text("cid"), call.text("captcha"));
        if (captcha == null || !"smarthos.captcha.commpat.add".equals(captcha.service)) {
            throw new Reply.Fail("验证码错误");
        }
        List<ObjectNode> rows = patientsOf(call.state, account);
        for (ObjectNode row : rows) {
            if (idcard.equalsIgnoreCase(row.path("commpatIdcard").asText())) {
                throw new Reply.Fail("该证件号已添加");
            }
        }
        if (rows.size() >= MAX_PATIENTS) {
            throw new Reply.Fail("就诊人最多" + MAX_PATIENTS + "个，无法添加更多");
        }
        return Reply.ok().obj(addPatient(call.state, account, name.trim(), idcard, captcha.mobile));
    }

    private Reply deletePatient(Call call) {
        ObjectNode row = patient(call, call.need("commpatId"));
        if (row.path("self").asBoolean()) {
            throw new Reply.Fail("本人无法删除");
        }
        call.state.table(PATIENTS).remove(row.path("id").asText());
        return Reply.ok().obj(row);
    }

    private Reply modifyPatient(Call call) {
        ObjectNode row = patient(call, call.need("commpatId"));
        String name = call.text("commpatName");
        String idcard = call.text("commpatIdcard");
        if ((name != null || idcard != null) && row.path("userCommonPatRecords").size() > 0) {
            throw new Reply.Fail("绑定病案号的就诊人无法修改信息");
        }
        if (idcard != null && !isIdCard(idcard)) {
            throw new Reply.Fail("身份证号码格式不正确");
        }
        String areaCode = call.text("areaCode");
        if (name != null) {
            row.put("commpatName", name);
        }
        if (idcard != null) {
            row.put("commpatIdcard", idcard);
        }
        if (call.text("relationship") != null) {
            row.put("relationship", call.text("relationship"));
        }
        if (areaCode != null) {
            row.put("areaCode", areaCode);
            row.put("areaName", areas.path(areaCode).asText(""));
        }
        return Reply.ok().obj(row);
    }

    private Reply modifyPatientMobile(Call call) {
        ObjectNode row = patient(call, call.need("commpatId"));
        String mobile = call.need("mobile");
        State.Captcha captcha = call.state.checkCaptcha(call.text("cid"), call.text("captcha"));
        if (captcha == null || !"smarthos.captcha.commpat.mobile.modify".equals(captcha.service)
                || !mobile.equals(captcha.mobile)) {
            throw new Reply.Fail("验证码错误");
        }
        row.put("commpatMobile", mobile);
        return Reply.ok().obj(row);
    }

    /** 18 characters: 17 digits and a check digit (or X) that matches, with a real birth date. */
    static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    // ---- hospitals and hospital records

    private Reply hospitals(Call call) {
        String city = call.text("cityid");
        ArrayNode list = BackendServer.JSON.createArrayNode();
        for (JsonNode hos : call.state.catalogue.path("hospitals")) {
            String areaCode = hos.path("areaCode").asText();
            if (areaCode.isEmpty() || city != null && !city.equals(areaCode)) {
                continue;
            }
            ObjectNode res = list.addObject();
            res.put("yyid", hos.path("id").asText());
            res.put("yymc", hos.path("name").asText());
            res.put("yyjc", hos.path("name").asText());
            res.put("yydj", hos.path("level").asText());
            res.put("yydz", hos.path("address").asText());
            res.put("gkdh", hos.path("tel").asText());
            res.put("yyms", hos.path("intro").asText());
            res.put("cityAreaId", areaCode);
            res.put("provinceAreaId", areaCode.length() == 6 ? areaCode.substring(0, 2) + "0000" : areaCode);
            res.put("yyzt", 1);
        }
        return Reply.ok().list(list);
    }

    private static String hospitalName(Call call, String hosId) {
        for (JsonNode hos : call.state.catalogue.path("hospitals")) {
            if (hos.path("id").asText().equals(hosId)) {
                return hos.path("name").asText();
            }
        }
        return null;
    }

    /** A hospital record as the app reads it (YyghHzxx); kh is set when the patient is bound to it. */
    private static ObjectNode hzxx(Call call, JsonNode record, ObjectNode patient, String hosId) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        String patid = record.path("patid").asText();
        res.put("patid", patid);
        res.put("patname", record.path("patname").asText());
        res.put("patsex", record.path("patsex").asText());
        res.put("idcard", record.path("idcard").asText());
        res.put("zjhm", record.path("idcard").asText());
        res.put("mobileno", record.path("mobileno").asText());
        res.put("hzid", patient.path("patId").asText());
        res.put("patvisitId", patient.path("id").asText());
        res.put("yymc", hospitalName(call, hosId));
        if (patid.equals(boundPatid(patient, hosId))) {
            res.put("kh", patid);
        }
        return res;
    }

    /** The hospital's records of the same person as the patient (same ID number). */
    private static List<ObjectNode> recordsOf(Call call, ObjectNode patient, String hosId) {
        List<ObjectNode> list = new ArrayList<>();
        String idcard = patient.path("commpatIdcard").asText();
        for (ObjectNode record : call.state.table(HIS).values()) {
            if (!idcard.isEmpty() && idcard.equalsIgnoreCase(record.path("idcard").asText())
                    && hosId.equals(record.path("hosId").asText())) {
                list.add(hzxx(call, record, patient, hosId));
            }
        }
        list.sort(Comparator.comparing(row -> row.path("patid").asText()));
        return list;
    }

    private static String boundPatid(ObjectNode patient, String hosId) {
        for (JsonNode record : patient.path("userCommonPatRecords")) {
            if (hosId != null && hosId.equals(record.path("bookHosId").asText())) {
                return record.path("compatRecord").asText();
            }
        }
        return null;
    }

    private static void unbindRecord(ObjectNode patient, String hosId) {
        JsonNode records = patient.get("userCommonPatRecords");
        if (!(records instanceof ArrayNode)) {
            return;
        }
        ArrayNode array = (ArrayNode) records;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).path("bookHosId").asText().equals(hosId)) {
                array.remove(i);
            }
        }
    }

    /** A card number: the record with that number, when it is the patient's; else the patient's records. */
    private Reply findRecords(Call call) {
        String hosId = call.need("hosId");
        ObjectNode patient = patient(call, call.need("patvisitId"));
        String cardNo = call.text("medcardno");
        if (cardNo == null) {
            return Reply.ok().list(recordsOf(call, patient, hosId));
        }
        ObjectNode record = call.state.table(HIS).get(cardNo);
        if (record == null || !hosId.equals(record.path("hosId").asText())) {
            throw new Reply.Fail("未查询到该就诊卡，请确认卡号");
        }
        if (!record.path("idcard").asText().equalsIgnoreCase(patient.path("commpatIdcard").asText())) {
            throw new Reply.Fail("该就诊卡不属于该就诊人");
        }
        List<ObjectNode> list = new ArrayList<>();
        list.add(hzxx(call, record, patient, hosId));
        return Reply.ok().list(list);
    }

    private Reply findPatids(Call call) {
        String hosId = call.need("hosId");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode id : call.body.path("patvisitIds")) {
            list.addAll(recordsOf(call, patient(call, id.asText()), hosId));
        }
        return Reply.ok().list(list);
    }

    /** Binds the patient to a hospital record; without HosPatid a new record is made (建档). */
    private Reply bind(Call call) {
        String hosId = call.need("hosId");
        ObjectNode patient = patient(call, call.need("patvisitId"));
        String patid = call.text("HosPatid");
        ObjectNode record;
        if (patid == null) {
            if (!isIdCard(patient.path("commpatIdcard").asText(null))) {
                throw new Reply.Fail("就诊人身份证号码不正确，无法建档");
            }
            record = BackendServer.JSON.createObjectNode();
            patid = "H" + call.state.newId();
            record.put("patid", patid);
            record.put("hosId", hosId);
            record.put("patname", patient.path("commpatName").asText());
            record.put("idcard", patient.path("commpatIdcard").asText());
            record.put("mobileno", patient.path("commpatMobile").asText());
            call.state.table(HIS).put(patid, record);
        } else {
            record = call.state.table(HIS).get(patid);
            if (record == null || !hosId.equals(record.path("hosId").asText())) {
                throw new Reply.Fail("未查询到该就诊卡，请确认卡号");
            }
            if (!record.path("idcard").asText().equalsIgnoreCase(patient.path("commpatIdcard").asText())) {
                throw new Reply.Fail("该就诊卡不属于该就诊人");
            }
        }
        bindRecord(call.state, patient, hosId, patid, hospitalName(call, hosId));
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("kh", patid);
        return Reply.ok().obj(res);
    }

    /** Binds the patient at a hospital to the hospital's record patid (its account there). */
    public static void bindRecord(State state, ObjectNode patient, String hosId, String patid, String hosName) {
        unbindRecord(patient, hosId);
        JsonNode records = patient.get("userCommonPatRecords");
        ArrayNode array = records instanceof ArrayNode ? (ArrayNode) records : patient.putArray("userCommonPatRecords");
        ObjectNode binding = array.addObject();
        binding.put("id", state.newId());
        binding.put("patId", patient.path("patId").asText());
        binding.put("compatId", patient.path("id").asText());
        binding.put("compatRecord", patid);
        binding.put("bookHosId", hosId);
        binding.put("bookHosName", hosName);
    }

    private Reply unbind(Call call) {
        String hosId = call.need("hosId");
        ObjectNode patient = patient(call, call.need("patvisitId"));
        if (boundPatid(patient, hosId) == null) {
            throw new Reply.Fail("该就诊人未绑定医院账号");
        }
        unbindRecord(patient, hosId);
        return Reply.ok();
    }

    /** Unbinds, then answers the records the patient may bind instead. */
    private Reply unbindAndSelect(Call call) {
        String hosId = call.need("hosId");
        ObjectNode patient = patient(call, call.need("patvisitId"));
        unbindRecord(patient, hosId);
        return Reply.ok().list(recordsOf(call, patient, hosId));
    }

    // ---- delivery addresses

    private static List<ObjectNode> rowsOf(Call call, String table) {
        String owner = call.account().path("id").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : call.state.table(table).values()) {
            if (owner.equals(row.path("patId").asText())) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(row -> Long.parseLong(row.path("id").asText())));
        return rows;
    }

    private static ObjectNode rowOf(Call call, String table, String id, String missing) {
        for (ObjectNode row : rowsOf(call, table)) {
            if (row.path("id").asText().equals(id)) {
                return row;
            }
        }
        throw new Reply.Fail(missing);
    }

    private Reply addresses(Call call) {
        return Reply.ok().list(rowsOf(call, ADDRESSES));
    }

    /** The fields an insert and a modify share, checked as the create screen checks them. */
    private void fillAddress(Call call, ObjectNode row) {
        String name = call.text("name");
        if (name == null) {
            throw new Reply.Fail("请输入姓名");
        }
        String mobile = call.text("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Reply.Fail("请输入手机号码");
        }
        String address = call.text("address");
        if (address == null) {
            throw new Reply.Fail("请输入地址");
        }
        String areaCode = call.text("areaCode");
        row.put("name", name);
        row.put("mobile", mobile);
        row.put("address", address);
        row.put("areaCode", areaCode);
        row.put("areaName", areaCode == null ? "" : areas.path(areaCode).asText(""));
        row.put("latitude", call.text("latitude"));
        row.put("longitude", call.text("longitude"));
    }

    /** Keeps a checked address as the account's; its first address is the default one. */
    public static ObjectNode addAddress(State state, ObjectNode account, ObjectNode row) {
        String owner = account.path("id").asText();
        boolean first = true;
        for (ObjectNode other : state.table(ADDRESSES).values()) {
            first &= !owner.equals(other.path("patId").asText());
        }
        row.put("id", state.newId());
        row.put("patId", owner);
        row.put("enabled", true);
        row.put("isDefault", first);
        state.table(ADDRESSES).put(row.path("id").asText(), row);
        return row;
    }

    private Reply insertAddress(Call call) {
        ObjectNode row = BackendServer.JSON.createObjectNode();
        fillAddress(call, row);
        return Reply.ok().obj(addAddress(call.state, call.account(), row));
    }

    private Reply modifyAddress(Call call) {
        ObjectNode row = rowOf(call, ADDRESSES, call.need("id"), "地址不存在");
        fillAddress(call, row);
        boolean isDefault = call.body.path("isDefault").asBoolean();
        if (isDefault) {
            for (ObjectNode other : rowsOf(call, ADDRESSES)) {
                other.put("isDefault", false);
            }
        }
        row.put("isDefault", isDefault);
        return Reply.ok().obj(row);
    }

    private Reply deleteAddress(Call call) {
        ObjectNode row = rowOf(call, ADDRESSES, call.need("id"), "地址不存在");
        call.state.table(ADDRESSES).remove(row.path("id").asText());
        return Reply.ok();
    }

    // ---- deliveries

    private Reply deliveries(Call call) {
        String status = call.text("shippingStatus");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : rowsOf(call, DELIVERIES)) {
            if (status == null || status.equals(row.path("shippingStatus").asText())) {
                rows.add(row);
            }
        }
        return Reply.ok().list(rows);
    }

    /** A delivery of an invoice to one of the account's addresses; one still unpaid gives way to it. */
    private Reply addDelivery(Call call) {
        ObjectNode address = rowOf(call, ADDRESSES, call.need("addressId"), "请选择收货地址");
        String invoiceNo = call.need("invoiceNo");
        for (ObjectNode row : rowsOf(call, DELIVERIES)) {
            if (invoiceNo.equals(row.path("invoiceNo").asText())) {
                if (!unpaid(row)) {
                    throw new Reply.Fail("该发票已申请配送");
                }
                call.state.table(DELIVERIES).remove(row.path("id").asText());
            }
        }
        ObjectNode row = addDelivery(call.state, call.account(), address, invoiceNo, call.text("compatName"));
        row.put("medicalRecordNo", call.text("medicalRecordNo"));
        row.put("expressFee", MRoomServices.EXPRESS_FEE);
        return Reply.ok().obj(row);
    }

    /** A delivery of an invoice's medicine to one of the account's addresses, waiting for its fee (WAIT_PAY). */
    public static ObjectNode addDelivery(State state, ObjectNode account, ObjectNode address, String invoiceNo,
                                         String compatName) {
        ObjectNode row = BackendServer.JSON.createObjectNode();
        row.put("id", state.newId());
        row.put("patId", account.path("id").asText());
        row.put("compatName", compatName);
        row.put("invoiceNo", invoiceNo);
        row.put("shippingStatus", "WAIT_PAY");
        row.put("shippingName", address.path("name").asText());
        row.put("shippingMobile", address.path("mobile").asText());
        row.put("shippingAddress", address.path("address").asText());
        row.put("areaCode", address.path("areaCode").asText(null));
        row.put("areaName", address.path("areaName").asText(""));
        row.put("enabled", true);
        state.table(DELIVERIES).put(row.path("id").asText(), row);
        return row;
    }

    /** The invoice's delivery once its fee is paid (none before). */
    private Reply delivery(Call call) {
        String invoiceNo = call.need("invoiceNo");
        for (ObjectNode row : rowsOf(call, DELIVERIES)) {
            if (invoiceNo.equals(row.path("invoiceNo").asText()) && !unpaid(row)) {
                return Reply.ok().obj(row);
            }
        }
        return Reply.ok();
    }

    private static boolean unpaid(ObjectNode delivery) {
        return "WAIT_PAY".equals(delivery.path("shippingStatus").asText());
    }

    private Reply completeDelivery(Call call) {
        ObjectNode row = rowOf(call, DELIVERIES, call.need("id"), "配送记录不存在");
        if (!"SHIPPING".equals(row.path("shippingStatus").asText())) {
            throw new Reply.Fail("该配送不在配送中，无法确认收货");
        }
        row.put("shippingStatus", "COMPLATE");
        return Reply.ok();
    }
}
