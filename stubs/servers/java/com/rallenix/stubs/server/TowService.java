// Replacement of the remote tow-service API for local runs and tests: its state (sessions, clients,
// cards, promo codes, price quotes, orders, chats), the REST endpoints the app calls, and the
// driver's and bank's side as plain methods that change the state and emit the app's socket events.
package com.rallenix.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallenix.stubs.server.StubData.Address;
import com.rallenix.stubs.server.StubData.Category;
import com.rallenix.stubs.server.StubData.Promo;
import com.rallenix.stubs.server.StubData.Tariff;
import com.rallenix.stubs.server.StubData.Truck;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.rallenix.stubs.server.StubData.SPEED;
import static com.rallenix.stubs.server.StubData.meters;
import static com.rallenix.stubs.server.StubData.routeMeters;

public final class TowService {

    /** Sends a Socket.IO event to every socket of the client with this login. */
    interface Events {
        void emit(String login, String event, Object payload);
    }

    /** A refusal: the HTTP status, and the code and message of the error body. */
    public static final class Fail extends RuntimeException {
        public final int status, code;

        Fail(int status, String message) {
            this(status, status, message);
        }

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final int OFFLINE = 0, FREE = 1, ASSIGNED = 4, WORKING = 5;
    private static final List<String> PAYMENT_TYPES = List.of("card", "cash", "account", "googlePay", "link");
    private static final List<String> OVER = List.of("closed", "cancelled", "notAccepted", "paymentError");

    private static final class Session {
        String login, device, name, token;
        Integer code;
        boolean confirmed;
    }

    private static final class Card {
        final String id = UUID.randomUUID().toString(), type, lastDigits, expDate;

        Card(String type, String number, String mmyy) {
            this.type = type;
            lastDigits = number.substring(number.length() - 4);
            expDate = mmyy.substring(0, 2) + "/" + mmyy.substring(2);
        }
    }

    private static final class PromoItem {
        final String id = UUID.randomUUID().toString(), clientId, userId, code, createdDate, endDate;
        final int amount;
        final Integer maxDiscount;
        final boolean one, percent;
        boolean promoCodeActive = true;
        final transient long endMillis;

        PromoItem(Promo p, String client) {
            long now = System.currentTimeMillis();
            clientId = userId = client;
            code = p.code;
            amount = p.amount;
            maxDiscount = p.maxDiscount;
            one = p.one;
            percent = p.percent;
            endMillis = now + p.days * 86_400_000L;
            createdDate = Instant.ofEpochMilli(now).toString();
            endDate = Instant.ofEpochMilli(endMillis).toString();
        }
    }

    private static final class Client {
        final String id = UUID.randomUUID().toString(), login;
        String name, email, photo, pushToken, pushPlatform;
        final long createdDate = System.currentTimeMillis();
        final List<Card> cards = new ArrayList<>();
        Card pendingCard;
        final List<PromoItem> promos = new ArrayList<>();

        Client(String login, String name) {
            this.login = login;
            this.name = name;
        }
    }

    private static final class Quote {
        final String id = UUID.randomUUID().toString();
        String device, paymentType, modelId;
        Tariff tariff;
        PromoItem promo;
        int blockedWheels, factor, price, platformPrice;
        double lat1, lng1, lat2, lng2;
    }

    private static final class Message {
        final String content, contentType, id = UUID.randomUUID().toString();
        final long createdDate = System.currentTimeMillis();
        final boolean isClient;
        transient boolean read;

        Message(String content, String contentType, boolean isClient) {
            this.content = content;
            this.contentType = contentType;
            this.isClient = isClient;
        }
    }

    private static final class Order {
        final String id = UUID.randomUUID().toString();
        String num, login, clientId, status, statusBeforePayment, comment, sourceAddress, destAddress, city,
                paymentLink, ratingComment;
        Quote quote;
        Card card;
        Truck truck;
        double sourceLat, sourceLng, destLat, destLng;
        final long createdDate = System.currentTimeMillis();
        long assignedDate;
        Long scheduled;
        int cancelCost;
        boolean paymentStatus;
        Integer rating, tip;
        final List<Message> chat = new ArrayList<>();
    }

    private final StubData data;
    private final String linkBase;
    private final Events events;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>(), pending = new HashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Quote> quotes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private long transactions;

    /** linkBase is the api server's root ("http://127.0.0.1:port/"), used for payment and 3-D Secure links. */
    TowService(StubData data, String linkBase, Events events) {
        this.data = data;
        this.linkBase = linkBase;
        this.events = events;
    }

