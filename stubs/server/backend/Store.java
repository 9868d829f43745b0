package backend;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's state, in memory: the catalogue read from seed.json, and customers, carts, orders,
 * payments, wallets and notifications that requests create and change. Every handler runs under
 * the lock of the one Store instance (see BackendServer), so nothing here synchronizes itself.
 */
final class Store {
    // ---- catalogue (seed.json) ----
    static final class Settings {
        String app_version, app_version_title, app_version_message, app_version_force;
        int min_order, free_delivery_above, delivery_charge, rewards_max_percent, cashback_min_total, cashback_percent;
        int session_minutes, page_size, max_addresses, new_customer_logas, new_customer_rewards, delivery_days;
        String upi_id, upi_name, paytm_mid, support_whatsapp, support_phone, support_email, support_telegram, support_hours;
    }

    static final class Category {
        String id, parent_id, name;
    }

    static final class Brand {
        String id, name, tagline;
    }

    static final class Group {
        String id, name, description;
    }

    static final class Tier {
        int qty, price;
    }

    static final class Product {
        String id, name, model, category_id, brand_id, group, variant, packaging, description, date_added;
        int price, mrp, tax, stock, minimum, multi, maximum, rating;
        boolean video;   // has a product video (page/video)
        List<Tier> tiers = new ArrayList<>();
    }

    static final class Coupon {
        String id, code, name, type;
        int discount, max_discount, min_total;
        List<String> description = new ArrayList<>();
    }

    static final class Zone {
        String zone_id, name, code;
    }

    static final class Pincode {
        String pincode, city_id, city, district, zone_id;
        List<String> areas = new ArrayList<>();
    }

    static final class SeedLine {
        String product_id;
        int qty;
    }

    static final class SeedOrder {
        int days_ago;
        String status_id, payment_code;
        boolean unpaid;   // a pending online order still waiting for its payment
        List<SeedLine> lines = new ArrayList<>();
    }

    static final class SeedReturn {
        int order_index, qty;
        String product_id, reason_id, status;
    }

    static final class SeedCustomer {
        String id, telephone, firstname, businessname, email, postcode, area, street, approved, status;
        List<SeedOrder> orders = new ArrayList<>();
        List<SeedReturn> returns = new ArrayList<>();
    }

    static final class Seed {
        Settings settings;
        List<Category> categories = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Zone> zones = new ArrayList<>();
        List<Pincode> pincodes = new ArrayList<>();
        List<SeedCustomer> customers = new ArrayList<>();
    }

    // ---- runtime state ----
    static final class Address {
        String id, street, area, city, district, state, zone_id, postcode, lat = "", lng = "", status = "1";
    }

    static final class WalletEntry {
        String type, title, subtitle, date, amount, description;
    }

    static final class Notice {
        String id, message, type, date;
    }

    static final class Line {
        String cartId, productId;
        int qty;
    }

    static final class Cart {
        final Map<String, Line> lines = new LinkedHashMap<>();   // by product id
        String coupon = "", paymentMethod = "cod", comment = "";
        boolean logasApplied, rewardsApplied;
        int version;
        String sessionId = "";
        long sessionExpiresAt;
        String payOrderId = "";        // pending order the new checkout is paying for (paynow "1")
        String rupifiPaymentId = "";   // a Rupifi payment the new checkout has attached
        String lastOrderId = "";
        int lastOrderVersion = -1;
    }

    static final class Customer {
        String id, telephone, telephone2 = "", firstname, businessname, email = "", gst = "", postcode, area;
        String zone_id, city_id, city;
        String approved = "0", status = "1", approvalType = "1";
        boolean whatsapp;
        String lastOtp = "";
        String thankOrder = "";   // last placed order not yet thanked for (app/config's events, see AccountApi.config)
        final Map<String, String> bank = new LinkedHashMap<>();
        final List<Address> addresses = new ArrayList<>();
        String defaultAddress = "";
        int logas, rewards;
        final List<WalletEntry> wallet = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        final List<String> documents = new ArrayList<>();
        final Cart cart = new Cart();
    }

    static final class OrderLine {
        String productId, name, model;
        int qty, unit;
    }

