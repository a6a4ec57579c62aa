// Stand-in for the news server that channel pages read (the real one is not part of the app).
// Serves GET /news?channel=ID: the items of the data file whose "channel" is ID, as a JSON array.
// Usage: NewsServer <data file: a JSON array of {"channel", "title", "url"}> <port>
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsServer {

    public static void main(String[] args) throws IOException, JSONException {
        final JSONArray items = new JSONArray(
                new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(
                new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
        server.createContext("/news", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                String channel = query != null && query.startsWith("channel=")
                        ? query.substring("channel=".length()) : "";
                JSONArray result = new JSONArray();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (channel.equals(item.optString("channel"))) {
                        result.put(item);
                    }
                }
                byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("news server on port " + args[1]);
    }
}