    /** Answers one REST call (path relative to the api base); a non-2xx answer is thrown as Fail. */
    synchronized JsonElement api(String method, String path, Map<String, String> q, String device,
                               String token, JsonObject b) {
        boolean withId = path.matches("(chat/order-messages(/unread-count)?|business/card/delete|business/client/order)/[^/]+")
                && !path.equals("business/client/order/list");
        String route = withId ? path.substring(0, path.lastIndexOf('/') + 1) + "{id}" : path;
        String id = path.substring(path.lastIndexOf('/') + 1);
        boolean open = !route.matches("business/.*|chat/.*|geo/getById") || route.matches("business/client/(register|confirm)");
        Client c = open ? null : auth(device, token);
        return gson.toJsonTree(switch (method + " " + route) {
            case "POST business/client/register" -> register(b);
            case "POST business/client/confirm" -> confirm(b);
            case "POST login/loginClient" -> login(b);
            case "GET geocoder/geocode/reverse" -> reverse(num(q, "lat"), num(q, "lng"));
            case "GET geo/load-factor" -> {
                int[] load = load(num(q, "lat"), num(q, "lng"));
                yield map("busy", load[0], "factor", load[1], "free", load[2]);
            }
            case "GET geo/route/gettime" -> arrival(num(q, "lat"), num(q, "lng"));
            case "GET geo/getViewPort" -> viewport(q);
            case "GET geo/route/getInfo" -> routeInfo(num(q, "lat1"), num(q, "lng1"), num(q, "lat2"), num(q, "lng2"));
            case "GET price/priceByPoint/tariffs" -> tariffs(q);
            case "GET dict/carBrand2/categories" -> data.categories;
            case "GET geo/getById" -> {
                Truck t = data.truck(String.valueOf(q.get("id")));
                if (t == null) throw new Fail(404, "no truck " + q.get("id"));
                yield t;
            }
            case "POST business/client/updateProfile" -> updateProfile(c, b);
            case "GET business/client/currentDetails" -> currentDetails(c, q);
            case "GET business/client/profile" -> profile(c);
            case "GET business/card/list" -> c.cards;
            case "POST business/card/register" -> registerCard(c, b);
            case "POST business/card/delete/{id}" -> {
                if (!c.cards.removeIf(x -> x.id.equals(id))) throw new Fail(404, "no card " + id);
                yield map();
            }
            case "POST business/client/set-push-token" -> {
                if (str(b, "token") == null) throw new Fail(400, "no token");
                c.pushToken = str(b, "token");
                c.pushPlatform = str(b, "platform");
                yield map();
            }
            case "GET business/client/order/{id}" -> info(order(c, id));
            case "POST business/order/clientReject" -> reject(c);
            case "POST business/order/new" -> newOrder(c, device, b);
            case "GET business/client/order/list" -> ordersOf(c).stream().map(this::info).toList();
            case "GET business/client/lastOrder" -> {
                List<Order> all = ordersOf(c);
                if (all.isEmpty()) throw new Fail(404, "no orders");
                yield info(all.get(0));
            }
            case "POST business/client/rating" -> rate(c, b);
            case "GET business/promo/list" -> c.promos;
            case "POST business/promo/activate" -> activatePromo(c, b);
            case "GET chat/order-messages/{id}" -> {
                Order o = order(c, id);
                o.chat.forEach(m -> m.read |= !m.isClient);
                yield map("items", o.chat, "success", true);
            }
            case "POST chat/order-messages/{id}" -> map("data", clientMessage(order(c, id), b), "success", true);
            case "GET chat/order-messages/unread-count/{id}" ->
                    map("count", order(c, id).chat.stream().filter(m -> !m.isClient && !m.read).count(),
                            "success", true);
            default -> throw new Fail(404, "no endpoint " + method + " " + path);
        });
    }

    /** The login of a confirmed session with this device and token, or null (the socket's check). */
    synchronized String loginOf(String device, String token) {
        Session s = session(device, token);
        return s == null ? null : s.login;
    }

    // ---- registration and sessions ----

    private Object register(JsonObject b) {
        String login = str(b, "login"), device = str(b, "deviceId");
        for (StubData.Blocked x : data.blocked) {
            if (x.login.equals(login)) throw new Fail(x.status, x.reason);
        }
        // SMS goes to mobile numbers only: +7 9xx xxx-xx-xx.
        if (login == null || !login.matches("79\\d{9}") || device == null) throw new Fail(400, "invalid phone number");
        Session s = sessions.computeIfAbsent(login + " " + device, k -> new Session());
        s.login = login;
        s.device = device;
        s.name = str(b, "name");
        s.code = 1000 + random.nextInt(9000);
        s.confirmed = false;
        s.token = null;
        pending.put(login, s);
        System.out.println("[stubs] SMS to +" + login + ": code " + s.code);
        return map();
    }

