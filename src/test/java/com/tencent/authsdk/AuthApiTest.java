/*
 * Checks AuthApi against a fresh local VerificationServer for each test, using the example's call
 * and await helpers to start jobs and wait for their answers. setUp stores a token and points the
 * shared HttpRequester at the new server, which also undoes the closed and silent ports that two
 * tests switch to. Beyond the server's own answers, the tests pin down the client-side failure
 * codes -840 and -823 and SdkConfig.setConfigField.
 */
package com.tencent.authsdk;

import static com.tencent.authsdk.AuthApiExample.await;
import static com.tencent.authsdk.AuthApiExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.tencent.authsdk.base.ApiSettings;
import com.tencent.authsdk.base.api.AuthApi;
import com.tencent.authsdk.config.SdkConfig;
import com.tencent.authsdk.config.model.Ocr;
import com.tencent.authsdk.net.HttpRequester;
import com.tencent.authsdk.server.VerificationServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {
    private VerificationServer server;
    private final AuthApi api = AuthApi.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new VerificationServer(0);
        SdkConfig.setContext(RuntimeEnvironment.getApplication());
        ApiSettings.getInstance(SdkConfig.getContext()).setToken("test-token");
        HttpRequester.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Uploads the bytes as an image and returns the MediaKey; a refused upload fails the test
     * here.
     */
    private String upload(byte[] data) throws Exception {
        AuthApiExample.Answer answer = call(cb -> api.uploadBase64(Base64.encodeToString(data, Base64.NO_WRAP), "image", cb));
        assertTrue(answer.success);
        return answer.result.response.getString("MediaKey");
    }

    /** Each HttpTask's timeout thread ends once the task has answered. */
    private static void assertTimeoutThreadsEnd() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("HttpRequestChecker")) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
    }

    @Test
    public void uploadedMediaReachesOcrWhole() throws Exception {
        // Base64 "+/+/": the form encoding must keep '+' and '/' intact
        String mediaKey = upload(new byte[]{(byte) 0xfb, (byte) 0xff, (byte) 0xbf});
        AuthApiExample.Answer ocr = call(cb -> api.getOcrInfo(2, mediaKey, cb));
        assertTrue(ocr.success);
        assertEquals("2", ocr.result.response.getString("Type"));
        // If '+' reached the server unescaped, URLDecoder would turn it into a space, and the
        // upload would be refused as not Base64. Getting a size of 3 back shows all four
        // characters arrived intact.
        assertEquals(3, ocr.result.response.getInt("MediaSize"));
        assertTimeoutThreadsEnd();
    }

    @Test
    public void livenessChecksPassForUploadedMediaAgainstTheDrawnCodes() throws Exception {
        // Both codes are drawn before the upload, and each liveness answer must echo the same
        // code, showing the server matched it to this token.
        String actionCode = call(api::getActionCode).result.response.getString("ActionCode");
        String lipCode = call(api::getLipCode).result.response.getString("LipCode");
        String mediaKey = upload("video".getBytes());
        AuthApiExample.Answer action = call(cb -> api.actionLiveness(mediaKey, cb));
        AuthApiExample.Answer lip = call(cb -> api.lipLiveness(mediaKey, cb));
        AuthApiExample.Answer silent = call(cb -> api.silentLiveness(mediaKey, cb));
        assertTrue(action.success && lip.success && silent.success);
        assertEquals(actionCode, action.result.response.getString("ActionCode"));
        assertEquals(lipCode, lip.result.response.getString("LipCode"));
    }

    @Test
    public void idInfoUpdatedIsCheckedBack() throws Exception {
        assertTrue(call(cb -> api.updateIdInfo("Li Si", "110101199003071234", null, cb)).success);
        AuthApiExample.Answer check = call(api::checkIdInfo);
        assertTrue(check.success);
        JSONObject idInfo = check.result.response.getJSONObject("IdInfo");
        assertEquals("Li Si", idInfo.getString("Name"));
        assertEquals("110101199003071234", idInfo.getString("IdCard"));
        // The server keeps Address only when the form has one, so this fails if the null address
        // was sent as any text, even empty.
        assertFalse(idInfo.has("Address"));
    }

    @Test
    public void saveLocationReachesTheServer() throws Exception {
        api.saveLocation("116.397", "39.909");
        // saveLocation has no callback, so the test polls the server's stored location for this
        // token; after 10 s await gives up, and the next assert then sees null.
        await(() -> server.location("test-token") != null);
        // The server joins Longitude and Latitude with a comma, so the order shows which argument
        // went where.
        assertEquals("116.397,39.909", server.location("test-token"));
    }

    @Test
    public void configAnswersEverySectionOfAuthConfig() throws Exception {
        AuthApiExample.Answer config = call(api::getConfig);
        assertTrue(config.success);
        // Each field AuthConfig declares, by its exact Java name, must be a top-level key of the
        // answer; a new field needs a matching section in the server's config.
        for (Field section : AuthConfig.class.getDeclaredFields())
            assertTrue(section.getName(), config.result.response.has(section.getName()));
        assertTrue(config.result.response.getJSONObject("Common").has("NavTitle"));
    }

    @Test
    public void nonZeroErrorCodeReachesOnResultAsFailureWithCodeAndMessage() throws Exception {
        AuthApiExample.Answer ocr = call(cb -> api.getOcrInfo(1, "no-such-key", cb));
        assertFalse(ocr.success);
        assertEquals(VerificationServer.UNKNOWN_MEDIA, ocr.result.code);
        assertEquals("unknown MediaKey", ocr.result.msg);
    }

    @Test
    public void unreachableServerGives840() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port with no listener, so the
        // connection is refused and HttpRequester returns null.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        HttpRequester.getInstance().setBaseUrl("http://127.0.0.1:" + port + "/");
        AuthApiExample.Answer answer = call(api::getLipCode);
        assertFalse(answer.success);
        // That refusal must come back as code -840 with no response.
        assertEquals(-840, answer.result.code);
        assertNull(answer.result.response);
    }

    @Test
    public void silentServerTimesOutWith823After180Seconds() throws Exception {
        // The socket is bound with a backlog of 1 but never accepts, so the connection is made
        // while no reply ever comes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpRequester.getInstance().setBaseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
            AuthApiExample.Answer answer = new AuthApiExample.Answer();
            api.getLipCode(answer);
            // Robolectric's clock moves to 179 s, just under the 180 s limit, and the real 200 ms
            // sleep gives the timeout thread time to look at it; the answer must still be pending.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(179));
            Thread.sleep(200);
            assertFalse(answer.done);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            await(() -> answer.done);
            assertFalse(answer.success);
            assertEquals(-823, answer.result.code);
            assertTimeoutThreadsEnd();
        }
    }

    @Test
    public void setConfigFieldSetsAKnownSectionAndRefusesAnUnknownName() {
        SdkConfig.setAuthConfig(new AuthConfig());
        Ocr ocr = new Ocr();
        // The section is found by name; an unknown name must give false rather than throw.
        assertTrue(SdkConfig.setConfigField("Ocr", ocr));
        assertSame(ocr, SdkConfig.getAuthConfig().getOcr());
        assertFalse(SdkConfig.setConfigField("NoSuchSection", ocr));
    }
}
