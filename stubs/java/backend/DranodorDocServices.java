/*
 * Answers named calls of the dranodor doctor-finding backend from the JSON seed resource and the
 * shared catalogue, with one handler registered per call name in register. register has to run
 * before any handler, because it loads the seed and stores one image and one silent WAV file. It
 * also merges each catalogue doctor that the seed lists with its seed fields, adds the seed's
 * nurses, and copies the seed's articles, knowledge posts and consults into the state tables with
 * putIfAbsent, so existing rows are kept. Follows and likes are keyed by the account's mobile, "|"
 * and an id, and docRes adds a doctor's follow count to the fans number. Every photo, action
 * picture, department icon and QR picture points at the same stored image.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital backend: the doctor-finding services of dranodor (home page, standard
 * and hot departments, doctor search and QR codes, doctor cards with their notices, photos,
 * articles, knowledge posts, reviews and picked consults, following doctors) and the knowledge
 * posts' pages, likes and readings. The doctors are the catalogue's plus the nurses of
 * backend/dranodor.json, which also seeds the rest: the picked consults join the consults table
 * ({@link DranodorConsultServices#CONSULTS}), the knowledge posts keep their likes and read counts
 * in {@link #KNOWLEDGE}, the articles their readings in {@link #ARTICLES} (which the article plates
 * and search of DranodorConsultServices read). A follow is kept per account in the table
 * {@link #FOLLOWS}; article readings and the fans count follow it.
 */
public class DranodorDocServices implements Services {

    /** Follows by mobile + "|" + doctor id. */
    public static final String FOLLOWS = "dranodorFollows";
    public static final String KNOWLEDGE = "knowledge";
    public static final String ARTICLES = "doctorArticles";
    /** Likes by mobile + "|" + knowledge id. */
    public static final String LIKES = "knowledgeLikes";

    private static final String[] TITLES = {"主任医师", "副主任医师", "主治医师", "主管护师", "住院医师"};
    /** A 1x1 PNG: the photos and avatars the stand-in serves. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private JsonNode seed;
    private JsonNode catalogue;
    /** Every doctor and nurse by id: the catalogue's fields merged with the seed's. */
    private final Map<String, ObjectNode> doctors = new LinkedHashMap<>();
    private Map<String, ObjectNode> articles;
    private Map<String, ObjectNode> knowledge;
    private BackendServer server;
    private State.StoredFile image;
    /** The voice every knowledge post plays: a second of silence (8 kHz, 8-bit mono WAV). */
    private State.StoredFile voice;
    private Map<String, ObjectNode> follows;

