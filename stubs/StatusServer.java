/*
 * Stand-in for the Facebook status service, which is a sign-in service that cannot be had here.
 * It is not the real service: it checks only that an email and a password are given.
 *
 * Start: java stubs/StatusServer.java [port]   (default 18080)
 * GET /status?email=..&pass=..&status=.. answers 403 "Login failed" when email or pass is empty;
 * otherwise it prints "email: status", keeps the status in memory and answers 200
 * "Status updated: " followed by the status.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusServer {

    static final List<String> statuses = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/status", StatusServer::handle);
        server.start();
        System.out.println("status service stand-in on port " + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String email = query.getOrDefault("email", "");
        String pass = query.getOrDefault("pass", "");
        String status = query.getOrDefault("status", "");
        int code;
        String reply;
        if (email.isEmpty() || pass.isEmpty()) {
            code = 403;
            reply = "Login failed";
        } else {
            synchronized (statuses) {
                statuses.add(status);
            }
            System.out.println(email + ": " + status);
            code = 200;
            reply = "Status updated: " + status;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
