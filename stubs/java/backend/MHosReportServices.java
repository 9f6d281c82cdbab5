package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the hospital backend: the mhos symptom guide and reports. backend/mhos-report.json
 * holds the body parts, their symptoms with the accompanying details and the catalogue departments
 * each points to, each patient's exam, lab and health-check reports (dated "daysAgo" from today,
 * owned by an ID card number and a hospital card) and the doctors who answer report and drug
 * questions.
 */
public class MHosReportServices implements Services {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private JsonNode catalogue;
    private JsonNode seed;

    @Override
    public void register(BackendServer server) {
        catalogue = server.state().catalogue;
        try (InputStream in = MHosReportServices.class.getResourceAsStream("/backend/mhos-report.json")) {
            seed = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/mhos-report.json", e);
        }
        server.on("smarthos.guide.part.list", this::parts);
        server.on("smarthos.guide.symptom.list", this::symptoms);
        server.on("smarthos.guide.symptom.details", this::symptomDetails);
        server.on("smarthos.guide.dept.list", this::depts);
        server.on("smarthos.yygh.apiQueryInspectionService.selectCheckList", this::checkReports);
        server.on("smarthos.yygh.apiQueryInspectionService.selectExamList", this::labReports);
        server.on("smarthos.yygh.apiQueryInspectionService.selectExamInfo", this::labResults);
        server.on("smarthos.yygh.apiQueryInspectionService.HealthExaminationRecordList", this::healthChecks);
        server.on("smarthos.yygh.apiQueryInspectionService.HealthExaminationResultList", this::healthCheckResults);
        server.on("smarthos.consult.doc.expand.page", this::consultDocs);
    }

    // ---------------------------------------------------------------- guide

