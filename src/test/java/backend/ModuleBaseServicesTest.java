package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fasterxml.jackson.databind.JsonNode;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the backend stand-in over HTTP the way the app's requests reach it.
 */
public class ModuleBaseServicesTest {

    private static BackendServer server;
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.startForTests();
    }

    private JsonNode post(RequestBody body) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl()).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return BackendServer.JSON.readTree(response.body().bytes());
        }
    }

    private JsonNode postJson(String json) throws Exception {
        return post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json));
    }

    /** Sends a register captcha to the phone (CaptchaRequest type 1) and answers its cid. */
    private String sendRegisterCaptcha(String mobile) throws Exception {
        JsonNode sent = postJson("{\"service\":\"smarthos.captcha.pat.register\",\"mobile\":\"" + mobile
                + "\",\"isTokenNull\":false}");
        assertEquals("0", sent.path("code").asText());
        return sent.path("obj").path("cid").asText();
    }

    private JsonNode check(String cid, String captcha) throws Exception {
        return postJson("{\"service\":\"smarthos.captcha.check\",\"isTokenNull\":false,\"cid\":\"" + cid
                + "\",\"captcha\":\"" + captcha + "\"}");
    }

    @Test
    public void captchaCheckAcceptsTheCodeSent() throws Exception {
        String cid = sendRegisterCaptcha("13900000001");
        String code = server.state().lastCaptcha("13900000001").code;

        JsonNode checked = check(cid, code);

        assertEquals("0", checked.path("code").asText());
    }

    @Test
    public void captchaCheckRejectsAWrongCode() throws Exception {
        String cid = sendRegisterCaptcha("13900000002");
        String wrong = server.state().lastCaptcha("13900000002").code.equals("000000") ? "111111" : "000000";

        JsonNode checked = check(cid, wrong);

        assertNotEquals("0", checked.path("code").asText());
        assertEquals("验证码错误", checked.path("msg").asText());
    }

    @Test
    public void uploadedFileIsServedBackAtItsUrl() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // the parts FileUploadRequest sends through UploadApi
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("service", "smarthos.system.file.upload")
                .addFormDataPart("version", "1.0")
                .addFormDataPart("module", "PAT")
                .addFormDataPart("fileType", "IMAGE")
                .addFormDataPart("fileName", "face.png")
                .addFormDataPart("file", "face.png",
                        RequestBody.create(MediaType.parse("multipart/form-data"), image))
                .build();

        JsonNode answer = post(body);

        assertEquals("0", answer.path("code").asText());
        String url = answer.path("obj").path("attaFileUrl").asText();
        try (Response served = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, served.code());
            assertEquals("image/png", served.header("Content-Type"));
            assertArrayEquals(image, served.body().bytes());
        }
    }
}
