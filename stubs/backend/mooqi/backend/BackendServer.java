// Stands in for the app's backend server (https://edu-api.example/ece/api/) over plain HTTP.
package mooqi.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend on 127.0.0.1: API calls (form or multipart fields l and sign) under /ece/api/,
 * images and videos under /files/.
 */
public final class BackendServer {

    private static final String API = "/ece/api/";
    private static final String FILES = "/files/";
    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /** Starts a server on the port, 0 for any free one. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BackendServer server = new BackendServer(http, executor);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** The value for the system property mooqi.api.base.url. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts on args[0] (default 8080), prints the API base URL and keeps running. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).apiBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = Backend.readAll(exchange.getRequestBody());
            if (path.startsWith(API)) {
                Map<String, byte[]> fields = fields(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                String reply = backend.call(path.substring(API.length()), text(fields.get("l")),
                        text(fields.get("sign")), fields.get("imgFile"));
                send(exchange, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = path.startsWith(FILES) ? backend.file(path.substring(FILES.length())) : null;
                if (file == null) {
                    send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png"
                            : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", file);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            exchange.getResponseBody().write(body);
        }
    }

    /** The fields of a url-encoded or multipart/form-data body, by name. */
    private static Map<String, byte[]> fields(String type, byte[] body) throws UnsupportedEncodingException {
        Map<String, byte[]> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (split >= 0 && name.find() && name.start() < split) {
                    fields.put(name.group(1), part.substring(split + 4, part.length() - 2)
                            .getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        } else {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"),
                            URLDecoder.decode(kv[1], "UTF-8").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