    private Object confirm(JsonObject b) {
        Session s = pending.get(str(b, "login"));
        // The app's model names the code clientCode; its caller names it confirmationCode.
        String code = str(b, "clientCode") != null ? str(b, "clientCode") : str(b, "confirmationCode");
        if (s == null || code == null || !code.equals(String.valueOf(s.code))) throw new Fail(400, "wrong code");
        pending.remove(s.login);
        s.code = null;
        s.confirmed = true;
        s.token = UUID.randomUUID().toString().replace("-", "");
        clients.computeIfAbsent(s.login, k -> new Client(k, s.name == null ? k : s.name));
        return map();
    }

    private Object login(JsonObject b) {
        Session s = sessions.get(str(b, "login") + " " + str(b, "deviceId"));
        if (s == null || !s.confirmed) throw new Fail(401, "not confirmed");
        Client c = clients.get(s.login);
        return map("id", c.id, "name", c.name, "token", s.token);
    }

    private Session session(String device, String token) {
        if (device == null || token == null || token.isEmpty()) return null;
        return sessions.values().stream().filter(s -> s.confirmed && device.equals(s.device) && token.equals(s.token))
                .findFirst().orElse(null);
    }

    private Client auth(String device, String token) {
        Session s = session(device, token);
        if (s == null) throw new Fail(401, "unauthorized");
        return clients.get(s.login);
    }

    // ---- geo ----

    private Object reverse(double lat, double lng) {
        Address a = data.nearestAddress(lat, lng);
        return map("city", map("name", a.city, "place", a.region), "coords", map("lat", a.lat, "lng", a.lng),
                "country", map("name", a.country), "full", a.name, "house", map("number", a.house == null ? "" : a.house),
                "region", map("name", a.region), "street", map("name", a.street), "success", true);
    }

    /** busy, factor (0..10) and free of the trucks on line within the search radius. */
    private int[] load(double lat, double lng) {
        int free = 0, busy = 0;
        for (Truck t : data.trucks) {
            if (t.status != OFFLINE && meters(lat, lng, t.lat, t.lng) <= data.service.searchRadiusKm * 1000.0) {
                if (t.status == FREE) free++;
                else busy++;
            }
        }
        return new int[]{busy, free + busy == 0 ? 10 : Math.round(10f * busy / (free + busy)), free};
    }

    private Object arrival(double lat, double lng) {
        Truck t = data.nearestTruck(lat, lng, null, FREE);
        if (t == null) t = data.nearestTruck(lat, lng, null, ASSIGNED, WORKING, 10);
        if (t == null) throw new Fail(404, "no trucks");
        double m = routeMeters(t.lat, t.lng, lat, lng);
        return map("distance", m, "id", t.id, "lat", t.lat, "lng", t.lng, "time", m / SPEED);
    }

    private Object viewport(Map<String, String> q) {
        List<String> statuses = Arrays.asList(String.valueOf(q.get("statuses")).split(","));
        double top = num(q, "Top"), left = num(q, "Left"), bottom = num(q, "Bottom"), right = num(q, "Right");
        return data.trucks.stream().filter(t -> statuses.contains(String.valueOf(t.status))
                && t.lat <= top && t.lat >= bottom
                && t.lng >= Math.min(left, right) && t.lng <= Math.max(left, right)).toList();
    }

    private Object routeInfo(double lat1, double lng1, double lat2, double lng2) {
        double m = routeMeters(lat1, lng1, lat2, lng2);
        // The route's corner, as in routeMeters
        double[] path = {lat1, lng1, lat1, lng2, lat2, lng2};
        return map("distance", m, "geometry", StubData.polyline(path), "time", m / SPEED);
    }

    // ---- tariffs and orders ----

