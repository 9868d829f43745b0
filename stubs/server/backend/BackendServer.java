/*
 * Stand-in for the app's remote shop backend (an OpenCart-style PHP "restapi" server that cannot
 * be had). It runs in the test JVM (or alone through main) on 127.0.0.1, keeps its state in
 * memory, seeds the catalogue from stubs/server/seed.json and answers every call the app makes
 * with the envelope the app reads: HTTP 200, application/json; charset=utf-8, a JSON object with
 * boolean "status", string "status_message" ("NO_DISPLAY" for silent calls), the feature fields
 * flat at the top level and "events" ({} unless a feed fills it).
 *
 * Every API call is BASE + "index.php?route=restapi/<route>" (GET params appended with "&"):
 *   account/check_user      fresh OTP for mobile_no (printed to stdout, returned in otp_code); "new user" if unknown
 *   account/resend_otp      another OTP for mobile_no (otp_code must be the last one issued)
 *   account/whatsapp_permission  permission 1/0 for mobile_no / customer_id
 *   localisation/zones      state list;  localisation/areas  areas of a pincode
 *   account/register        creates a customer, pending approval (approved "0"), with the shop address
 *   account/verify_message  the "under verification" text
 *   account/verify, account/status   approval state (see "Approval" below); status = UserVerifyModel
 *   account/documents       GST number (type 1) or multipart photos attachments_1/_2 (type 2)
 *   account/logout, account/info, account/edit, account/bank
 *   address/save            update_info 1 add (at most 2), 2 update, 3 delete;  address/select  default address
 *   app/config              ConfigModel (approval, disabled state, cart badge); the first one after an order is
 *                           placed carries events.dialog (thank-you popup, then a bottom sheet) and events.google
 *   app/home, app/offers, app/info_center, app/categories&category_id=, v2/app/category/brand
 *                           HomeFeedModel feeds built from the catalogue (home: an image popup for the
 *                           offers while any product is on offer)
 *   app/brand_landing&brand_id=   BrandModel with one tab per category of the brand
 *   app/navigation          drawer, bottom navigation (with extra menu) and ticker; a bottom item's "icon"
 *                           is its badge text (the cart's line count), a drawer item's "icon" an image
 *   app/device              device report (kept, read by devices());  log/api  API speed / error log (also the error report URL)
 *   category/sub&category_id=     category with banners and the sub-category tree
 *   product/category_prod_v1/typeone_v2   product list: path | brand_id | special=1 | search,
 *                           filter_price_start/end, sort=p.price|New|pd.name & order, page; next_page_url
 *   product/search, product/search_v1/searchall_v2   the same list for search, each variant of a group as itself
 *   product/detail&product_id=, product/product_v1/product_v2&product_id=   ProductDetailModel
 *   product/category_prod_v1/getProdTypeTwo_v2&parent_id=   variant group (Type2Model), tabs by model_id
 *   product/feedback
 *   cart/add (absolute quantities by product_id; -1/0 removes), cart/get, cart/update (by cart_id),
 *   cart/remove, cart/clear, cart/address;  coupon/list, coupon/apply, coupon/remove
 *   checkout/methods, checkout/set_payment, checkout/confirm (SET_COMMENT and CONFIRM_ORDER_URL:
 *                           creates the order, payment_status 1 cod / 3 paytm / 5 upi, idempotent per cart)
 *   checkout/summary (new checkout), checkout/update (pay a pending order from wallets),
 *   checkout/rupifi (starts a Rupifi payment; its page is page/rupifi)
 *   payment/paytm_status, payment/validate, payment/upi_status
 *   order/place, order/update, order/status, order/create_id (the payment-due order of that total, else
 *                           "No payment is due"), order/list&customer_id= (pay_now "1" while payment is due), order/invoice
 *   return/products (echoes params.text), return/list, return/request (creates a return of a delivered order's item)
 *   wallet, notifications, content/delivery_charges, content/support
 * Pages (text/html): index.php?route=page/invoice|rupifi|paytm_callback|terms|privacy|delivery|chat|loan|wallet_terms|video
 * Other paths: /paytm/generateChecksum_v2.php (Paytm checksum: ORDER_ID, CUST_ID, TXN_AMOUNT -> CheckSumHashModel,
 * CHECKSUMHASH = SHA-256 over the fields and a per-run secret), /image/<name>.png (a generated solid-colour PNG).
 *
 * Rules:
 *   Customers are found by customer_data[id], else customer_id, else user_id, else customer_data[telephone].
 *   Ids: customers from 100 (seed: 1 approved "9000000001", 2 rejected "9000000002", 3 disabled "9000000003",
 *        4 approved "9000000004" with five orders, the newest a Paytm order still unpaid),
 *        orders from 1000, cart lines, addresses, notifications and returns from 1, Rupifi payments "RPF<n>".
 *   OTP: every check_user / resend_otp call makes a new random 6-digit code, prints it, returns it.
 *   Approval: a new account is pending (approved "0"); its next account/status or account/verify call
 *        approves it. With -Dbackend.autoApprove=false only setAccountState(...) changes approval.
 *   Payments stay unpaid unless a test says otherwise: markPaid(orderId or Rupifi payment id) is the
 *        only way a Paytm or Rupifi payment becomes paid (the app's app_response text is not trusted);
 *        UPI is decided by the response_code the app forwards ("SUCCESS" in any case = paid).
 *   Checkout: the cart answers new_checkout=false (old checkout) unless -Dbackend.newCheckout=true or
 *        setNewCheckout(true).
 *   New checkout: the summary's "Payment method" list section carries the rows the payment screen
 *        offers (payment_code cod / paytm / razorpay); nothing here pays a razorpay order. A confirm
 *        with paynow=1 and an online method answers payment_status 3 with what the wallets leave.
 *   Cart: a ticker tells how much more gives free delivery; the delivery timeline popup is asked for
 *        only with -Dbackend.deliveryTimelinePopup=true or setDeliveryTimelinePopup(true);
 *        setStock(productId, n) changes stock (lines above it come back as inactive: out of stock).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {
    /** One route's work: read the request and the state, answer a JSON map or a Page. */
    interface Handler {
        Object handle(Req request, Store store) throws Exception;
    }

    /** A non-JSON answer (HTML page, image). */
    static final class Page {
        final String contentType;
        final byte[] body;

        Page(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Page html(String html) {
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static Store store;
    private static HttpServer server;
    private static String baseUrl;
    private static volatile boolean newCheckout = Boolean.getBoolean("backend.newCheckout");
    private static volatile boolean deliveryTimelinePopup = Boolean.getBoolean("backend.deliveryTimelinePopup");

    static {
        AccountApi.register(ROUTES);
        CatalogApi.register(ROUTES);
        ShopApi.register(ROUTES);
    }

    private BackendServer() {}

    /** Starts the one server of this JVM on a free loopback port; returns "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (baseUrl == null) baseUrl = listen(0);
        return baseUrl;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        synchronized (BackendServer.class) {
            if (baseUrl == null) baseUrl = listen(port);
        }
        System.out.println("[backend] listening on " + baseUrl);
        Thread.currentThread().join();
    }

    private static String listen(int port) {
        System.setProperty("java.awt.headless", "true");
        store();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on port " + port, e);
        }
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it, so the test
        // JVM can end while the server still runs.
        Thread starter = new Thread(server::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static synchronized Store store() {
        if (store == null) store = new Store();
        return store;
    }

    // ---- test hooks ----
    /** Marks an order (by id) or a Rupifi payment (by its RPF id) as paid. Only tests call this. */
    public static boolean markPaid(String id) {
        Store s = store();
        synchronized (s) {
            Store.Order o = s.orders.get(id);
            if (o != null) {
                s.markPaid(o);
                return true;
            }
            Store.Payment p = s.payments.get(id);
            if (p != null) p.paid = true;
            return p != null;
        }
    }

    /** Sets approved ("1", "0", "-1") and status ("1" enabled, "0" disabled) of a customer by id or phone. */
    public static boolean setAccountState(String idOrPhone, String approved, String status) {
        Store s = store();
        synchronized (s) {
            Store.Customer c = s.customers.containsKey(idOrPhone) ? s.customers.get(idOrPhone) : s.byPhone(idOrPhone);
            if (c == null) return false;
            if (approved != null) c.approved = approved;
            if (status != null) c.status = status;
            return true;
        }
    }

    /** Moves an order to a status id (1 Pending, 2 Processing, 3 Shipped, 5 Complete, 7 Canceled). */
    public static boolean setOrderStatus(String orderId, String statusId) {
        Store s = store();
        synchronized (s) {
            Store.Order o = s.orders.get(orderId);
            if (o == null) return false;
            o.statusId = statusId;
            if ("5".equals(statusId)) o.deliveredAt = Store.now();
            return true;
        }
    }

    /** The last OTP issued for a phone number (tests read it instead of stdout). */
    public static String lastOtp(String phone) {
        Store s = store();
        synchronized (s) {
            Store.Customer c = s.byPhone(phone);
            return c != null ? c.lastOtp : AccountApi.OTP_BY_PHONE.getOrDefault(phone, "");
        }
    }

    /** The device reports received so far (app/device), oldest first. */
    public static List<Map<String, String>> devices() {
        Store s = store();
        synchronized (s) {
            return new ArrayList<>(s.devices);
        }
    }

    public static void setNewCheckout(boolean on) {
        newCheckout = on;
    }

    /** Publishes a new Android app version (force "1" = forced update); the home feed's events.update carries it. */
    public static void releaseAppVersion(String version, String force) {
        Store s = store();
        synchronized (s) {
            s.settings.app_version = version;
            s.settings.app_version_force = force;
        }
    }

    static boolean newCheckout() {
        return newCheckout;
    }

    /** Whether the cart asks the app to confirm the delivery timeline before checkout. */
    public static void setDeliveryTimelinePopup(boolean on) {
        deliveryTimelinePopup = on;
    }

    static boolean deliveryTimelinePopup() {
        return deliveryTimelinePopup;
    }

    /** Sets a product's stock (cart lines above it turn inactive: out of stock). */
    public static boolean setStock(String productId, int stock) {
        Store s = store();
        synchronized (s) {
            Store.Product p = s.products.get(productId);
            if (p == null) return false;
            p.stock = stock;
            return true;
        }
    }

    static boolean autoApprove() {
        return !"false".equalsIgnoreCase(System.getProperty("backend.autoApprove", "true"));
    }

    // ---- HTTP ----
    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object answer;
            Store s = store();
            if (r.path.startsWith("/image/")) {
                answer = image(r.path.substring("/image/".length()));
            } else if (r.path.endsWith("/paytm/generateChecksum_v2.php")) {
                synchronized (s) {
                    answer = ROUTES.get("payment/paytm_checksum").handle(r, s);
                }
            } else if (r.path.equals("/") || r.path.endsWith("/index.php")) {
                Handler h = ROUTES.get(r.route);
                System.out.println("[backend] " + r.method + " " + (r.route.isEmpty() ? r.path : r.route));
                if (h == null) {
                    answer = Json.fail("Unknown route: " + r.route);
                } else {
                    synchronized (s) {
                        answer = h.handle(r, s);
                    }
                }
            } else {
                answer = Json.fail("Not found: " + r.path);
            }
            send(ex, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Json.fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static void send(HttpExchange ex, Object answer) throws IOException {
        Page page;
        if (answer instanceof Page) {
            page = (Page) answer;
        } else {
            Map<String, Object> m = (Map<String, Object>) answer;
            m.putIfAbsent("events", new LinkedHashMap<>());
            page = new Page("application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", page.contentType);
        ex.sendResponseHeaders(200, page.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page.body);
        }
    }

    /** A 64x64 PNG in one colour taken from the name's hash. */
    private static synchronized Page image(String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        byte[] png = IMAGES.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.9f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            IMAGES.put(name, png);
        }
        return new Page("image/png", png);
    }
}
