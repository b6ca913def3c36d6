/*
 * Stand-in for the settings server behind SplashActivity.url, on 127.0.0.1, from a data file such as
 * stubs/settings.json: /ads/settings the ad ids, /ads/app?package=NAME that package's settings
 * ({"status":false} if unknown), /ads/apps the app list.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SettingsServer {
    public static JsonObject read(String file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on a free port and answers from data as it is at each request. */
    public static HttpServer start(JsonObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/settings", exchange -> {
            JsonObject ids = new JsonObject();
            ids.add("Ads", data.get("Ads"));
            send(exchange, ids);
        });
        server.createContext("/ads/app", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            JsonElement settings = data.getAsJsonObject("settings").get(query.replaceFirst("^package=", ""));
            send(exchange, settings != null ? settings : new JsonParser().parse("{\"status\":false}"));
        });
        server.createContext("/ads/apps", exchange -> send(exchange, data.get("apps")));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
