/*
 * Stand-in for Tencent's identity-verification server, which can't be had here: a small working replacement,
 * on 127.0.0.1, for what AuthApi sends (a form body, the Token header, the type under the "" key). For each token
 * it keeps the uploaded media, the drawn action and lip codes, the ID info and the location. Judging a face in a
 * video and reading an ID card are beyond a stand-in: a liveness check passes for media that the token uploaded
 * (after the code it needs was drawn), and OCR answers the type asked for and the media's size.
 */
package com.tencent.authsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VerificationServer {
    public static final int NO_TOKEN = 1001;
    public static final int BAD_PARAMS = 1002;
    public static final int UNKNOWN_MEDIA = 1003;
    public static final int NO_CODE = 1004;
    public static final int NO_ID_INFO = 1005;
    public static final int UNKNOWN_API = 1006;

    private static final String[] ACTIONS = {"blink", "mouth", "nod", "shake"};
    private static final String CONFIG = """
            {"Common": {"Title": "Identity verification", "IsShowLogo": true, "Flow": ["Index", "Ocr", "LiveFour1V1", "Success"],
                        "RedirectUrl": "",
                        "NavTitle": {"SmsTitle": "SMS", "OcrTitle": "ID card", "LivingbodyTitle": "Liveness", "ResultTitle": "Result"}},
             "Index": {"ProtocolTitle": "Agreement", "TencentProtocol": "Tencent agreement", "ClientProtocol": "Client agreement",
                       "ProjectName": "Security", "BusinessName": "Verification", "CooperationName": "Security", "IsHideAbout": false,
                       "NextBtn": "Next", "ProtocolEntrance": "I agree to the agreement", "IsGetLocation": true},
             "Ocr": {"IsManualInput": false, "Backend": true, "AllowModifyType": "", "IsAddress": false, "IsCheckIdInfo": true,
                     "SourceType": 0, "IsHideManualInputTakePhotoBtn": false},
             "LiveFour1V1": {"MaxDuration": 10, "DetailType": false, "ForceWatchVideoTime": 0, "ImportantTips": "Face the camera"},
             "Fail": {"IsShowQuitBtn": true, "ExitBtnText": "Quit"},
             "Success": {"SubTipsName": "Verified", "SuccessTips": "Verification passed", "AutoSkip": false}}
            """;

    private final HttpServer server;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private static class Session {
        final Map<String, byte[]> media = new HashMap<>();
        String actionCode;
        String lipCode;
        JSONObject idInfo;
        String location;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 for a free one); requests are answered one at a time. */
    public VerificationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The "Longitude,Latitude" that the token saved last, or null. */
    public String location(String token) {
        Session session = sessions.get(token);
        return session == null ? null : session.location;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), exchange.getRequestHeaders().getFirst("Token"),
                    form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private JSONObject answer(String api, String token, Map<String, String> form) throws JSONException {
        if (token == null || token.isEmpty())
            return error(NO_TOKEN, "no token");
        Session session = sessions.computeIfAbsent(token, t -> new Session());
        switch (api) {
            case "common/upLoadBase64": {
                byte[] data;
                try {
                    data = Base64.getDecoder().decode(form.getOrDefault("MediaData", ""));
                } catch (IllegalArgumentException e) {
                    return error(BAD_PARAMS, "MediaData is not Base64");
                }
                String mediaKey = UUID.randomUUID().toString();
                session.media.put(mediaKey, data);
                return ok().put("MediaKey", mediaKey);
            }
            case "liveness/actioncode": {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 3; i++)
                    code.append(i > 0 ? "," : "").append(ACTIONS[random.nextInt(ACTIONS.length)]);
                session.actionCode = code.toString();
                return ok().put("ActionCode", session.actionCode);
            }
            case "liveness/lipcode":
                session.lipCode = String.format("%04d", random.nextInt(10000));
                return ok().put("LipCode", session.lipCode);
            case "liveness/actionliveness":
                return liveness(session, form, "ActionCode", session.actionCode);
            case "liveness/lipliveness":
                return liveness(session, form, "LipCode", session.lipCode);
            case "liveness/silentliveness":
                return liveness(session, form, null, null);
            case "ocr/ocrinfo": {
                byte[] media = session.media.get(form.get("MediaKey"));
                if (media == null)
                    return error(UNKNOWN_MEDIA, "unknown MediaKey");
                return ok().put("Type", form.get("")).put("MediaSize", media.length);
            }
            case "ocr/updateidinfo":
                if (form.getOrDefault("Name", "").isEmpty() || form.getOrDefault("IdCard", "").isEmpty())
                    return error(BAD_PARAMS, "Name and IdCard are required");
                session.idInfo = new JSONObject().put("Name", form.get("Name")).put("IdCard", form.get("IdCard"))
                        .put("Address", form.get("Address"));
                return ok();
            case "ocr/checkidinfo":
                if (session.idInfo == null)
                    return error(NO_ID_INFO, "no ID info was updated");
                return ok().put("IdInfo", session.idInfo);
            case "auth/saveLocation":
                session.location = form.get("Longitude") + "," + form.get("Latitude");
                System.out.println("VerificationServer: saved location " + session.location + " for token " + token);
                return ok();
            case "auth/getConfig":
                return new JSONObject(CONFIG).put("ErrorCode", 0).put("ErrorMsg", "");
            default:
                return error(UNKNOWN_API, "unknown api " + api);
        }
    }

    private JSONObject liveness(Session session, Map<String, String> form, String codeName, String code) throws JSONException {
        if (!session.media.containsKey(form.get("MediaKey")))
            return error(UNKNOWN_MEDIA, "unknown MediaKey");
        if (codeName == null)
            return ok();
        if (code == null)
            return error(NO_CODE, codeName + " was not drawn");
        return ok().put(codeName, code);
    }

    private static JSONObject ok() throws JSONException {
        return error(0, "");
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("ErrorCode", code).put("ErrorMsg", msg);
    }
}