    private Object tariffs(Map<String, String> q) {
        double lat1 = num(q, "lat1"), lng1 = num(q, "lng1"), lat2 = num(q, "lat2"), lng2 = num(q, "lng2");
        int wheels = (int) num(q, "blocked_wheels");
        String modelId = q.getOrDefault("modelId", ""), pay = q.get("paymentType"), device = q.get("deviceId");
        if (wheels < 0 || wheels > 4 || !PAYMENT_TYPES.contains(pay) || !modelId.isEmpty() && data.category(modelId) == null) {
            throw new Fail(400, "bad tariff parameters");
        }
        Session s = sessions.values().stream().filter(x -> x.confirmed && x.device.equals(device)).findFirst().orElse(null);
        PromoItem promo = s == null ? null : clients.get(s.login).promos.stream().filter(p -> p.id.equals(q.get("promoId"))
                && p.promoCodeActive && p.endMillis > System.currentTimeMillis()).findFirst().orElse(null);
        int factor = load(lat1, lng1)[1];
        List<Object> out = new ArrayList<>();
        for (Tariff t : data.service.tariffs) {
            boolean ow = t.tariff.equals("OW");
            Truck near = data.nearestTruck(lat1, lng1, ow ? null : t.tariff, FREE);
            if (!ow && (near == null || meters(near.lat, near.lng, lat1, lng1) > data.service.searchRadiusKm * 1000.0)) continue;
            if (near == null) near = data.nearestTruck(lat1, lng1, null, ASSIGNED, WORKING, 10);
            double toClient = near == null ? 0 : routeMeters(near.lat, near.lng, lat1, lng1);
            Quote qt = new Quote();
            qt.device = device;
            qt.tariff = t;
            qt.paymentType = pay;
            qt.modelId = modelId;
            qt.promo = promo;
            qt.blockedWheels = wheels;
            qt.factor = factor;
            qt.lat1 = lat1;
            qt.lng1 = lng1;
            int[] p = price(qt, lat2, lng2);
            quotes.put(qt.id, qt);
            double usd = Math.round(p[0] * 100 / data.service.usdRate) / 100.0;
            out.add(map("id", qt.id, "cardDiscount", data.service.paymentDiscount.getOrDefault("card", 0),
                    "currencyCode", data.service.currencyCode, "currencyName", data.service.currencyName,
                    "currencySign", data.service.currencySign, "discount", p[1] == 0 ? 0 : p[2] * 100 / p[1],
                    "discountValue", p[2], "kasko", 0, "loadFactor", factor, "orderDistance", km(routeMeters(lat1, lng1, lat2, lng2)),
                    "paymentTypeDiscount", p[3], "platformPrice", p[1], "price", p[0], "priceCtx", p[0], "priceUsd", usd,
                    "promoDiscountAbsolute", p[4], "promoDiscountPercents", p[5], "routeDiscount", 0,
                    "supplierTime", near == null ? 60 : (int) Math.ceil(toClient / SPEED / 60 * t.timeFactor) + 5,
                    "tariff", t.tariff, "tariffName", t.name, "toClientDistance", km(toClient)));
        }
        return out;
    }

    /**
     * Prices the quote to (lat2, lng2) and stores the destination in it: price, full price, discount,
     * payment-type discount %, promo discount, promo %.
     */
    private int[] price(Quote qt, double lat2, double lng2) {
        qt.lat2 = lat2;
        qt.lng2 = lng2;
        Tariff t = qt.tariff;
        Category cat = data.category(qt.modelId);
        double raw = t.base + t.perKm * routeMeters(qt.lat1, qt.lng1, lat2, lng2) / 1000 + t.perWheel * qt.blockedWheels;
        int full = (int) Math.round(raw * (cat == null ? 1 : cat.priceFactor) * (1 + qt.factor / 50.0) / 10) * 10;
        int payPercent = data.service.paymentDiscount.getOrDefault(qt.paymentType, 0);
        PromoItem p = qt.promo;
        int promoOff = p == null ? 0 : p.percent ? Math.min(full * p.amount / 100,
                p.maxDiscount == null ? full : p.maxDiscount) : p.amount;
        int off = Math.min(full, full * payPercent / 100 + promoOff);
        qt.price = full - off;
        qt.platformPrice = full;
        return new int[]{full - off, full, off, payPercent, promoOff, p != null && p.percent ? p.amount : 0};
    }

    private Object newOrder(Client c, String device, JsonObject b) {
        Quote qt = quotes.get(str(b, "priceId"));
        if (qt == null || !qt.device.equals(device)) throw new Fail(400, "unknown price " + str(b, "priceId"));
        if (active(c) != null) throw new Fail(400, "an order is already active");
        Order o = new Order();
        if (qt.paymentType.equals("card")) {
            o.card = c.cards.stream().filter(x -> x.id.equals(str(b, "cardId"))).findFirst()
                    .orElseThrow(() -> new Fail(400, "unknown card " + str(b, "cardId")));
        }
        if (qt.paymentType.equals("googlePay") && str(b, "paymentToken") == null) throw new Fail(400, "no payment token");
        String scheduled = str(b, "scheduled");
        o.scheduled = scheduled == null ? null : Long.valueOf(scheduled);
        if (o.scheduled != null && o.scheduled <= System.currentTimeMillis()) throw new Fail(400, "scheduled in the past");
        o.num = String.valueOf(1001 + orders.size());
        o.login = c.login;
        o.clientId = c.id;
        o.status = o.scheduled == null ? "created" : "scheduled";
        o.quote = qt;
        o.comment = str(b, "clientComment") == null ? "" : str(b, "clientComment");
        o.sourceLat = qt.lat1;
        o.sourceLng = qt.lng1;
        o.destLat = qt.lat2;
        o.destLng = qt.lng2;
        Address from = data.nearestAddress(qt.lat1, qt.lng1);
        o.sourceAddress = str(b, "sourceAddress") == null ? from.name : str(b, "sourceAddress");
        o.destAddress = str(b, "destAddress") == null ? data.nearestAddress(qt.lat2, qt.lng2).name : str(b, "destAddress");
        o.city = from.city;
        if (qt.promo != null && qt.promo.one) qt.promo.promoCodeActive = false;
        orders.add(o);
        quotes.values().removeIf(x -> x.device.equals(device));
        return details(o);
    }