    static final class Order {
        String id, customerId, paymentCode, statusId, date, comment = "", checksum = "", rupifiPaymentId = "";
        final List<OrderLine> lines = new ArrayList<>();
        int subtotal, discount, shipping, total, logasUsed, rewardsUsed, rupifiUsed, payable;
        String coupon = "";
        boolean paid, placed;
        Address address;
        String deliveryDate = "", deliveredAt = "";
    }

    static final class Payment {   // a Rupifi payment
        String id, customerId, orderId = "", paynow = "0";
        int amount, logasUsed, rewardsUsed;
        boolean paid;
    }

    static final class ReturnRecord {
        String id, orderId, productId, reasonId, status, date;
        int qty;
    }

    static final class Totals {
        int subtotal, discount, shipping, total, logasUsed, rewardsUsed, rupifiUsed, payable;
        String couponCode = "", couponName = "";
        final List<Line> active = new ArrayList<>(), inactive = new ArrayList<>();
    }

    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter APP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    final Seed seed;
    final Settings settings;
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<ReturnRecord> returns = new ArrayList<>();
    final List<Map<String, String>> devices = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> apiLog = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final byte[] secret = new byte[32];
    int nextCustomer = 100, nextOrder = 1000, nextCartLine = 1, nextAddress = 1, nextNotice = 1, nextPayment = 1, nextReturn = 1;

    Store() {
        random.nextBytes(secret);
        seed = Json.GSON.fromJson(readSeed(), Seed.class);
        settings = seed.settings;
        for (Category c : seed.categories) categories.put(c.id, c);
        for (Brand b : seed.brands) brands.put(b.id, b);
        for (Group g : seed.groups) groups.put(g.id, g);
        for (Product p : seed.products) {
            p.tiers.sort(Comparator.comparingInt((Tier t) -> t.qty).reversed());
            products.put(p.id, p);
        }
        for (Coupon c : seed.coupons) coupons.put(c.code.toUpperCase(), c);
        for (SeedCustomer sc : seed.customers) seedCustomer(sc);
    }

    /** seed.json next to this code (the working directory is the project root), else the class path. */
    private static Reader readSeed() {
        try {
            for (String p : new String[] {"stubs/server/seed.json", "seed.json"}) {
                Path path = Paths.get(p);
                if (Files.isRegularFile(path)) return Files.newBufferedReader(path, StandardCharsets.UTF_8);
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) in = Store.class.getResourceAsStream("/backend/seed.json");
            if (in == null) throw new IllegalStateException("seed.json not found (stubs/server/seed.json)");
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seedCustomer(SeedCustomer sc) {
        Customer c = newCustomer(sc.id, sc.telephone);
        c.firstname = sc.firstname;
        c.businessname = sc.businessname;
        c.email = sc.email;
        c.approved = sc.approved;
        c.status = sc.status;
        c.approvalType = "2";
        setLocation(c, sc.postcode, sc.area);
        addAddress(c, sc.street, sc.area, sc.postcode);
        nextCustomer = Math.max(nextCustomer, Integer.parseInt(sc.id) + 1);
        List<Order> made = new ArrayList<>();
        for (SeedOrder so : sc.orders) {
            Order o = new Order();
            o.id = String.valueOf(nextOrder++);
            o.customerId = c.id;
            o.paymentCode = so.payment_code;
            o.statusId = so.status_id;
            LocalDateTime when = LocalDateTime.now().minusDays(so.days_ago);
            o.date = when.format(SQL);
            o.deliveryDate = when.plusDays(settings.delivery_days).toLocalDate().toString();
            o.deliveredAt = "5".equals(so.status_id) ? when.plusDays(settings.delivery_days).format(SQL) : "";
            for (SeedLine sl : so.lines) {
                Product p = products.get(sl.product_id);
                OrderLine ol = new OrderLine();
                ol.productId = p.id;
                ol.name = p.name;
                ol.model = p.model;
                ol.qty = sl.qty;
                ol.unit = unitPrice(p, sl.qty);
                o.lines.add(ol);
                o.subtotal += ol.unit * ol.qty;
            }
            o.shipping = o.subtotal >= settings.free_delivery_above ? 0 : settings.delivery_charge;
            o.total = o.payable = o.subtotal + o.shipping;
            o.paid = o.placed = !so.unpaid;
            o.address = c.addresses.get(0);
            orders.put(o.id, o);
            made.add(o);
            notify(c, "order", "Your order #" + o.id + " of " + Json.money(o.total) + " has been placed.");
        }
        for (SeedReturn sr : sc.returns) {
            ReturnRecord r = new ReturnRecord();
            r.id = String.valueOf(nextReturn++);
            r.orderId = made.get(sr.order_index).id;
            r.productId = sr.product_id;
            r.qty = sr.qty;
            r.reasonId = sr.reason_id;
            r.status = sr.status;
            r.date = LocalDateTime.now().minusDays(3).format(SQL);
            returns.add(r);
        }
    }

    Customer newCustomer(String id, String phone) {
        Customer c = new Customer();
        c.id = id;
        c.telephone = phone;
        c.logas = settings.new_customer_logas;
        c.rewards = settings.new_customer_rewards;
        walletEntry(c, "cash", "Welcome bonus", "Shop cash credited on sign up", c.logas);
        walletEntry(c, "rewards", "Welcome rewards", "Reward points credited on sign up", c.rewards);
        customers.put(id, c);
        return c;
    }

    Customer createCustomer(String phone) {
        return newCustomer(String.valueOf(nextCustomer++), phone);
    }

    Customer byPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.length() > 10) digits = digits.substring(digits.length() - 10);
        for (Customer c : customers.values()) {
            if (c.telephone.equals(digits)) return c;
        }
        return null;
    }

