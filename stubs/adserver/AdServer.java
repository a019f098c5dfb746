// Stand-in for the maker's ad-id server, which can't be had here. It answers a form POST that
// carries app_id on /api/getAccount1Ads with status "success" and the banner, interstitial and
// native ids it was started with; started without three ids, or asked without app_id, it answers
// status "error". Run: java stubs/adserver/AdServer.java BANNER INTERSTITIAL NATIVE (port 80;
// the hosts file beside it points the server's name at this machine).
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdServer {

    public static void main(String[] args) throws IOException {
        start(80, args);
        System.out.println("Ad-id server stand-in on port 80");
    }

    public static HttpServer start(int port, String... ids) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/getAccount1Ads", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean asked = exchange.getRequestMethod().equals("POST") && form.matches("(.*&)?app_id=[^&]*(&.*)?");
            String body = asked && ids.length == 3
                    ? String.format("{\"status\":\"success\",\"banner\":\"%s\",\"interstitial\":\"%s\",\"native\":\"%s\"}", (Object[]) ids)
                    : "{\"status\":\"error\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