    private Order active(Client c) {
        return orders.stream().filter(o -> o.login.equals(c.login) && !OVER.contains(o.status)).findFirst().orElse(null);
    }

    private List<Order> ordersOf(Client c) {
        return orders.stream().filter(o -> o.login.equals(c.login))
                .sorted(Comparator.comparingLong((Order o) -> o.createdDate).reversed()).toList();
    }

    private Order order(Client c, String id) {
        return orders.stream().filter(o -> o.id.equals(id) && o.login.equals(c.login)).findFirst()
                .orElseThrow(() -> new Fail(404, "no order " + id));
    }

    /** An order as ClientOrderDetails; order/new answers it too, OrderResponseItem having these names. */
    private Map<String, Object> details(Order o) {
        Truck t = o.truck;
        Category cat = data.category(o.quote.modelId);
        Map<String, Object> m = map("amount", (double) o.quote.price, "blockedWheels", o.quote.blockedWheels,
                "calcAmount", (double) o.quote.platformPrice, "carBrandName", cat == null ? "" : cat.section,
                "carId", o.quote.modelId, "carModelName", cat == null ? "" : cat.name, "city", o.city,
                "clientComment", o.comment, "clientId", o.clientId, "createdDate", o.createdDate, "destAddress", o.destAddress,
                "destLat", o.destLat, "destLng", o.destLng, "distanceToSource", 0, "id", o.id, "loadingTime", 15, "num", o.num,
                "paymentStatus", o.paymentStatus, "paymentType", o.quote.paymentType, "priceId", o.quote.id,
                "sourceAddress", o.sourceAddress, "sourceLat", o.sourceLat, "sourceLng", o.sourceLng, "status", o.status,
                "supplierPhone", "", "totalAmount", (double) o.quote.price, "totalDistance", routeKm(o), "totalTime", minutes(o),
                "paymentLink", o.paymentLink, "assignedDate", o.assignedDate, "clientLat", o.sourceLat, "clientLng", o.sourceLng);
        if (o.quote.promo != null) m.put("percent", o.quote.promo.percent);
        if (o.card != null) {
            m.putAll(map("creditCardId", o.card.id, "creditCardLastDigits", o.card.lastDigits, "creditCardType", o.card.type));
        }
        if (t != null) {
            m.putAll(map("branded", t.branded, "distanceToSource", km(routeMeters(t.lat, t.lng, o.sourceLat, o.sourceLng)),
                    "supplierFirstName", t.firstName, "supplierId", t.id, "supplierLastName", t.lastName, "supplierPhone", t.phone,
                    "supplierSubtype", t.subType, "truckBrand", t.brand, "truckModel", t.model, "truckRegnum", t.regnum,
                    "cancelCost", o.cancelCost));
        }
        return m;
    }

    private Object currentDetails(Client c, Map<String, String> q) {
        Order o = active(c);
        int versionCode = q.containsKey("versionCode") ? (int) num(q, "versionCode") : Integer.MAX_VALUE;
        return map("active", true, "clientOrderDetails", o == null ? null : details(o), "defaultReturnDiscount", false,
                "serverTime", System.currentTimeMillis(), "email", c.email, "id", c.id, "login", c.login, "name", c.name,
                "needUpdate", versionCode < data.service.minVersionCode, "paymentKey", data.service.paymentPublicId,
                "test", true, "userId", c.id);
    }