    /** customer_data[id], else customer_id, else user_id, else the phone in customer_data[telephone]. */
    Customer identify(Req r) {
        for (String key : new String[] {"customer_data[id]", "customer_id", "user_id"}) {
            Customer c = customers.get(r.get(key));
            if (c != null) return c;
        }
        String phone = r.get("customer_data[telephone]");
        return phone.isEmpty() ? null : byPhone(phone);
    }

    Pincode pincode(String code) {
        for (Pincode p : seed.pincodes) {
            if (p.pincode.equals(code == null ? "" : code.trim())) return p;
        }
        return null;
    }

    Zone zone(String idOrName) {
        for (Zone z : seed.zones) {
            if (z.zone_id.equals(idOrName) || z.name.equalsIgnoreCase(idOrName) || z.code.equalsIgnoreCase(idOrName)) return z;
        }
        return null;
    }

    void setLocation(Customer c, String postcode, String area) {
        c.postcode = postcode;
        c.area = area;
        Pincode p = pincode(postcode);
        c.city_id = p == null ? "" : p.city_id;
        c.city = p == null ? "" : p.city;
        c.zone_id = p == null ? "" : p.zone_id;
    }

    Address addAddress(Customer c, String street, String area, String postcode) {
        Address a = new Address();
        a.id = String.valueOf(nextAddress++);
        fillAddress(a, street, area, "", "", "", postcode);
        c.addresses.add(a);
        if (c.defaultAddress.isEmpty()) c.defaultAddress = a.id;
        return a;
    }

    /** City, district and state come from the pincode when it is known, else from the form. */
    void fillAddress(Address a, String street, String area, String city, String district, String state, String postcode) {
        a.street = street;
        a.area = area;
        a.postcode = postcode;
        Pincode p = pincode(postcode);
        Zone z = p != null ? zone(p.zone_id) : zone(state);
        a.city = p != null ? p.city : city;
        a.district = p != null ? p.district : district;
        a.state = z != null ? z.name : state;
        a.zone_id = z != null ? z.zone_id : "";
    }

