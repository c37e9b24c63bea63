// The app server's replacement (the real one can't be had): a small working server on this
// machine, written from the app's callers (HttpApi, the beans, what each screen checks). State is
// in memory, seeded from seed.json. Run alone: mvn -q test-compile exec:exec@server; tests start
// it in-process with ReplacementServer.startForTests().
package ypt.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ReplacementServer {
    /** Where HttpApi.auctionUrl points below the server's root. */
    public static final String AUCTION_PREFIX = "auction/example2009/";

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static ReplacementServer running;

    public final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public ReplacementServer(Store store) {
        this.store = store;
        CoreRoutes.register(this);
        CatalogRoutes.register(this);
        PassportRoutes.register(this);
        HomeRoutes.register(this);
        AuctionRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        MemberRoutes.register(this);
        SettingRoutes.register(this);
    }

    /** Registers a route by its path below the server's root, e.g. "passport/login". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a route of HttpApi.auctionUrl by its name, e.g. "getServerNowDateLong". */
    public void auction(String name, Route route) {
        route(AUCTION_PREFIX + name, route);
    }

    public ReplacementServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        store.baseUrl = url();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The root URL that the app's setting (system property ypt.server) takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** One server for the tests of a class loader, on a free port; the app's setting points at it. */
    public static synchronized ReplacementServer startForTests() throws IOException {
        if (running == null) {
            running = new ReplacementServer(Store.seeded()).start(0);
            System.setProperty("ypt.server", running.url());
        }
        return running;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Call call = new Call(exchange, store);
            String path = call.path;
            Route route = routes.get(path);
            if (route == null) {
                route = prefixRoute(path);
            }
            if (route == null) {
                throw new Call.Refusal(404, "没有这个接口: " + path);
            }
            answer = route.handle(call);
        } catch (Call.Refusal r) {
            status = r.status;
            answer = Reply.of(r.status, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.of(500, String.valueOf(e), null);
        }
        boolean raw = answer instanceof Reply.Raw;
        byte[] body = raw ? ((Reply.Raw) answer).bytes : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", raw ? ((Reply.Raw) answer).contentType : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Routes registered with a trailing "/" take the rest of the path as an argument. */
    private Route prefixRoute(String path) {
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && path.length() > e.getKey().length()) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("server.port", "7100"));
        ReplacementServer server = new ReplacementServer(Store.seeded()).start(port);
        System.out.println("server> listening on " + server.url()
                + "  (start the app with -Dypt.server=" + server.url() + ")");
    }
}