    /** An order as OrderInfoResponse; it also holds every field of OrderListResponseItem. */
    private Object info(Order o) {
        return map("isTip", o.quote.paymentType.equals("card"), "amount", (double) o.quote.price, "clientId", o.clientId,
                "clientRating", o.rating, "createdDate", o.createdDate, "destAddress", o.destAddress,
                "driverName", o.truck == null ? "" : o.truck.fullName, "id", o.id, "num", o.num,
                "paymentType", o.quote.paymentType, "sourceAddress", o.sourceAddress, "status", o.status,
                "totalDistance", routeKm(o), "totalTime", minutes(o),
                "truckRegnum", o.truck == null ? null : o.truck.regnum, "type", o.quote.tariff.tariff.equals("P") ? 1 : 0,
                "linkReceipt", paidAndClosed(o) ? linkBase + "receipt?order=" + o.id : null);
    }

    private static boolean paidAndClosed(Order o) {
        return o.status.equals("closed") && o.paymentStatus;
    }

    /** The receipt page of a paid, closed order (its linkReceipt), from the order's own data. */
    public synchronized String receipt(String orderId) {
        Order o = byId(orderId);
        if (!paidAndClosed(o)) throw new Fail(409, "order " + orderId + " is not paid and closed");
        return String.join("\n", "Чек по заказу № " + o.num,
                "Дата: " + Instant.ofEpochMilli(o.createdDate),
                "Откуда: " + o.sourceAddress,
                "Куда: " + o.destAddress,
                "Сумма: " + o.quote.price + " ₽",
                "Оплата: " + o.quote.paymentType + (o.card == null ? "" : " *" + o.card.lastDigits)) + "\n";
    }

    private Object reject(Client c) {
        Order o = active(c);
        if (o == null) throw new Fail(404, "no active order");
        if (o.status.equals("delivering") || o.status.equals("completed")) throw new Fail(400, "too late to cancel");
        release(o);
        o.status = "cancelled";
        return map();
    }

    private Object rate(Client c, JsonObject b) {
        Order o = order(c, str(b, "orderId"));
        String mark = str(b, "mark"), tip = str(b, "amount");
        if (!o.status.equals("closed") || mark == null || !mark.matches("[1-5]")) throw new Fail(400, "cannot rate");
        o.rating = Integer.valueOf(mark);
        o.ratingComment = str(b, "comment");
        o.tip = tip != null && o.quote.paymentType.equals("card") ? Integer.valueOf(tip) : null;
        return map();
    }

    // ---- profile, cards, promo codes, chat ----

    private Object profile(Client c) {
        return map("active", true, "createdDate", c.createdDate, "email", c.email, "id", c.id, "name", c.name,
                "phone", c.login, "photo", c.photo);
    }

