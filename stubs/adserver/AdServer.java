// Stand-in for the ad server: on loopback, a GET answers with the config JSON file, a POST (a report or event)
// is acknowledged; every request is kept for reading back.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AdServer {
    /** One received request: method, path, query and body. */
    public static class Received {
        public final String method, path, query, body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final Path configFile;
    private final List<Received> received = new ArrayList<>();

    private AdServer(int port, Path configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static AdServer start(int port, Path configFile) throws IOException {
        AdServer s = new AdServer(port, configFile);
        s.server.start();
        return s;
    }

    /** The address to put in ProxyConfig's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Received r = new Received(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body);
        synchronized (this) {
            received.add(r);
        }
        System.out.println("AdServer: " + r);
        byte[] answer = "GET".equals(r.method) ? Files.readAllBytes(configFile)
                : "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(answer);
        }
    }

    /** Arguments: [port, default 8787] [config file, default stubs/adserver/config.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path config = Paths.get(args.length > 1 ? args[1] : "stubs/adserver/config.json");
        AdServer s = start(port, config);
        System.out.println("AdServer: listening on " + s.url() + ", config from " + config.toAbsolutePath());
    }
}