    Address defaultAddress(Customer c) {
        for (Address a : c.addresses) {
            if (a.id.equals(c.defaultAddress)) return a;
        }
        return c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    void walletEntry(Customer c, String type, String title, String description, int amount) {
        WalletEntry w = new WalletEntry();
        w.type = type;
        w.title = title;
        w.subtitle = type.equals("rewards") ? "Rewards wallet" : "Shop cash";
        w.date = now();
        w.amount = (amount >= 0 ? "+" : "-") + Math.abs(amount);
        w.description = description;
        c.wallet.add(0, w);
    }

    void notify(Customer c, String type, String message) {
        Notice n = new Notice();
        n.id = String.valueOf(nextNotice++);
        n.type = type;
        n.message = message;
        n.date = now();
        c.notices.add(0, n);
    }

    static String now() {
        return LocalDateTime.now().format(SQL);
    }

    String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** Hex SHA-256 over the server secret and the values (Paytm checksums, UPI/Rupifi references). */
    String checksum(String... values) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(secret);
            for (String v : values) md.update(("|" + v).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- catalogue queries ----
    List<Category> children(String parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parent_id.equals(parentId)) out.add(c);
        }
        return out;
    }

    boolean inCategory(Product p, String catId) {
        String id = p.category_id;
        while (id != null && !id.equals("0")) {
            if (id.equals(catId)) return true;
            Category c = categories.get(id);
            id = c == null ? null : c.parent_id;
        }
        return false;
    }