    /** PartReq: the body parts of a sex (partSex M / F). */
    private Reply parts(Call call) {
        String sex = call.need("partSex");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode part : seed.path("parts")) {
            String partSex = part.path("sex").asText();
            if ("A".equals(partSex) || sex.equals(partSex)) {
                ObjectNode res = BackendServer.JSON.createObjectNode();
                res.put("id", part.path("id").asLong());
                res.put("partName", part.path("name").asText());
                list.add(res);
            }
        }
        return Reply.ok().list(list);
    }

    /** SymptomReq: a part's symptoms for the patient's sex (M / F) and age. */
    private Reply symptoms(Call call) {
        long partId = call.body.path("partId").asLong();
        String gender = call.text("gender");
        String ageText = call.text("age");
        int age;
        try {
            age = ageText == null ? -1 : Integer.parseInt(ageText);
        } catch (NumberFormatException e) {
            throw new Reply.Fail("年龄格式不正确");
        }
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode sym : seed.path("symptoms")) {
            String symGender = sym.path("gender").asText();
            boolean sexFits = "A".equals(symGender) || symGender.equals(gender);
            boolean ageFits = age < 0 || (age >= sym.path("minAge").asInt(0) && age <= sym.path("maxAge").asInt(200));
            if (sym.path("partId").asLong() == partId && sexFits && ageFits) {
                ObjectNode res = BackendServer.JSON.createObjectNode();
                res.put("id", sym.path("id").asText());
                res.put("partId", String.valueOf(partId));
                res.put("symName", sym.path("name").asText());
                list.add(res);
            }
        }
        return Reply.ok().list(list);
    }

    /** SymptommapDetailsReq: the accompanying symptoms of a symptom. */
    private Reply symptomDetails(Call call) {
        JsonNode sym = symptom(call.need("symId"));
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode detail : sym.path("details")) {
            ObjectNode res = BackendServer.JSON.createObjectNode();
            res.put("id", detail.path("id").asText());
            res.put("description", detail.path("description").asText());
            list.add(res);
        }
        return Reply.ok().list(list);
    }

    /** DeptsReq: the departments of a symptom (symId) or of the checked details (detailId). */
    private Reply depts(Call call) {
        Set<String> deptIds = new LinkedHashSet<>();
        JsonNode detailIds = call.body.path("detailId");
        if (detailIds.isArray() && detailIds.size() > 0) {
            Set<String> wanted = new HashSet<>();
            detailIds.forEach(id -> wanted.add(id.asText()));
            for (JsonNode sym : seed.path("symptoms")) {
                for (JsonNode detail : sym.path("details")) {
                    if (wanted.contains(detail.path("id").asText())) {
                        detail.path("depts").forEach(id -> deptIds.add(id.asText()));
                    }
                }
            }
        } else {
            String symId = call.text("symId");
            if (symId == null) {
                throw new Reply.Fail("请选择您的症状");
            }
            symptom(symId).path("depts").forEach(id -> deptIds.add(id.asText()));
        }
        String hosId = call.text("hosId");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode dept : catalogue.path("departments")) {
            String deptHos = dept.path("hosId").asText();
            if (deptIds.contains(dept.path("id").asText()) && (hosId == null || hosId.equals(deptHos))) {
                ObjectNode res = BackendServer.JSON.createObjectNode();
                res.put("yyid", deptHos);
                res.put("yymc", hospital(deptHos).path("name").asText());
                res.put("stdDeptId", dept.path("stdDept").asText());
                res.put("deptName", dept.path("name").asText());
                list.add(res);
            }
        }
        return Reply.ok().list(list);
    }

    private JsonNode symptom(String id) {
        for (JsonNode sym : seed.path("symptoms")) {
            if (id.equals(sym.path("id").asText())) {
                return sym;
            }
        }
        throw new Reply.Fail("症状不存在");
    }

    // ---------------------------------------------------------------- exam and lab reports

    /** TestReportReq: the exam reports of a patient (ID card or hospital card) at a hospital. */
    private Reply checkReports(Call call) {
        call.account();
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode report : reports(call, "checkReports")) {
            ObjectNode res = report.deepCopy();
            res.remove(List.of("hosId", "daysAgo", "idcard"));
            String date = SHOW.format(date(report));
            res.put("inspectdate", date);
            res.put("checkdate", date);
            res.put("sjdate", date);
            person(call, res);
            list.add(res);
        }
        return Reply.ok().list(list);
    }

    /** CheckReportReq: the lab reports of a patient at a hospital. */
    private Reply labReports(Call call) {
        call.account();
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode report : reports(call, "labReports")) {
            ObjectNode res = report.deepCopy();
            res.remove(List.of("hosId", "daysAgo", "idcard", "results"));
            String date = SHOW.format(date(report));
            res.put("assaydate", date);
            res.put("collectiondate", date);
            res.put("checkdate", date);
            person(call, res);
            list.add(res);
        }
        return Reply.ok().list(list);
    }

    /** CheckDetailReq: the result rows of a lab report (assayno: its item number), the patient's own. */
    private Reply labResults(Call call) {
        call.account();
        String assayNo = call.need("assayno");
        for (JsonNode report : seed.path("labReports")) {
            if (assayNo.equals(report.path("assayitemno").asText()) && owner(call, report)) {
                List<JsonNode> rows = new ArrayList<>();
                report.path("results").forEach(rows::add);
                return Reply.ok().list(rows);
            }
        }
        throw new Reply.Fail("报告单不存在");
    }

    /** The seeded reports of the request's patient and hospital, in its date range, newest first. */
    private List<JsonNode> reports(Call call, String kind) {
        String hosId = call.need("hosid");
        LocalDate from = day(call.text("bdate"));
        LocalDate to = day(call.text("edate"));
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode report : seed.path(kind)) {
            LocalDate date = date(report);
            boolean inRange = (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
            if (hosId.equals(report.path("hosId").asText()) && owner(call, report) && inRange) {
                list.add(report);
            }
        }
        list.sort((a, b) -> a.path("daysAgo").asInt() - b.path("daysAgo").asInt());
        return list;
    }

    /** The report is the patient's: same ID card, or the same card number at its hospital. */
    private static boolean owner(Call call, JsonNode report) {
        String idcard = call.text("idcard");
        String card = call.text("medcardno");
        return (idcard != null && idcard.equals(report.path("idcard").asText()))
                || (card != null && card.equals(report.path("medcardno").asText()));
    }

    /** Name, sex and age of the card's patient, as the hospital has them. */
    private void person(Call call, ObjectNode res) {
        ObjectNode account = call.account();
        res.put("name", account.path("patName").asText(""));
        res.put("sex", "F".equals(account.path("patGender").asText()) ? "2" : "1");
        String idcard = call.text("idcard");
        if (idcard != null && idcard.length() == 18) {
            int year = Integer.parseInt(idcard.substring(6, 10));
            res.put("age", (LocalDate.now().getYear() - year) + "岁");
        }
    }

    // ---------------------------------------------------------------- health checks

    /** MedicalsReq: a person's health checks (by ID card or phone) in the date range. */
    private Reply healthChecks(Call call) {
        call.account();
        String idcard = call.text("idcard");
        String phone = call.text("phone");
        if (idcard == null && phone == null) {
            throw new Reply.Fail("缺少参数: idcard");
        }
        LocalDate from = day(call.text("bdate"));
        LocalDate to = day(call.text("edate"));
        List<JsonNode> checks = new ArrayList<>();
        for (JsonNode check : seed.path("healthChecks")) {
            boolean mine = (idcard != null && idcard.equals(check.path("idcard").asText()))
                    || (phone != null && phone.equals(check.path("mobile").asText()));
            LocalDate date = date(check);
            if (mine && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))) {
                checks.add(check);
            }
        }
        checks.sort((a, b) -> a.path("daysAgo").asInt() - b.path("daysAgo").asInt());
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode check : checks) {
            ObjectNode res = check.deepCopy();
            res.remove(List.of("daysAgo", "observations"));
            res.put("checkdate", SHOW.format(date(check)));
            rows.add(res);
        }
        return Reply.ok().page(call, rows);
    }

    /** MedicalsDetailsReq: the results of one health check, grouped as the report prints them. */
    private Reply healthCheckResults(Call call) {
        call.account();
        String number = call.need("checknumber");
        for (JsonNode check : seed.path("healthChecks")) {
            if (number.equals(check.path("checknumber").asText())) {
                List<JsonNode> rows = new ArrayList<>();
                check.path("observations").forEach(rows::add);
                return Reply.ok().list(rows);
            }
        }
        throw new Reply.Fail("体检报告不存在");
    }

    // ---------------------------------------------------------------- doctors

    /** MedicalsDocReq: the doctors who answer report and drug questions, a page at a time. */
    private Reply consultDocs(Call call) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode profile : seed.path("consultDocs")) {
            String docId = profile.path("docId").asText();
            for (JsonNode doctor : catalogue.path("doctors")) {
                if (!docId.equals(doctor.path("id").asText())) {
                    continue;
                }
                JsonNode hos = hospital(doctor.path("hosId").asText());
                ObjectNode res = BackendServer.JSON.createObjectNode();
                res.put("id", docId);
                res.put("bookDocId", docId);
                res.put("docName", doctor.path("name").asText());
                res.put("docTitle", doctor.path("title").asText());
                res.put("docSkill", doctor.path("skill").asText());
                res.put("docResume", doctor.path("intro").asText());
                res.put("docGender", doctor.path("gender").asText());
                res.put("hosName", hos.path("name").asText());
                res.put("deptName", deptName(doctor.path("deptId").asText()));
                res.put("docScoure", profile.path("docScoure").asText());
                res.put("commentNum", profile.path("commentNum").asText());
                res.put("averageReplyTime", profile.path("averageReplyTime").asText());
                res.put("consultCanReplyNumber", profile.path("consultCanReplyNumber").asText());
                res.set("userDocServes", profile.path("services").deepCopy());
                rows.add(res);
            }
        }
        return Reply.ok().page(call, rows);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonNode hospital(String id) {
        for (JsonNode hos : catalogue.path("hospitals")) {
            if (id.equals(hos.path("id").asText())) {
                return hos;
            }
        }
        throw new Reply.Fail("医院不存在");
    }

    private String deptName(String id) {
        for (JsonNode dept : catalogue.path("departments")) {
            if (id.equals(dept.path("id").asText())) {
                return dept.path("name").asText();
            }
        }
        return "";
    }

    private static LocalDate date(JsonNode report) {
        return LocalDate.now().minusDays(report.path("daysAgo").asInt());
    }

    /** A yyyyMMdd request date, or null when not sent. */
    private static LocalDate day(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            throw new Reply.Fail("日期格式不正确: " + text);
        }
    }
}
