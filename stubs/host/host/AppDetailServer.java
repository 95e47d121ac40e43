// Stand-in for the publisher's app-detail server, which can't be had here. It answers
// POST .../getAppDetail (package=<name>) from a properties data file: for each package its
// <package>.title, .description, .ver_no, .is_update (1 forces the update) and up to two
// recommended apps (.recommended_package1/2, .recommended_title1/2, .recommended_description1/2).
// A package the file doesn't name gets status "failed".
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class AppDetailServer {
    /** The port the app's api_url setting names, on this machine. */
    public static final int PORT = 18765;
    private final Properties apps = new Properties();
    private final HttpServer server;

    public AppDetailServer(File data) throws IOException {
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            apps.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/getAppDetail", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String app = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.startsWith("package=")) {
                app = URLDecoder.decode(pair.substring("package=".length()), StandardCharsets.UTF_8);
            }
        }
        byte[] reply;
        try {
            reply = detail(app).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject detail(String app) throws JSONException {
        JSONObject reply = new JSONObject();
        if (app == null || apps.getProperty(app + ".title") == null) {
            return reply.put("status", "failed").put("message", "No app detail for this package");
        }
        JSONObject appdetail = new JSONObject()
                .put("title", apps.getProperty(app + ".title"))
                .put("description", apps.getProperty(app + ".description", ""))
                .put("ver_no", Integer.parseInt(apps.getProperty(app + ".ver_no", "0")))
                .put("is_update", Integer.parseInt(apps.getProperty(app + ".is_update", "0")));
        JSONObject recommended = new JSONObject();
        boolean any = false;
        for (String key : new String[]{"recommended_package", "recommended_title", "recommended_description"}) {
            for (int i = 1; i <= 2; i++) {
                String value = apps.getProperty(app + "." + key + i, "");
                recommended.put(key + i, value);
                any |= key.equals("recommended_package") && !value.isEmpty();
            }
        }
        recommended.put("status", any ? "success" : "failed");
        return reply.put("status", "success").put("message", "App detail found")
                .put("Appdetail", appdetail).put("Recommendedapp", recommended);
    }
}
