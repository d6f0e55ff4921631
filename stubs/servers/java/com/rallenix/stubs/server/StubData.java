// Replacement of the remote tow-service and address-suggest servers for local runs and tests: the
// small data files they read at start (addresses, tow trucks, car categories, blocked logins, the
// service settings) and the geometry they compute with.
package com.rallenix.stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StubData {

    /** City speed used for every route, in metres per second (30 km/h). */
    static final double SPEED = 30 / 3.6;

    static final class Address {
        String kind, country, region, city, street, house, name;
        double lat, lng;
    }

    static final class Battery {
        boolean is_charging;
        double level;
    }

    /** A tow truck: the fields of TowTrucksResponseItem, then its driver and vehicle. */
    static final class Truck {
        Battery battery;
        boolean branded, hasPaymentDocs;
        String category, fullName, id, partnerId, subType;
        int fee, maxWeight, priceLimit, status, trolleyCount, type;
        double lat, latOld, lng, lngOld;
        String firstName, lastName, phone, brand, model, regnum;

        void moveTo(double newLat, double newLng) {
            latOld = lat;
            lngOld = lng;
            lat = newLat;
            lng = newLng;
        }
    }

    static final class Category {
        String id, name, section, icon, brand_id;
        int brandsort, modelsort;
        double priceFactor = 1;
    }

    static final class Blocked {
        String login, reason;
        int status;
    }

    static final class Promo {
        String code;
        int amount, days;
        Integer maxDiscount;
        boolean percent, one;
    }

    static final class Tariff {
        String tariff, name;
        int base, perKm, perWheel;
        double timeFactor;
    }

    static final class Service {
        String paymentPublicId, currencyCode, currencyName, currencySign;
        int minVersionCode, cancelCostPercent, searchRadiusKm;
        double usdRate;
        Map<String, Integer> paymentDiscount;
        List<Promo> promos;
        List<Tariff> tariffs;
    }

    final List<Address> addresses;
    final List<Truck> trucks;
    final List<Category> categories;
    final List<Blocked> blocked;
    final Service service;

    StubData(Path dir) {
        addresses = read(dir, "addresses.json", new TypeToken<List<Address>>() {}.getType());
        for (Address a : addresses) {
            a.name = a.country + ", " + a.city + ", " + a.street + (a.house == null ? "" : ", " + a.house);
        }
        trucks = read(dir, "trucks.json", new TypeToken<List<Truck>>() {}.getType());
        for (Truck t : trucks) {
            t.fullName = t.firstName + " " + t.lastName;
            t.latOld = t.lat;
            t.lngOld = t.lng;
        }
        categories = read(dir, "categories.json", new TypeToken<List<Category>>() {}.getType());
        blocked = read(dir, "blocked.json", new TypeToken<List<Blocked>>() {}.getType());
        service = read(dir, "service.json", Service.class);
    }

    private static <T> T read(Path dir, String file, Type type) {
        try (Reader reader = Files.newBufferedReader(dir.resolve(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dir.resolve(file), e);
        }
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** A street-grid route: along the parallel first, then along the meridian. */
    static double routeMeters(double lat1, double lng1, double lat2, double lng2) {
        return meters(lat1, lng1, lat1, lng2) + meters(lat1, lng2, lat2, lng2);
    }

    /** Google encoded polyline, precision 5, latitude before longitude. */
    static String polyline(double[] latLng) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (int i = 0; i < latLng.length; i += 2) {
            long lat = Math.round(latLng[i] * 1e5), lng = Math.round(latLng[i + 1] * 1e5);
            encode(out, lat - lastLat);
            encode(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    Address nearestAddress(double lat, double lng) {
        return addresses.stream().min(Comparator.comparingDouble(a -> meters(lat, lng, a.lat, a.lng))).orElseThrow();
    }

    /** Nearest truck to the point whose status is in statuses and, if category is given, of that category. */
    Truck nearestTruck(double lat, double lng, String category, int... statuses) {
        Truck best = null;
        for (Truck t : trucks) {
            boolean statusOk = false;
            for (int s : statuses) statusOk |= t.status == s;
            if (statusOk && (category == null || category.equals(t.category))
                    && (best == null || meters(lat, lng, t.lat, t.lng) < meters(lat, lng, best.lat, best.lng))) {
                best = t;
            }
        }
        return best;
    }

    Truck truck(String id) {
        return trucks.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    Category category(String id) {
        return categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * Addresses whose name holds every word of the typed text, nearest to the (lng,lat) point first;
     * hl holds the [start, end) of each word in the name.
     */
    List<Map<String, Object>> suggest(String part, int limit, double lng, double lat) {
        String[] words = part.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Address> found = new ArrayList<>();
        for (Address a : addresses) {
            String name = a.name.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= name.contains(w);
            if (all) found.add(a);
        }
        found.sort(Comparator.comparingDouble(a -> meters(lat, lng, a.lat, a.lng)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Address a : found.subList(0, Math.min(limit, found.size()))) {
            List<List<Integer>> hl = new ArrayList<>();
            for (String w : words) {
                int start = a.name.toLowerCase(Locale.ROOT).indexOf(w);
                if (!w.isEmpty()) hl.add(List.of(start, start + w.length()));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("geoid", addresses.indexOf(a) + 1);
            item.put("hl", hl);
            item.put("kind", a.kind);
            item.put("lat", a.lat);
            item.put("lon", a.lng);
            item.put("name", a.name);
            item.put("name_short", a.street + (a.house == null ? "" : ", " + a.house));
            item.put("url", "");
            items.add(item);
        }
        return items;
    }
}