    @Override
    public void register(BackendServer server) {
        State state = server.state();
        catalogue = state.catalogue;
        try (InputStream in = DranodorDocServices.class.getResourceAsStream("/backend/dranodor.json")) {
            seed = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/dranodor.json", e);
        }
        this.server = server;
        image = state.storeFile("photo.png", "image/png", Base64.getDecoder().decode(PNG), "dranodor", "IMAGE");
        voice = state.storeFile("voice.wav", "audio/wav", silence(), "dranodor", "AUDIO");
        follows = state.table(FOLLOWS);
        for (JsonNode doctor : catalogue.path("doctors")) {
            if (!seed.path("doctors").has(doctor.path("id").asText())) {
                continue;
            }
            ObjectNode merged = doctor.deepCopy();
            merged.setAll((ObjectNode) seed.path("doctors").path(doctor.path("id").asText()).deepCopy());
            doctors.put(merged.path("id").asText(), merged);
        }
        for (JsonNode nurse : seed.path("nurses")) {
            ObjectNode merged = nurse.deepCopy();
            merged.put("nurse", true);
            doctors.put(merged.path("id").asText(), merged);
        }
        articles = state.table(ARTICLES);
        for (JsonNode a : seed.path("articles")) {
            articles.putIfAbsent(a.path("id").asText(), (ObjectNode) a.deepCopy());
        }
        knowledge = state.table(KNOWLEDGE);
        for (JsonNode k : seed.path("knowledge")) {
            knowledge.putIfAbsent(k.path("id").asText(), (ObjectNode) k.deepCopy());
        }
        for (JsonNode c : seed.path("consults")) {
            ObjectNode consult = c.deepCopy();
            consult.put("createTime", millis(consult.remove("date").asText()));
            state.table(DranodorConsultServices.CONSULTS).putIfAbsent(consult.path("id").asText(), consult);
        }

        server.on("smarthos.user.pat.index", this::home);
        server.on("smarthos.sns.knowledge.module.list", this::knowledgePlates);
        server.on("smarthos.system.stddept.list", call -> stdDepts(call, false));
        server.on("smarthos.system.choice.stddept.list", call -> stdDepts(call, true));
        server.on("smarthos.system.stddept.hot.list", this::hotDepts);
        server.on("smarthos.nurse.dept.list", this::nurseDepts);
        server.on("smarthos.consult.choice.illness", this::illnesses);
        server.on("smarthos.consult.platform.price", this::prices);
        server.on("smarthos.user.doc.search", this::search);
        server.on("smarthos.user.doc.qrcode", this::qrcode);
        server.on("smarthos.user.doc.card.get", this::card);
        server.on("smarthos.user.doc.choice", this::choice);
        server.on("smarthos.follow.docpat.add", this::follow);
        server.on("smarthos.follow.docpat.delete", this::unfollow);
        server.on("smarthos.user.doc.album.page", this::photos);
        server.on("smarthos.user.doc.article.page", this::articles);
        server.on("smarthos.user.doc.article.detail", this::article);
        server.on("smarthos.sns.knowledge.page", this::docKnowledge);
        server.on("smarthos.system.comment.page", this::reviews);
        server.on("smarthos.consult.all.list.page", this::consults);
        server.on("smarthos.sns.knowledge.moduleknowledge.page", call -> knowledgePage(call, call.need("moduleId"), null));
        server.on("smarthos.sns.knowledge.recommend.page", call -> knowledgePage(call, null, null));
        server.on("smarthos.sns.knowledge.search", call -> knowledgePage(call, null, call.need("keyWord")));
        server.on("smarthos.sns.knowledge.detail", this::knowledgeDetail);
        server.on("smarthos.sns.knowledge.likes", this::like);
        server.on("smarthos.sns.knowledge.readnum", this::read);
    }

    // ---- home page ----

    private Reply home(Call call) {
        ObjectNode home = BackendServer.JSON.createObjectNode();
        home.set("adsettings", seed.path("home").path("banners").deepCopy());
        ArrayNode news = home.putArray("newsList");
        for (JsonNode a : catalogue.path("articles")) {
            if ("NEWS".equals(a.path("type").asText())) {
                ObjectNode n = news.addObject();
                n.put("id", a.path("id").asText());
                n.put("title", a.path("title").asText());
                n.put("tagName", a.path("tagName").asText());
                n.put("content", a.path("content").asText());
            }
        }
        ArrayNode actions = home.putArray("actionList");
        for (JsonNode a : seed.path("home").path("actions")) {
            ObjectNode action = a.deepCopy();
            action.put("picUrl", imageUrl());
            actions.add(action);
        }
        home.set("knowledgeModuleList", seed.path("knowledgePlates").deepCopy());
        ObjectNode account = call.state.account(call.token);
        home.set("knowledge", BackendServer.JSON.valueToTree(posts(null, account)));
        ArrayNode recommend = home.putArray("docRecommendList");
        ArrayNode famous = home.putArray("docFamousList");
        for (ObjectNode d : doctors.values()) {
            if (d.path("recommend").asBoolean()) {
                recommend.add(docRes(d, account));
            }
            if (d.path("famous").asBoolean()) {
                famous.add(docRes(d, account));
            }
        }
        home.set("deptPrice", seed.path("consultPrices").deepCopy());
        home.put("countUnReadMessage", 0);
        home.put("noReadCConsultMessage", 0);
        home.put("noReadOutpatientMessage", 0);
        home.set("onlineOutpatient", MRoomServices.latestOrder(call));
        return Reply.ok().obj(home);
    }

