// Replacement of the app's three remote servers for local runs and tests, on 127.0.0.1 only:
//  - the tow-service REST API (RalleNixApi) at http://127.0.0.1:<apiPort>/api/
//  - the address-suggest service (YandexApi) at http://127.0.0.1:<suggestPort>/ (GET suggest-geo)
//  - the Socket.IO server (WebSocketViewModel) at http://127.0.0.1:<socketPort>; a socket connects with the
//    query token=<token>&device=<deviceId> of a confirmed login and gets that client's events.
// Data: the folder of the system property rallenix.stubs.data (default stubs/servers/data), read at start.
//
// Run alone: main [apiPort suggestPort socketPort] (defaults 18080 18081 18082); it prints the base URLs and the
// -D settings for the app. In-process: StubServers.start(0, 0, 0), then tow() for the driver's and bank's side.
//
// Control endpoint on the api server (GET or POST), the driver's and bank's side for tries by hand:
//   /control/<action>?order=<orderId>      accept | near | start | deliver | complete | close | noSuppliers |
//                                          paymentLink | paid | paymentError | status
//   /control/destination?order=<id>&lat=<lat>&lng=<lng>
//   /control/message?order=<id>&text=<text>     a chat message from the driver
//   /control/<action>?login=<login>        cardAccepted | cardError | card3ds | code (the last SMS code) |
//                                          order (the id of the active order)
// The receipt page of a paid, closed order (its linkReceipt), as plain text: /receipt?order=<orderId>
// A card from business/card/register waits for the bank: card/list shows it after cardAccepted (or after the
// 3-D Secure link of card3ds is opened); cardError drops it.
// Each answers {"result": ...}: the order's new status, the card id, the code or the order id; a refusal
// answers 404 (unknown order) or 409 (not in a state for it). Example:
//   curl -X POST 'http://127.0.0.1:18080/control/accept?order=<id>'
package com.rallenix.stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServers {

    public static final String DATA_PROPERTY = "rallenix.stubs.data";
    private static final String HOST = "127.0.0.1";

    private final HttpServer api, suggest;
    private final SocketIOServer socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final StubData data;
    private final TowService tow;
    private final Gson gson = new Gson();

    private StubServers(int apiPort, int suggestPort, int socketPort) throws IOException {
        data = new StubData(Path.of(System.getProperty(DATA_PROPERTY, "stubs/servers/data")));
        api = HttpServer.create(new InetSocketAddress(HOST, apiPort), 0);
        suggest = HttpServer.create(new InetSocketAddress(HOST, suggestPort), 0);
        tow = new TowService(data, "http://" + HOST + ":" + api.getAddress().getPort() + "/", this::emit);

        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(socketPort != 0 ? socketPort : freePort());
        config.getSocketConfig().setReuseAddress(true);
        config.setAuthorizationListener(hs -> tow.loginOf(hs.getSingleUrlParam("device"), hs.getSingleUrlParam("token")) != null);
        socket = new SocketIOServer(config);
        socket.addConnectListener(c -> c.set("login", tow.loginOf(c.getHandshakeData().getSingleUrlParam("device"),
                c.getHandshakeData().getSingleUrlParam("token"))));

        api.createContext("/", ex -> serve(ex, this::answerApi));
        suggest.createContext("/", ex -> serve(ex, this::answerSuggest));
        api.setExecutor(pool);
        suggest.setExecutor(pool);
    }

    /** Starts the three servers on 127.0.0.1; a port of 0 takes any free port. */
    public static StubServers start(int apiPort, int suggestPort, int socketPort) {
        try {
            StubServers s = new StubServers(apiPort, suggestPort, socketPort);
            s.socket.start();
            s.api.start();
            s.suggest.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        api.stop(0);
        suggest.stop(0);
        socket.stop();
        pool.shutdownNow();
    }

    /** The RalleNixApi base, ending with "/api/". */
    public String apiUrl() {
        return "http://" + HOST + ":" + api.getAddress().getPort() + "/api/";
    }

    /** The YandexApi base, ending with "/". */
    public String suggestUrl() {
        return "http://" + HOST + ":" + suggest.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "http://" + HOST + ":" + socket.getConfiguration().getPort();
    }

    /** The tow service: read-back (lastCode, currentOrderId, status) and the driver's and bank's side. */
    public TowService tow() {
        return tow;
    }

    public static void main(String[] args) {
        int[] ports = {18080, 18081, 18082};
        for (int i = 0; i < args.length && i < 3; i++) ports[i] = Integer.parseInt(args[i]);
        StubServers s = start(ports[0], ports[1], ports[2]);
        System.out.println("api     " + s.apiUrl());
        System.out.println("suggest " + s.suggestUrl());
        System.out.println("socket  " + s.socketUrl());
        System.out.println("control " + s.apiUrl().replace("/api/", "/control/") + "<action>?order=<id> | ?login=<login>");
        System.out.println("app settings: -Drallenix.api.url=" + s.apiUrl() + " -Drallenix.suggest.url=" + s.suggestUrl()
                + " -Drallenix.socket.url=" + s.socketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    private void emit(String login, String event, Object payload) {
        for (SocketIOClient c : socket.getAllClients()) {
            if (login.equals(c.get("login"))) c.sendEvent(event, payload);
        }
    }

    private interface Answer {
        Object answer(String method, String path, Map<String, String> query, HttpExchange ex, JsonObject body);
    }

    private void serve(HttpExchange ex, Answer answer) throws IOException {
        int status = 200;
        Object out;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body;
            try {
                body = text.isBlank() ? null : gson.fromJson(text, JsonObject.class);
            } catch (RuntimeException e) {
                throw new TowService.Fail(400, "body is not a JSON object");
            }
            out = answer.answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, ex, body);
        } catch (TowService.Fail f) {
            status = f.status;
            out = TowService.map("code", f.code, "errors", List.of(f.getMessage()), "message", f.getMessage(),
                    "timestamp", System.currentTimeMillis());
        } catch (RuntimeException e) {
            status = 500;
            out = TowService.map("code", 500, "errors", List.of(String.valueOf(e)), "message", String.valueOf(e),
                    "timestamp", System.currentTimeMillis());
        }
        // a String is a page (the receipt); the rest is JSON
        byte[] bytes = (out instanceof String page ? page : out instanceof JsonElement j ? j.toString() : gson.toJson(out))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out instanceof String ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object answerApi(String method, String path, Map<String, String> q, HttpExchange ex, JsonObject body) {
        if (path.startsWith("/api/")) {
            return tow.api(method, path.substring(5), q, ex.getRequestHeaders().getFirst("Auth-Device"),
                    ex.getRequestHeaders().getFirst("Auth-Token"), body);
        }
        if (path.equals("/receipt")) return tow.receipt(q.get("order"));
        if (!path.startsWith("/control/")) throw new TowService.Fail(404, "no endpoint " + path);
        String order = q.get("order"), login = q.get("login");
        Object result = switch (path.substring(9)) {
            case "accept" -> tow.accept(order);
            case "near" -> tow.near(order);
            case "start" -> tow.start(order);
            case "deliver" -> tow.deliver(order);
            case "complete" -> tow.complete(order);
            case "close" -> tow.close(order);
            case "noSuppliers" -> tow.noSuppliers(order);
            case "paymentLink" -> tow.paymentLink(order);
            case "paid" -> tow.paid(order);
            case "paymentError" -> tow.paymentError(order);
            case "status" -> tow.status(order);
            case "destination" -> tow.changeDestination(order, TowService.num(q, "lat"), TowService.num(q, "lng"));
            case "message" -> tow.driverMessage(order, q.getOrDefault("text", ""));
            case "cardAccepted" -> tow.cardAccepted(login);
            case "cardError" -> tow.cardError(login);
            case "card3ds" -> tow.card3ds(login);
            case "code" -> tow.lastCode(login);
            case "order" -> tow.currentOrderId(login);
            default -> throw new TowService.Fail(404, "no action " + path);
        };
        return TowService.map("result", result);
    }

    private Object answerSuggest(String method, String path, Map<String, String> q, HttpExchange ex, JsonObject body) {
        if (!path.equals("/suggest-geo") || q.get("part") == null) throw new TowService.Fail(404, "no endpoint " + path);
        String[] ll = q.getOrDefault("ll", "37.6173,55.7558").split(",");
        int n = q.containsKey("n") ? (int) TowService.num(q, "n") : 10;
        return List.of(q.get("part"), data.suggest(q.get("part"), n, Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }
}
