// Stand-in for the app's API server: answers api/queryConfigByKey and api/getPolicy from its data files, one per key.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Start: java -cp target/classes apistub.ApiServer [port [data folder]] (defaults 8089, stubs/apistub/data). */
public class ApiServer {
    private static final String UNKNOWN_CONFIG = "{\"code\":0,\"msg\":\"no config for this key\",\"closeAd\":1,\"vacation\":0}";
    private static final String UNKNOWN_POLICY = "{\"code\":0,\"msg\":\"no policy for this key\"}";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/apistub/data"));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on the port (0 picks a free one), reading stubs/apistub/data under the working folder. */
    public static HttpServer start(int port) throws IOException {
        return start(port, new File("stubs/apistub/data"));
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"code\":0,\"msg\":\"POST only\"}");
            } else if (path.endsWith("/api/queryConfigByKey")) {
                send(exchange, 200, read(new File(data, "config"), form.get("key"), UNKNOWN_CONFIG));
            } else if (path.endsWith("/api/getPolicy")) {
                send(exchange, 200, read(new File(data, "policy"), form.get("umengid"), UNKNOWN_POLICY));
            } else {
                send(exchange, 404, "{\"code\":0,\"msg\":\"not found\"}");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(File dir, String key, String unknown) throws IOException {
        File file = new File(dir, key + ".json");
        if (key == null || !key.matches("[\\w.-]+") || !file.isFile()) {
            return unknown;
        }
        return Files.readString(file.toPath());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
