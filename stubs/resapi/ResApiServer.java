// Stand-in for the resource API server: on loopback, serves tag pages listed in /resapi/data.json
// and the pictures under /resapi/pic/ (both classpath resources).
package resapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResApiServer {

    private static final String LIST_PATH = "/api/tag/getTagResourceList/";
    private final HttpServer server;
    private final Map<String, List<String>> tags;

    private ResApiServer(HttpServer server, Map<String, List<String>> tags) {
        this.server = server;
        this.tags = tags;
    }

    public static ResApiServer start() throws IOException {
        Map<String, List<String>> tags = new Gson().fromJson(
                new InputStreamReader(ResApiServer.class.getResourceAsStream("/resapi/data.json"), "UTF-8"),
                new TypeToken<Map<String, List<String>>>() {}.getType());
        final ResApiServer api = new ResApiServer(
                HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), tags);
        api.server.createContext(LIST_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api.list(ex);
            }
        });
        api.server.createContext("/pic/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api.pic(ex);
            }
        });
        api.server.start();
        System.setProperty("stk.resapi.base", api.baseUrl());
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("stk.resapi.base");
    }

    private void list(HttpExchange ex) throws IOException {
        List<String> names = tags.get(ex.getRequestURI().getPath().substring(LIST_PATH.length()));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (names == null) {
            answer.put("code", 1);
            answer.put("msg", "unknown tag");
            send(ex, 404, "application/json", new Gson().toJson(answer).getBytes("UTF-8"));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        int size = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 20;
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = page * size; i < names.size() && i < (page + 1) * size; i++) {
            data.add(Collections.singletonMap("url", baseUrl() + "/pic/" + names.get(i)));
        }
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        send(ex, 200, "application/json", new Gson().toJson(answer).getBytes("UTF-8"));
    }

    private void pic(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/pic/".length());
        InputStream in = ResApiServer.class.getResourceAsStream("/resapi/pic/" + name);
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : "application/octet-stream";
        send(ex, 200, type, bytes.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