    private Reply knowledgePlates(Call call) {
        return Reply.ok().list(seed.path("knowledgePlates"));
    }

    // ---- departments and prices ----

    /** The standard departments (the nursing ones for subDocType NURSE); the picked ones only for choice. */
    private Reply stdDepts(Call call, boolean choice) {
        boolean nurse = "NURSE".equals(call.text("subDocType"));
        List<JsonNode> picked = new ArrayList<>();
        for (JsonNode d : seed.path("stdDepts")) {
            if (d.path("nurse").asBoolean() != nurse) {
                continue;
            }
            if (choice && !contains(seed.path("choiceDepts"), d.path("deptCode").asText())) {
                continue;
            }
            ObjectNode dept = BackendServer.JSON.createObjectNode();
            dept.put("deptName", d.path("deptName").asText());
            dept.put("deptCode", d.path("deptCode").asText());
            dept.set("subDeptList", d.path("subDeptList").deepCopy());
            picked.add(dept);
        }
        return Reply.ok().list(picked);
    }

    private Reply hotDepts(Call call) {
        List<JsonNode> hot = new ArrayList<>();
        for (JsonNode code : seed.path("hotDepts")) {
            JsonNode sub = findSubDept(code.asText());
            ObjectNode dept = BackendServer.JSON.createObjectNode();
            dept.put("deptName", sub.path("deptName").asText());
            dept.put("deptCode", code.asText());
            dept.put("deptIcon", imageUrl());
            hot.add(dept);
        }
        return Reply.ok().list(hot);
    }

    private Reply nurseDepts(Call call) {
        return Reply.ok().list(seed.path("nurseDepts"));
    }

    private Reply illnesses(Call call) {
        String id = call.need("stdDeptId");
        JsonNode names = seed.path("illnesses").get(id);
        if (names == null) {
            for (JsonNode d : seed.path("stdDepts")) {
                if (id.equals(d.path("deptCode").asText())) {
                    names = seed.path("illnesses").get(d.path("id").asText());
                }
            }
        }
        List<ObjectNode> list = new ArrayList<>();
        if (names != null) {
            for (JsonNode n : names) {
                list.add(BackendServer.JSON.createObjectNode().put("illnessName", n.asText()));
            }
        }
        return Reply.ok().list(list);
    }

    private Reply prices(Call call) {
        return Reply.ok().obj(seed.path("consultPrices"));
    }

    // ---- doctors ----

