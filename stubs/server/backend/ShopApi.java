package backend;

import backend.Store.Address;
import backend.Store.Cart;
import backend.Store.Coupon;
import backend.Store.Customer;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.OrderLine;
import backend.Store.Payment;
import backend.Store.Product;
import backend.Store.ReturnRecord;
import backend.Store.Totals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.a;
import static backend.Json.fail;
import static backend.Json.money;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.param;
import static backend.Json.show;
import static backend.Json.style;

/** Cart, coupons, both checkouts, payments (Paytm, UPI, Rupifi), orders, invoices and returns. */
final class ShopApi {
    private ShopApi() {}

    static void register(Map<String, BackendServer.Handler> r) {
        r.put("cart/add", ShopApi::cartAdd);
        r.put("cart/get", ShopApi::cartGet);
        r.put("cart/update", ShopApi::cartUpdate);
        r.put("cart/remove", ShopApi::cartRemove);
        r.put("cart/clear", ShopApi::cartClear);
        r.put("cart/address", ShopApi::cartAddress);
        r.put("coupon/list", ShopApi::couponList);
        r.put("coupon/apply", ShopApi::couponApply);
        r.put("coupon/remove", ShopApi::couponRemove);
        r.put("checkout/methods", ShopApi::paymentMethods);
        r.put("checkout/set_payment", ShopApi::setPayment);
        r.put("checkout/confirm", ShopApi::confirm);
        r.put("checkout/summary", ShopApi::summary);
        r.put("checkout/update", ShopApi::checkoutUpdate);
        r.put("checkout/rupifi", ShopApi::rupifiStart);
        r.put("payment/paytm_checksum", ShopApi::paytmChecksum);
        r.put("payment/paytm_status", ShopApi::paytmStatus);
        r.put("payment/validate", ShopApi::validateOrder);
        r.put("payment/upi_status", ShopApi::upiStatus);
        r.put("order/place", ShopApi::placeOrder);
        r.put("order/update", ShopApi::orderStatus);
        r.put("order/status", ShopApi::orderStatus);
        r.put("order/create_id", ShopApi::createOrderId);
        r.put("order/list", ShopApi::orderList);
        r.put("order/invoice", ShopApi::invoice);
        r.put("return/products", ShopApi::returnProducts);
        r.put("return/list", ShopApi::returnList);
        r.put("return/request", ShopApi::returnRequest);
        r.put("page/invoice", ShopApi::invoicePage);
        r.put("page/rupifi", ShopApi::rupifiPage);
        r.put("page/paytm_callback", ShopApi::paytmCallbackPage);
    }

    static final String LOGIN_AGAIN = "Please log in again";

