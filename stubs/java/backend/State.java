package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the hospital backend: everything it knows, in memory. The seeded catalogue is read
 * from backend/catalogue.json on the class path; what the app adds lives in the maps below.
 */
public class State {

    /** Hospitals, departments, doctors, schedules, articles, params, the newest app version. */
    public final JsonNode catalogue;
    /** Accounts by mobile; each module keeps the fields it needs in the node. */
    public final Map<String, ObjectNode> accounts = new ConcurrentHashMap<>();
    /** Login token to the account's mobile. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Push ids uploaded without a login. */
    public final Set<String> devices = ConcurrentHashMap.newKeySet();

    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Map<String, Captcha> lastCaptchas = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** patients, cards, addresses, bookings, orders, consults, records...: one table a name. */
    private final Map<String, Map<String, ObjectNode>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    State() {
        try (InputStream in = State.class.getResourceAsStream("/backend/catalogue.json")) {
            catalogue = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/catalogue.json", e);
        }
    }

    /** A new id, unique in this state. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A table of records by id, made on first use. */
    public Map<String, ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** The account a token belongs to, or null. */
    public ObjectNode account(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : accounts.get(mobile);
    }

    /**
     * Makes a new code for a phone and captcha service; the phone's earlier code for that service
     * stops working.
     */
    public Captcha sendCaptcha(String mobile, String service, String commpatId) {
        Captcha old = lastCaptchas.get(mobile + "|" + service);
        if (old != null) {
            captchas.remove(old.cid);
        }
        Captcha captcha = new Captcha(Long.toHexString(random.nextLong() & Long.MAX_VALUE),
                String.format("%06d", random.nextInt(1000000)), mobile, service, commpatId);
        captchas.put(captcha.cid, captcha);
        lastCaptchas.put(mobile + "|" + service, captcha);
        lastCaptchas.put(mobile, captcha);
        return captcha;
    }

    /** The captcha of this cid when the code matches it, else null. The captcha stays valid. */
    public Captcha checkCaptcha(String cid, String code) {
        Captcha captcha = cid == null ? null : captchas.get(cid);
        return captcha != null && captcha.code.equals(code) ? captcha : null;
    }

    /** The code a phone was sent last: how a test learns it (the code is also logged). */
    public Captcha lastCaptcha(String mobile) {
        return lastCaptchas.get(mobile);
    }

    public StoredFile storeFile(String name, String contentType, byte[] bytes, String module, String fileType) {
        StoredFile file = new StoredFile(newId(), name, contentType, bytes, module, fileType);
        files.put(file.id, file);
        return file;
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    public static class Captcha {

        public final String cid;
        public final String code;
        public final String mobile;
        /** The captcha service it was sent by, e.g. smarthos.captcha.pat.register. */
        public final String service;
        public final String commpatId;

        Captcha(String cid, String code, String mobile, String service, String commpatId) {
            this.cid = cid;
            this.code = code;
            this.mobile = mobile;
            this.service = service;
            this.commpatId = commpatId;
        }
    }

    public static class StoredFile {

        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public final String module;
        public final String fileType;

        StoredFile(String id, String name, String contentType, byte[] bytes, String module, String fileType) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.module = module;
            this.fileType = fileType;
        }
    }
}
