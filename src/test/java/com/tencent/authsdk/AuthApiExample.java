/*
 * Runs one whole verification against a local VerificationServer under Robolectric. It stores a
 * token, points the shared HttpRequester at the server, then calls each AuthApi job in turn and
 * prints the flag, code, message and response that job's callback got. Both uploads come first
 * because OCR and the liveness checks need their MediaKeys. The action and lip codes are drawn
 * before the matching liveness checks, and the last call shows what a failure answer looks like.
 */
package com.tencent.authsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.tencent.authsdk.base.ApiSettings;
import com.tencent.authsdk.base.api.ApiRequestCallback;
import com.tencent.authsdk.base.api.AuthApi;
import com.tencent.authsdk.config.SdkConfig;
import com.tencent.authsdk.net.HttpRequester;
import com.tencent.authsdk.server.VerificationServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 *  Example: an app's use of AuthApi against the stand-in verification server, under Robolectric.
 *  Run it with: mvn -B test -Dtest=AuthApiExample
 */
@RunWith(RobolectricTestRunner.class)
public class AuthApiExample {

    /** What one AuthApi job handed to its ApiCallback. */
    static class Answer implements AuthApi.ApiCallback {
        /**
         * volatile because await polls it from its loop; success and result are written before it,
         * so a reader that sees done true also sees them.
         */
        volatile boolean done;
        boolean success;
        ApiRequestCallback.ErrorResult result;

        @Override
        public void onResult(boolean success, ApiRequestCallback.ErrorResult result) {
            this.success = success;
            this.result = result;
            done = true;
        }
    }

    /** Runs the main looper, where HttpTask answers, until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper about every 5 ms so queued callbacks run; after 10000 ms it
        // returns quietly, leaving the caller to find done still false.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a job and waits until it has answered. */
    static Answer call(Consumer<AuthApi.ApiCallback> job) throws InterruptedException {
        Answer answer = new Answer();
        job.accept(answer);
        // When no answer comes in time, the Answer is returned with done false and a null result,
        // and show would then throw a NullPointerException.
        await(() -> answer.done);
        return answer;
    }

    private static JSONObject show(String job, Answer answer) {
        System.out.println(job + ": success=" + answer.success + " code=" + answer.result.code
                + " msg=" + answer.result.msg + " response=" + answer.result.response);
        // Returned so the caller can read keys such as MediaKey from it.
        return answer.result.response;
    }

    @Test
    public void run() throws Exception {
        VerificationServer server = new VerificationServer(0);
        SdkConfig.setContext(RuntimeEnvironment.getApplication());
        // The server answers any request without a Token header with error 1001, so the token is
        // stored before the first call.
        ApiSettings.getInstance(SdkConfig.getContext()).setToken("example-token");
        HttpRequester.getInstance().setBaseUrl(server.baseUrl());
        AuthApi api = AuthApi.getInstance();

        // NO_WRAP keeps the Base64 on one line, without the newlines the default flag adds.
        String video = Base64.encodeToString("a face, filmed".getBytes(), Base64.NO_WRAP);
        String card = Base64.encodeToString("an ID card, photographed".getBytes(), Base64.NO_WRAP);
        // optString gives "" when MediaKey is missing, so a failed upload makes later jobs use an
        // empty key instead of throwing here.
        String videoKey = show("uploadBase64 video", call(cb -> api.uploadBase64(video, "video", cb))).optString("MediaKey");
        String cardKey = show("uploadBase64 card", call(cb -> api.uploadBase64(card, "image", cb))).optString("MediaKey");
        show("getOcrInfo", call(cb -> api.getOcrInfo(1, cardKey, cb)));
        show("getActionCode", call(api::getActionCode));
        show("getLipCode", call(api::getLipCode));
        show("actionLiveness", call(cb -> api.actionLiveness(videoKey, cb)));
        show("lipLiveness", call(cb -> api.lipLiveness(videoKey, cb)));
        show("silentLiveness", call(cb -> api.silentLiveness(videoKey, cb)));
        show("updateIdInfo", call(cb -> api.updateIdInfo("Zhang San", "110101199003077777", "Beijing", cb)));
        show("checkIdInfo", call(api::checkIdInfo));
        // saveLocation takes no callback, so the example moves on without waiting for it.
        api.saveLocation("116.397", "39.909");
        show("getConfig", call(api::getConfig));
        // The server answers an unknown key with error 1003, so this job ends as a failure.
        show("getOcrInfo with an unknown MediaKey", call(cb -> api.getOcrInfo(1, "no-such-key", cb)));
        server.stop();
    }
}
