/*
 * Plain stand-in for the ad server that the ad library calls (app/network/HttpService, host set by
 * the system property redenvelope.adHost). It listens on 127.0.0.1 at a free port and answers
 * /api_v2/sett/getTime, /vv/sd/getAdConfigS and /api_v2/video_advert_events_v3 in the shapes
 * HttpService and AdConfig read. Its ad config (adInfo) names the stand-in ad SDKs (gdt, gdt2,
 * kuaishou, toutiao); the ad events posted to it are kept in memory (events).
 * A POST carries {"si", "pm"}; pm is the Base64 of what the amjy stand-in returns, which is the
 * plain JSON the library built.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {

    /**
     * new_adInfo as served: each ad position picks one of its platforms, and "cache" holds the
     * price tiers that the caches load ahead ("id" "0" is a slot the stand-in SDKs never fill).
     */
    public static final String AD_INFO = """
            {
              "adPlatformInfos": [
                {"name": "gdt", "appid": "1100000001"},
                {"name": "kuaishou", "appid": "520000001"},
                {"name": "toutiao", "appid": "5100001"}
              ],
              "dadiRewardVideoName": "gdt",
              "show_num": [{"name": "gdt", "type": "shipin", "num": 20}],
              "shipin-lingqutili": {"status": 1, "cache": "gdt,gdt2,kuaishou,toutiao",
                "platform": [{"name": "gdt", "status": 1, "gailv": 100, "dev": 0, "adId": ["1010000001"]}]},
              "shipin-tongchengqunhongbao": {"status": 1, "cache": "gdt,gdt2,kuaishou,toutiao",
                "platform": [{"name": "kuaishou", "status": 1, "gailv": 100, "dev": 0, "adId": ["1010000002"]}]},
              "shipin-jiazuqunhongbao": {"status": 1, "cache": "gdt,gdt2,kuaishou,toutiao",
                "platform": [{"name": "toutiao", "status": 1, "gailv": 100, "dev": 0, "adId": ["1010000003"]}]},
              "banner": {"status": 1,
                "platform": [{"name": "gdt", "status": 1, "gailv": 100, "dev": 0, "adId": ["1020000001"]}]},
              "kaiping": {"status": 1,
                "platform": [{"name": "gdt", "status": 1, "gailv": 100, "dev": 0, "adId": ["1030000001"]}]},
              "chaping": {"status": 1, "cache": "gdt,gdt2,kuaishou,toutiao",
                "platform": [{"name": "gdt", "status": 1, "gailv": 100, "dev": 0, "adId": ["1040000001"]}]},
              "datu": {"status": 1, "cache": "gdt,gdt2,kuaishou,toutiao",
                "platform": [{"name": "gdt2", "status": 1, "gailv": 100, "dev": 0, "adId": ["1050000001"]}]},
              "cache": {"status": 1, "request_num": 2, "request_next": 1, "configs": [
                {"name": "gdt", "num": 1, "timeout": 600, "ads": [
                  {"type": "shipin", "ids": [{"id": "1011000001", "price": 10, "low": 0, "count": 10},
                                             {"id": "1011000002", "price": 30, "low": 0, "count": 10}]},
                  {"type": "chaping", "ids": [{"id": "1041000001", "price": 20, "low": 0, "count": 10}]}]},
                {"name": "kuaishou", "num": 1, "timeout": 600, "ads": [
                  {"type": "shipin", "ids": [{"id": "1011000003", "price": 20, "low": 0, "count": 10}]},
                  {"type": "chaping", "ids": [{"id": "1041000002", "price": 40, "low": 0, "count": 10}]}]},
                {"name": "gdt2", "num": 1, "timeout": 600, "ads": [
                  {"type": "datu", "ids": [{"id": "1051000001", "price": 20, "low": 0, "count": 10}]}]},
                {"name": "toutiao", "num": 1, "timeout": 600, "ads": [
                  {"type": "datu", "ids": [{"id": "1051000002", "price": 50, "low": 0, "count": 10}]}]}
              ]}
            }
            """;

    public final HttpServer server;
    /**
     * The ad config served as new_adInfo; it may be changed between requests.
     */
    public volatile JsonObject adInfo = JsonParser.parseString(AD_INFO).getAsJsonObject();
    /**
     * The paths requested, and the decoded ad events posted, in arrival order.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api_v2/sett/getTime", exchange ->
                reply(exchange, "{\"code\":200,\"data\":" + System.currentTimeMillis() / 1000 + "}"));
        server.createContext("/vv/sd/getAdConfigS", exchange -> {
            JsonObject params = params(exchange);
            if (!params.has("package")) {
                reply(exchange, "{\"code\":400,\"msg\":\"package missing\"}");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("new_adInfo", adInfo.toString());
            JsonObject body = JsonParser.parseString("{\"code\":200,"
                    + "\"x_screen_config\":{\"chance\":100,\"delay_ms\":0},"
                    + "\"bury_data\":{\"re\":1,\"rs\":1,\"rf\":1,\"sk\":1,\"ck\":1,\"cp\":1,\"lg\":1,\"is\":1,\"show\":1,\"st\":1,\"cl\":1}}")
                    .getAsJsonObject();
            body.add("data", data);
            reply(exchange, body.toString());
        });
        server.createContext("/api_v2/video_advert_events_v3", exchange -> {
            events.add(params(exchange));
            reply(exchange, "{\"code\":200}");
        });
    }

    /**
     * Starts a server on a free port of 127.0.0.1; url() is then the host for redenvelope.adHost.
     */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        adServer.server.start();
        return adServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The JSON inside the request's "pm"; an empty object when there is none.
     */
    private JsonObject params(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            String pm = JsonParser.parseString(text).getAsJsonObject().get("pm").getAsString();
            return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(pm), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private void reply(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
