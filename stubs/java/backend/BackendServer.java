package backend;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the hospital backend. Every request of the app is a POST to the base URL whose
 * body's `service` names the call: JSON, or multipart for the file upload. It is dispatched to the
 * handler registered for that service by the module classes in {@link #modules()}, which answer from
 * the in-memory {@link State} and its seeded catalogue. Uploaded files are served back under
 * files/ID. Start: {@code java backend.BackendServer [port]} (default 8080).
 */
public class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);

    /**
     * The services, one class a module, registered in this order (the online clinic's hospital
     * joins the catalogue before registration reads it).
     */
    static Services[] modules() {
        return new Services[]{
                new ModuleBaseServices(), new ModuleBaseAreaServices(), new AppServices(), new MAccountServices(),
                new LorrizoServices(), new MRoomServices(), new MHosRegisterServices(), new MHosBillServices(),
                new MHosReportServices(), new MMineServices(), new DranodorDocServices(),
                new DranodorConsultServices(), new DranodorHospitalServices(), new BrirolinServices(),
                new EvneliaServices(), new InformationServices(), new MapServices()};
    }

    static final String FILES = "/files/";

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)");

    private static BackendServer shared;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final State state = new State();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        for (Services module : modules()) {
            module.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in on port " + port, e);
        }
    }

    /**
     * The stand-in the tests share (one per class loader), on a free port; points the app's base
     * URL (system property networkhos.baseUrl) at it.
     */
    public static synchronized BackendServer startForTests() {
        if (shared == null) {
            shared = start(0);
        }
        // each call, as a test may have pointed the app elsewhere since
        System.setProperty("networkhos.baseUrl", shared.getBaseUrl());
        return shared;
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.getBaseUrl());
    }

    /** Registers the handler of one service; a service has one handler only. */
    public void on(String service, Handler handler) {
        if (handlers.putIfAbsent(service, handler) != null) {
            throw new IllegalStateException("service registered twice: " + service);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The URL a stored file is served back under. */
    public String fileUrl(State.StoredFile file) {
        return getBaseUrl() + FILES.substring(1) + file.id;
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.startsWith(FILES)) {
                State.StoredFile file = state.file(path.substring(FILES.length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
                return;
            }
            if (!"POST".equals(method) || !"/".equals(path)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] in = exchange.getRequestBody().readAllBytes();
            Reply reply = answer(exchange.getRequestHeaders(), in);
            send(exchange, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(reply.body));
        } finally {
            exchange.close();
        }
    }

    private synchronized Reply answer(Headers headers, byte[] in) {
        ObjectNode body;
        Call.Upload file = null;
        String contentType = headers.getFirst("Content-Type");
        try {
            if (contentType != null && contentType.startsWith("multipart/")) {
                body = JSON.createObjectNode();
                file = readParts(contentType, in, body);
            } else {
                JsonNode node = JSON.readTree(in);
                if (!(node instanceof ObjectNode)) {
                    return Reply.fail(Reply.FAIL, "请求格式错误");
                }
                body = (ObjectNode) node;
            }
        } catch (IOException | RuntimeException e) {
            return Reply.fail(Reply.FAIL, "请求格式错误");
        }
        Call call = new Call(body, headers.getFirst("token"), file, state, this);
        if (call.service == null) {
            return Reply.fail(Reply.FAIL, "缺少参数: service");
        }
        Handler handler = handlers.get(call.service);
        if (handler == null) {
            return Reply.fail(Reply.FAIL, "未知的服务: " + call.service);
        }
        try {
            return handler.handle(call);
        } catch (Reply.Fail e) {
            return e.reply();
        } catch (Exception e) {
            return Reply.fail(Reply.FAIL, "服务出错: " + call.service + ": " + e);
        }
    }

    /** Puts the text parts into body and returns the file part (null if none). */
    private static Call.Upload readParts(String contentType, byte[] in, ObjectNode body) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            throw new IllegalArgumentException("no boundary");
        }
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no line break before it
        byte[] data = new byte[in.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(in, 0, data, 2, in.length);
        Call.Upload file = null;
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 > data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(data, blank, start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd);
            if (next < 0) {
                throw new IllegalArgumentException("broken multipart body");
            }
            String partHeaders = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + blank.length, next);
            Matcher name = PART_NAME.matcher(partHeaders);
            Matcher fileName = FILE_NAME.matcher(partHeaders);
            if (fileName.find()) {
                Matcher type = PART_TYPE.matcher(partHeaders);
                file = new Call.Upload(fileName.group(1),
                        type.find() ? type.group(1).trim() : "application/octet-stream", content);
            } else if (name.find()) {
                body.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i + needle.length <= data.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