    private Object updateProfile(Client c, JsonObject b) {
        String name = str(b, "name"), email = str(b, "email"), avatar = str(b, "avatar");
        if (name == null || name.isBlank() || email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "bad name or email");
        }
        if (avatar != null && !avatar.isBlank()) {
            avatar = avatar.replaceAll("\\s", "");
            try {
                Base64.getDecoder().decode(avatar);
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "avatar is not base64");
            }
            c.photo = avatar;
        }
        c.name = name.trim();
        c.email = email;
        return map();
    }

    /** Decodes the card-SDK stand-in's packet: Base64 of "CP1;number;MMYY;cvv;publicId". */
    private Object registerCard(Client c, JsonObject b) {
        String[] p;
        try {
            p = new String(Base64.getDecoder().decode(String.valueOf(str(b, "cardCryptogramPacket"))),
                    StandardCharsets.UTF_8).split(";", -1);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "bad cryptogram");
        }
        String number = p.length == 5 ? p[1].replaceAll("\\D", "") : "", exp = p.length == 5 ? p[2].replaceAll("\\D", "") : "";
        String type = number.isEmpty() ? null : switch (number.charAt(0)) {
            case '4' -> "Visa";
            case '5' -> "MasterCard";
            case '2' -> "MIR";
            case '6' -> "Maestro";
            default -> null;
        };
        if (!p[0].equals("CP1") || type == null || !luhn(number) || !exp.matches("(0[1-9]|1[0-2])\\d\\d")
                || !p[3].matches("\\d{3,4}") || !p[4].equals(data.service.paymentPublicId)
                || YearMonth.of(2000 + Integer.parseInt(exp.substring(2)), Integer.parseInt(exp.substring(0, 2)))
                .isBefore(YearMonth.now())) {
            throw new Fail(400, "card refused");
        }
        c.pendingCard = new Card(type, number, exp);
        return map();
    }

    private static boolean luhn(String number) {
        if (number.length() < 13 || number.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private Object activatePromo(Client c, JsonObject b) {
        String code = str(b, "promocode");
        Promo promo = data.service.promos.stream().filter(p -> p.code.equalsIgnoreCase(String.valueOf(code))).findFirst()
                .orElseThrow(() -> new Fail(403, 1501, "promo code is not valid"));
        if (c.promos.stream().anyMatch(p -> p.code.equals(promo.code))) throw new Fail(403, 1502, "promo code already activated");
        PromoItem item = new PromoItem(promo, c.id);
        c.promos.add(item);
        return item;
    }

    /** A client's chat message: text under "message", "text" or "content", or an image under "image", "file" or "photo". */
    private Message clientMessage(Order o, JsonObject b) {
        String image = first(b, "image", "file", "photo"), text = first(b, "message", "text", "content");
        if (image == null && (text == null || text.isBlank())) throw new Fail(400, "empty message");
        if (image != null && !image.startsWith("http") && !image.startsWith("data:")) {
            image = "data:image/jpeg;base64," + image.replaceAll("\\s", "");
        }
        Message m = new Message(image != null ? image : text, image != null ? "image" : "text", true);
        o.chat.add(m);
        return m;
    }

    // ---- read-back for tests and tries ----

    /** The code last 'sent by SMS' to this login and not yet confirmed, or null. */
    public synchronized Integer lastCode(String login) {
        Session s = pending.get(login);
        return s == null ? null : s.code;
    }

    /** The push token last set by this login's client, or null. */
    public synchronized String pushToken(String login) {
        Client c = clients.get(login);
        return c == null ? null : c.pushToken;
    }

    /** The id of this login's active order, or null. */
    public synchronized String currentOrderId(String login) {
        Client c = clients.get(login);
        Order o = c == null ? null : active(c);
        return o == null ? null : o.id;
    }

    /** The status of an order. */
    public synchronized String status(String orderId) {
        return byId(orderId).status;
    }

    /** The client's rating of an order: mark, comment and tip (each null when not given). */
    public synchronized List<Object> rating(String orderId) {
        Order o = byId(orderId);
        return Arrays.asList(o.rating, o.ratingComment, o.tip);
    }

    // ---- the driver's side; each returns the order's new status ----

    /** The nearest free truck (of the order's tariff if one is free) takes the order. */
    public synchronized String accept(String orderId) {
        Order o = step(orderId, "created", "manualSearch", "scheduled");
        Truck t = data.nearestTruck(o.sourceLat, o.sourceLng, o.quote.tariff.tariff, FREE);
        if (t == null) t = data.nearestTruck(o.sourceLat, o.sourceLng, null, FREE);
        if (t == null) throw new Fail(409, "no free truck");
        t.status = ASSIGNED;
        o.truck = t;
        o.assignedDate = System.currentTimeMillis();
        o.cancelCost = o.quote.price * data.service.cancelCostPercent / 100;
        return to(o, o.status.equals("scheduled") ? "scheduledAccepted" : "assigned", "orderAccepted");
    }

    /** The truck comes to the pick-up point. */
    public synchronized String near(String orderId) {
        Order o = step(orderId, "assigned", "scheduledAccepted");
        o.truck.moveTo(o.sourceLat, o.sourceLng);
        events.emit(o.login, "supplierNear", map("orderId", o.id));
        return o.status;
    }

    public synchronized String start(String orderId) {
        Order o = step(orderId, "assigned", "scheduledAccepted");
        if (o.truck.lat != o.sourceLat || o.truck.lng != o.sourceLng) o.truck.moveTo(o.sourceLat, o.sourceLng);
        o.truck.status = WORKING;
        return to(o, "loading", "orderStarted");
    }

    /** The truck sets off and is shown at the route's corner. */
    public synchronized String deliver(String orderId) {
        Order o = step(orderId, "loading");
        o.truck.moveTo(o.sourceLat, o.destLng);
        return to(o, "delivering", "orderDelivering");
    }

    /** The car is at the destination (status completed, event orderFinished). */
    public synchronized String complete(String orderId) {
        Order o = step(orderId, "delivering");
        o.truck.moveTo(o.destLat, o.destLng);
        o.paymentStatus = true;
        return to(o, "completed", "orderFinished");
    }

    /** The order is over (status closed, event orderCompleted); the truck is free again. */
    public synchronized String close(String orderId) {
        Order o = step(orderId, "completed");
        release(o);
        return to(o, "closed", "orderCompleted");
    }

    public synchronized String noSuppliers(String orderId) {
        return to(step(orderId, "created", "manualSearch"), "notAccepted", "noAvailableSuppliers");
    }

    /** The client destination moves to (lat, lng); the price is computed again. */
    public synchronized String changeDestination(String orderId, double lat, double lng) {
        Order o = step(orderId, "created", "manualSearch", "scheduled", "scheduledAccepted", "awaitPayment", "assigned",
                "loading", "delivering");
        price(o.quote, lat, lng);
        o.destLat = lat;
        o.destLng = lng;
        o.destAddress = data.nearestAddress(lat, lng).name;
        events.emit(o.login, "endChanged", map("orderId", o.id));
        return o.status;
    }

    public synchronized String driverMessage(String orderId, String text) {
        Order o = step(orderId, "assigned", "scheduledAccepted", "loading", "delivering", "completed");
        Message m = new Message(text, "text", false);
        o.chat.add(m);
        events.emit(o.login, "orderMessage", map("orderId", o.id, "id", m.id, "content", m.content));
        return o.status;
    }

    // ---- the bank's side ----

    /**
     * The order waits for payment by a link (an "endChanged" event makes the app fetch it: no event
     * of the app means awaitPayment). Opening the link pays.
     */
    public synchronized String paymentLink(String orderId) {
        Order o = step(orderId, "created", "manualSearch", "assigned");
        o.statusBeforePayment = o.status;
        o.paymentLink = linkBase + "control/paid?order=" + o.id;
        o.status = "awaitPayment";
        events.emit(o.login, "endChanged", map("orderId", o.id));
        return o.status;
    }

    public synchronized String paid(String orderId) {
        Order o = step(orderId, "awaitPayment");
        o.paymentStatus = true;
        o.paymentLink = null;
        to(o, "created", "orderPaid");
        o.status = o.statusBeforePayment;
        return o.status;
    }

    public synchronized String paymentError(String orderId) {
        Order o = byId(orderId);
        if (OVER.contains(o.status)) throw new Fail(409, "order " + orderId + " is " + o.status);
        release(o);
        return to(o, "paymentError", "paymentError");
    }

    /** The card registered last by this login is accepted: it joins the card list. Returns its id. */
    public synchronized String cardAccepted(String login) {
        Client c = pendingCardOwner(login);
        Card card = c.pendingCard;
        c.cards.add(card);
        c.pendingCard = null;
        events.emit(login, "cardAccepted", map("cardId", card.id, "lastDigits", card.lastDigits));
        return card.id;
    }

    public synchronized String cardError(String login) {
        Client c = pendingCardOwner(login);
        String id = c.pendingCard.id;
        c.pendingCard = null;
        events.emit(login, "cardError", map("cardId", id));
        return id;
    }

    /** The bank asks for 3-D Secure on the pending card; the ACS link accepts it when opened. */
    public synchronized String card3ds(String login) {
        Card card = pendingCardOwner(login).pendingCard;
        String acs = linkBase + "control/cardAccepted?login=" + login;
        events.emit(login, "cardNeed3d", map("acsUrl", acs, "paReq", Base64.getEncoder().encodeToString(card.id.getBytes(
                StandardCharsets.UTF_8)), "requestId", card.id, "secureLink", acs, "transactionId", ++transactions));
        return card.id;
    }

    private Client pendingCardOwner(String login) {
        Client c = clients.get(login);
        if (c == null || c.pendingCard == null) throw new Fail(409, "no card waiting for " + login);
        return c;
    }

    private Order byId(String id) {
        return orders.stream().filter(o -> o.id.equals(id)).findFirst().orElseThrow(() -> new Fail(404, "no order " + id));
    }

    private Order step(String id, String... from) {
        Order o = byId(id);
        if (!Arrays.asList(from).contains(o.status)) throw new Fail(409, "order " + id + " is " + o.status);
        return o;
    }

    private String to(Order o, String status, String event) {
        o.status = status;
        events.emit(o.login, event, map("orderId", o.id, "status", status));
        return status;
    }

    private void release(Order o) {
        if (o.truck != null) o.truck.status = FREE;
    }

    // ---- helpers ----

    private static int routeKm(Order o) {
        return km(routeMeters(o.sourceLat, o.sourceLng, o.destLat, o.destLng));
    }

    private static int minutes(Order o) {
        return (int) Math.ceil(routeMeters(o.sourceLat, o.sourceLng, o.destLat, o.destLng) / SPEED / 60);
    }

    private static int km(double meters) {
        return (int) Math.round(meters / 1000);
    }

    static double num(Map<String, String> q, String key) {
        try {
            return Double.parseDouble(q.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail(400, "bad parameter " + key);
        }
    }

    private static String str(JsonObject b, String key) {
        return b == null || !b.has(key) || b.get(key).isJsonNull() ? null : b.get(key).getAsString();
    }

    private static String first(JsonObject b, String... keys) {
        for (String k : keys) {
            if (str(b, k) != null) return str(b, k);
        }
        return null;
    }

    /** An ordered map of key, value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
