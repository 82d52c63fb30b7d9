/*
 * Stand-in for the store's server, which can't be had here: the same endpoints and JSON answers,
 * kept in memory and seeded from stubs/store_seed.json (system property store.seed names another
 * file), listening on 127.0.0.1 only. OTPs are printed on stdout instead of being sent by SMS, and
 * payment gateway orders are only numbered. In the seed's custom orders and installments a number
 * is a date given as an offset from today, in months for installments (scp_*) and days otherwise;
 * fields ending in _at also get a time of day.
 */
package com.jalrabex.store.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StoreServer {
    private static final int PAGE_SIZE = 30;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> ORDER_FIELDS = List.of("pro_name", "weight", "count", "count_type", "due_date", "karigar_due_date", "is_urgent", "c_id", "sales_id",
            "purity", "size", "width", "seal", "stone_wt", "sample_wt", "metal_rate", "adv_amount", "remarks");
    private static final List<String> ADDRESS_FIELDS = List.of("ca_name", "ca_mno", "ca_address", "ca_city", "ca_state", "ca_pincode");

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, JsonObject> signups = new HashMap<>();
    private final Random random = new SecureRandom();
    private int gatewayOrders;

    private interface Route {
        JsonElement handle(Map<String, String> p, JsonObject user);
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) {
        StoreServer server = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Store server on http://127.0.0.1:" + server.port() + "/");
    }

    public StoreServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            try (Reader reader = Files.newBufferedReader(Path.of(System.getProperty("store.seed", "stubs/store_seed.json")))) {
                db = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed();
        http.createContext("/", this::serve);
        customerLogin();
        customerApp();
        customerScheme();
        salesApp();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Key is corp_cmp_business_type, a switch of get_settings, one of get_saving_switches, or the
     * kind of payment ("product", "saving") whose gateway is set.
     */
    public synchronized void setSetting(String key, String value) {
        JsonObject settings = db.getAsJsonObject("settings"), switches = settings.getAsJsonObject("switches"), saving = db.getAsJsonObject("saving_switches");
        JsonObject gateways = db.getAsJsonObject("gateways");
        JsonObject target = key.equals("corp_cmp_business_type") ? settings : switches.has(key) ? switches : saving.has(key) ? saving
                : gateways.has(key) ? gateways : null;
        if (target == null) {
            throw new IllegalArgumentException("Unknown setting " + key);
        }
        target.addProperty(key, value);
    }

    /**
     * The last OTP made for the mobile number and not yet used, or null.
     */
    public synchronized String lastOtp(String mno) {
        return otps.get(mno);
    }

    private void seed() {
        LocalDate today = LocalDate.now();
        JsonObject table = db.remove("custom_orders").getAsJsonObject();
        JsonArray columns = table.getAsJsonArray("columns"), orders = new JsonArray();
        db.add("custom_orders", orders);
        for (JsonElement row : table.getAsJsonArray("rows")) {
            int id = orders.size() + 1;
            JsonObject order = obj("id", id, "order_no", "CO" + (1000 + id));
            for (int i = 0; i < columns.size(); i++) {
                order.add(columns.get(i).getAsString(), row.getAsJsonArray().get(i));
            }
            String image = str(order.remove("image"));
            order.add("image", image.isEmpty() ? JsonNull.INSTANCE : obj("path", image));
            orders.add(order);
        }
        for (String name : List.of("custom_orders", "installments")) {
            rows(name).flatMap(row -> row.entrySet().stream()).filter(f -> f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber()).forEach(f -> {
                int offset = f.getValue().getAsInt();
                LocalDate day = f.getKey().startsWith("scp_") ? today.plusMonths(offset) : today.plusDays(offset);
                f.setValue(new JsonPrimitive(f.getKey().endsWith("_at") ? day + " 10:30:00" : day.toString()));
            });
        }
        orders.forEach(o -> fillOrder(o.getAsJsonObject()));
        rows("subcategories").forEach(s -> s.addProperty("subcat_icon", "http://127.0.0.1:" + port() + "/images/" + str(s, "subcat_icon")));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Route route = routes.get(method + " " + path);
            if (route == null) {
                throw routes.containsKey((method.equals("GET") ? "POST " : "GET ") + path) ? new Fail(405, "Method not allowed") : new Fail(404, "Not found");
            }
            Map<String, String> params = form(method.equals("POST") ? new String(exchange.getRequestBody().readAllBytes(), UTF_8) : exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                body = route.handle(params, token == null ? null : find("users", "c_id", tokens.get(token))).toString();
            }
        } catch (Fail e) {
            status = e.status;
            body = obj("message", e.getMessage()).toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = obj("message", String.valueOf(e)).toString();
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void on(String method, String path, boolean login, Route route) {
        routes.put(method + " " + path, (p, user) -> {
            if (login && user == null) {
                throw new Fail(401, "Please login");
            }
            return route.handle(p, user);
        });
    }

    private void customerLogin() {
        on("POST", "customer-login/generate_signup_otp", false, (p, u) -> {
            String mno = need(p, "mno"), name = need(p, "name"), email = opt(p, "email");
            if (!mno.matches("[6-9][0-9]{9}")) {
                throw new Fail(400, "Enter a valid mobile number");
            }
            if (find("users", "c_mno", mno) != null) {
                throw new Fail(400, "Mobile number already exists, Please login");
            }
            if (!email.isEmpty() && rows("users").anyMatch(o -> str(o, "c_email").equalsIgnoreCase(email))) {
                throw new Fail(400, "Email id already exists, Please login");
            }
            signups.put(mno, obj("c_name", name, "c_mno", mno, "c_email", email, "c_cmp_name", opt(p, "cmp_name")));
            return sendOtp(mno);
        });
        on("POST", "customer-login/verify_signup_otp", false, (p, u) -> {
            JsonObject user = signups.remove(checkOtp(p));
            if (user == null) {
                throw new Fail(400, "Invalid OTP");
            }
            boolean approved = !setting("cwd_signup_approval").equals("1");
            user.addProperty("c_id", nextId("users", "c_id"));
            user.addProperty("c_type", "1");
            user.addProperty("has_kyc", "0");
            user.addProperty("c_status", approved ? "1" : "0");
            table("users").add(user);
            return session(user, approved);
        });
        on("POST", "customer-login/generate_login_otp", false, (p, u) -> {
            JsonObject user = find("users", "c_mno", need(p, "mno"));
            if (user == null) {
                throw new Fail(404, "Mobile number is not registered, Please sign up");
            }
            if (str(user, "c_status").equals("0")) {
                throw new Fail(403, "Your account is awaiting approval");
            }
            return sendOtp(str(user, "c_mno"));
        });
        on("POST", "customer-login/verify_login_otp", false, (p, u) -> {
            JsonObject user = find("users", "c_mno", checkOtp(p));
            if (user == null || str(user, "c_status").equals("0")) {
                throw new Fail(400, "Invalid OTP");
            }
            return session(user, true);
        });
    }

    private void customerApp() {
        on("GET", "customer-app/get_settings", false, (p, u) -> db.get("settings"));
        on("GET", "customer-app/get_customer_address", true, (p, u) -> data(mine("addresses", u)));
        on("POST", "customer-app/add_customer_address", true, (p, u) -> {
            String id = opt(p, "ca_id");
            JsonObject address = id.isEmpty() ? obj("ca_id", nextId("addresses", "ca_id"), "c_id", str(u, "c_id"), "ca_is_default", "0") : mine("addresses", "ca_id", id, u);
            ADDRESS_FIELDS.forEach(f -> need(p, f));
            ADDRESS_FIELDS.forEach(f -> address.addProperty(f, need(p, f)));
            if (id.isEmpty()) {
                table("addresses").add(address);
            }
            return obj("ca_id", str(address, "ca_id"));
        });
        on("POST", "customer-app/update_customer_address", true, (p, u) -> {
            JsonObject address = mine("addresses", "ca_id", need(p, "id"), u);
            boolean isDefault = need(p, "is_default").equals("1");
            if (isDefault) {
                mine("addresses", u).forEach(a -> a.addProperty("ca_is_default", "0"));
            }
            address.addProperty("ca_is_default", isDefault ? "1" : "0");
            return new JsonObject();
        });
        on("POST", "customer-app/delete_customer_address", true, (p, u) -> {
            table("addresses").remove(mine("addresses", "ca_id", need(p, "id"), u));
            return new JsonObject();
        });
        on("GET", "customer-app/get_cart", true, (p, u) -> {
            JsonObject cart = data(mine("cart", u));
            cart.addProperty("total", plain(mine("cart", u).map(c -> new BigDecimal(str(c, "amount"))).reduce(BigDecimal.ZERO, BigDecimal::add)));
            return cart;
        });
        on("POST", "customer-app/place_order", true, (p, u) -> {
            JsonObject address = mine("addresses", u).filter(a -> str(a, "ca_is_default").equals("1")).findFirst()
                    .orElseThrow(() -> new Fail(400, "Select an address to continue"));
            JsonArray items = new JsonArray();
            mine("cart", u).forEach(items::add);
            if (items.isEmpty()) {
                throw new Fail(400, "Your cart is empty");
            }
            String id = "ORD" + (1001 + table("orders").size());
            table("orders").add(obj("order_id", id, "c_id", str(u, "c_id"), "ca_id", str(address, "ca_id"), "remarks", opt(p, "remarks"),
                    "delv_type", opt(p, "delv_type"), "ordered_at", LocalDateTime.now().format(STAMP), "items", items));
            items.forEach(table("cart")::remove);
            return obj("order_id", id);
        });
        on("POST", "customer-app/create_product_order", true, (p, u) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(need(p, "amount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                throw new Fail(400, "amount must be a positive number");
            }
            return gatewayOrder(amount, "product");
        });
        on("GET", "customer-app/get_corp_banks", true, (p, u) -> data(rows("banks")));
        on("GET", "customer-app/get_search_suggestions", false, (p, u) -> {
            String search = opt(p, "search_str").toLowerCase();
            return data(stream(table("products")).filter(name -> name.getAsString().toLowerCase().contains(search)));
        });
        on("GET", "customer-app/get_catalogues", false, (p, u) -> {
            String search = opt(p, "search_str").toLowerCase();
            return data(rows("categories").filter(c -> matches(p, "type", c) && str(c, "cat_name").toLowerCase().contains(search)));
        });
        on("GET", "customer-app/get_subcategories", false, (p, u) -> {
            String id = need(p, "cat_id");
            return data(rows("subcategories").filter(s -> str(s, "cat_id").equals(id)));
        });
        on("GET", "customer-app/get_corp_contacts", false, (p, u) -> data(rows("contacts")));
    }

    private void customerScheme() {
        on("GET", "customer-scheme/get_all_saving_plans", false, (p, u) -> {
            String category = opt(p, "cat_id");
            return data(rows("plans").filter(plan -> str(plan, "sp_status").equals("1") && (category.isEmpty() || category.equals(str(plan, "sp_cat_id")))));
        });
        on("GET", "customer-scheme/get_saving_plans", true, (p, u) -> {
            String status = opt(p, "status");
            return data(mine("schemes", u).filter(sc -> str(sc, "sc_status").equals(status)).map(sc -> {
                JsonObject plan = find("plans", "sp_id", str(sc, "sp_id")).deepCopy();
                plan.addProperty("sc_id", str(sc, "sc_id"));
                plan.addProperty("sc_status", str(sc, "sc_status"));
                return plan;
            }));
        });
        on("GET", "customer-scheme/get_saving_switches", true, (p, u) -> {
            JsonObject switches = db.getAsJsonObject("saving_switches").deepCopy();
            switches.add("has_kyc", u.get("has_kyc"));
            return switches;
        });
        on("POST", "customer-scheme/update_kyc", true, (p, u) -> {
            String name = need(p, "name"), pan = need(p, "pan").toUpperCase(), aadhaar = need(p, "aadhaar").replace(" ", "");
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                throw new Fail(400, "Enter a valid PAN number");
            }
            if (!aadhaar.matches("[0-9]{12}")) {
                throw new Fail(400, "Enter a valid Aadhaar number");
            }
            u.addProperty("kyc_name", name);
            u.addProperty("kyc_pan", pan);
            u.addProperty("kyc_aadhaar", aadhaar);
            u.addProperty("has_kyc", "1");
            return new JsonObject();
        });
        on("POST", "customer-scheme/add_saving_customer", true, (p, u) -> {
            JsonObject plan = find("plans", "sp_id", need(p, "sp_id"));
            if (plan == null || !str(plan, "sp_status").equals("1")) {
                throw new Fail(404, "Plan not found");
            }
            if (setting("cwd_kyc").equals("1") && !str(u, "has_kyc").equals("1")) {
                throw new Fail(400, "Please complete your KYC");
            }
            String scId = nextId("schemes", "sc_id");
            table("schemes").add(obj("sc_id", scId, "c_id", str(u, "c_id"), "sp_id", str(plan, "sp_id"), "sc_status", "1"));
            boolean metal = isMetal(plan), daily = str(plan, "sp_type").equals("2");
            BigDecimal amount = new BigDecimal(str(plan, "sp_amount"));
            String grams = plain(str(plan, "sp_rate_cut").equals("3") ? amount.movePointLeft(3) : amount), now = LocalDateTime.now().format(STAMP);
            LocalDate today = LocalDate.now();
            for (int i = 0; i < Integer.parseInt(str(plan, "sp_months")); i++) {
                table("installments").add(obj("scp_id", nextId("installments", "scp_id"), "scp_sc_id", scId, "scp_inst_no", String.valueOf(i + 1),
                        "scp_due_date", (daily ? today.plusDays(i) : today.plusMonths(i)).toString(), "scp_total", metal ? "0" : plain(amount),
                        "scp_gold_gram", metal ? grams : "0", "scp_gold_rate", "", "scp_status", "pending", "scp_paid_at", "", "scp_created", now));
            }
            return obj("sc_id", scId);
        });
        on("GET", "customer-scheme/get_payment_history", true, (p, u) -> {
            JsonObject scheme = mine("schemes", "sc_id", need(p, "sc_id"), u);
            JsonArray payments = new JsonArray();
            rows("installments").filter(i -> str(i, "scp_sc_id").equals(str(scheme, "sc_id")))
                    .sorted(Comparator.comparingInt(i -> Integer.parseInt(str(i, "scp_inst_no")))).forEach(payments::add);
            return obj("saving_plan", find("plans", "sp_id", str(scheme, "sp_id")), "total_metal", obj("total", paidSum(payments, "scp_gold_gram")),
                    "total_paid", obj("total", paidSum(payments, "scp_total")), "payments", payments, "sc_status", str(scheme, "sc_status"));
        });
        on("POST", "customer-scheme/create_saving_order", true, (p, u) -> {
            JsonObject inst = find("installments", "scp_id", need(p, "scp_id")), scheme = inst == null ? null : find("schemes", "sc_id", str(inst, "scp_sc_id"));
            if (scheme == null || !str(scheme, "c_id").equals(str(u, "c_id")) || !str(scheme, "sp_id").equals(opt(p, "sp_id"))) {
                throw new Fail(404, "Installment not found");
            }
            if (str(inst, "scp_status").equals("paid")) {
                throw new Fail(400, "Installment already paid");
            }
            JsonObject plan = find("plans", "sp_id", str(scheme, "sp_id"));
            BigDecimal amount = isMetal(plan)
                    ? new BigDecimal(str(inst, "scp_gold_gram")).multiply(new BigDecimal(str(db.getAsJsonObject("metal_rates"), str(plan, "sp_metal")))).setScale(2, RoundingMode.HALF_UP)
                    : new BigDecimal(str(inst, "scp_total"));
            return gatewayOrder(amount, "saving");
        });
    }

    private void salesApp() {
        on("GET", "sales-app/get_sales_dashboard", false, (p, u) -> {
            List<JsonObject> orders = scopedOrders(p).collect(Collectors.toList());
            JsonObject counts = new JsonObject();
            String[] names = {"pending", "in_progress", "ready", "delivered", "cancelled"};
            for (int i = 0; i < names.length; i++) {
                String status = String.valueOf(i + 1);
                counts.addProperty(names[i], count(orders, o -> str(o, "status").equals(status)));
            }
            counts.addProperty("due_soon", count(orders, this::dueSoon));
            counts.addProperty("overdue", count(orders, this::overdue));
            counts.addProperty("urgent", count(orders, this::urgent));
            counts.addProperty("obt_count", String.valueOf(orders.stream().map(o -> str(o, "c_id")).distinct().count()));
            return counts;
        });
        on("GET", "sales-app/get_custom_orders", false, (p, u) -> {
            String pageText = opt(p, "page");
            int page;
            try {
                page = pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) {
                throw new Fail(400, "page must be a number from 1");
            }
            String type = opt(p, "type"), search = opt(p, "search_str").toLowerCase();
            return data(scopedOrders(p).filter(o -> matches(p, "status", o) && flag(p, "due", this::dueSoon, o) && flag(p, "overdue", this::overdue, o)
                            && flag(p, "is_urgent", this::urgent, o) && (type.isEmpty() || str(o, "count_type").equalsIgnoreCase(type))
                            && Stream.of("order_no", "pro_name", "c_name").anyMatch(f -> str(o, f).toLowerCase().contains(search)))
                    .sorted(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "id"))).reversed())
                    .skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE));
        });
        on("GET", "sales-app/get_custom_order", false, (p, u) -> customOrder(need(p, "id")));
        on("POST", "sales-app/add_custom_order", false, (p, u) -> {
            String id = opt(p, "id");
            JsonObject order = id.isEmpty() ? null : customOrder(id);
            List.of("pro_name", "weight", "count", "due_date", "c_id", "sales_id").forEach(f -> need(p, f));
            for (String f : List.of("due_date", "karigar_due_date")) {
                try {
                    if (!opt(p, f).isEmpty()) {
                        LocalDate.parse(opt(p, f));
                    }
                } catch (DateTimeParseException e) {
                    throw new Fail(400, f + " must be yyyy-MM-dd");
                }
            }
            if (!isType(find("users", "c_id", opt(p, "c_id")), "1")) {
                throw new Fail(400, "Customer not found");
            }
            if (!isType(find("users", "c_id", opt(p, "sales_id")), "3", "4")) {
                throw new Fail(400, "Sales person not found");
            }
            if (order == null) {
                id = nextId("custom_orders", "id");
                order = obj("id", id, "order_no", "CO" + (1000 + Integer.parseInt(id)), "ordered_at", LocalDateTime.now().format(STAMP), "status", "1", "image", null);
                table("custom_orders").add(order);
            }
            for (String f : ORDER_FIELDS) {
                if (p.containsKey(f)) {
                    order.addProperty(f, opt(p, f));
                }
            }
            fillOrder(order);
            return obj("id", id);
        });
        on("POST", "sales-app/delete_custom_order", false, (p, u) -> {
            table("custom_orders").remove(customOrder(need(p, "id")));
            return new JsonObject();
        });
        on("GET", "sales-app/get_customers", false, (p, u) -> {
            String search = opt(p, "search_str");
            return data(rows("users").filter(c -> isType(c, "1") && str(c, "c_status").equals("1") && str(c, "c_mno").contains(search)).map(this::person));
        });
        on("GET", "sales-app/get_sales_persons", false, (p, u) -> {
            String search = opt(p, "search_str").toLowerCase();
            return data(rows("users").filter(c -> isType(c, "3", "4") && (str(c, "c_name").toLowerCase().contains(search) || str(c, "c_mno").contains(search))).map(this::person));
        });
    }

    private String setting(String name) {
        return str(db.getAsJsonObject("settings").getAsJsonObject("switches"), name);
    }

    private JsonObject sendOtp(String mno) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mno, otp);
        System.out.println("OTP for " + mno + ": " + otp);
        return new JsonObject();
    }

    /**
     * The mobile number whose OTP was given, which is then used up; a wrong one is refused.
     */
    private String checkOtp(Map<String, String> p) {
        String mno = opt(p, "mno");
        if (!opt(p, "otp").equals(otps.get(mno))) {
            throw new Fail(400, "Invalid OTP");
        }
        otps.remove(mno);
        return mno;
    }

    private JsonObject session(JsonObject user, boolean withToken) {
        JsonObject session = obj("c_id", str(user, "c_id"), "c_name", str(user, "c_name"), "c_mno", str(user, "c_mno"), "c_type", str(user, "c_type"));
        if (withToken) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(user, "c_id"));
            session.addProperty("token", token);
        }
        return session;
    }

    private JsonObject gatewayOrder(BigDecimal amount, String kind) {
        return obj("order_id", "order_" + ++gatewayOrders, "amount", plain(amount), "gateway", str(db.getAsJsonObject("gateways"), kind));
    }

    private static boolean isMetal(JsonObject plan) {
        return List.of("2", "3").contains(str(plan, "sp_rate_cut"));
    }

    private static String paidSum(JsonArray payments, String field) {
        return plain(stream(payments).map(JsonElement::getAsJsonObject).filter(i -> str(i, "scp_status").equals("paid"))
                .map(i -> new BigDecimal(str(i, field).isEmpty() ? "0" : str(i, field))).reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private Stream<JsonObject> scopedOrders(Map<String, String> p) {
        return rows("custom_orders").filter(o -> matches(p, "c_id", o) && matches(p, "sales_id", o));
    }

    private JsonObject customOrder(String id) {
        JsonObject order = find("custom_orders", "id", id);
        if (order == null) {
            throw new Fail(404, "Not found");
        }
        return order;
    }

    private void fillOrder(JsonObject order) {
        JsonObject customer = find("users", "c_id", str(order, "c_id")), sales = find("users", "c_id", str(order, "sales_id"));
        order.addProperty("c_name", str(customer, "c_name"));
        order.addProperty("c_mno", str(customer, "c_mno"));
        order.addProperty("sales_name", str(sales, "c_name"));
        ORDER_FIELDS.forEach(f -> {
            if (!order.has(f)) {
                order.addProperty(f, "");
            }
        });
        if (!str(order, "is_urgent").equals("1")) {
            order.addProperty("is_urgent", "0");
        }
    }

    private boolean open(JsonObject order) {
        return !List.of("4", "5").contains(str(order, "status"));
    }

    private boolean dueSoon(JsonObject order) {
        LocalDate due = LocalDate.parse(str(order, "due_date")), today = LocalDate.now();
        return open(order) && !due.isBefore(today) && !due.isAfter(today.plusDays(3));
    }

    private boolean overdue(JsonObject order) {
        return open(order) && LocalDate.parse(str(order, "due_date")).isBefore(LocalDate.now());
    }

    private boolean urgent(JsonObject order) {
        return open(order) && str(order, "is_urgent").equals("1");
    }

    private static boolean flag(Map<String, String> p, String key, Predicate<JsonObject> test, JsonObject order) {
        return !opt(p, key).equals("1") || test.test(order);
    }

    private static String count(List<JsonObject> orders, Predicate<JsonObject> test) {
        return String.valueOf(orders.stream().filter(test).count());
    }

    private JsonObject person(JsonObject user) {
        return obj("id", str(user, "c_id"), "name", str(user, "c_name"), "mno", str(user, "c_mno"));
    }

    private static boolean isType(JsonObject user, String... types) {
        return user != null && List.of(types).contains(str(user, "c_type"));
    }

    /**
     * True when the param is empty or equals the row's field of the same name.
     */
    private static boolean matches(Map<String, String> p, String key, JsonObject row) {
        String value = opt(p, key);
        return value.isEmpty() || value.equals(str(row, key));
    }

    private static String opt(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static String need(Map<String, String> p, String key) {
        String value = opt(p, key);
        if (value.isEmpty()) {
            throw new Fail(400, key + " is required");
        }
        return value;
    }

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private static Stream<JsonElement> stream(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false);
    }

    private Stream<JsonObject> rows(String name) {
        return stream(table(name)).map(JsonElement::getAsJsonObject);
    }

    private Stream<JsonObject> mine(String name, JsonObject user) {
        return rows(name).filter(o -> str(o, "c_id").equals(str(user, "c_id")));
    }

    private JsonObject mine(String name, String key, String value, JsonObject user) {
        return mine(name, user).filter(o -> str(o, key).equals(value)).findFirst().orElseThrow(() -> new Fail(404, "Not found"));
    }

    private JsonObject find(String name, String key, String value) {
        return value == null ? null : rows(name).filter(o -> str(o, key).equals(value)).findFirst().orElse(null);
    }

    private String nextId(String name, String key) {
        return String.valueOf(rows(name).mapToInt(o -> Integer.parseInt(str(o, key))).max().orElse(0) + 1);
    }

    private static JsonObject data(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return obj("data", array);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o == null ? "" : str(o.get(key));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return params;
    }
}
