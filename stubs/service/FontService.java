/*
 * Stand-in for the app's recommendation service at fonts.service.example, which can't be had here:
 * a small HTTP server on 127.0.0.1:80 (the hosts file beside it maps the name there). It answers
 * /rest/font.recommend with the font apps of data.json less the app that asks (its "id"), and
 * /rest/campaign.list with the campaigns, in the ServiceResponse envelope. The tests and the start
 * run it.
 */
package service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FontService {
    public static final String DATA_FILE = "stubs/service/data.json";

    /** Starts the server; where one already answers on the port, that one serves. */
    public static void start() throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/rest/", FontService::handle);
            server.start();
        } catch (BindException alreadyRunning) {
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            JsonObject data = new Gson().fromJson(Files.readString(Paths.get(DATA_FILE)), JsonObject.class);
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
            if (path.endsWith("/font.recommend")) {
                JsonArray fonts = new JsonArray();
                for (JsonElement font : data.getAsJsonArray("fonts")) {
                    if (!id.equals(font.getAsJsonObject().get("app_id").getAsString())) {
                        fonts.add(font);
                    }
                }
                body.add("data", fonts);
            } else if (path.endsWith("/campaign.list")) {
                body.add("data", data.getAsJsonArray("campaigns"));
            } else {
                status = 404;
            }
        } catch (IOException | RuntimeException e) {
            status = 500;
            body.addProperty("message", String.valueOf(e));
        }
        body.addProperty("status", status);
        body.addProperty("server_time", System.currentTimeMillis() / 1000);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