    // ---- cart ----
    /** The "quantity" parameter: a JSON array (as text) of line objects; null when it is not one. */
    static JsonArray lines(String text) {
        try {
            JsonElement e = new JsonParser().parse(text.isEmpty() ? "[]" : text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static int num(String v) {
        try {
            return (int) Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets absolute quantities: [{"product_id":"42","quantity":"6"}]; "-1" or "0" removes. */
    static Object cartAdd(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        JsonArray lines = lines(r.get("quantity"));
        if (lines == null) return fail("Invalid cart data");
        StringBuilder err = new StringBuilder();
        for (JsonElement e : lines) {
            if (!e.isJsonObject()) continue;
            Product p = s.products.get(str(e.getAsJsonObject(), "product_id"));
            if (p == null) continue;
            int qty = num(str(e.getAsJsonObject(), "quantity"));
            if (qty > 0 && qty < p.minimum) {
                err.append("Minimum quantity for ").append(p.name).append(" is ").append(p.minimum).append(". ");
                continue;
            }
            if (!s.setLine(c, p, qty)) {
                err.append(p.stock <= 0 ? p.name + " is out of stock. " : "Only " + p.stock + " left of " + p.name + ". ");
            }
        }
        return ok("NO_DISPLAY", "cart_quan", String.valueOf(c.cart.lines.size()), "availability", err.length() == 0 ? 1 : 0,
                "errormsg", err.toString().trim());
    }

    static void walletFlags(Req r, Cart cart) {
        if (r.params.containsKey("logas_applied_wallet")) cart.logasApplied = r.flag("logas_applied_wallet");
        if (r.params.containsKey("rewards_applied_wallet")) cart.rewardsApplied = r.flag("rewards_applied_wallet");
    }

    static Object cartGet(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        walletFlags(r, c.cart);
        return cartJson(r, s, c, "NO_DISPLAY");
    }

    /** Quantities by cart line: [{"cart_id":"3","quantity":"12"}]; "-1" or "0" removes the line. */
    static Object cartUpdate(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        JsonArray lines = lines(r.get("quantity"));
        if (lines == null) return fail("Invalid cart data");
        walletFlags(r, c.cart);
        for (JsonElement e : lines) {
            if (!e.isJsonObject()) continue;
            Line l = s.lineByCartId(c, str(e.getAsJsonObject(), "cart_id"));
            if (l == null) continue;
            s.setLine(c, s.products.get(l.productId), num(str(e.getAsJsonObject(), "quantity")));
        }
        return cartJson(r, s, c, "NO_DISPLAY");
    }

    static Object cartRemove(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Line l = s.lineByCartId(c, r.get("cart_id"));
        if (l == null) return fail("This item is no longer in your cart");
        s.setLine(c, s.products.get(l.productId), 0);
        return ok("Item removed from cart", "cart_quan", String.valueOf(c.cart.lines.size()));
    }

    static Object cartClear(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        s.clearCart(c);
        return ok("Cart cleared", "cart_quan", "0");
    }

    static Map<String, Object> lineJson(Req r, Store s, Line l, boolean active) {
        Product p = s.products.get(l.productId);
        int unit = Store.unitPrice(p, l.qty);
        List<Object> tiers = a();
        for (Object t : CatalogApi.discounts(p)) {
            Map<?, ?> m = (Map<?, ?>) t;
            tiers.add(o("price", m.get("acprice"), "acprice", m.get("acprice"), "quantity", m.get("quantity")));
        }
        String note = active ? "" : p.stock <= 0 ? "<font color='#D32F2F'>Out of stock</font>"
                : "<font color='#D32F2F'>Only " + p.stock + " left in stock</font>";
        return o("cart_id", l.cartId, "id", p.id, "name", p.name, "thumb", r.image("product " + p.id), "model", p.model,
                "price", money(unit), "aprice", String.valueOf(unit), "total", money((long) unit * l.qty), "quantity", String.valueOf(l.qty),
                "minimum", String.valueOf(p.minimum), "maximum", String.valueOf(CatalogApi.maxQty(p)), "multi", String.valueOf(p.multi),
                "stock", String.valueOf(p.stock), "status_message", note, "href", CatalogApi.detailLink(r, p), "target", "product_single",
                "reward", "0", "rewards_avail", "0", "recurring", "", "diff", "0", "tt", "", "ttt", "",
                "delivery_days", "Delivery in " + s.settings.delivery_days + " days", "show_delivery_timline", true, "discounts", tiers);
    }

    static List<Object> totalRows(Totals t) {
        List<Object> rows = a(o("title", "Sub-Total", "text", money(t.subtotal)));
        if (t.discount > 0) rows.add(o("title", "Coupon (" + t.couponCode + ")", "text", "-" + money(t.discount)));
        rows.add(o("title", "Delivery Charges", "text", t.shipping == 0 ? "Free" : money(t.shipping)));
        if (t.logasUsed > 0) rows.add(o("title", "Shop Cash used", "text", "-" + money(t.logasUsed)));
        if (t.rewardsUsed > 0) rows.add(o("title", "Rewards used", "text", "-" + money(t.rewardsUsed)));
        if (t.rupifiUsed > 0) rows.add(o("title", "Paid with Rupifi", "text", "-" + money(t.rupifiUsed)));
        rows.add(o("title", "Total", "text", "<b>" + money(t.payable) + "</b>"));
        return rows;
    }

    /** The CartProductModel answer (cart, cart products, update, coupon apply). */
    static Map<String, Object> cartJson(Req r, Store s, Customer c, String message, Object... extra) {
        Totals t = s.totals(c);
        Cart cart = c.cart;
        boolean newCheckout = BackendServer.newCheckout();
        if (!t.active.isEmpty()) s.touchSession(c);
        List<Object> active = a(), inactive = a();
        for (Line l : t.active) active.add(lineJson(r, s, l, true));
        for (Line l : t.inactive) inactive.add(lineJson(r, s, l, false));
        int net = t.subtotal - t.discount;
        String minimum = !t.active.isEmpty() && t.subtotal < s.settings.min_order
                ? "Minimum order value is " + money(s.settings.min_order) + ". Add " + money(s.settings.min_order - t.subtotal) + " more to check out." : "";
        int back = s.cashback(t.total);
        Map<String, Object> m = ok(message,
                "products", active, "inactive", inactive, "totals", totalRows(t),
                "order_total", String.valueOf(t.payable), "overall_order_total", String.valueOf(t.total),
                "prev_order_total", "0", "min_order_total", String.valueOf(s.settings.min_order), "weight", "0",
                "text_count", String.valueOf(active.size()),
                "shipping_msg", t.shipping == 0 ? "Free delivery" : "Add " + money(s.settings.free_delivery_above - net) + " more for free delivery",
                "shipping_msg_code", t.shipping == 0 ? "1" : "0",
                "coupon", o("has_coupon", t.couponCode.isEmpty() ? 0 : 1, "data", o("code", t.couponCode, "name", t.couponName)),
                "couponunavail", "1", "minimum_alert_message", minimum,
                "show_payment_method", true, "validate_payment_method", true,
                "new_checkout", newCheckout, "old_checkout", !newCheckout,
                "show_delivery_timeline_popup", BackendServer.deliveryTimelinePopup() && !t.active.isEmpty(), "delivery_timeline_popup", a(timeline(r, s)),
                "session_id", cart.sessionId, "session_expire", String.valueOf(s.sessionMinutesLeft(c)),
                "show_session", newCheckout && !t.active.isEmpty(),
                "logas_wallet_enable", c.logas > 0 ? "1" : "0", "logas_wallet_heading", "Shop Cash",
                "logas_wallet_sub_heading", "Balance " + money(c.logas), "logas_wallet_balance", String.valueOf(c.logas),
                "logas_wallet_image", r.image("shop cash"), "logas_checkbox_enable", c.logas > 0 ? "1" : "0",
                "logas_checkbox_select", cart.logasApplied ? "0" : "1",   // the app reads "0" as Shop Cash selected
                "rewards_wallet_enable", c.rewards > 0 ? "1" : "0", "rewards_wallet_heading", "Rewards",
                "rewards_wallet_sub_heading", "Use up to " + s.settings.rewards_max_percent + "% of your order, balance " + money(c.rewards),
                "rewards_wallet_balance", String.valueOf(c.rewards), "rewards_wallet_image", r.image("rewards"),
                "rewards_checkbox_enable", c.rewards > 0 ? "1" : "0", "rewards_checkbox_select", cart.rewardsApplied ? "1" : "0",
                "cashback_enable", back > 0 ? "1" : "0", "cashback_image", r.image("cashback"),
                "cashback_text", back > 0 ? "You will get <b>" + money(back) + "</b> cashback in rewards" : "",
                "action", "", "success", "", "error_warning", "", "attention", "", "ticker", t.shipping == 0 || t.active.isEmpty() ? a()
                        : a(Json.ticker("Free delivery", "Add <b>" + money(s.settings.free_delivery_above - net) + "</b> more for free delivery",
                        r.image("ticker delivery"), "products", CatalogApi.listLink(r, "special", "1"))));
        m.putAll(o(extra));
        return m;
    }

    static Map<String, Object> timeline(Req r, Store s) {
        return o("show", show(true, true, false), "Delivery", a(o("title", "Delivery in " + s.settings.delivery_days + " days",
                "timeline", a(o("id", "1", "description", 0, "image", r.image("timeline placed"), "title", "Order placed"),
                        o("id", "2", "description", 1, "image", r.image("timeline packed"), "title", "Packed and dispatched"),
                        o("id", "3", "description", s.settings.delivery_days, "image", r.image("timeline delivered"), "title", "Delivered")))));
    }

    static Map<String, Object> addressJson(Address a, boolean serviceable) {
        return o("address_id", a.id, "shop_no_street_name", a.street, "address_1", a.street + ", " + a.area, "street", a.street,
                "area", a.area, "areaname", a.area, "city", a.city, "district", a.district, "state", a.state, "postcode", a.postcode,
                "lat", a.lat, "lng", a.lng, "country_id", "99", "country", "India", "zone_id", a.zone_id, "zone_name", a.state,
                "status", a.status, "pincode_availability", serviceable ? "1" : "0");
    }

    static Object cartAddress(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN, "approved", "0", "retrievedaddress", 0, "address_count", "0", "addrcount", "0");
        Address a = s.defaultAddress(c);
        Totals t = s.totals(c);
        boolean serviceable = a != null && s.pincode(a.postcode) != null;
        Address empty = new Address();
        empty.id = "";
        empty.street = empty.area = empty.city = empty.district = empty.state = empty.zone_id = empty.postcode = "";
        return ok("NO_DISPLAY", "approved", c.approved, "retrievedaddress", a != null ? 1 : 0,
                "address_count", String.valueOf(c.addresses.size()), "addrcount", String.valueOf(c.addresses.size()),
                "addresses", addressJson(a != null ? a : empty, serviceable),
                "delievery_message", serviceable ? "Delivery in " + s.settings.delivery_days + " days" : "We do not deliver to this pincode yet",
                "delievery_days", String.valueOf(s.settings.delivery_days), "terms_and_cond", "I agree to the terms and conditions",
                "payment_methods", a(method("cod", "Cash On Delivery", "1"), method("paytm", "Paytm", "2"), method("upi", "UPI", "3")),
                "hasstock", t.inactive.isEmpty() ? "1" : "0", "hascart", c.cart.lines.isEmpty() ? "0" : "1",
                "msg", serviceable ? "" : "Delivery is not available at the selected address", "msg_code", serviceable ? "1" : "0", "error_msg", "");
    }

    static Map<String, Object> method(String code, String title, String order) {
        return o("code", code, "title", title, "sort_order", order, "terms", "");
    }

    // ---- coupons ----
    static Object couponList(Req r, Store s) {
        List<Object> list = a();
        for (Coupon k : s.coupons.values()) {
            list.add(o("coupon_id", k.id, "code", k.code, "discount", "P".equals(k.type) ? k.discount + "%" : money(k.discount),
                    "total", money(k.min_total), "description", k.description));
        }
        return ok("NO_DISPLAY", "coupons", list);
    }

    static Object couponApply(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        walletFlags(r, c.cart);
        Coupon k = s.coupon(r.get("coupon"));
        Totals t = s.totals(c);
        if (k == null || t.subtotal < k.min_total) {
            return cartJson(r, s, c, "NO_DISPLAY", "couponunavail", "0",
                    "coupon_error", k == null ? "Coupon code not found" : "Add " + money(k.min_total - t.subtotal) + " more to use " + k.code);
        }
        c.cart.coupon = k.code;
        c.cart.version++;
        return cartJson(r, s, c, "Coupon " + k.code + " applied", "couponunavail", "1");
    }

    static Object couponRemove(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        if (c.cart.coupon.isEmpty()) return fail("No coupon is applied");
        Coupon k = s.coupon(r.get("coupon"));
        if (k != null && !k.code.equals(c.cart.coupon)) return fail("That coupon is not applied");
        c.cart.coupon = "";
        c.cart.version++;
        return ok("Coupon removed");
    }

    // ---- old checkout ----
    static Object paymentMethods(Req r, Store s) {
        Map<String, Object> methods = o(
                "cod", o("code", "cod", "title", "Cash On Delivery", "terms", "", "sort_order", "1", "status", true, "payment_image", r.image("pay cod")),
                "paytm", o("code", "paytm", "title", "Paytm", "terms", "", "sort_order", "2", "status", true, "payment_image", r.image("pay paytm")),
                "upi", o("code", "upi", "title", "UPI", "terms", "", "sort_order", "3", "status", true, "payment_image", r.image("pay upi")));
        return ok("NO_DISPLAY", "payment_methods", methods);
    }

    static Object setPayment(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        String code = r.get("payment_method").toLowerCase(Locale.ROOT);
        if (!code.equals("cod") && !code.equals("paytm") && !code.equals("upi") && !code.equals("rupifi") && !code.equals("razorpay")) {
            return fail("Please choose a payment method");
        }
        if (!r.get("agree", "1").equals("1")) return fail("Please accept the terms and conditions");
        if (!s.sessionValid(c, r.get("session_id"))) return fail("Your payment session has expired. Please start again.");
        c.cart.paymentMethod = code;
        c.cart.comment = r.get("comment");
        return ok("NO_DISPLAY", "payment_method", code);
    }

    static Map<String, Object> confirmAnswer(Store s, Order o, int status, String error, String errorTitle) {
        boolean placed = status == 1 && o != null;
        int back = placed ? s.cashback(o.total) : 0;
        return ok("NO_DISPLAY", "error_message", error, "error_title", errorTitle, "payment_status", status,
                "order_id", o == null ? "" : o.id, "total", o == null ? "" : String.valueOf(o.payable),
                "greetings", placed ? "Thank you! Your order #" + o.id + " has been placed." : "",
                "cashback_enable", back > 0 ? "1" : "0", "cashback_image", "",
                "cashback_heading", back > 0 ? "Cashback earned" : "",
                "cashback_subheading", back > 0 ? money(back) + " added to your rewards" : "");
    }

    /**
     * SET_COMMENT / CONFIRM_ORDER_URL: creates the order from the cart (the same cart gives the
     * same order). COD and fully covered orders are placed at once (payment_status 1); Paytm
     * answers 3 and UPI 5 with the amount to pay. paynow "1" pays the pending order the new
     * checkout opened with wallet money.
     */
    static Object confirm(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Cart cart = c.cart;
        if (!s.sessionValid(c, r.get("session_id"))) {
            return confirmAnswer(s, null, 0, "Your payment session has expired. Please start again.", "Session expired");
        }
        if (r.get("paynow").equals("1") && s.orders.containsKey(cart.payOrderId)) {
            Order o = s.orders.get(cart.payOrderId);
            String err = payWithWallets(s, c, o);
            if (!err.isEmpty() && (cart.paymentMethod.equals("paytm") || cart.paymentMethod.equals("razorpay"))) {
                Totals t = new Totals();   // the rest is paid online: what the applied wallets leave
                s.applyWallets(c, t, o.payable, o.subtotal);
                Map<String, Object> m = confirmAnswer(s, o, 3, "", "");
                m.put("total", String.valueOf(t.payable));
                return m;
            }
            return err.isEmpty() ? confirmAnswer(s, o, 1, "", "") : confirmAnswer(s, o, 0, err, "Payment due");
        }
        Totals t = s.totals(c);
        if (t.active.isEmpty()) {
            Order prev = s.orders.get(cart.lastOrderId);
            if (prev != null && cart.lastOrderVersion == cart.version) return answerFor(s, c, prev);
            return confirmAnswer(s, null, 0, "Your cart is empty", "Alert");
        }
        if (t.subtotal < s.settings.min_order) {
            return confirmAnswer(s, null, 0, "Minimum order value is " + money(s.settings.min_order), "Alert");
        }
        if (s.defaultAddress(c) == null) return confirmAnswer(s, null, 0, "Please add a delivery address", "Alert");
        String code = cart.paymentMethod;
        Order o = s.orderFromCart(c, code, r.get("order_comments", cart.comment));
        if (!o.placed && !o.paid) o.paymentCode = code;
        return answerFor(s, c, o);
    }

    static Map<String, Object> answerFor(Store s, Customer c, Order o) {
        if (o.placed || o.paid || "cod".equals(o.paymentCode)) {
            if (o.payable <= 0 && !o.placed) o.paymentCode = o.rupifiUsed > 0 ? "rupifi" : "wallet";
            s.placeOrder(c, o);
            return confirmAnswer(s, o, 1, "", "");
        }
        if ("upi".equals(o.paymentCode)) {
            Map<String, Object> m = confirmAnswer(s, o, 5, "", "");
            m.putAll(o("payment_upi_id", s.settings.upi_id, "payment_upi_name", s.settings.upi_name, "payment_upi_note", "Order #" + o.id));
            return m;
        }
        return confirmAnswer(s, o, 3, "", "");
    }

    /** Pays what is left of a pending order from the applied wallets; "" when fully paid. */
    static String payWithWallets(Store s, Customer c, Order o) {
        if (o.paid) return "";
        Totals t = new Totals();
        s.applyWallets(c, t, o.payable, o.subtotal);
        if (t.payable > 0) return "Amount still to pay: " + money(t.payable);
        o.logasUsed += t.logasUsed;
        o.rewardsUsed += t.rewardsUsed;
        s.useWallets(c, o, t.logasUsed, t.rewardsUsed);
        if (t.rupifiUsed > 0) {
            o.rupifiUsed += t.rupifiUsed;
            o.rupifiPaymentId = c.cart.rupifiPaymentId;
            s.payments.get(o.rupifiPaymentId).orderId = o.id;
        }
        if (!o.placed) o.paymentCode = t.rupifiUsed > 0 ? "rupifi" : "wallet";
        s.markPaid(o);
        o.payable = 0;
        s.placeOrder(c, o);
        c.cart.rupifiPaymentId = "";
        return "";
    }

    // ---- new checkout ----
    static Object summary(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Cart cart = c.cart;
        if (!s.sessionValid(c, r.get("session_id"))) return fail("Your payment session has expired. Please start again.");
        walletFlags(r, cart);
        String pid = r.get("paymentId");
        Payment rp = s.payments.get(pid);
        if (rp != null && rp.customerId.equals(c.id) && rp.paid && rp.orderId.isEmpty()) cart.rupifiPaymentId = rp.id;
        Order pending = s.orders.get(r.get("order_id"));
        boolean payNow = pending != null && pending.customerId.equals(c.id) && !pending.paid;
        cart.payOrderId = payNow ? pending.id : "";
        Totals t;
        if (payNow) {
            t = new Totals();
            t.subtotal = pending.subtotal;
            t.discount = pending.discount;
            t.shipping = pending.shipping;
            t.total = pending.payable;
            s.applyWallets(c, t, pending.payable, pending.subtotal);
        } else {
            t = s.totals(c);
            if (t.active.isEmpty()) return fail("Your cart is empty");
        }
        s.touchSession(c);
        String rupifiLink = r.api("checkout/rupifi");
        List<Object> pay = a(
                checkData(r, "Shop Cash", "Balance " + money(c.logas), money(t.logasUsed), r.image("shop cash"), "lc_checkout", "",
                        cart.logasApplied, c.logas > 0, ""),
                checkData(r, "Rewards", "Up to " + s.settings.rewards_max_percent + "% of the order, balance " + money(c.rewards), money(t.rewardsUsed),
                        r.image("rewards"), "rc_checkout", "", cart.rewardsApplied, c.rewards > 0, ""),
                checkData(r, "Rupifi", "Pay later with Rupifi", money(t.rupifiUsed), r.image("pay rupifi"), "rupifi_webview", rupifiLink,
                        t.rupifiUsed > 0, t.payable > 0, ""));
        List<Object> rows = a(data("Sub-Total", money(t.subtotal)));
        if (t.discount > 0) rows.add(data("Coupon (" + t.couponCode + ")", "-" + money(t.discount)));
        rows.add(data("Delivery Charges", t.shipping == 0 ? "Free" : money(t.shipping)));
        if (t.logasUsed > 0) rows.add(data("Shop Cash used", "-" + money(t.logasUsed)));
        if (t.rewardsUsed > 0) rows.add(data("Rewards used", "-" + money(t.rewardsUsed)));
        if (t.rupifiUsed > 0) rows.add(data("Paid with Rupifi", "-" + money(t.rupifiUsed)));
        rows.add(data("<b>Amount to pay</b>", "<b>" + money(t.payable) + "</b>"));
        List<Object> listdata = a();
        if (!payNow) {
            listdata.add(block("coupon", t.couponCode.isEmpty() ? "Apply a coupon" : "Coupon <b>" + t.couponCode + "</b> applied",
                    t.couponName, r.image("coupon"), "apply_coupon", r.api("coupon/list"), a()));
        }
        listdata.add(block("header", "Amount to pay", money(t.payable), "", "", "", a()));
        listdata.add(block("logas_rewards", "Pay with", "", "", "", "", pay));
        listdata.add(block("summary", "Price details", "", "", "", "", rows));
        listdata.add(block("list", "Delivery", "Expected delivery in " + s.settings.delivery_days + " days", "", "", "", a()));
        if (t.payable > 0) {   // the methods the payment screen lists (rows with a payment_code)
            listdata.add(block("list", "Payment method", "Cash on delivery, Paytm, or cards, UPI and net banking with Razorpay", "", "", "",
                    a(payRow("Cash on delivery", "Pay when the order arrives", "cod", "cod"),
                            payRow("Paytm", "Paytm wallet, UPI and cards", "paytm", "Adv_Paytm"),
                            payRow("Razorpay", "Cards, UPI and net banking", "razorpay", "Adv_Razorpay"))));
        }
        return ok("NO_DISPLAY", "amount", t.payable, "paynow", payNow ? "1" : "0",
                "logas_used", String.valueOf(t.logasUsed), "rewards_used", String.valueOf(t.rewardsUsed),
                "rupifi_used", String.valueOf(t.rupifiUsed), "paymentId", t.rupifiUsed > 0 ? cart.rupifiPaymentId : "0",
                "back_button", "1", "session_id", cart.sessionId, "session_expire", String.valueOf(s.sessionMinutesLeft(c)),
                "show_session", true, "show_list", true, "listdata", listdata);
    }

    static Map<String, Object> data(String title, String text) {
        return o("title", title, "subtitle", "", "text", text, "amount", text, "image", "", "target", "", "param", param(""),
                "payment_code", "", "paymentGateway", "", "select_checkbox", "0", "show_checkbox", "0", "link_tab", "");
    }

    static Map<String, Object> payRow(String title, String text, String code, String gateway) {
        Map<String, Object> m = data(title, "");
        m.putAll(o("subtitle", text, "link_tab", text, "payment_code", code, "paymentGateway", gateway, "show_checkbox", "1"));
        return m;
    }

    static Map<String, Object> checkData(Req r, String title, String subtitle, String amount, String image, String target, String link,
                                         boolean selected, boolean enabled, String code) {
        return o("title", title, "subtitle", subtitle, "text", amount, "amount", amount, "image", image, "target", target,
                "param", param(link), "payment_code", code, "paymentGateway", code.isEmpty() ? "wallet" : "Adv_Rupifi",
                "select_checkbox", selected ? "1" : "0", "show_checkbox", enabled ? "1" : "0", "link_tab", "");
    }

    static Map<String, Object> block(String layout, String title, String subtitle, String image, String target, String link, List<Object> data) {
        return o("layout", layout, "title", title, "subtitle", subtitle, "image", image, "amount", "", "target", target, "type", layout,
                "param", param(link), "orientation", "vertical", "rows", 1, "columns", 1, "show", show(true, true, false),
                "style", style(0, 0), "data", data);
    }

    /** CHECKOUT_UPDATE_URL: the pending order is paid entirely from the wallets. */
    static Object checkoutUpdate(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Order o = s.orders.get(r.get("order_id", c.cart.payOrderId));
        if (o == null || !o.customerId.equals(c.id)) return fail("Order not found");
        String err = payWithWallets(s, c, o);
        return err.isEmpty() ? ok("Payment completed for order #" + o.id, "order_id", o.id) : fail(err);
    }

    // ---- Rupifi ----
    static Object rupifiStart(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Totals t;
        Order pending = s.orders.get(c.cart.payOrderId);
        if (pending != null) {
            t = new Totals();
            s.applyWallets(c, t, pending.payable, pending.subtotal);
        } else {
            t = s.totals(c);
        }
        if (t.payable <= 0) return fail("Nothing to pay");
        Payment p = new Payment();
        p.id = "RPF" + (s.nextPayment++);
        p.customerId = c.id;
        p.amount = t.payable;
        p.logasUsed = t.logasUsed;
        p.rewardsUsed = t.rewardsUsed;
        p.paynow = pending != null ? "1" : "0";
        s.payments.put(p.id, p);
        String url = r.page("rupifi", "payment_id", p.id);
        Map<String, Object> amount = o("currency", "INR", "formattedValue", money(p.amount), "value", p.amount * 100);
        Map<String, Object> inner = o("paymentId", p.id, "paymentUrl", url, "status", "PENDING", "amount", amount);
        return ok("NO_DISPLAY", "requestId", p.id, "timestamp", Store.now(),
                "rupifi_details", o("accountId", "ACC" + c.id, "paymentId", p.id, "paymentUrl", url, "status", "PENDING",
                        "merchantCustomerRefId", c.id, "merchantPaymentRefId", p.id, "autoCapture", true, "amount", amount,
                        "uncapturedAmount", amount, "callbackUrl", url, "redirectConfirmUrl", url, "redirectCancelUrl", url,
                        "paymentDate", Store.now(), "data", inner));
    }

    /** The page the Rupifi web flow ends on: its body text is the RupifiResponse JSON. */
    static Object rupifiPage(Req r, Store s) {
        Payment p = s.payments.get(r.get("payment_id"));
        Map<String, Object> body;
        if (p == null) {
            body = o("status", false, "status_message", "Payment not found", "message", "Payment not found");
        } else if (!p.paid) {
            body = o("status", false, "status_message", "Payment not completed", "message", "The Rupifi payment was not completed.");
        } else {
            Customer c = s.customers.get(p.customerId);
            body = o("status", true, "status_message", "Payment successful", "message", "Rupifi payment successful",
                    "target", "new_checkout", "target_new", "new_checkout", "param", param(r.api("checkout/summary")),
                    "amount", String.valueOf(p.amount), "paymentId", p.id, "paynow", p.paynow,
                    "logas_used", String.valueOf(p.logasUsed), "rewards_used", String.valueOf(p.rewardsUsed), "rupifi_used", String.valueOf(p.amount),
                    "rupifi_details", o("amount", String.valueOf(p.amount), "paymentId", p.id, "status", "SUCCESS", "currency", "INR",
                            "transactionId", s.checksum("rupifi", p.id).substring(0, 16), "user_id", p.customerId,
                            "city_id", c == null ? "" : c.city_id, "route", "checkout/summary"));
        }
        return BackendServer.Page.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + Json.esc(Json.write(body)) + "</body></html>");
    }

    // ---- Paytm ----
    /** /paytm/generateChecksum_v2.php: ORDER_ID, CUST_ID, TXN_AMOUNT of an unpaid order. */
    static Object paytmChecksum(Req r, Store s) {
        Order o = s.orders.get(r.get("ORDER_ID"));
        if (o == null) return fail("Unknown order");
        Customer c = s.customers.get(o.customerId);
        String cust = r.get("CUST_ID");
        if (!cust.isEmpty() && !cust.equals(o.customerId) && (c == null || !cust.equals(c.telephone))) return fail("Order does not belong to this customer");
        if (o.paid) return fail("Order is already paid");
        int amount = (int) Math.round(CatalogApi.parse(r.get("TXN_AMOUNT"), -1));
        if (amount != o.payable && c != null && o.id.equals(c.cart.payOrderId)) {
            // paying a pending order: the new checkout's wallets cover the rest, take them now
            Totals t = new Totals();
            s.applyWallets(c, t, o.payable, o.subtotal);
            if (t.payable == amount && t.rupifiUsed == 0) {
                o.logasUsed += t.logasUsed;
                o.rewardsUsed += t.rewardsUsed;
                s.useWallets(c, o, t.logasUsed, t.rewardsUsed);
                o.payable = amount;
            }
        }
        if (amount != o.payable) return fail("Amount does not match the order");
        o.checksum = s.checksum(s.settings.paytm_mid, o.id, o.customerId, String.valueOf(o.payable));
        return ok("NO_DISPLAY", "ORDER_ID", o.id, "CHECKSUMHASH", o.checksum, "MID", s.settings.paytm_mid, "CHANNEL_ID", "WAP",
                "WEBSITE", "DEFAULT", "INDUSTRY_TYPE_ID", "Retail", "CUST_ID", o.customerId, "TXN_AMOUNT", String.valueOf(o.payable),
                "CALLBACK_URL", r.page("paytm_callback", "ORDER_ID", o.id));
    }

    static Object paytmCallbackPage(Req r, Store s) {
        Order o = s.orders.get(r.get("ORDER_ID"));
        return BackendServer.Page.html(Json.html("Payment", "<p>Order #" + Json.esc(r.get("ORDER_ID")) + ": "
                + (o != null && o.paid ? "payment received" : "payment not received") + "</p>"));
    }

    /** The order's payment state, never the app's word: TXN_SUCCESS only for a paid order. */
    static Object paytmStatus(Req r, Store s) {
        Order o = s.orders.get(r.get("order_id"));
        String status, msg;
        if (o == null) {
            status = "TXN_FAILURE";
            msg = "Unknown order";
        } else if (!r.get("checksum").isEmpty() && !o.checksum.isEmpty() && !r.get("checksum").equals(o.checksum)) {
            status = "TXN_FAILURE";
            msg = "Checksum mismatch";
        } else if (o.paid) {
            status = "TXN_SUCCESS";
            msg = "Txn Success";
        } else {
            status = "TXN_FAILURE";
            msg = "Payment not received";
        }
        boolean okTxn = status.equals("TXN_SUCCESS");
        return ok("NO_DISPLAY", "STATUS", status, "RESPMSG", msg, "RESPCODE", okTxn ? "01" : "227",
                "ORDERID", o == null ? r.get("order_id") : o.id, "TXNID", okTxn ? s.checksum("txn", o.id).substring(0, 20) : "",
                "TXNAMOUNT", o == null ? "0" : String.valueOf(o.payable), "TXNDATE", Store.now(),
                "BANKTXNID", okTxn ? s.checksum("bank", o.id).substring(0, 12) : "", "MID", s.settings.paytm_mid,
                "REFUNDAMT", "0", "TXNTYPE", "SALE", "checksum", o == null ? "" : o.checksum);
    }

    static Object validateOrder(Req r, Store s) {
        Order o = s.orders.get(r.get("order_id"));
        if (o == null) return fail("Unknown order");
        if (o.checksum.isEmpty()) o.checksum = s.checksum(s.settings.paytm_mid, o.id, o.customerId, String.valueOf(o.payable));
        return ok("NO_DISPLAY", "allow_order", o.paid ? "0" : "1", "checksum", o.checksum, "order_id", o.id);
    }

    /** UPI: the app sends the UPI app's Status as response_code; "SUCCESS" (any case) pays the order. */
    static Object upiStatus(Req r, Store s) {
        Order o = s.orders.get(r.get("order_id"));
        if (o == null) return fail("Unknown order");
        if (!o.paid && !r.get("response_code").equalsIgnoreCase("success")) {
            return fail("Payment failed for order #" + o.id, "ORDERID", o.id, "checksum", "");
        }
        s.markPaid(o);
        o.checksum = s.checksum("upi", o.id, r.get("reference_id"), r.get("transaction_id"));
        return ok("Payment received for order #" + o.id, "ORDERID", o.id, "checksum", o.checksum);
    }

    // ---- orders ----
    static Object placeOrder(Req r, Store s) {
        Customer c = s.identify(r);
        Order o = s.orders.get(r.get("order_id"));
        if (c == null || o == null || !o.customerId.equals(c.id)) {
            return fail("Order not found", "error_message", "Order not found");
        }
        if (!o.paid) {
            return fail("Payment not received for order #" + o.id, "error_message", "Payment not received for order #" + o.id);
        }
        if (!r.get("checksum").isEmpty() && !o.checksum.isEmpty() && !r.get("checksum").equals(o.checksum)) {
            return fail("Payment reference does not match order #" + o.id, "error_message", "Payment reference does not match");
        }
        s.placeOrder(c, o);
        int back = s.cashback(o.total);
        return ok("Order placed", "heading_title", "Order placed successfully",
                "greetings", "Thank you! Your order #{{order_id}} has been placed.", "order_id", o.id, "total", String.valueOf(o.total),
                "payment_code", o.paymentCode, "order_datas", o("payment", o.paid, "payment_code", o.paymentCode),
                "cashback_enable", back > 0 ? "1" : "0", "cashback_image", back > 0 ? r.image("cashback") : "",
                "cashback_heading", back > 0 ? "Cashback earned" : "", "cashback_subheading", back > 0 ? money(back) + " added to your rewards" : "",
                "error_message", "", "email", c.email, "name", c.firstname);
    }

    static Object orderStatus(Req r, Store s) {
        Customer c = s.identify(r);
        String id = r.get("actual_order_id", r.get("order_id"));
        Order o = s.orders.get(id);
        if (o == null) o = s.orders.get(r.get("order_id"));
        if (o == null || (c != null && !o.customerId.equals(c.id))) return fail("Order not found");
        return ok("NO_DISPLAY", "order_id", o.id, "order_status", Store.statusName(o.statusId), "payment", o.paid ? "paid" : "unpaid");
    }

    /** Re-pay a pending online order: its id (for Paytm) and a payment session. */
    static Object createOrderId(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        int total = (int) Math.round(CatalogApi.parse(r.get("total"), -1));
        Order found = null;
        for (Order o : s.ordersOf(c)) {   // newest first: the due one with this amount
            if (o.paid || o.placed || "cod".equals(o.paymentCode) || "7".equals(o.statusId)) continue;
            if (o.payable == total) {
                found = o;
                break;
            }
        }
        if (found == null) return fail("No payment is due");
        s.touchSession(c);
        boolean nc = BackendServer.newCheckout();
        return ok("NO_DISPLAY", "order_id", found.id, "total", String.valueOf(found.payable), "session_id", c.cart.sessionId,
                "session_expire", String.valueOf(s.sessionMinutesLeft(c)), "show_session", true, "old_checkout", !nc, "new_checkout", nc);
    }

    static Map<String, Object> orderJson(Req r, Store s, Order o) {
        List<Object> items = a(), products = a();
        for (OrderLine l : o.lines) {
            items.add(o("product_id", l.productId, "name", l.name, "model", l.model, "quantity", String.valueOf(l.qty),
                    "price", money(l.unit), "total", money((long) l.unit * l.qty), "image", r.image("product " + l.productId)));
            products.add(o("product_id", l.productId, "image", r.image("product " + l.productId), "edited", returned(s, o.id, l.productId) > 0));
        }
        Totals t = new Totals();
        t.subtotal = o.subtotal;
        t.discount = o.discount;
        t.couponCode = o.coupon;
        t.shipping = o.shipping;
        t.logasUsed = o.logasUsed;
        t.rewardsUsed = o.rewardsUsed;
        t.rupifiUsed = o.rupifiUsed;
        t.payable = o.total - o.logasUsed - o.rewardsUsed - o.rupifiUsed;
        boolean payDue = !o.paid && !o.placed && !"cod".equals(o.paymentCode);
        LocalDateTime when = LocalDateTime.parse(o.date, Store.SQL);
        return o("order_id", o.id, "image", o.lines.isEmpty() ? "" : r.image("product " + o.lines.get(0).productId),
                "status", Store.statusName(o.statusId), "status_id", o.statusId, "font", Store.statusColour(o.statusId),
                "date_added", when.format(Store.APP), "payment_method", Store.paymentName(o.paymentCode) + (payDue ? " (payment due)" : ""),
                "total", money(o.total), "totalamt", String.valueOf(payDue ? o.payable : o.total),
                "payment_status", o.paid ? "Paid" : "Unpaid", "pay_now", payDue ? "1" : "0", "products_count", String.valueOf(o.lines.size()), "products", products,
                "order_detail", o("delivery_date", o.deliveryDate, "actual_delivery_dt", o.deliveredAt, "products", items,
                        "totals", totalRows(t), "address", o.address == null ? o() : addressJson(o.address, true),
                        "comment", o.comment, "invoice", r.page("invoice", "order_id", o.id, "customer_id", o.customerId)));
    }

    static Object orderList(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN, "order_lists", a());
        List<Order> all = s.ordersOf(c);
        int size = s.settings.page_size, pages = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(Math.max(1, r.getInt("page", 1)), pages);
        List<Object> list = a();
        for (Order o : CatalogApi.page(all, page, size)) list.add(orderJson(r, s, o));
        return ok("NO_DISPLAY", "order_lists", list, "current_page", String.valueOf(page), "total_page", String.valueOf(pages),
                "total_orders", String.valueOf(all.size()),
                "next_page_url", page < pages ? r.api("order/list", "customer_id", c.id, "page", String.valueOf(page + 1)) : "");
    }

    static Object invoice(Req r, Store s) {
        Customer c = s.identify(r);
        Order o = s.orders.get(r.get("order_id"));
        if (c == null || o == null || !o.customerId.equals(c.id)) return fail("Order not found");
        if (!o.placed) return fail("The invoice is ready once the order is placed");
        return ok("NO_DISPLAY", "invoice", r.page("invoice", "order_id", o.id, "customer_id", c.id));
    }

    static Object invoicePage(Req r, Store s) {
        Order o = s.orders.get(r.get("order_id"));
        if (o == null || !o.customerId.equals(r.get("customer_id"))) {
            return BackendServer.Page.html(Json.html("Invoice", "<p>Invoice not found.</p>"));
        }
        Customer c = s.customers.get(o.customerId);
        StringBuilder sb = new StringBuilder();
        sb.append("<p>Order #").append(o.id).append(" &middot; ").append(Json.esc(o.date)).append("</p>");
        sb.append("<p>").append(Json.esc(c.businessname)).append("<br>").append(Json.esc(c.firstname)).append(", ").append(Json.esc(c.telephone));
        if (o.address != null) {
            sb.append("<br>").append(Json.esc(o.address.street + ", " + o.address.area + ", " + o.address.city + " - " + o.address.postcode));
        }
        sb.append("</p><table border=\"1\" cellpadding=\"4\"><tr><th>Item</th><th>Qty</th><th>Price</th><th>Total</th></tr>");
        for (OrderLine l : o.lines) {
            sb.append("<tr><td>").append(Json.esc(l.name)).append("</td><td>").append(l.qty).append("</td><td>").append(money(l.unit))
                    .append("</td><td>").append(money((long) l.unit * l.qty)).append("</td></tr>");
        }
        sb.append("</table><p>Sub-Total: ").append(money(o.subtotal));
        if (o.discount > 0) sb.append("<br>Coupon ").append(Json.esc(o.coupon)).append(": -").append(money(o.discount));
        sb.append("<br>Delivery: ").append(money(o.shipping)).append("<br><b>Total: ").append(money(o.total)).append("</b><br>Payment: ")
                .append(Store.paymentName(o.paymentCode)).append(o.paid ? " (paid)" : "").append("</p>");
        return BackendServer.Page.html(Json.html("Tax Invoice", sb.toString()));
    }

    // ---- returns ----
    static final List<Object> REASONS = a(o("id", "1", "name", "Exchange"), o("id", "2", "name", "Damaged"), o("id", "3", "name", "Expired"));

    /** Products of delivered (Complete) orders still returnable; params.text echoes the search text. */
    static Object returnProducts(Req r, Store s) {
        Customer c = s.identify(r);
        String text = r.params.getOrDefault("text", "");
        String orderId = r.get("order_id", "0");
        if (c == null) return fail(LOGIN_AGAIN, "params", o("text", text, "order_id", orderId, "customer_id", ""), "total", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Order o : s.ordersOf(c)) {
            if (!"5".equals(o.statusId) || (!orderId.equals("0") && !orderId.equals(o.id))) continue;
            for (OrderLine l : o.lines) {
                if (!text.trim().isEmpty() && !l.name.toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) continue;
                int left = Math.max(0, l.qty - returned(s, o.id, l.productId));
                Product p = s.products.get(l.productId);
                found.add(o("product_id", l.productId, "name", l.name, "image", r.image("product " + l.productId), "price", money(l.unit),
                        "model", l.model, "quantity", String.valueOf(l.qty), "available_qty", left,
                        "order_id", o.id, "customer_id", c.id, "date", o.date, "warranty", "Replacement within 7 days for damaged goods",
                        "reasons", REASONS, "no_of_image", 2, "mode", "return", "serial", found.size() + 1,
                        "link", p == null ? "" : CatalogApi.detailLink(r, p), "target", left > 0 ? "return_request" : ""));
            }
        }
        int size = s.settings.page_size, pages = Math.max(1, (found.size() + size - 1) / size);
        int page = Math.min(Math.max(1, r.getInt("page", 1)), pages);
        List<Map<String, Object>> shown = CatalogApi.page(found, page, size);
        return ok("NO_DISPLAY", "params", o("text", text, "order_id", orderId, "customer_id", c.id), "total", found.size(),
                "products", o("current_page", page, "total_page", pages, "results", "Showing " + shown.size() + " of " + found.size(),
                        "next_page_url", page < pages ? CatalogApi.sameRoute(r, "page", String.valueOf(page + 1)) : "",
                        "text", text, "total_proucts", String.valueOf(found.size()), "pagination", "", "order_id", orderId,
                        "customer_id", c.id, "data", shown));
    }

    /** Quantity of an order line already asked back. */
    static int returned(Store s, String orderId, String productId) {
        int qty = 0;
        for (ReturnRecord rr : s.returns) if (rr.orderId.equals(orderId) && rr.productId.equals(productId)) qty += rr.qty;
        return qty;
    }

    /**
     * RETURN_REQUEST: asks back part of a delivered order's line (reason "1" = exchange), photos as
     * multipart attachments_n. The new return is Pending and shows in return/list.
     */
    static Object returnRequest(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN);
        Order o = s.orders.get(r.get("order_id"));
        if (o == null || !o.customerId.equals(c.id) || !"5".equals(o.statusId)) return fail("Only delivered orders can be returned");
        OrderLine line = null;
        for (OrderLine l : o.lines) if (l.productId.equals(r.get("product_id"))) line = l;
        if (line == null) return fail("This product is not in order #" + o.id);
        int left = line.qty - returned(s, o.id, line.productId), qty = r.getInt("quantity", 0);
        if (qty < 1 || qty > left) return fail("You can return 1 to " + left + " of this product");
        boolean known = false;
        for (Object reason : REASONS) known |= ((Map<?, ?>) reason).get("id").equals(r.get("return_reason_id"));
        if (!known) return fail("Please select a reason");
        ReturnRecord rr = new ReturnRecord();
        rr.id = String.valueOf(s.nextReturn++);
        rr.orderId = o.id;
        rr.productId = line.productId;
        rr.qty = qty;
        rr.reasonId = r.get("return_reason_id");
        rr.status = "Pending";
        rr.date = Store.now();
        s.returns.add(rr);
        return ok("Return request #" + rr.id + " received with " + r.files.size() + " photo(s)", "return_id", rr.id);
    }

    static Object returnList(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail(LOGIN_AGAIN, "data", a());
        List<Object> list = a();
        for (ReturnRecord rr : s.returns) {
            Order o = s.orders.get(rr.orderId);
            if (o == null || !o.customerId.equals(c.id)) continue;
            Product p = s.products.get(rr.productId);
            int unit = 0;
            for (OrderLine l : o.lines) if (l.productId.equals(rr.productId)) unit = l.unit;
            list.add(0, o("return_id", rr.id, "return_reason_id", rr.reasonId, "return_reason", "1".equals(rr.reasonId) ? "exchange" : "return",
                    "return_status", "<font color='#F57C00'>" + Json.esc(rr.status) + "</font>", "quantity", String.valueOf(rr.qty),
                    "product", p == null ? "" : p.name, "image", r.image("product " + rr.productId), "date_added", rr.date,
                    "model", p == null ? "" : p.model, "order_date", o.date, "order_id", o.id, "total", money((long) unit * rr.qty)));
        }
        return ok("NO_DISPLAY", "data", list);
    }
}