    /**
     * Doctors (subDocType DOC, the default), nurses (NURSE) or pharmacists (PHAR, none here) whose
     * name, skill, department or hospital holds keyWord, of a department (deptId: a standard or
     * sub-department code), offering a consult type, sorted as asked.
     */
    private Reply search(Call call) {
        String type = call.text("subDocType") == null ? "DOC" : call.text("subDocType");
        String keyWord = call.text("keyWord");
        String deptCode = call.text("deptId");
        String consultType = call.text("consultType");
        ObjectNode account = call.state.account(call.token);
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode d : doctors.values()) {
            boolean nurse = d.path("nurse").asBoolean();
            if ("PHAR".equals(type) || nurse != "NURSE".equals(type)) {
                continue;
            }
            if (keyWord != null && !(d.path("name").asText().contains(keyWord) || d.path("skill").asText().contains(keyWord)
                    || deptName(d).contains(keyWord) || hosName(d).contains(keyWord))) {
                continue;
            }
            if (deptCode != null && !inDept(d, deptCode)) {
                continue;
            }
            if (consultType != null && !"NURSE".equals(consultType) && !offers(d, consultType)) {
                continue;
            }
            found.add(d);
        }
        if (call.body.path("orderByScore").asBoolean()) {
            found.sort(Comparator.comparingDouble((ObjectNode d) -> d.path("docScoure").asDouble()).reversed());
        } else if (call.body.path("orderByNum").asBoolean()) {
            found.sort(Comparator.comparingInt((ObjectNode d) -> d.path("serveNum").asInt()).reversed());
        } else if (call.body.path("orderByDocTitle").asBoolean()) {
            found.sort(Comparator.comparingInt(d -> titleRank(d.path("title").asText())));
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode d : found) {
            rows.add(docRes(d, account));
        }
        return Reply.ok().page(call, rows);
    }

    /** The doctor a scanned code names. */
    private Reply qrcode(Call call) {
        String text = call.need("qrcodeval");
        for (ObjectNode d : doctors.values()) {
            if (text.equals(d.path("qrcode").asText())) {
                return Reply.ok().obj(d.path("id").asText());
            }
        }
        throw new Reply.Fail("未找到该二维码对应的医生");
    }

    private Reply card(Call call) {
        ObjectNode d = doctor(call);
        ObjectNode account = call.state.account(call.token);
        ObjectNode card = BackendServer.JSON.createObjectNode();
        card.set("doc", docRes(d, account));
        ObjectNode follow = account == null ? null : follows.get(followKey(account, d));
        if (follow != null) {
            card.set("followDocpat", follow.deepCopy());
        }
        card.put("averageReplyTime", d.path("averageReplyTime").asText());
        card.set("docServeList", d.path("services").deepCopy());
        if (d.hasNonNull("notice")) {
            ObjectNode notice = card.putObject("userDocNotice");
            notice.put("docId", d.path("id").asText());
            notice.put("noticeType", "DOC_NOT");
            notice.put("content", d.path("notice").asText());
            notice.put("createTime", System.currentTimeMillis());
        }
        if (d.hasNonNull("restNotice")) {
            JsonNode rest = d.path("restNotice");
            ObjectNode notice = card.putObject("userDocRestNotice");
            notice.put("docId", d.path("id").asText());
            notice.put("noticeType", "REST_NOT");
            notice.put("content", rest.path("content").asText());
            notice.put("noticeStartDate", millis(rest.path("start").asText()));
            notice.put("noticeEndDate", millis(rest.path("end").asText()));
        }
        List<ObjectNode> photos = photos(d);
        card.set("userDocAlbums", BackendServer.JSON.valueToTree(photos.subList(0, Math.min(3, photos.size()))));
        card.put("docAlbumsCount", photos.size());
        return Reply.ok().obj(card);
    }

    /** A doctor's picks: the first articles, picked consults and knowledge posts, with their counts. */
    private Reply choice(Call call) {
        ObjectNode d = doctor(call);
        ObjectNode account = call.state.account(call.token);
        String id = d.path("id").asText();
        ObjectNode res = BackendServer.JSON.createObjectNode();
        List<ObjectNode> arts = docArticles(id, account);
        res.set("userDocArticleList", BackendServer.JSON.valueToTree(arts.subList(0, Math.min(3, arts.size()))));
        res.put("docArticleCount", arts.size());
        List<ObjectNode> consults = new ArrayList<>();
        for (ObjectNode c : consults()) {
            if (id.equals(c.path("docId").asText()) && c.path("isChoice").asBoolean()) {
                ObjectNode row = BackendServer.JSON.createObjectNode();
                row.set("consultInfo", DranodorConsultServices.consultInfo(c));
                row.set("userDocVo", docRes(d, account));
                consults.add(row);
            }
        }
        res.set("consultInfoList", BackendServer.JSON.valueToTree(consults.subList(0, Math.min(2, consults.size()))));
        res.put("consultInfoCount", consults.size());
        List<ObjectNode> posts = posts(id, account);
        res.set("snsKnowledgeList", BackendServer.JSON.valueToTree(posts.subList(0, Math.min(3, posts.size()))));
        res.put("snsKnowledgeCount", posts.size());
        return Reply.ok().obj(res);
    }

    private Reply follow(Call call) {
        ObjectNode account = call.account();
        ObjectNode d = doctor(call);
        String key = followKey(account, d);
        if (follows.containsKey(key)) {
            throw new Reply.Fail("您已关注该医生");
        }
        ObjectNode follow = BackendServer.JSON.createObjectNode();
        follow.put("id", call.state.newId());
        follow.put("docId", d.path("id").asText());
        follow.put("patId", account.path("id").asText());
        follow.put("patDisplayname", account.path("patName").asText());
        follow.put("vipStatus", false);
        follows.put(key, follow);
        return Reply.ok().obj(follow.path("id").asText());
    }

    private Reply unfollow(Call call) {
        ObjectNode account = call.account();
        ObjectNode d = doctor(call);
        if (follows.remove(followKey(account, d)) == null) {
            throw new Reply.Fail("您尚未关注该医生");
        }
        return Reply.ok();
    }

    private Reply photos(Call call) {
        return Reply.ok().page(call, photos(doctor(call)));
    }

    private Reply articles(Call call) {
        ObjectNode d = doctor(call);
        return Reply.ok().page(call, docArticles(d.path("id").asText(), call.state.account(call.token)));
    }

    /** One article; isRead counts the reading. */
    private Reply article(Call call) {
        ObjectNode a = articles.get(call.need("id"));
        if (a == null) {
            throw new Reply.Fail("文章不存在");
        }
        if (call.body.path("isRead").asBoolean()) {
            a.put("readTimes", a.path("readTimes").asInt() + 1);
        }
        return Reply.ok().obj(articleRes(a, call.state.account(call.token)));
    }

    private Reply docKnowledge(Call call) {
        return Reply.ok().page(call, posts(doctor(call).path("id").asText(), call.state.account(call.token)));
    }

    /** The posts of a doctor (all for null) in the order they were written up. */
    private List<ObjectNode> posts(String docId, ObjectNode account) {
        List<ObjectNode> posts = new ArrayList<>();
        for (ObjectNode k : knowledge.values()) {
            if (docId == null || docId.equals(k.path("docId").asText())) {
                posts.add(k);
            }
        }
        posts.sort(Comparator.comparingLong(k -> Long.parseLong(k.path("id").asText())));
        posts.replaceAll(k -> knowledgeRes(k, account));
        return posts;
    }

    /** A doctor's reviews, newest first, unwrapped with the doctor (userDoc). */
    private Reply reviews(Call call) {
        String id = call.need("commenteeId");
        ObjectNode d = doctors.get(id);
        if (d == null) {
            throw new Reply.Fail("医生不存在");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode r : seed.path("reviews")) {
            if (!id.equals(r.path("docId").asText())) {
                continue;
            }
            ObjectNode row = BackendServer.JSON.createObjectNode();
            ObjectNode comment = row.putObject("sysComment");
            comment.put("score", r.path("score").asText());
            comment.put("content", r.path("content").asText());
            comment.put("sysModuleType", r.path("module").asText());
            comment.put("createTime", millis(r.path("date").asText()));
            ObjectNode pat = row.putObject("userPat");
            pat.put("patName", r.path("patName").asText());
            pat.put("patGender", r.path("patGender").asText());
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((ObjectNode r) -> r.path("sysComment").path("createTime").asLong()).reversed());
        Reply reply = Reply.ok().page(call, rows);
        reply.body.set("userDoc", docRes(d, call.state.account(call.token)));
        return reply;
    }

    /**
     * The consults (the picked ones unless isChoice is false) of a doctor, a standard department
     * and an illness, in the states listed, sorted by praises or readings.
     */
    private Reply consults(Call call) {
        String docId = call.text("docId");
        String stdDeptId = call.text("stdDeptId");
        String illness = call.text("illnessName");
        boolean choice = !call.body.has("isChoice") || call.body.path("isChoice").asBoolean();
        JsonNode states = call.body.path("statusList");
        ObjectNode account = call.state.account(call.token);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : consults()) {
            ObjectNode d = doctors.get(c.path("docId").asText());
            if (docId != null && !docId.equals(c.path("docId").asText())
                    || choice && !c.path("isChoice").asBoolean()
                    || illness != null && !illness.equals(c.path("illnessName").asText())
                    || stdDeptId != null && !inDept(d, stdDeptId)
                    || states.size() > 0 && !contains(states, c.path("consultStatus").asText())) {
                continue;
            }
            ObjectNode row = BackendServer.JSON.createObjectNode();
            row.set("consultInfo", DranodorConsultServices.consultInfo(c));
            row.set("userDocVo", docRes(d, account));
            ObjectNode pat = row.putObject("userPat");
            pat.put("patName", c.path("consulterName").asText());
            rows.add(row);
        }
        String sort = call.text("sort");
        if ("PRAISE_COUNT.DESC".equals(sort)) {
            rows.sort(Comparator.comparingInt((ObjectNode r) -> r.path("consultInfo").path("praiseCount").asInt()).reversed());
        } else if ("READ_COUNT.DESC".equals(sort)) {
            rows.sort(Comparator.comparingInt((ObjectNode r) -> r.path("consultInfo").path("readCount").asInt()).reversed());
        }
        return Reply.ok().page(call, rows);
    }

    // ---- knowledge ----

    /** A plate's posts newest first, the recommended ones (most read first), or those a key word finds. */
    private Reply knowledgePage(Call call, String moduleId, String keyWord) {
        ObjectNode account = call.state.account(call.token);
        List<ObjectNode> posts = new ArrayList<>();
        for (ObjectNode k : knowledge.values()) {
            ObjectNode d = doctors.get(k.path("docId").asText());
            if (moduleId != null && !moduleId.equals(k.path("moduleId").asText())
                    || keyWord != null && !(k.path("knowTitle").asText().contains(keyWord)
                    || k.path("description").asText().contains(keyWord) || d.path("name").asText().contains(keyWord))) {
                continue;
            }
            posts.add(k);
        }
        if (moduleId == null && keyWord == null) {
            posts.sort(Comparator.comparingInt((ObjectNode k) -> k.path("readNum").asInt()).reversed());
        } else {
            posts.sort(Comparator.comparing((ObjectNode k) -> k.path("date").asText()).reversed());
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode k : posts) {
            rows.add(knowledgeRes(k, account));
        }
        return Reply.ok().page(call, rows);
    }

    private Reply knowledgeDetail(Call call) {
        return Reply.ok().obj(knowledgeRes(knowledge(call.need("id")), call.state.account(call.token)));
    }

    /** A like of the logged-in patient; a second one answers -2. */
    private Reply like(Call call) {
        ObjectNode account = call.account();
        ObjectNode k = knowledge(call.need("knowledgeId"));
        String key = account.path("patMobile").asText() + "|" + k.path("id").asText();
        if (call.state.table(LIKES).containsKey(key)) {
            throw new Reply.Fail("-2", "您已点赞");
        }
        call.state.table(LIKES).put(key, BackendServer.JSON.createObjectNode().put("time", System.currentTimeMillis()));
        k.put("likes", k.path("likes").asInt() + 1);
        return Reply.ok();
    }

    private Reply read(Call call) {
        ObjectNode k = knowledge(call.need("id"));
        k.put("readNum", k.path("readNum").asInt() + 1);
        return Reply.ok();
    }

    private ObjectNode knowledge(String id) {
        ObjectNode k = knowledge.get(id);
        if (k == null) {
            throw new Reply.Fail("知识不存在");
        }
        return k;
    }

    // ---- shapes ----

    /** The doctor of the call's docId, or a failing code. */
    private ObjectNode doctor(Call call) {
        ObjectNode d = doctors.get(call.need("docId"));
        if (d == null) {
            throw new Reply.Fail("医生不存在");
        }
        return d;
    }

    /** modulebase's DocRes. */
    private ObjectNode docRes(ObjectNode d, ObjectNode account) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        String id = d.path("id").asText();
        boolean nurse = d.path("nurse").asBoolean();
        res.put("id", id);
        res.put("docId", id);
        res.put("docType", "DOC");
        res.put("subDocType", nurse ? "NURSE" : "DOC");
        res.put("docName", d.path("name").asText());
        res.put("docGender", d.path("gender").asText());
        res.put("docTitle", d.path("title").asText());
        res.put("docSkill", d.path("skill").asText());
        res.put("docResume", d.path("intro").asText());
        res.put("docScoure", d.path("docScoure").asText());
        res.put("commentNum", d.path("commentNum").asText());
        res.put("serveNum", d.path("serveNum").asText());
        res.put("fansNum", String.valueOf(d.path("fansNum").asInt() + fans(id)));
        res.put("averageReplyTime", d.path("averageReplyTime").asText());
        res.put("outpatientTime", d.path("outpatientTime").asText());
        res.put("famous", d.path("famous").asBoolean());
        res.put("docQrcode", imageUrl());
        res.put("hosId", d.path("hosId").asText());
        res.put("deptId", d.path("deptId").asText());
        res.put("hosName", hosName(d));
        res.put("deptName", deptName(d));
        if (!nurse) {
            res.put("bookHosId", d.path("hosId").asText());
            res.put("bookDeptId", d.path("deptId").asText());
            res.put("bookDocId", id);
        }
        res.set("userDocServes", d.path("services").deepCopy());
        res.put("hasFollow", account != null && follows(account, id));
        return res;
    }

    private ObjectNode articleRes(ObjectNode a, ObjectNode account) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.set("docArticle", docArticle(a));
        String docId = a.path("docId").asText();
        res.set("userDocVo", docRes(doctors.get(docId), account));
        res.put("follow", account != null && follows(account, docId));
        return res;
    }

    /** An article of {@link #ARTICLES} as the app reads it (docArticle), with its read count. */
    static ObjectNode docArticle(ObjectNode a) {
        ObjectNode art = BackendServer.JSON.createObjectNode();
        art.put("id", a.path("id").asText());
        art.put("title", a.path("title").asText());
        art.put("articleType", "APP");
        art.put("remark", a.path("remark").asText());
        art.put("isGrade", a.path("isGrade").asBoolean());
        art.put("readTimes", a.path("readTimes").asInt());
        art.put("createTime", millis(a.path("date").asText()));
        return art;
    }

    private List<ObjectNode> docArticles(String docId, ObjectNode account) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode a : articles.values()) {
            if (docId.equals(a.path("docId").asText())) {
                list.add(articleRes(a, account));
            }
        }
        list.sort(Comparator.comparingLong(a -> Long.parseLong(a.path("docArticle").path("id").asText())));
        return list;
    }

    private ObjectNode knowledgeRes(ObjectNode k, ObjectNode account) {
        ObjectNode d = doctors.get(k.path("docId").asText());
        String plate = "";
        for (JsonNode p : seed.path("knowledgePlates")) {
            if (p.path("id").asText().equals(k.path("moduleId").asText())) {
                plate = p.path("moduleName").asText();
            }
        }
        ObjectNode res = BackendServer.JSON.createObjectNode();
        ObjectNode post = res.putObject("snsKnowledge");
        post.put("id", k.path("id").asText());
        post.put("docId", k.path("docId").asText());
        post.put("knowTitle", k.path("knowTitle").asText());
        post.put("description", k.path("description").asText());
        post.put("knowUrl", server.fileUrl(voice));
        post.put("voiceTime", k.path("voiceTime").asInt());
        post.put("moduleName", plate);
        post.put("createTime", millis(k.path("date").asText()));
        post.put("likes", k.path("likes").asInt());
        post.put("readNum", k.path("readNum").asInt());
        res.put("moduleName", plate);
        res.put("islikes", account != null
                && server.state().table(LIKES).containsKey(account.path("patMobile").asText() + "|" + k.path("id").asText()));
        res.put("docName", d.path("name").asText());
        res.put("docTitle", d.path("title").asText());
        res.put("docGender", d.path("gender").asText());
        res.put("docHosName", hosName(d));
        res.put("docDeptName", deptName(d));
        return res;
    }

    /** The consults, in the order they were made. */
    private List<ObjectNode> consults() {
        List<ObjectNode> list = new ArrayList<>(server.state().table(DranodorConsultServices.CONSULTS).values());
        list.sort(Comparator.comparingLong((ObjectNode c) -> c.path("createTime").asLong())
                .thenComparing(c -> c.path("id").asText()));
        return list;
    }

    private List<ObjectNode> photos(ObjectNode d) {
        List<ObjectNode> list = new ArrayList<>();
        int i = 0;
        for (JsonNode p : d.path("photos")) {
            ObjectNode photo = BackendServer.JSON.createObjectNode();
            photo.put("id", d.path("id").asText() + "-" + (++i));
            photo.put("url", imageUrl());
            photo.put("description", p.path("description").asText());
            list.add(photo);
        }
        return list;
    }

    // ---- helpers ----

    private String hosName(JsonNode d) {
        for (JsonNode h : catalogue.path("hospitals")) {
            if (h.path("id").asText().equals(d.path("hosId").asText())) {
                return h.path("name").asText();
            }
        }
        return "";
    }

    private String deptName(JsonNode d) {
        for (JsonNode dept : catalogue.path("departments")) {
            if (dept.path("id").asText().equals(d.path("deptId").asText())) {
                return dept.path("name").asText();
            }
        }
        JsonNode sub = findSubDept(deptCode(d));
        return sub == null ? "" : sub.path("deptName").asText();
    }

    /** The doctor's sub-department code. */
    private String deptCode(JsonNode d) {
        String id = d.path("deptId").asText();
        JsonNode code = seed.path("deptCodes").get(id);
        if (code != null) {
            return code.asText();
        }
        for (JsonNode std : seed.path("stdDepts")) {
            for (JsonNode sub : std.path("subDeptList")) {
                if (id.equals(sub.path("id").asText())) {
                    return sub.path("deptCode").asText();
                }
            }
        }
        return "";
    }

    /** Whether the doctor works in the standard or sub-department of this code or id. */
    private boolean inDept(JsonNode d, String codeOrId) {
        String code = deptCode(d);
        if (codeOrId.equals(code)) {
            return true;
        }
        for (JsonNode std : seed.path("stdDepts")) {
            if (!codeOrId.equals(std.path("deptCode").asText()) && !codeOrId.equals(std.path("id").asText())) {
                continue;
            }
            for (JsonNode sub : std.path("subDeptList")) {
                if (code.equals(sub.path("deptCode").asText())) {
                    return true;
                }
            }
        }
        for (JsonNode std : seed.path("stdDepts")) {
            for (JsonNode sub : std.path("subDeptList")) {
                if (codeOrId.equals(sub.path("id").asText()) && code.equals(sub.path("deptCode").asText())) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonNode findSubDept(String code) {
        for (JsonNode std : seed.path("stdDepts")) {
            if (code.equals(std.path("deptCode").asText())) {
                return std;
            }
            for (JsonNode sub : std.path("subDeptList")) {
                if (code.equals(sub.path("deptCode").asText())) {
                    return sub;
                }
            }
        }
        return null;
    }

    private boolean offers(JsonNode d, String module) {
        for (JsonNode s : d.path("services")) {
            if (module.equals(s.path("moduleId").asText()) && s.path("used").asBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The picture served for every photo, avatar and icon (the server runs once registered). */
    private String imageUrl() {
        return server.fileUrl(image);
    }

    private static int titleRank(String title) {
        for (int i = 0; i < TITLES.length; i++) {
            if (TITLES[i].equals(title)) {
                return i;
            }
        }
        return TITLES.length;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode v : array) {
            if (value.equals(v.asText())) {
                return true;
            }
        }
        return false;
    }

    private static String followKey(ObjectNode account, JsonNode d) {
        return account.path("patMobile").asText() + "|" + d.path("id").asText();
    }

    private boolean follows(ObjectNode account, String docId) {
        return follows.containsKey(account.path("patMobile").asText() + "|" + docId);
    }

    /** The accounts of this stand-in that follow the doctor. */
    private int fans(String docId) {
        int n = 0;
        for (String key : follows.keySet()) {
            if (key.endsWith("|" + docId)) {
                n++;
            }
        }
        return n;
    }

    private static byte[] silence() {
        int samples = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    private static long millis(String day) {
        return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
