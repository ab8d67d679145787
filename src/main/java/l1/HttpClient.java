/*
 * Sends every server call as an OkHttp POST to ServerHost.api plus "/" plus the action,
 * form-encoded or multipart, with the uid, token, channel and version_code headers read fresh on
 * each send. The reply text is parsed as a JSON object. Its data field becomes the callback's body
 * string, and code and msg follow it. A network error, an unreadable reply or a missing code
 * becomes code -1 with the error text as msg. Every callback runs on the main thread through one
 * Handler. The convenience methods only build parameter maps and pass them on to post.
 */
package l1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpHeaders;
import com.solritec.xgyd.read.GameVideoApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import account.AccountManager;
import callback.ResponseCallback;
import helper.ChannelHelper;
import host.ServerHost;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Every request is a POST to ServerHost.api + "/" + action with the
 * common headers; the reply {code, msg, data} is handed to the callback on the main thread.
 * Each request is tagged with its action name; cancelTag(action) drops it.
 */
public class HttpClient {

    private static HttpClient instance;

    /**
     * One OkHttpClient for all requests, so its dispatcher holds every queued and running call
     * that cancelTag searches.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Null values are skipped, not sent as the text "null". Other values go through
     * String.valueOf, so an int 5 is sent as "5". A null map sends an empty form.
     */
    public void post(String action, Map<String, Object> params, ResponseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(action, body.build(), callback);
    }

    /**
     * Sends no form fields, but the server still gets uid and token through the common headers.
     */
    public void request(String action, ResponseCallback callback) {
        post(action, null, callback);
    }

    /**
     * A null mobile or code is put in the map and then dropped by post.
     */
    public void postWithParams(String action, String mobile, String code, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        post(action, params, callback);
    }

    public void upload(String action, Map<String, Object> params, File file, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        send(action, body.build(), callback);
    }

    /**
     * token and uid are sent both as form fields and as headers from commonHeaders.
     */
    public void getUserInfo(String action, String token, String uid, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", uid);
        post(action, params, callback);
    }

    /**
     * Takes uid before token, unlike getUserInfo, and passes them on in getUserInfo's order.
     */
    public void getUserCoinInfo(String action, String uid, String token, ResponseCallback callback) {
        getUserInfo(action, token, uid, callback);
    }

    public void getReadTime(ResponseCallback callback) {
        request("get_read_time", callback);
    }

    public void requestThirdBind(String action, int type, String token, String openid, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("token", token);
        params.put("openid", openid);
        post(action, params, callback);
    }

    public void cashCreateOrder(String action, int type, String money, int num, int flag, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("money", money);
        params.put("num", num);
        params.put("flag", flag);
        post(action, params, callback);
    }

    /**
     * Web pages live on the h5 host, which is the api host until the config reply sets it; with
     * only api set to A, this gives A/privacy.
     */
    public String getPrivacyUrl() {
        return ServerHost.h5() + "/privacy";
    }

    public String getUserAgreementUrl() {
        return ServerHost.h5() + "/agreement";
    }

    public String getThirdSdkUrl() {
        return ServerHost.h5() + "/third_sdk";
    }

    /**
     * Matches by equals on the request tag, which send sets to the action name, so
     * cancelTag("get_read_time") cancels every call of that action. Queued and running calls sit
     * in separate dispatcher lists, so both are searched. A null tag does nothing.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Fills headers with uid, token, channel and version_code (also sent with every request).
     */
    public static HttpHeaders addCommonHeaders(HttpHeaders headers) {
        for (Map.Entry<String, String> entry : commonHeaders().entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        return headers;
    }

    /**
     * Built anew on each call, so a changed login is used by the next request. LinkedHashMap keeps
     * the header order fixed, and a null uid or token becomes an empty string.
     */
    private static Map<String, String> commonHeaders() {
        Context context = GameVideoApplication.getContext();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("uid", textOf(AccountManager.getInstance().getUid()));
        headers.put("token", textOf(AccountManager.getInstance().getToken()));
        headers.put("channel", textOf(ChannelHelper.getChannel(context)));
        headers.put("version_code", String.valueOf(AppUtils.getAppVersionCode()));
        return headers;
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * The action tag lets cancelTag find the call. header() replaces any earlier value, so each
     * common header is sent once.
     */
    private void send(String action, RequestBody body, ResponseCallback callback) {
        Request.Builder request = new Request.Builder()
                .url(ServerHost.api + "/" + action)
                .post(body)
                .tag(action);
        for (Map.Entry<String, String> entry : commonHeaders().entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        // enqueue runs the call on OkHttp's threads; both outcomes reach the callback only through
        // deliver, which moves to the main thread.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole body as text. A reply that is not a JSON object throws and
                    // ends in fail.
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement msg = reply.get("msg");
                    JsonElement data = reply.get("data");
                    String text = "";
                    if (data != null && !data.isJsonNull()) {
                        // A string or number is passed as plain text, so "abc" arrives without
                        // quotes. An object or array is passed as its JSON text. Absent or null
                        // data gives an empty body.
                        text = data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    }
                    // A missing code field throws here and is reported through fail as code -1.
                    deliver(callback, text, reply.get("code").getAsInt(),
                            msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                } catch (Exception e) {
                    fail(call, e, callback);
                } finally {
                    // Closes the response in every case, parse failures included.
                    response.close();
                }
            }
        });
    }

    /**
     * A call canceled by cancelTag reports nothing. Other errors deliver code -1 with the
     * exception message, or its toString when the message is null.
     */
    private void fail(Call call, Exception e, ResponseCallback callback) {
        if (!call.isCanceled()) {
            deliver(callback, "", -1, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void deliver(ResponseCallback callback, String body, int code, String msg) {
        if (callback == null) {
            return;
        }
        // The last two arguments are always 0 and false, and the callback's boolean result is
        // ignored.
        mainHandler.post(() -> callback.onResponse(body, code, msg, 0, false));
    }
}
