/*
 * Runs one API request on an AsyncTask background thread and hands its JSON result to a
 * JsonCallback. Construction starts a timer on its own HandlerThread; if 180000 ms pass first, the
 * task is cancelled and the callback gets -823. Otherwise onPostExecute quits the timer thread and
 * passes the JSON to one of two parsers chosen by usePrimary. Reporting paths set callback to null
 * afterwards, and onResult skips parsing when it is null, so a result arriving after the timeout
 * is dropped.
 */
package com.tencent.authsdk.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.tencent.authsdk.callback.JsonCallback;

import org.json.JSONObject;

/**
 *  网络请求任务, 超过180秒未返回则按超时处理
 */
public class HttpTask extends AsyncTask<Void, Void, JSONObject> {
    private String params;
    private String apiName;
    private String token;
    private JsonCallback callback;
    private HandlerThread timeoutThread;
    private Handler timeoutHandler;
    private HttpRequester provider;

    private String secondaryKey;
    private String secondaryValue;
    /**
     * True sends params, apiName and token and parses with handleErrorResponse; false sends the
     * secondary key and value and parses with handleResponse.
     */
    private boolean usePrimary = true;

    public HttpTask(String params, String apiName, String token, JsonCallback callback) {
        this.params = params;
        this.apiName = apiName;
        this.token = token;
        this.callback = callback;
        provider = HttpRequester.getInstance();
        usePrimary = true;

        // The timer starts here, not at execute(), so any delay before execute() counts toward the
        // 180 seconds.
        startTimeout();
    }

    private void startTimeout() {
        timeoutThread = new HandlerThread("HttpRequestChecker");
        timeoutThread.start();
        timeoutHandler = new Handler(timeoutThread.getLooper());
        timeoutHandler.postDelayed(timeoutTask, 180000L);
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            synchronized (callback) {
                // cancel(true) interrupts the background request, and AsyncTask then calls
                // onCancelled instead of onPostExecute.
                cancel(true);
                timeoutThread.quit();
                Log.e("Tencent-tag", "time out");
                if (callback != null) {
                    callback.onError(-823, "", null);
                    // Cleared so that a result arriving later finds no callback and is ignored.
                    callback = null;
                }
            }
        }

    };

    private void handleResponse(JSONObject response) {
        synchronized (callback) {
            timeoutHandler.removeCallbacks(timeoutTask);
            if (response != null) {
                try {
                    // getInt throws when retcode is missing or not a number, which sends control
                    // to the catch and reports -840.
                    int retCode = response.getInt("retcode");
                    String retMsg = response.optString("retmsg");
                    JSONObject data = response.optJSONObject("data");
                    Log.i("Tencent-tag", "retcode=" + retCode + ",retmsg=" + retMsg);
                    // Success depends only on a data object being present; retcode and retmsg are
                    // just logged, so for {retcode:1, data:{}} onSuccess still receives the empty
                    // data object.
                    if (data != null) {
                        if (callback == null)
                            return;
                        callback.onSuccess(data);
                    } else {
                        if (callback == null)
                            return;
                        callback.onError(-840, "", null);
                    }
                    callback = null;
                } catch (Exception e) {
                    if (callback == null)
                        return;
                    callback.onError(-840, "", null);
                }
            } else {
                if (callback == null)
                    return;
                callback.onError(-840, "", null);
            }
            callback = null;
        }
    }

    /**
     * execute this method in UI thread.
     */
    private void handleErrorResponse(JSONObject response) {
        synchronized (callback) {
            timeoutHandler.removeCallbacks(timeoutTask);
            if (response != null) {
                try {
                    int errCode = response.getInt("ErrorCode");
                    String msg;
                    // For -826 the server's ErrorMsg is replaced by an empty message; other codes
                    // pass ErrorMsg through, or an empty string when it is absent.
                    if (errCode == -826)
                        msg = "";
                    else
                        msg = response.optString("ErrorMsg");

                    Log.i("Tencent-tag", apiName + ":errCode=" + errCode + ",msg=" + msg);

                    // Code 0 hands the whole response to onSuccess, whereas handleResponse passes
                    // only its data object; for {ErrorCode:5, ErrorMsg:"x"} onError gets 5, "x"
                    // and the response.
                    if (errCode == 0) {
                        if (callback == null)
                            return;
                        callback.onSuccess(response);
                    } else {
                        if (callback == null)
                            return;
                        callback.onError(errCode, msg, response);
                    }
                    callback = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback == null)
                        return;
                    callback.onError(-840, "", null);
                }
            } else {
                if (callback == null)
                    return;
                callback.onError(-840, "", null);
            }
            callback = null;
        }
    }

    protected JSONObject requestInBackground(Void... arg0) {
        return usePrimary ? provider.request(params, apiName, token) : provider.requestSecondary(secondaryKey, secondaryValue);
    }

    protected void onResult(JSONObject result) {
        // quit() discards messages still queued on the timer looper, including a pending
        // timeoutTask.
        timeoutThread.quit();
        if (callback != null) {
            if (usePrimary)
                handleErrorResponse(result);
            else
                handleResponse(result);
        }
    }

    @Override
    protected JSONObject doInBackground(Void... args) {
        return requestInBackground(args);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        onResult(result);
    }
}
