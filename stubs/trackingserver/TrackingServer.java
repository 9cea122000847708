/*
 * Stand-in for the fleet-tracking server the app talks to through network/forinterface.java
 * (the /tracking/... login API, the /trackingdashboard/... dashboard API and the PHP command
 * scripts such as imb.php). That server can't be had here, so this small HTTP server (JDK
 * com.sun.net.httpserver, 127.0.0.1) serves every endpoint the app calls from the data file
 * tracking-data.json next to it, computing each reply from that data and the request. Tests and
 * the start command start it in-process. running.php, alllist.php and idlelist.php are not
 * served: nothing in the app calls them.
 *
 * Endpoints are matched on the last segment of the path, so they answer under any base path
 * (/tracking/login, /trackingdashboard/getAcwithDate, /imb.php, /trackingdashboard/elockOtp ...).
 * Times are served in the JVM's time zone; today's track rows are moved so that each vehicle's
 * last row lies its lagMin minutes before now (squeezed into today when the day is still too short).
 */
package trackingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackingServer {

    /** gpstime as the list screens parse it (HomeSmoothScreen: "dd MMMM yyyy HH:mm"). */
    static final DateTimeFormatter GPS = DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm", Locale.ENGLISH);
    /** Segment times sent back as startdate/enddate (fromTimetoMatch, toTimetoMatch). */
    static final DateTimeFormatter MATCH = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    static final DateTimeFormatter WEEKDAY = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);

    static final String LOGGED_IN = "User Loggedin successfully!";
    static final String NO_USER = "NO user found";

    static class User {
        JsonObject row;
        String userid, username, password, imbpassword, mobile, groupid;
    }

    static class Pos {
        int day, clock; // day offset and minute of the day as stored
        LocalDateTime t;
        double lat, lng, speed;
        boolean ign, ac;
        Double temp;
        String addr;
    }

    static class Vehicle {
        long id;
        String reg, group, type, driver, driverPhone, imei, sim, commandtype, route, mappedLorry;
        boolean hasAc, hasTemp, hasLock, locked, doorClosed;
        String controller;
        double power, fuel;
        int lagMin, immobilized;
        List<Pos> rows = new ArrayList<>();
        Command command;

        String shownReg() {
            return mappedLorry != null && !mappedLorry.isEmpty() ? mappedLorry : reg;
        }
    }

    /** A GPRS command waiting for the device: imbresponce.php reports it. */
    static class Command {
        String kind; // "imb" or "elock"
        int immobilize;
        int polls;
        int status;
        String result; // set once the device answered: delivered or FAILED
    }

    static class Alert {
        long vehicle;
        String category;
        int day, from, to;
        double speed;
    }

    static class Poi {
        String name, group;
        double lat, lng, radius;
    }

    final List<User> users = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final List<Poi> pois = new ArrayList<>();
    final Map<String, String> otps = new HashMap<>();
    final Random random = new Random();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    int shares;
    boolean splitIdle;

    HttpServer server;
    ExecutorService executor;

    public static TrackingServer start() {
        TrackingServer s = new TrackingServer();
        s.load();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: forget a user, so a session re-check gets "NO user found". */
    public synchronized void removeUser(String username) {
        users.removeIf(u -> u.username.equals(username));
    }

    /** Test hook: give a group (its users, vehicles and POIs) another id, e.g. one a screen treats specially. */
    public synchronized void regroup(String from, String to) {
        users.stream().filter(u -> u.groupid.equals(from)).forEach(u -> {
            u.groupid = to;
            u.row.addProperty("groupid", to);
        });
        vehicles.stream().filter(v -> v.group.equals(from)).forEach(v -> v.group = to);
        pois.stream().filter(p -> p.group.equals(from)).forEach(p -> p.group = to);
    }

    /** Test hook: the last OTP issued for a mobile number (null when none). */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Test hook: the vehicle reports a new fix, five minutes after its last row of today. */
    public synchronized void addFix(String vehid, double lat, double lng, double speed) {
        Vehicle v = vehicle(vehid);
        Pos last = v.rows.get(v.rows.size() - 1);
        Pos p = new Pos();
        p.day = 0;
        p.clock = (last.day == 0 ? last.clock : 0) + 5;
        p.lat = lat;
        p.lng = lng;
        p.speed = speed;
        p.ign = true;
        p.addr = last.addr;
        v.rows.add(p);
    }

    // ---------------------------------------------------------------- data

    void load() {
        JsonObject data;
        try (InputStream in = TrackingServer.class.getResourceAsStream("tracking-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.row = o;
            u.userid = o.get("userid").getAsString();
            u.username = o.get("sys_username").getAsString();
            u.password = o.get("sys_password").getAsString();
            u.imbpassword = o.get("imbpassword").getAsString();
            u.mobile = o.get("mobile_number").getAsString();
            u.groupid = o.get("groupid").getAsString();
            users.add(u);
        }
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            JsonObject o = e.getAsJsonObject();
            Vehicle v = new Vehicle();
            v.id = o.get("id").getAsLong();
            v.reg = o.get("reg").getAsString();
            v.group = o.get("group").getAsString();
            v.type = o.get("type").getAsString();
            v.driver = o.get("driver").getAsString();
            v.driverPhone = o.get("driverPhone").getAsString();
            v.imei = o.get("imei").getAsString();
            v.sim = o.get("sim").getAsString();
            v.commandtype = o.get("commandtype").getAsString();
            v.hasAc = o.get("hasAc").getAsBoolean();
            v.hasTemp = o.get("hasTemp").getAsBoolean();
            v.power = o.get("power").getAsDouble();
            v.fuel = o.get("fuel").getAsDouble();
            v.lagMin = o.get("lagMin").getAsInt();
            if (o.get("lock").isJsonObject()) {
                JsonObject lock = o.getAsJsonObject("lock");
                v.hasLock = true;
                v.controller = lock.get("controller").getAsString();
                v.locked = lock.get("locked").getAsBoolean();
                v.doorClosed = lock.get("doorClosed").getAsBoolean();
            }
            for (JsonElement r : o.getAsJsonArray("track")) {
                JsonArray a = r.getAsJsonArray();
                Pos p = new Pos();
                p.day = a.get(0).getAsInt();
                p.clock = LocalTime.parse(a.get(1).getAsString()).toSecondOfDay() / 60;
                p.lat = a.get(2).getAsDouble();
                p.lng = a.get(3).getAsDouble();
                p.speed = a.get(4).getAsDouble();
                p.ign = a.get(5).getAsInt() == 1;
                p.ac = a.get(6).getAsInt() == 1;
                p.temp = a.get(7).isJsonNull() ? null : a.get(7).getAsDouble();
                p.addr = a.get(8).getAsString();
                v.rows.add(p);
            }
            vehicles.add(v);
        }
        for (JsonElement e : data.getAsJsonArray("alerts")) {
            JsonArray a = e.getAsJsonArray();
            Alert al = new Alert();
            al.vehicle = a.get(0).getAsLong();
            al.category = a.get(1).getAsString();
            al.day = a.get(2).getAsInt();
            al.from = LocalTime.parse(a.get(3).getAsString()).toSecondOfDay() / 60;
            al.to = LocalTime.parse(a.get(4).getAsString()).toSecondOfDay() / 60;
            al.speed = a.get(5).getAsDouble();
            alerts.add(al);
        }
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject o = e.getAsJsonObject();
            Poi p = new Poi();
            p.name = o.get("name").getAsString();
            p.lat = o.get("lat").getAsDouble();
            p.lng = o.get("lng").getAsDouble();
            p.radius = o.get("radius").getAsDouble();
            p.group = o.get("group").getAsString();
            pois.add(p);
        }
    }

    /**
     * The real time of a stored (day, clock) for this vehicle. Today's rows are shifted so the
     * vehicle's last row of today lies lagMin minutes before now; when that would push the first
     * row before midnight, today's clock times are squeezed into midnight..now-lag instead.
     */
    LocalDateTime when(Vehicle v, int day, int clock, LocalDateTime now) {
        LocalDate date = now.toLocalDate().plusDays(day);
        if (day != 0) {
            return date.atStartOfDay().plusMinutes(clock);
        }
        int first = Integer.MAX_VALUE, last = -1;
        for (Pos p : v.rows) {
            if (p.day == 0) {
                first = Math.min(first, p.clock);
                last = Math.max(last, p.clock);
            }
        }
        if (last < 0) {
            return date.atStartOfDay().plusMinutes(clock);
        }
        // whole minutes, so that replies within the same minute give the same times
        double target = Duration.between(date.atStartOfDay(), now).toMinutes() - v.lagMin;
        double minutes = clock + (target - last);
        if (first + (target - last) < 0) {
            minutes = last == 0 ? 0 : clock * Math.max(target, 0) / last;
        }
        minutes = Math.max(0, Math.min(minutes, Math.max(target, 0)));
        return date.atStartOfDay().plusSeconds(Math.round(minutes * 60));
    }

    List<Pos> track(Vehicle v, LocalDateTime now) {
        List<Pos> out = new ArrayList<>();
        for (Pos p : v.rows) {
            Pos q = new Pos();
            q.day = p.day;
            q.clock = p.clock;
            q.t = when(v, p.day, p.clock, now);
            q.lat = p.lat;
            q.lng = p.lng;
            q.speed = p.speed;
            q.ign = p.ign;
            q.ac = p.ac;
            q.temp = p.temp;
            q.addr = p.addr;
            out.add(q);
        }
        out.sort((a, b) -> a.t.compareTo(b.t));
        return out;
    }

    List<Pos> between(Vehicle v, LocalDateTime from, LocalDateTime to, LocalDateTime now) {
        List<Pos> out = new ArrayList<>();
        for (Pos p : track(v, now)) {
            if ((from == null || !p.t.isBefore(from)) && (to == null || !p.t.isAfter(to))) {
                out.add(p);
            }
        }
        return out;
    }

    Pos latest(Vehicle v, LocalDateTime now) {
        List<Pos> t = track(v, now);
        return t.get(t.size() - 1);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double km(List<Pos> ps) {
        double sum = 0;
        for (int i = 1; i < ps.size(); i++) {
            sum += km(ps.get(i - 1).lat, ps.get(i - 1).lng, ps.get(i).lat, ps.get(i).lng);
        }
        return sum;
    }

    Poi poiAt(String group, double lat, double lng) {
        for (Poi p : pois) {
            if (p.group.equals(group) && km(p.lat, p.lng, lat, lng) * 1000 <= p.radius) {
                return p;
            }
        }
        return null;
    }

    static boolean moving(Pos p) {
        return p.ign && p.speed > 0;
    }

    /** RUNNING, IDLE, STOPPED, INPOI (standing inside a POI) or NOT WORKING (no fix for 24 h). */
    String mode(Vehicle v, LocalDateTime now) {
        Pos p = latest(v, now);
        if (Duration.between(p.t, now).toHours() >= 24) {
            return "NOT WORKING";
        }
        if (moving(p)) {
            return "RUNNING";
        }
        if (poiAt(v.group, p.lat, p.lng) != null) {
            return "INPOI";
        }
        return p.ign ? "IDLE" : "STOPPED";
    }

    /** Since when the vehicle has been in its latest state (moving / standing with ignition on / off). */
    LocalDateTime modeSince(Vehicle v, LocalDateTime now) {
        List<Pos> t = track(v, now);
        Pos last = t.get(t.size() - 1);
        LocalDateTime since = last.t;
        for (int i = t.size() - 1; i >= 0; i--) {
            Pos p = t.get(i);
            if (moving(p) != moving(last) || p.ign != last.ign) {
                break;
            }
            since = p.t;
        }
        return since;
    }

    boolean hadAlert(Vehicle v, LocalDateTime from, LocalDateTime now) {
        for (Alert a : alerts) {
            if (a.vehicle == v.id && !when(v, a.day, a.from, now).isBefore(from)) {
                return true;
            }
        }
        return false;
    }

    User userById(String userid) {
        for (User u : users) {
            if (u.userid.equals(userid)) {
                return u;
            }
        }
        return null;
    }

    Vehicle vehicle(String id) {
        for (Vehicle v : vehicles) {
            if (String.valueOf(v.id).equals(id)) {
                return v;
            }
        }
        return null;
    }

    List<Vehicle> group(String groupid) {
        List<Vehicle> out = new ArrayList<>();
        for (Vehicle v : vehicles) {
            if (v.group.equals(groupid)) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Reads the app's startdate/enddate: "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd H:m".
     * A date alone means the start of that
     * day, or its end for an end date; an end time covers its whole minute. Null when unreadable.
     */
    static LocalDateTime parseDate(String s, boolean end) {
        if (s == null || s.trim().length() < 10) {
            return null;
        }
        s = s.trim();
        try {
            LocalDate d = LocalDate.parse(s.substring(0, 10), DAY);
            String time = s.substring(10).trim();
            if (time.isEmpty()) {
                return end ? d.atTime(23, 59, 59) : d.atStartOfDay();
            }
            String[] hm = time.split(":");
            int sec = hm.length > 2 ? Integer.parseInt(hm[2]) : (end ? 59 : 0);
            return d.atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), sec);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "2 Hours, 5 Mins" / "1 Hour, 1 Min" / "0 Hours, 0 Mins": the form Live2Screen parses. */
    static String span(long seconds) {
        long h = seconds / 3600, m = (seconds % 3600) / 60;
        return h + (h == 1 ? " Hour" : " Hours") + ", " + m + (m == 1 ? " Min" : " Mins");
    }

    static String under(String addr) {
        return addr.replace(' ', '_');
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String km2(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    // ---------------------------------------------------------------- JSON pieces

    JsonObject logindata(User u) {
        JsonObject o = u.row.deepCopy();
        o.remove("imbpassword");
        return o;
    }

    JsonObject latLngDtl(Vehicle v, Pos p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p.lat);
        o.addProperty("lng", p.lng);
        o.addProperty("latlong", p.lat + "," + p.lng);
        o.addProperty("addr", under(p.addr));
        Poi poi = poiAt(v.group, p.lat, p.lng);
        o.addProperty("poi", poi == null ? "" : poi.name);
        o.addProperty("gpstime", GPS.format(p.t));
        return o;
    }

    JsonObject drivers(Vehicle v) {
        JsonObject o = new JsonObject();
        o.addProperty("driverName", v.driver);
        o.addProperty("phoneNumber", v.driverPhone);
        return o;
    }

    /** gpsDtl of RunResultnew and elocksearchdata. */
    JsonObject gpsDtl(Vehicle v, LocalDateTime now) {
        Pos p = latest(v, now);
        String mode = mode(v, now);
        JsonObject o = new JsonObject();
        o.addProperty("ignState", p.ign ? "On" : "Off");
        o.addProperty("speed", p.speed);
        o.addProperty("fuel", v.fuel);
        // For an e-lock vehicle the screens show acState as the lock state.
        o.addProperty("acState", v.hasLock ? (v.locked ? "On" : "Off") : (p.ac ? "On" : "Off"));
        o.addProperty("Elock", v.hasLock ? (v.locked ? "1" : "0") : "5");
        o.addProperty("ElockDataTime", GPS.format(p.t));
        o.addProperty("temperature", p.temp == null ? 0 : p.temp);
        o.addProperty("mode", mode);
        o.addProperty("modeTime", GPS.format(modeSince(v, now)));
        o.addProperty("gpsStatus", mode.equals("NOT WORKING") ? 0 : 1);
        o.addProperty("immoblizeStatus", v.immobilized);
        o.add("latLngDtl", latLngDtl(v, p));
        o.addProperty("main_powervoltage", v.power);
        o.addProperty("notworkingHrs", mode.equals("NOT WORKING") ? Duration.between(p.t, now).toHours() : 0);
        o.addProperty("ismainpoerconnected", v.power > 0 ? "1" : "0");
        return o;
    }

    JsonObject runResult(Vehicle v, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("vId", v.id);
        o.addProperty("vehReg", v.shownReg());
        o.addProperty("transporterVendor", "");
        o.addProperty("controllermergeId", v.hasLock ? v.controller : "");
        o.addProperty("vehicleState", v.type);
        o.add("drivers", drivers(v));
        o.add("gpsDtl", gpsDtl(v, now));
        if (v.hasLock) {
            Pos p = latest(v, now);
            JsonObject info = new JsonObject();
            info.addProperty("lat", String.valueOf(p.lat));
            info.addProperty("lng", String.valueOf(p.lng));
            info.addProperty("latlong", p.lat + "," + p.lng);
            info.addProperty("addr", under(p.addr));
            Poi poi = poiAt(v.group, p.lat, p.lng);
            info.addProperty("poi", poi == null ? "" : poi.name);
            info.addProperty("gpstime", GPS.format(p.t));
            info.addProperty("gps_fix", 1);
            JsonObject unhealthy = new JsonObject();
            unhealthy.addProperty("type", "Buffer");
            JsonArray bytes = new JsonArray();
            bytes.add(v.power < 20 ? 1 : 0);
            unhealthy.add("data", bytes);
            info.add("Unhealthy", unhealthy);
            o.add("ELOCKInfo", info);
        }
        return o;
    }

    /**
     * Journey segments as {first row, last row, moving 1/0}. A standing segment runs from the
     * first to the last of its standing rows (one standing row alone makes none); a running
     * segment runs from the row it left (the last standing row) to the row where it stopped (the
     * first standing row after it), so neighbouring segments share their boundary rows.
     */
    static List<int[]> runs(List<Pos> ps) {
        List<int[]> out = new ArrayList<>();
        int n = ps.size(), i = 0;
        while (i < n) {
            int start = i;
            if (!moving(ps.get(i))) {
                int j = i;
                while (j + 1 < n && !moving(ps.get(j + 1))) {
                    j++;
                }
                if (j > i) {
                    out.add(new int[]{i, j, 0});
                }
                if (j + 1 >= n) {
                    break;
                }
                start = j;
                i = j + 1;
            }
            int k = i;
            while (k < n && moving(ps.get(k))) {
                k++;
            }
            out.add(new int[]{start, k < n ? k : n - 1, 1});
            i = k;
        }
        return out;
    }

    /** Test hook: idle stretches are reported one row per pair of stored fixes, as some devices' servers do. */
    public synchronized void splitIdle() {
        splitIdle = true;
    }

    static List<int[]> perFix(List<int[]> runs) {
        List<int[]> out = new ArrayList<>();
        for (int[] seg : runs) {
            for (int a = seg[0]; seg[2] == 0 && a < seg[1]; a++) {
                out.add(new int[]{a, a + 1, 0});
            }
            if (seg[2] == 1) {
                out.add(seg);
            }
        }
        return out;
    }

    /** The segments as todayjourneyResult / Datum rows. */
    JsonArray segments(List<Pos> ps) {
        JsonArray out = new JsonArray();
        for (int[] seg : splitIdle ? perFix(runs(ps)) : runs(ps)) {
            boolean run = seg[2] == 1;
            Pos a = ps.get(seg[0]), b = ps.get(seg[1]);
            JsonObject s = new JsonObject();
            s.addProperty("fromTime", GPS.format(a.t));
            s.addProperty("toTime", GPS.format(b.t));
            s.addProperty("mode", run ? "Running" : "Idle");
            s.addProperty("startLocation", under(a.addr));
            s.addProperty("endLocation", under(b.addr));
            s.addProperty("fromLat", a.lat);
            s.addProperty("fromLng", a.lng);
            s.addProperty("toLat", b.lat);
            s.addProperty("toLong", b.lng);
            s.addProperty("totalTime", span(Duration.between(a.t, b.t).getSeconds()));
            double d = run ? km(ps.subList(seg[0], seg[1] + 1)) : 0;
            s.addProperty("totalDistance", d == 0 ? "0 KM" : km2(d) + " KM");
            s.addProperty("fromTimetoMatch", MATCH.format(a.t));
            s.addProperty("toTimetoMatch", MATCH.format(b.t));
            out.add(s);
        }
        return out;
    }

    JsonArray patharry(List<Pos> ps) {
        JsonArray out = new JsonArray();
        double sum = 0;
        for (int i = 0; i < ps.size(); i++) {
            Pos p = ps.get(i);
            if (i > 0) {
                sum += km(ps.get(i - 1).lat, ps.get(i - 1).lng, p.lat, p.lng);
            }
            JsonObject o = new JsonObject();
            o.addProperty("lat", p.lat);
            o.addProperty("lng", p.lng);
            o.addProperty("location", p.addr);
            o.addProperty("datetime", FULL.format(p.t));
            o.addProperty("speed", p.speed);
            o.addProperty("distance", round2(sum));
            out.add(o);
        }
        return out;
    }

    /** message, fromTime, toTime, totalDistance ("<int> KM"), stoppageTime, runningTime, totalRunningDistanceKM, maxspeed, data. */
    JsonObject journey(List<Pos> ps) {
        JsonObject o = new JsonObject();
        if (ps.isEmpty()) {
            o.addProperty("message", "No data found");
            o.add("data", new JsonArray());
            o.add("patharry", new JsonArray());
            return o;
        }
        JsonArray data = segments(ps);
        long running = 0, stopped = 0;
        for (int[] seg : runs(ps)) {
            long secs = Duration.between(ps.get(seg[0]).t, ps.get(seg[1]).t).getSeconds();
            if (seg[2] == 1) {
                running += secs;
            } else {
                stopped += secs;
            }
        }
        double total = km(ps);
        double max = 0;
        for (Pos p : ps) {
            max = Math.max(max, p.speed);
        }
        o.addProperty("message", "Ok");
        o.add("data", data);
        o.addProperty("fromTime", GPS.format(ps.get(0).t));
        o.addProperty("toTime", GPS.format(ps.get(ps.size() - 1).t));
        o.addProperty("totalDistance", Math.round(total) + " KM");
        o.addProperty("stoppageTime", span(stopped));
        o.addProperty("runningTime", span(running));
        o.addProperty("totalRunningDistanceKM", km2(total));
        o.addProperty("maxspeed", max);
        return o;
    }

    static final String[] CATEGORIES = {"contineousDrive", "harshBreak", "nightdrive", "transitdelay", "mainpower",
            "internalPower", "harshacc", "overspeedKMT", "unlockonmove", "freewheeling", "idle", "lowengineoilpressure",
            "highenginetemperature", "services", "overspeed", "panic"};

    static String popupType(String category) {
        switch (category) {
            case "harshBreak": return "harshbreaking";
            case "harshacc": return "harshaccleration";
            case "mainpower": return "mainpowerdisconnected";
            case "internalPower": return "internalbatterydisconnected";
            default: return category;
        }
    }

    static String title(String category) {
        switch (category) {
            case "overspeed": return "Overspeed";
            case "harshBreak": return "Harsh Braking";
            case "harshacc": return "Harsh Acceleration";
            case "mainpower": return "Main Power";
            case "freewheeling": return "Freewheeling";
            case "contineousDrive": return "Continuous Drive";
            case "idle": return "Idle";
            default: return category;
        }
    }

    /** The row at or just before t (the first row when none is before). */
    Pos at(Vehicle v, LocalDateTime t, LocalDateTime now) {
        List<Pos> tr = track(v, now);
        Pos found = tr.get(0);
        for (Pos p : tr) {
            if (!p.t.isAfter(t)) {
                found = p;
            }
        }
        return found;
    }

    /** Alert body with the keys of HarshBreak (snake) or SingleAlertBody (camel). */
    JsonObject alertBody(Alert a, Vehicle v, LocalDateTime now, boolean camel) {
        LocalDateTime from = when(v, a.day, a.from, now), to = when(v, a.day, a.to, now);
        Pos s = at(v, from, now), e = at(v, to, now);
        JsonObject o = new JsonObject();
        o.addProperty(camel ? "exceptionType" : "exception_type", title(a.category));
        o.addProperty(camel ? "vehicleNo" : "vehicle_no", v.shownReg());
        o.addProperty("starttime", FULL.format(from));
        o.addProperty("endtime", FULL.format(to));
        o.addProperty("startlocation", s.addr);
        o.addProperty("endlocation", e.addr);
        o.addProperty("startlat", String.valueOf(s.lat));
        o.addProperty("startLong", String.valueOf(s.lng));
        o.addProperty("endlat", String.valueOf(e.lat));
        o.addProperty("endLong", String.valueOf(e.lng));
        o.addProperty("speed", Math.round(a.speed));
        o.addProperty("KM", km2(km(between(v, from.toLocalDate().atStartOfDay(), from, now))));
        o.addProperty("duration", span(Duration.between(from, to).getSeconds()));
        if (camel) {
            o.addProperty("halting", a.category.equals("idle") ? span(Duration.between(from, to).getSeconds()) : "");
        }
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    static class Request {
        String method, path, name;
        Map<String, List<String>> params = new LinkedHashMap<>();
        JsonObject body;
        String apiKey;

        String p(String key) {
            List<String> l = params.get(key);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        String b(String key) {
            return body == null || !body.has(key) || body.get(key).isJsonNull() ? null : body.get(key).getAsString();
        }
    }

    static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String val = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(val);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.name = r.path.substring(r.path.lastIndexOf('/') + 1);
            r.apiKey = ex.getRequestHeaders().getFirst("KAISAPAISA");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            String body = buf.toString(StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                r.body = JsonParser.parseString(body).getAsJsonObject();
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, r.params);
            }
            JsonElement out;
            synchronized (this) {
                out = route(r, LocalDateTime.now());
            }
            if (out == null) {
                status = 404;
                reply = "{\"message\":\"Not found\"}";
            } else if (out.isJsonObject() && out.getAsJsonObject().has("httpStatus")) {
                status = out.getAsJsonObject().remove("httpStatus").getAsInt();
                reply = gson.toJson(out);
            } else {
                reply = gson.toJson(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = "{\"message\":\"" + e + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("httpStatus", status);
        o.addProperty("message", message);
        return o;
    }

    JsonElement route(Request r, LocalDateTime now) {
        boolean post = r.method.equals("POST");
        // The command scripts want the key; alerts_popups.php (under /reactapi/) is asked without one.
        boolean php = r.name.endsWith(".php") && !r.name.equals("alerts_popups.php");
        if (php && (r.apiKey == null || r.apiKey.trim().isEmpty())) {
            return error(401, "API key missing");
        }
        switch (r.name) {
            case "login": return post ? login(r) : error(405, "POST only");
            case "sendLoginSMSotp": return post ? sendOtp(r) : error(405, "POST only");
            case "savePoi": return post ? savePoi(r) : error(405, "POST only");
            case "savemappedvehicle": return post ? mapVehicle(r) : error(405, "POST only");
            case "saveRouteDetail": return post ? saveRoute(r) : error(405, "POST only");
            case "saveDriverData": return post ? saveDriver(r) : error(405, "POST only");
            case "elockOtp": return post ? elockOtp(r) : error(405, "POST only");
            case "imb.php": return post ? command(r, "imb", now) : error(405, "POST only");
            case "imbelock.php": return post ? command(r, "elock", now) : error(405, "POST only");
            case "gsm_findcommand.php": return post ? smsCommand(r, now) : error(405, "POST only");
            case "gsm_msgsend.php": return post ? smsMessage(r) : error(405, "POST only");
            case "imbresponce.php": return post ? commandStatus(r, now) : error(405, "POST only");
            case "Shareurldatasave.php": return post ? share(r) : error(405, "POST only");
            case "Nearbyvehicle": return nearby(r, now);
            case "getallvehiclelist": return vehicleNames(r);
            case "getSearchVhlData": return searchVehicle(r, now);
            case "getcurrentlocation": return currentLocation(r, now);
            case "dashboardKM": return dashboardKm(r, now);
            case "getAcwithDate": return acReport(r, now);
            case "getTempwithDate": return tempReport(r, now);
            case "consolidateKM": return consolidateKm(r, now);
            case "getpathwithDateDaignostic": return journeyReply(r, now, true, true);
            case "GetItineraryvehIdBDateNwSt": return journeyReply(r, now, true, false);
            case "getpathwithDate": return journeyReply(r, now, false, true);
            case "alerts_popups.php": return popups(r, now);
            case "kmtAlertVehicleWise": return vehicleAlerts(r, now);
            case "getlistvehiclecounttravel": return counts(r, now);
            case "getListVehiclesmob": return vehicleList(r, now);
            case "ALLAlertcategoryWise": return alertReport(r, now);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    JsonElement login(Request r) {
        String username = r.b("username"), password = r.b("password");
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        String message = NO_USER;
        for (User u : users) {
            if (u.username.equals(username)) {
                if (u.password.equals(password)) {
                    message = LOGGED_IN;
                    data.add(logindata(u));
                } else {
                    message = "Invalid password";
                }
            }
        }
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    JsonElement sendOtp(Request r) {
        String phone = r.b("phone");
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        for (User u : users) {
            if (u.mobile.equals(phone)) {
                data.add(logindata(u));
            }
        }
        if (data.size() == 0) {
            o.addProperty("message", NO_USER);
            o.add("data", data);
            return o;
        }
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(phone, otp);
        o.addProperty("message", LOGGED_IN);
        o.addProperty("otp", otp);
        o.add("data", data);
        return o;
    }

    static JsonObject saved(boolean ok, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", ok ? "Success!" : "Failed!");
        o.addProperty("data", data);
        return o;
    }

    JsonElement savePoi(Request r) {
        User u = userById(r.b("userid"));
        String name = r.b("poi");
        if (u == null) {
            return saved(false, "Unknown user");
        }
        if (name == null || name.trim().isEmpty()) {
            return saved(false, "POI name missing");
        }
        Poi p = new Poi();
        try {
            p.lat = Double.parseDouble(r.b("lat"));
            p.lng = Double.parseDouble(r.b("lng"));
            p.radius = Double.parseDouble(r.b("radius"));
        } catch (RuntimeException e) {
            return saved(false, "Invalid position or radius");
        }
        p.name = name.trim();
        p.group = u.groupid;
        pois.add(p);
        return saved(true, "POI " + p.name + " saved");
    }

    Vehicle groupVehicle(String group, String id) {
        Vehicle v = vehicle(id);
        return v != null && v.group.equals(group) ? v : null;
    }

    JsonElement mapVehicle(Request r) {
        Vehicle v = groupVehicle(r.b("group_id"), r.b("sys_service_id"));
        if (v == null) {
            return saved(false, "Vehicle not found");
        }
        String lorry = r.b("lorry_no") == null ? "" : r.b("lorry_no").trim();
        v.mappedLorry = lorry;
        return saved(true, lorry.isEmpty() ? v.reg + " unmapped" : lorry + " mapped to " + v.reg);
    }

    JsonElement saveRoute(Request r) {
        Vehicle v = groupVehicle(r.b("group_id"), r.b("sys_service_id"));
        if (v == null) {
            return saved(false, "Vehicle not found");
        }
        v.route = r.b("routename");
        return saved(true, "Route of " + v.shownReg() + " set to " + v.route);
    }

    JsonElement saveDriver(Request r) {
        Vehicle v = groupVehicle(r.b("group_id"), r.b("sys_service_id"));
        if (v == null) {
            return saved(false, "Vehicle not found");
        }
        v.driver = r.b("drivername");
        v.driverPhone = r.b("drivernumber");
        return saved(true, "Driver of " + v.shownReg() + " saved");
    }

    /** The unlock code for the number shown on the lock, worked out from it and the controller id. */
    JsonElement elockOtp(Request r) {
        String number = r.b("randomNum"), controller = r.b("ControlID");
        JsonObject o = new JsonObject();
        Vehicle found = null;
        for (Vehicle v : vehicles) {
            if (v.hasLock && v.controller.equals(controller)) {
                found = v;
            }
        }
        if (found == null) {
            o.addProperty("message", "Invalid controller ID");
            o.addProperty("data", "");
        } else if (number == null || !number.trim().matches("\\d+")) {
            o.addProperty("message", "Invalid number");
            o.addProperty("data", "");
        } else {
            long code = Math.floorMod((number.trim() + controller).hashCode(), 1000000);
            o.addProperty("message", "Success!");
            o.addProperty("data", String.format(Locale.US, "%06d", code));
        }
        return o;
    }

    User credentials(String uname, String password) {
        for (User u : users) {
            if (u.username.equals(uname) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    /**
     * imb.php (immobilizer, checks the immobilizer password) and imbelock.php (e-lock vehicles,
     * password "Not applicable"): purpose "start" releases the vehicle, "stop" immobilizes it.
     * The command waits for the device; imbresponce.php delivers it.
     */
    JsonElement command(Request r, String kind, LocalDateTime now) {
        User u = credentials(r.p("uname"), r.p("password"));
        if (u == null) {
            return status(false, "Invalid user");
        }
        Vehicle v = groupVehicle(u.groupid, r.p("veh_id"));
        if (v == null) {
            return status(false, "Vehicle not found");
        }
        if (kind.equals("imb") && !u.imbpassword.equals(r.p("imbpassword"))) {
            return status(false, "Wrong password");
        }
        String purpose = r.p("purpose");
        if (!"start".equals(purpose) && !"stop".equals(purpose)) {
            return status(false, "Unknown command");
        }
        Command c = new Command();
        c.kind = kind;
        c.immobilize = purpose.equals("stop") ? 1 : 0;
        v.command = c;
        return status(true, "Command sent to " + v.shownReg());
    }

    static JsonArray one(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** gsm_findcommand.php: the same command by SMS to the device's SIM; takes effect at once. */
    JsonElement smsCommand(Request r, LocalDateTime now) {
        Vehicle v = null;
        for (Vehicle x : vehicles) {
            if (x.imei.equals(r.p("imei"))) {
                v = x;
            }
        }
        if (v == null || !v.sim.equals(r.p("mobile"))) {
            return one(404, "Vehicle not found");
        }
        User u = null;
        for (User x : users) {
            if (x.username.equals(r.p("uname")) && x.groupid.equals(v.group)) {
                u = x;
            }
        }
        if (u == null || !u.imbpassword.equals(r.p("impassword"))) {
            return one(401, "Wrong password");
        }
        String type = r.p("immobilizetype");
        if (!"start".equals(type) && !"stop".equals(type)) {
            return one(400, "Unknown command");
        }
        v.immobilized = type.equals("stop") ? 1 : 0;
        return one(200, "Command sent by SMS to " + v.sim);
    }

    /** gsm_msgsend.php: raw SMS commands to an e-lock: the buzzer, and the pulse that opens the lock. */
    JsonElement smsMessage(Request r) {
        Vehicle v = null;
        for (Vehicle x : vehicles) {
            if (x.sim.equals(r.p("mobile"))) {
                v = x;
            }
        }
        if (v == null || !v.hasLock) {
            return one(404, "No e-lock on this number");
        }
        String cmd = r.p("cammand");
        if ("ttysms,BUZ=15".equals(cmd)) {
            return one(200, "Buzzer command sent to " + v.sim);
        }
        if ("ttysms,IOVAL=IO1,PULSE,1,15000,500".equals(cmd)) {
            v.locked = false;
            return one(200, "Unlock command sent to " + v.sim);
        }
        return one(400, "Unknown command");
    }

    /**
     * imbresponce.php, the vehicle's last command: the first poll after it finds it "in Progress",
     * the next one delivers it (the vehicle's immobilizer state changes) and from then on it reports
     * "Delivered Sucessfully" (imb.php) or "Success" (imbelock.php). A vehicle that is NOT WORKING
     * fails the command (status 0, "FAILED").
     */
    JsonElement commandStatus(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        Vehicle v = vehicle(r.p("vehicle_number"));
        Command c = v == null ? null : v.command;
        if (c == null) {
            o.addProperty("status", 0);
            o.addProperty("imbstatus", "No command");
        } else {
            if (c.result == null) {
                if (mode(v, now).equals("NOT WORKING")) {
                    c.status = 0;
                    c.result = "FAILED";
                } else if (c.polls++ > 0) {
                    v.immobilized = c.immobilize;
                    c.status = 1;
                    c.result = c.kind.equals("elock") ? "Success" : "Delivered Sucessfully";
                }
            }
            o.addProperty("status", c.result == null ? 1 : c.status);
            o.addProperty("imbstatus", c.result == null ? "in Progress" : c.result);
        }
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    JsonElement share(Request r) {
        User u = userById(r.p("UserId"));
        JsonObject o = new JsonObject();
        Vehicle v = u == null ? null : groupVehicle(u.groupid, r.p("vehicle_popup_id"));
        if (v == null || !u.username.equals(r.p("UserName"))) {
            o.addProperty("status", false);
            o.addProperty("url", "");
            return o;
        }
        shares++;
        o.addProperty("status", true);
        o.addProperty("url", url() + "share/" + shares + "?vehicle=" + v.shownReg());
        return o;
    }

    JsonElement nearby(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        double lat, lng, radius;
        try {
            lat = Double.parseDouble(r.p("latitude"));
            lng = Double.parseDouble(r.p("longitude"));
            radius = Double.parseDouble(r.p("Km").trim());
        } catch (RuntimeException e) {
            o.addProperty("message", "Invalid position or distance");
            o.add("list", list);
            return o;
        }
        List<JsonObject> found = new ArrayList<>();
        for (Vehicle v : group(r.p("token"))) {
            Pos p = latest(v, now);
            double d = km(lat, lng, p.lat, p.lng);
            // The vehicle standing on the point itself is not "nearby".
            if (d <= radius && d > 0.001) {
                JsonObject n = new JsonObject();
                n.addProperty("Datetime", FULL.format(p.t));
                n.addProperty("gps_latitude", p.lat);
                n.addProperty("gps_longitude", p.lng);
                n.addProperty("sys_service_id", v.id);
                n.addProperty("veh_reg", v.shownReg());
                n.addProperty("veh_phone_number", v.driverPhone);
                n.addProperty("veh_driver_name", v.driver);
                n.addProperty("distance", round2(d));
                n.addProperty("gps_speed", p.speed);
                found.add(n);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        found.forEach(list::add);
        o.addProperty("message", "Ok");
        o.add("list", list);
        return o;
    }

    JsonElement vehicleNames(Request r) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (Vehicle v : group(r.p("token"))) {
            JsonObject s = new JsonObject();
            s.addProperty("id", v.id);
            s.addProperty("veh_reg", v.shownReg());
            list.add(s);
        }
        o.addProperty("message", list.size() > 0 ? "Ok" : "No data found");
        o.add("list", list);
        return o;
    }

    JsonElement searchVehicle(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        String key = r.p("vehreg");
        for (Vehicle v : group(r.p("token"))) {
            if (String.valueOf(v.id).equals(key) || v.shownReg().equalsIgnoreCase(key)) {
                JsonObject s = new JsonObject();
                s.addProperty("vId", v.id);
                s.addProperty("vehReg", v.shownReg());
                s.addProperty("imei", v.imei);
                s.addProperty("simnumber", v.sim);
                s.addProperty("commandtype", v.commandtype);
                s.addProperty("transporterVendor", "");
                s.addProperty("controllermergeId", v.hasLock ? v.controller : "");
                s.addProperty("vehicleState", v.type);
                s.add("drivers", drivers(v));
                JsonObject gps = gpsDtl(v, now);
                // The e-lock screen takes its controller id from jny_distance; other vehicles get today's km.
                gps.addProperty("jny_distance", v.hasLock ? v.controller
                        : km2(km(between(v, now.toLocalDate().atStartOfDay(), now, now))));
                gps.addProperty("gateDoor", v.hasLock && v.doorClosed ? 1 : 0);
                s.add("gpsDtl", gps);
                list.add(s);
            }
        }
        o.addProperty("message", list.size() > 0 ? "Ok" : "No data found");
        o.add("list", list);
        return o;
    }

    JsonElement currentLocation(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        Vehicle v = vehicle(r.p("vehid"));
        if (v == null) {
            o.addProperty("message", "No data found");
            return o;
        }
        Pos p = latest(v, now);
        String mode = mode(v, now);
        JsonObject ll = new JsonObject();
        ll.addProperty("lat", p.lat);
        ll.addProperty("lng", p.lng);
        ll.addProperty("latlong", p.lat + "," + p.lng);
        ll.addProperty("addr", under(p.addr));
        ll.addProperty("city", p.addr.substring(p.addr.lastIndexOf(',') + 1).trim());
        ll.addProperty("gpstime", GPS.format(p.t));
        ll.addProperty("driverName", v.driver);
        ll.addProperty("driverNumber", v.driverPhone);
        JsonObject list = new JsonObject();
        list.addProperty("speed", p.speed);
        list.addProperty("ignState", p.ign ? "On" : "Off");
        list.addProperty("fuel", v.fuel);
        list.addProperty("mode", mode);
        list.addProperty("modeTime", GPS.format(modeSince(v, now)));
        list.addProperty("gpsStatus", mode.equals("NOT WORKING") ? 0 : 1);
        list.addProperty("main_powervoltage", v.power);
        list.addProperty("aconoff", p.ac ? "On" : "Off");
        list.add("latLngDtl", ll);
        list.addProperty("vehid", String.valueOf(v.id));
        list.addProperty("veh_reg", v.shownReg());
        o.addProperty("message", "Ok");
        o.add("list", list);
        return o;
    }

    double dayKm(Vehicle v, LocalDate day, LocalDateTime now) {
        return km(between(v, day.atStartOfDay(), day.atTime(23, 59, 59), now));
    }

    /** The group's km per day over the last seven days (oldest first), keyed by weekday name. */
    JsonElement dashboardKm(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        List<Vehicle> vs = group(r.p("token"));
        for (int i = 6; i >= 0; i--) {
            LocalDate day = now.toLocalDate().minusDays(i);
            double sum = 0;
            for (Vehicle v : vs) {
                sum += dayKm(v, day, now);
            }
            JsonObject k = new JsonObject();
            k.addProperty("km", round2(sum));
            k.addProperty("dateof", WEEKDAY.format(day));
            list.add(k);
        }
        double lastHour = 0;
        for (Vehicle v : vs) {
            lastHour += km(between(v, now.minusHours(1), now, now));
        }
        JsonArray hour = new JsonArray();
        JsonObject h = new JsonObject();
        h.addProperty("Hour", km2(lastHour));
        h.addProperty("dateof", MATCH.format(now));
        hour.add(h);
        o.addProperty("message", vs.isEmpty() ? "No data found" : "Ok");
        o.add("list", list);
        o.add("lastresulthour", hour);
        return o;
    }

    /** Each vehicle of the group with one row per day from startdate to enddate (the km report groups them by four). */
    JsonElement consolidateKm(Request r, LocalDateTime now) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        LocalDateTime from = parseDate(r.p("startdate"), false), to = parseDate(r.p("enddate"), true);
        if (from == null || to == null) {
            o.addProperty("message", "Invalid date");
            o.add("list", list);
            return o;
        }
        for (Vehicle v : group(r.p("token"))) {
            for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1)) {
                JsonObject k = new JsonObject();
                k.addProperty("km", km2(dayKm(v, d, now)));
                k.addProperty("dateof", DAY.format(d));
                k.addProperty("vehicleNum", v.shownReg());
                list.add(k);
            }
        }
        o.addProperty("message", list.size() > 0 ? "Ok" : "No data found");
        o.add("list", list);
        return o;
    }

    JsonElement journeyReply(Request r, LocalDateTime now, boolean segments, boolean path) {
        Vehicle v = vehicle(r.p("vId"));
        LocalDateTime from = parseDate(r.p("startdate"), false), to = parseDate(r.p("enddate"), true);
        JsonObject o;
        if (v == null || from == null || to == null) {
            o = new JsonObject();
            o.addProperty("message", v == null ? "Vehicle not found" : "Invalid date");
            o.add("data", new JsonArray());
            o.add("patharry", new JsonArray());
        } else {
            List<Pos> ps = between(v, from, to, now);
            o = journey(ps);
            if (path) {
                o.add("patharry", patharry(ps));
            }
        }
        if (!segments) {
            o.remove("data");
            o.remove("stoppageTime");
            o.remove("runningTime");
            o.remove("maxspeed");
            o.remove("totalRunningDistanceKM");
        }
        if (!path) {
            o.remove("patharry");
            o.remove("maxspeed");
        }
        return o;
    }

    /** AC report: the journey segments of the range during which the AC was on, with AC totals. */
    JsonElement acReport(Request r, LocalDateTime now) {
        Vehicle v = vehicle(r.p("vId"));
        LocalDateTime from = parseDate(r.p("startdate"), false), to = parseDate(r.p("enddate"), true);
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        if (v == null || from == null || to == null) {
            o.addProperty("success", false);
            o.addProperty("message", v == null ? "Vehicle not found" : "Invalid date");
            o.add("data", data);
            return o;
        }
        List<Pos> ps = between(v, from, to, now);
        long acSeconds = 0, stops = 0;
        double acKm = 0;
        List<Pos> run = new ArrayList<>();
        for (int i = 0; i <= ps.size(); i++) {
            if (i < ps.size() && ps.get(i).ac) {
                run.add(ps.get(i));
                continue;
            }
            if (run.size() > 1) {
                for (JsonElement e : segments(run)) {
                    data.add(e);
                    if (e.getAsJsonObject().get("mode").getAsString().equals("Idle")) {
                        stops++;
                    }
                }
                acSeconds += Duration.between(run.get(0).t, run.get(run.size() - 1).t).getSeconds();
                acKm += km(run);
            }
            run = new ArrayList<>();
        }
        long all = ps.size() > 1 ? Duration.between(ps.get(0).t, ps.get(ps.size() - 1).t).getSeconds() : 0;
        double total = km(ps);
        o.addProperty("success", true);
        o.addProperty("message", data.size() > 0 ? "Ok" : "No data found");
        o.add("data", data);
        o.addProperty("fromTime", ps.isEmpty() ? "" : GPS.format(ps.get(0).t));
        o.addProperty("toTime", ps.isEmpty() ? "" : GPS.format(ps.get(ps.size() - 1).t));
        o.addProperty("aCrunningTime", span(acSeconds));
        o.addProperty("totalNonACtime", span(all - acSeconds));
        o.addProperty("totalDistance", Math.round(total) + " KM");
        o.addProperty("totalACRunningDistanceKM", km2(acKm));
        o.addProperty("avgSpeedKMH", all > 0 ? Math.round(total / (all / 3600.0)) : 0);
        o.addProperty("totalIdledistance", 0);
        o.addProperty("totalNogps", 0);
        o.addProperty("totalStoppage", stops);
        return o;
    }

    JsonElement tempReport(Request r, LocalDateTime now) {
        Vehicle v = vehicle(r.p("vId"));
        LocalDateTime from = parseDate(r.p("startdate"), false), to = parseDate(r.p("enddate"), true);
        JsonObject o = new JsonObject();
        JsonArray raw = new JsonArray();
        if (v != null && from != null && to != null) {
            double sum = 0;
            Pos prev = null;
            for (Pos p : between(v, from, to, now)) {
                if (prev != null) {
                    sum += km(prev.lat, prev.lng, p.lat, p.lng);
                }
                prev = p;
                if (p.temp == null) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.addProperty("gpsLatitude", p.lat);
                d.addProperty("gpsLongitude", p.lng);
                d.addProperty("location", under(p.addr));
                d.addProperty("gpsSpeed", Math.round(p.speed));
                d.addProperty("tel_temperature", p.temp);
                d.addProperty("gpstimeformatted", GPS.format(p.t));
                d.addProperty("gpsTime", FULL.format(p.t));
                d.addProperty("jny_distance", km2(sum));
                d.addProperty("jny_status", moving(p) ? "Running" : "Idle");
                d.addProperty("sysServiceid", v.id);
                raw.add(d);
            }
        }
        o.addProperty("success", raw.size() > 0);
        o.addProperty("message", raw.size() > 0 ? "Ok" : "No data found");
        o.addProperty("fromTime", from == null ? "" : MATCH.format(from));
        o.addProperty("toTime", to == null ? "" : MATCH.format(to));
        o.add("rawdata", raw);
        return o;
    }

    /** alerts_popups.php: the group's alerts of the last 24 hours, newest first. */
    JsonElement popups(Request r, LocalDateTime now) {
        List<Object[]> found = new ArrayList<>();
        for (Alert a : alerts) {
            Vehicle v = vehicle(String.valueOf(a.vehicle));
            LocalDateTime t = when(v, a.day, a.from, now);
            if (v.group.equals(r.p("token")) && !t.isBefore(now.minusHours(24))) {
                found.add(new Object[]{a, v, t});
            }
        }
        found.sort((x, y) -> ((LocalDateTime) y[2]).compareTo((LocalDateTime) x[2]));
        JsonArray out = new JsonArray();
        for (Object[] f : found) {
            Alert a = (Alert) f[0];
            Vehicle v = (Vehicle) f[1];
            int count = 0;
            for (Object[] g : found) {
                if (((Alert) g[0]).vehicle == a.vehicle && ((Alert) g[0]).category.equals(a.category)) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("alert_id", String.valueOf(alerts.indexOf(a) + 1));
            o.addProperty("alert_type", popupType(a.category));
            o.addProperty("vehicleno", v.shownReg());
            o.addProperty("sys_service_id", String.valueOf(v.id));
            o.addProperty("msg", title(a.category) + " at " + at(v, (LocalDateTime) f[2], now).addr
                    + (a.speed > 0 ? " (" + Math.round(a.speed) + " km/h)" : ""));
            o.addProperty("datetime", FULL.format((LocalDateTime) f[2]));
            o.addProperty("alertcount", String.valueOf(count));
            out.add(o);
        }
        return out;
    }

    /** kmtAlertVehicleWise: one vehicle's alerts in the range, one list per category. */
    JsonElement vehicleAlerts(Request r, LocalDateTime now) {
        Vehicle v = vehicle(r.p("vehid"));
        if (v == null) {
            for (Vehicle x : vehicles) {
                if (x.shownReg().equalsIgnoreCase(r.p("vehreg"))) {
                    v = x;
                }
            }
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        LocalDateTime from = parseDate(r.p("startdatetime"), false), to = parseDate(r.p("enddatetime"), true);
        if (v == null || from == null || to == null) {
            o.addProperty("message", v == null ? "Vehicle not found" : "Invalid date");
            o.add("list", list);
            return o;
        }
        JsonObject el = new JsonObject();
        el.addProperty("lorry_no", v.shownReg());
        el.addProperty("sys_service_id", String.valueOf(v.id));
        for (String c : CATEGORIES) {
            el.add(c, new JsonArray());
        }
        int n = 0;
        for (Alert a : alerts) {
            LocalDateTime t = a.vehicle == v.id ? when(v, a.day, a.from, now) : null;
            if (t != null && !t.isBefore(from) && !t.isAfter(to)) {
                el.getAsJsonArray(a.category).add(alertBody(a, v, now, true));
                if (a.category.equals("overspeed")) {
                    el.getAsJsonArray("overspeedKMT").add(alertBody(a, v, now, true));
                }
                n++;
            }
        }
        list.add(el);
        o.addProperty("message", n > 0 ? "Ok" : "No alerts");
        o.add("list", list);
        return o;
    }

    /** ALLAlertcategoryWise: the user's group's alerts in the range, for one category or "All". */
    JsonElement alertReport(Request r, LocalDateTime now) {
        User u = userById(r.p("userid"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        LocalDateTime from = parseDate(r.p("startdatetime"), false), to = parseDate(r.p("enddatetime"), true);
        if (u == null || from == null || to == null) {
            o.addProperty("message", u == null ? "Unknown user" : "Invalid date");
            o.add("list", list);
            return o;
        }
        String type = r.p("alertype");
        String only;
        switch (type == null ? "" : type) {
            case "All": only = null; break;
            case "Overspeeding": only = "overspeed"; break;
            case "Freewheeling": only = "freewheeling"; break;
            case "harshBreaking": only = "harshBreak"; break;
            case "harshAcceleration": only = "harshacc"; break;
            case "Mainpower": only = "mainpower"; break;
            case "ContinousDrive": only = "contineousDrive"; break;
            default:
                o.addProperty("message", "Unknown alert type");
                o.add("list", list);
                return o;
        }
        JsonObject el = new JsonObject();
        for (String c : CATEGORIES) {
            el.add(c, new JsonArray());
        }
        for (Alert a : alerts) {
            Vehicle v = vehicle(String.valueOf(a.vehicle));
            LocalDateTime t = when(v, a.day, a.from, now);
            if (v.group.equals(u.groupid) && (only == null || only.equals(a.category)) && !t.isBefore(from) && !t.isAfter(to)) {
                el.getAsJsonArray(a.category).add(alertBody(a, v, now, false));
                if (a.category.equals("overspeed")) {
                    el.getAsJsonArray("overspeedKMT").add(alertBody(a, v, now, false));
                }
            }
        }
        list.add(el);
        o.addProperty("message", "Ok");
        o.add("list", list);
        return o;
    }

    JsonElement counts(Request r, LocalDateTime now) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String m : new String[]{"ALL", "RUNNING", "IDLE", "STOPPAGE", "NOT WORKING", "POI"}) {
            n.put(m, 0);
        }
        List<Vehicle> vs = group(r.p("token"));
        for (Vehicle v : vs) {
            String m = mode(v, now);
            String key = m.equals("STOPPED") ? "STOPPAGE" : m.equals("INPOI") ? "POI" : m;
            n.put(key, n.get(key) + 1);
            n.put("ALL", n.get("ALL") + 1);
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : n.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("mode", e.getKey());
            c.addProperty("count", e.getValue());
            list.add(c);
        }
        o.addProperty("message", vs.isEmpty() ? "No data found" : "Ok");
        o.add("list", list);
        return o;
    }

    static final int PAGE = 20;

    /**
     * getListVehiclesmob: the group's vehicles in a mode ("" or ALL for all, ALERTS for those with
     * an alert today or yesterday), paged by index (pages of 20) or by offset + limit.
     */
    JsonElement vehicleList(Request r, LocalDateTime now) {
        String mode = r.p("mode") == null ? "" : r.p("mode");
        List<Vehicle> picked = new ArrayList<>();
        for (Vehicle v : group(r.p("token"))) {
            boolean take;
            if (mode.isEmpty() || mode.equals("ALL")) {
                take = true;
            } else if (mode.equals("ALERTS")) {
                take = hadAlert(v, now.toLocalDate().minusDays(1).atStartOfDay(), now);
            } else {
                take = mode(v, now).equalsIgnoreCase(mode);
            }
            if (take) {
                picked.add(v);
            }
        }
        int from, size;
        String page;
        if (r.p("offset") != null) {
            from = Integer.parseInt(r.p("offset"));
            size = r.p("limit") == null ? PAGE : Integer.parseInt(r.p("limit"));
            page = String.valueOf(size == 0 ? 0 : from / size);
        } else {
            int index = r.p("index") == null ? 0 : Integer.parseInt(r.p("index"));
            from = index * PAGE;
            size = PAGE;
            page = String.valueOf(index);
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(picked.size(), from + size); i++) {
            list.add(runResult(picked.get(i), now));
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", list.size() > 0 ? "Ok" : "No data found");
        o.add("list", list);
        o.addProperty("page", page);
        o.addProperty("totalcount", picked.size());
        o.addProperty("todapages", size == 0 ? 0 : (picked.size() + size - 1) / size);
        return o;
    }
}
