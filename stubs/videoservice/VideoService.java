// Stand-in for the app's video service (its server can't be had here): an HTTP server on
// 127.0.0.1 that stores feedback and answers VIP queries unpaid unless setVipInfo is called.
package videoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoService {
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private volatile String vipInfo = "";

    public VideoService() throws IOException {
        server.createContext("/videoservice/feedback/commit", exchange -> {
            Map<String, String> form = form(exchange);
            boolean filled = !form.getOrDefault("problem", "").isBlank() && !form.getOrDefault("relation", "").isBlank();
            if (filled) {
                feedback.add(form);
            }
            answer(exchange, "{\"code\":" + (filled ? 200 : 400) + "}");
        });
        server.createContext("/videoservice/vip/info", exchange -> answer(exchange, "{\"code\":200,\"data\":\"" + vipInfo + "\"}"));
        server.start();
    }

    /** The value for the app's "service_host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