    List<Product> groupMembers(String groupId) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (groupId.equals(p.group)) out.add(p);
        }
        return out;
    }

    /** The tier price for a quantity: tiers are kept highest quantity first, the first reached wins. */
    static int unitPrice(Product p, int qty) {
        for (Tier t : p.tiers) {
            if (qty >= t.qty) return t.price;
        }
        return p.price;
    }

    int cartQty(Customer c, String productId) {
        if (c == null) return 0;
        Line l = c.cart.lines.get(productId);
        return l == null ? 0 : l.qty;
    }

    // ---- cart ----
    /** Sets one line to an absolute quantity; 0 or less removes it. Returns false if stock is short. */
    boolean setLine(Customer c, Product p, int qty) {
        Cart cart = c.cart;
        if (qty <= 0) {
            if (cart.lines.remove(p.id) != null) cart.version++;
            return true;
        }
        Line l = cart.lines.get(p.id);
        if (l == null) {
            l = new Line();
            l.cartId = String.valueOf(nextCartLine++);
            l.productId = p.id;
            cart.lines.put(p.id, l);
        }
        if (l.qty != qty) cart.version++;
        l.qty = qty;
        return qty <= p.stock;
    }

    Line lineByCartId(Customer c, String cartId) {
        for (Line l : c.cart.lines.values()) {
            if (l.cartId.equals(cartId)) return l;
        }
        return null;
    }

    void clearCart(Customer c) {
        Cart cart = c.cart;
        cart.lines.clear();
        cart.coupon = "";
        cart.logasApplied = cart.rewardsApplied = false;
        cart.rupifiPaymentId = "";
        cart.payOrderId = "";
        cart.version++;
    }

    /** Starts a payment session when none is running, returns the running one otherwise. */
    void touchSession(Customer c) {
        Cart cart = c.cart;
        if (cart.sessionId.isEmpty() || System.currentTimeMillis() > cart.sessionExpiresAt) {
            cart.sessionId = "PS" + c.id + "-" + Long.toString(System.currentTimeMillis(), 36);
            cart.sessionExpiresAt = System.currentTimeMillis() + settings.session_minutes * 60_000L;
        }
    }

    /** True when the request names no session (" " or empty) or the customer's running one. */
    boolean sessionValid(Customer c, String sessionId) {
        if (sessionId == null || sessionId.trim().isEmpty()) return true;
        return sessionId.trim().equals(c.cart.sessionId) && System.currentTimeMillis() <= c.cart.sessionExpiresAt;
    }

    int sessionMinutesLeft(Customer c) {
        long ms = c.cart.sessionExpiresAt - System.currentTimeMillis();
        return (int) Math.max(0, (ms + 59_999) / 60_000);
    }

    Coupon coupon(String codeOrName) {
        if (codeOrName == null) return null;
        Coupon c = coupons.get(codeOrName.trim().toUpperCase());
        if (c != null) return c;
        for (Coupon k : coupons.values()) {
            if (k.name.equalsIgnoreCase(codeOrName.trim())) return k;
        }
        return null;
    }

    static int couponDiscount(Coupon k, int subtotal) {
        if (k == null || subtotal < k.min_total) return 0;
        int d = "P".equals(k.type) ? subtotal * k.discount / 100 : k.discount;
        return Math.min(Math.min(d, k.max_discount > 0 ? k.max_discount : d), subtotal);
    }

    /**
     * The cart's money: active lines (stock covers the quantity) and inactive ones, sub-total at
     * tier prices, coupon, delivery charge, then shop cash, rewards and an attached paid Rupifi
     * payment, leaving the amount still to pay.
     */
    Totals totals(Customer c) {
        Cart cart = c.cart;
        Totals t = new Totals();
        for (Line l : cart.lines.values()) {
            Product p = products.get(l.productId);
            if (p == null) continue;
            if (p.stock >= l.qty && p.stock > 0) {
                t.active.add(l);
                t.subtotal += unitPrice(p, l.qty) * l.qty;
            } else {
                t.inactive.add(l);
            }
        }
        Coupon k = coupon(cart.coupon);
        if (k != null && t.subtotal < k.min_total) {
            cart.coupon = "";   // the cart fell below the coupon's minimum
            k = null;
        }
        if (k != null) {
            t.couponCode = k.code;
            t.couponName = k.name;
            t.discount = couponDiscount(k, t.subtotal);
        }
        int net = t.subtotal - t.discount;
        t.shipping = t.active.isEmpty() || net >= settings.free_delivery_above ? 0 : settings.delivery_charge;
        t.total = net + t.shipping;
        applyWallets(c, t, t.total, t.subtotal);
        return t;
    }

    void applyWallets(Customer c, Totals t, int total, int base) {
        Cart cart = c.cart;
        int left = total;
        t.logasUsed = cart.logasApplied ? Math.min(c.logas, left) : 0;
        left -= t.logasUsed;
        t.rewardsUsed = cart.rewardsApplied ? Math.min(Math.min(c.rewards, base * settings.rewards_max_percent / 100), left) : 0;
        left -= t.rewardsUsed;
        Payment rp = payments.get(cart.rupifiPaymentId);
        t.rupifiUsed = rp != null && rp.paid && rp.orderId.isEmpty() ? Math.min(rp.amount, left) : 0;
        left -= t.rupifiUsed;
        t.payable = left;
    }

    int cashback(int total) {
        return total >= settings.cashback_min_total ? total * settings.cashback_percent / 100 : 0;
    }

    // ---- orders ----
    /**
     * Creates the order for the cart as it stands. The same cart version gives the same order
     * back (a retried confirm); an unpaid order from an older version of the cart is cancelled.
     */
    Order orderFromCart(Customer c, String paymentCode, String comment) {
        Cart cart = c.cart;
        if (cart.lastOrderVersion == cart.version && orders.containsKey(cart.lastOrderId)) {
            return orders.get(cart.lastOrderId);
        }
        Order prev = orders.get(cart.lastOrderId);
        if (prev != null && !prev.placed && !prev.paid) cancel(c, prev);
        Totals t = totals(c);
        if (t.active.isEmpty()) return null;
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.customerId = c.id;
        o.paymentCode = paymentCode;
        o.comment = comment;
        o.statusId = "1";
        o.date = now();
        o.deliveryDate = LocalDateTime.now().plusDays(settings.delivery_days).toLocalDate().toString();
        for (Line l : t.active) {
            Product p = products.get(l.productId);
            OrderLine ol = new OrderLine();
            ol.productId = p.id;
            ol.name = p.name;
            ol.model = p.model;
            ol.qty = l.qty;
            ol.unit = unitPrice(p, l.qty);
            o.lines.add(ol);
        }
        o.subtotal = t.subtotal;
        o.discount = t.discount;
        o.coupon = t.couponCode;
        o.shipping = t.shipping;
        o.total = t.total;
        o.logasUsed = t.logasUsed;
        o.rewardsUsed = t.rewardsUsed;
        o.rupifiUsed = t.rupifiUsed;
        o.rupifiPaymentId = t.rupifiUsed > 0 ? cart.rupifiPaymentId : "";
        o.payable = t.payable;
        o.paid = o.payable <= 0;
        Address a = defaultAddress(c);
        o.address = a;
        orders.put(o.id, o);
        cart.lastOrderId = o.id;
        cart.lastOrderVersion = cart.version;
        useWallets(c, o, o.logasUsed, o.rewardsUsed);
        return o;
    }

    /** Takes wallet money for an order (when the order is made, so balances show what is left). */
    void useWallets(Customer c, Order o, int logas, int rewards) {
        if (logas > 0) {
            c.logas -= logas;
            walletEntry(c, "cash", "Used for order #" + o.id, "Shop cash used at checkout", -logas);
        }
        if (rewards > 0) {
            c.rewards -= rewards;
            walletEntry(c, "rewards", "Used for order #" + o.id, "Rewards used at checkout", -rewards);
        }
    }

    /** An unpaid order the customer replaced: cancelled, its wallet money given back. */
    void cancel(Customer c, Order o) {
        o.statusId = "7";
        if (o.logasUsed > 0) {
            c.logas += o.logasUsed;
            walletEntry(c, "cash", "Refund for order #" + o.id, "Order cancelled", o.logasUsed);
        }
        if (o.rewardsUsed > 0) {
            c.rewards += o.rewardsUsed;
            walletEntry(c, "rewards", "Refund for order #" + o.id, "Order cancelled", o.rewardsUsed);
        }
        o.logasUsed = o.rewardsUsed = 0;
    }

    /**
     * Books a confirmed order: stock goes down, the cart empties (when it is still the cart the
     * order came from), a cashback and a notification are added. Runs once per order.
     */
    void placeOrder(Customer c, Order o) {
        if (o.placed) return;
        o.placed = true;
        c.thankOrder = o.id;
        o.statusId = o.paid && !"cod".equals(o.paymentCode) ? "2" : "1";
        for (OrderLine ol : o.lines) {
            Product p = products.get(ol.productId);
            if (p != null) p.stock = Math.max(0, p.stock - ol.qty);
        }
        int back = cashback(o.total);
        if (back > 0) {
            c.rewards += back;
            walletEntry(c, "rewards", "Cashback for order #" + o.id, settings.cashback_percent + "% cashback", back);
        }
        Payment rp = payments.get(o.rupifiPaymentId);
        if (rp != null) rp.orderId = o.id;
        if (o.id.equals(c.cart.lastOrderId) && c.cart.version == c.cart.lastOrderVersion) {
            clearCart(c);
            c.cart.lastOrderVersion = c.cart.version;   // a retried confirm still finds this order
        }
        notify(c, "order", "Your order #" + o.id + " of " + Json.money(o.total) + " has been placed.");
    }

    void markPaid(Order o) {
        if (o.paid) return;
        o.paid = true;
        if (o.placed && "1".equals(o.statusId)) o.statusId = "2";
        Customer c = customers.get(o.customerId);
        if (c != null) notify(c, "payment", "Payment of " + Json.money(o.payable) + " received for order #" + o.id + ".");
    }

    List<Order> ordersOf(Customer c) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.customerId.equals(c.id) && (o.placed || !"7".equals(o.statusId))) out.add(0, o);
        }
        return out;
    }

    static String statusName(String id) {
        switch (id) {
            case "1": return "Pending";
            case "2": return "Processing";
            case "3": return "Shipped";
            case "5": return "Complete";
            case "7": return "Canceled";
            default: return "Pending";
        }
    }

    static String statusColour(String id) {
        switch (id) {
            case "2": return "#1E88E5";
            case "3": return "#6A1B9A";
            case "5": return "#2E7D32";
            case "7": return "#D32F2F";
            default: return "#F57C00";
        }
    }

    static String paymentName(String code) {
        switch (code == null ? "" : code) {
            case "cod": return "Cash On Delivery";
            case "paytm": return "Paytm";
            case "upi": return "UPI";
            case "rupifi": return "Rupifi";
            case "razorpay": return "Razorpay";
            case "wallet": return "Wallet";
            default: return code;
        }
    }
}
