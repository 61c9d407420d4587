/*
 * Sends requests to the ad server through one lazily created OkHttp client and delivers results on
 * the main handler. get builds a GET from host() plus the path. postEncrypted and
 * postEncryptedObject add a timestamp to a JSON payload, pass it through AmJy to get the si and pm
 * fields, and POST those as JSON. All of them go through enqueue, which turns network failures,
 * non-2xx responses and read errors into onError, and a successful body into onSuccess.
 */
package app.network;

import app.ad.config.AdHelper;
import app.ad.support.ScreenUtils;

import android.text.TextUtils;

import com.am.jy.AmJy;
import com.pelvonia.ad.AmJyManager;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpService {
    /**
     * Created on the first enqueue call by the double-checked block there.
     */
    public static HttpService instance;
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public final OkHttpClient client;

    /**
     * Connect, read and write each time out after 10 seconds.
     */
    public HttpService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);
        // 非调试包不走系统代理
        if (!AmJyManager.is_debug()) {
            // NO_PROXY makes OkHttp connect directly and ignore the system proxy settings.
            builder.proxy(Proxy.NO_PROXY);
        }
        client = builder.build();
    }

    /**
     * 广告服务器地址，可由系统属性 redenvelope.adHost 指定
     */
    public static String host() {
        // The default applies when the property is unset. apiPath is appended as is, so it must
        // start with "/". For example, "/list" becomes the host followed by "/list".
        return System.getProperty("redenvelope.adHost", "http://203.0.113.10");
    }

    public static void get(String apiPath, HttpCallback callback) {
        try {
            String finalURL = host() + apiPath;
            Request request = new Request.Builder()
                    .url(finalURL)
                    .get().build();

            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (AmJyManager.is_debug()) {
                e.printStackTrace();
            }
            // Errors from building the request, such as a malformed URL rejected by
            // Request.Builder.url, still reach the callback on the main handler.
            ScreenUtils.mainHandler.post(() -> callback.onError(e));
        }
    }

    public static void enqueue(Request request, HttpCallback callback) {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        // OkHttp runs these callbacks on its own thread, so every result is posted to the main
        // handler before the caller sees it.
        instance.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                AdHelper.logDebug("---HttpService---", "onFailure: 线程 " + e.getMessage() + " " + Thread.currentThread().getName());
                if (callback != null) {
                    ScreenUtils.mainHandler.post(() -> callback.onError(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                AdHelper.logDebug("---HttpService---", "onResponse 线程  " + Thread.currentThread().getName());

                try {
                    // isSuccessful covers status codes 200 to 299, and anything else becomes a
                    // generic onError.
                    if (response != null && response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        // A missing or empty body becomes "", so onSuccess never receives null.
                        String body = responseBody != null ? responseBody.string() : "";
                        if (TextUtils.isEmpty(body)) {
                            body = "";
                        }
                        AdHelper.logDebug("---HttpService---", "body: " + body);
                        String finalBody = body;
                        if (callback != null) {
                            ScreenUtils.mainHandler.post(() -> callback.onSuccess(finalBody));
                        }
                    } else {
                        if (callback != null) {
                            ScreenUtils.mainHandler.post(() -> callback.onError(new Exception("请求失败")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        ScreenUtils.mainHandler.post(() -> callback.onError(new Exception("请求失败")));
                    }
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    if (response != null) {
                        try {
                            response.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    public static void postEncrypted(String apiPath, Map<String, Object> map, HttpCallback callback) {
        try {
            String finalURL = host() + apiPath;
            AdHelper.logDebug("---HttpService---", "url: " + finalURL);

            String src;
            long timestamp = AmJyManager.getTime();
            // The timestamp is put last, so it replaces any "timestamp" key from the map. For
            // example, {"a":1} becomes {"a":1,"timestamp":t}. An empty map builds the string
            // directly.
            if (map.isEmpty()) {
                src = "{\"timestamp\":" + timestamp + "}";
            } else {
                JSONObject jsonSrc = new JSONObject();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jsonSrc.put(entry.getKey(), entry.getValue());
                }
                jsonSrc.put("timestamp", timestamp);
                src = jsonSrc.toString();
            }
            JSONObject body = new JSONObject();

            // The same si value is passed to AmJy.result and also sent beside its output, so the
            // body is always {"si":…,"pm":…}.
            String siValue = AmJy.getIvParam();
            body.put("si", siValue);
            body.put("pm", AmJy.result(src, siValue));


            RequestBody requestBody = RequestBody.create(jsonMediaType, body.toString());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(finalURL);
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();

            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here call onError at once on the caller's thread instead of posting to the
            // main handler.
            callback.onError(e);
        }
    }


    public static void postEncryptedObject(String apiPath, JSONObject object, HttpCallback callback) {
        try {
            String finalURL = host() + apiPath;

            String src;
            long timestamp = AmJyManager.getTime();
            if (object == null) {
                src = "{\"timestamp\":" + timestamp + "}";
            } else {
                // The timestamp is written into the caller's own JSONObject, so the caller sees
                // that change.
                object.put("timestamp", timestamp);
                src = object.toString();
            }
            AdHelper.logDebug("---HttpService---", "url: " + finalURL + "\n" + src);

            JSONObject body = new JSONObject();

            String siValue = AmJy.getIvParam();
            body.put("si", siValue);
            body.put("pm", AmJy.result(src, siValue));


            RequestBody requestBody = RequestBody.create(jsonMediaType, body.toString());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(finalURL);
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();

            enqueue(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onError(e);
        }
    }


    /**
     * Through enqueue, both methods always run on the main handler, and exactly one of them is
     * called per request.
     */
    public interface HttpCallback {
        void onError(Exception e);

        void onSuccess(String body);
    }
}
