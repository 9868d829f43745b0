package backend;

import backend.Store.Address;
import backend.Store.Customer;
import backend.Store.Notice;
import backend.Store.Pincode;
import backend.Store.WalletEntry;
import backend.Store.Zone;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.a;
import static backend.Json.fail;
import static backend.Json.money;
import static backend.Json.o;
import static backend.Json.ok;

/** Login by phone and OTP, registration and approval, profile, addresses, wallet, notifications, content, logs. */
final class AccountApi {
    /**
     * Never instantiated: every handler is static and gets its state from the Store argument.
     */
    private AccountApi() {}

    /** OTPs and WhatsApp choices of numbers that have no account yet. */
    static final Map<String, String> OTP_BY_PHONE = new HashMap<>();
    /**
     * Keyed by the 10-digit number from phone; registerCustomer copies the entry into the new
     * customer. Nothing in this file removes entries from either map.
     */
    static final Map<String, Boolean> WHATSAPP_BY_PHONE = new HashMap<>();

    /**
     * Each route name maps to a handler taking (Req, Store). Putting a key that is already present
     * replaces the earlier handler.
     */
    static void register(Map<String, BackendServer.Handler> r) {
        r.put("account/check_user", AccountApi::checkUser);
        r.put("account/resend_otp", AccountApi::resendOtp);
        r.put("account/whatsapp_permission", AccountApi::whatsapp);
        r.put("localisation/zones", AccountApi::zones);
        r.put("localisation/areas", AccountApi::areas);
        r.put("account/register", AccountApi::registerCustomer);
        r.put("account/verify_message", AccountApi::verifyMessage);
        r.put("account/verify", AccountApi::verify);
        r.put("account/status", AccountApi::status);
        r.put("account/documents", AccountApi::documents);
        r.put("account/logout", AccountApi::logout);
        r.put("account/info", AccountApi::info);
        r.put("account/edit", AccountApi::edit);
        r.put("account/bank", AccountApi::bank);
        r.put("address/save", AccountApi::saveAddress);
        r.put("address/select", AccountApi::selectAddress);
        r.put("app/config", AccountApi::config);
        r.put("app/device", AccountApi::device);
        r.put("wallet", AccountApi::wallet);
        r.put("notifications", AccountApi::notifications);
        r.put("content/delivery_charges", AccountApi::deliveryCharges);
        r.put("content/support", AccountApi::support);
        r.put("product/feedback", AccountApi::feedback);
        r.put("log/api", AccountApi::apiLog);
        // Page bodies are built on every request from the current settings, so a changed setting
        // shows on the next load.
        r.put("page/terms", (q, s) -> page("Terms & Conditions", "<p>Orders are delivered within " + s.settings.delivery_days
                + " days. Minimum order value is " + money(s.settings.min_order) + ".</p><p>Damaged goods are replaced within 7 days.</p>"));
        r.put("page/privacy", (q, s) -> page("Privacy Policy", "<p>We keep your business details to serve your orders and share them with no one else.</p>"));
        r.put("page/delivery", (q, s) -> page("Delivery charges", "<p>Delivery is free on orders of " + money(s.settings.free_delivery_above)
                + " and above; below that it costs " + money(s.settings.delivery_charge) + ".</p>"));
        r.put("page/chat", (q, s) -> page("Chat with us", "<p>" + Json.esc(s.settings.support_hours) + "</p><p>Call " + Json.esc(s.settings.support_phone) + "</p>"));
        r.put("page/loan", (q, s) -> page("Business credit", "<p>Apply for credit for your shop. Our team calls you back within two working days.</p>"));
        // Any type other than "rewards", including none, gets the Shop Cash title and sentence.
        r.put("page/wallet_terms", (q, s) -> page("rewards".equals(q.get("type")) ? "Rewards terms" : "Shop Cash terms",
                "<p>" + ("rewards".equals(q.get("type")) ? "Rewards pay up to " + s.settings.rewards_max_percent + "% of an order."
                        : "Shop Cash pays for any part of an order.") + " Balances do not expire.</p>"));
    }

    static BackendServer.Page page(String title, String body) {
        return BackendServer.Page.html(Json.html(title, body));
    }

    /**
     * Reads mobile_no, falling back to telephone, strips every non-digit and keeps the last ten
     * digits, which drops a country code: "+91 98765 43210" gives "919876543210" and then
     * "9876543210". Shorter results come back unchanged, and callers reject any length other than
     * ten.
     */
    static String phone(Req r) {
        String p = r.get("mobile_no", r.get("telephone")).replaceAll("\\D", "");
        return p.length() > 10 ? p.substring(p.length() - 10) : p;
    }

    /**
     * Disabled is checked before rejected: status "0" with approved "-1" gives "ACCOUNT
     * DISABLED!!!". A null customer gets an empty title. Both explanation texts are always
     * included.
     */
    static Map<String, Object> messages(Customer c) {
        String title = c == null ? "" : num(c.status) <= 0 ? "ACCOUNT DISABLED!!!" : num(c.approved) < 0 ? "ACCOUNT REJECTED!!!" : "";
        return o("title", title,
                "disabled", "Your account has been disabled. Please contact support.",
                "rejected", "Your account has been rejected. Please contact support.");
    }

    /** A fresh 6-digit OTP per call, "sent" to stdout and returned in otp_code (the app checks it). */
    static Map<String, Object> login(Store s, String phone, Customer c, String message) {
        // A known customer keeps the OTP in lastOtp. An unknown number keeps it in OTP_BY_PHONE,
        // replacing any earlier one, so resendOtp only ever compares against the latest code.
        String otp = s.otp();
        if (c != null) c.lastOtp = otp;
        else OTP_BY_PHONE.put(phone, otp);
        System.out.println("[backend] OTP for " + phone + ": " + otp);
        // Blocked means disabled (status 0 or below, or not a number) or rejected (approved below
        // 0). A blocked reply is a fail, but it still carries all the fields below.
        boolean blocked = c != null && (num(c.status) <= 0 || num(c.approved) < 0);
        boolean wa = c != null ? c.whatsapp : WHATSAPP_BY_PHONE.getOrDefault(phone, false);
        Map<String, Object> m = blocked ? fail(c != null && num(c.status) <= 0 ? "Your account has been disabled" : "Your account has been rejected")
                : ok(message);
        m.putAll(o("customer_id", c == null ? "" : c.id, "city_id", c == null ? "" : c.city_id,
                "approved", c == null ? "0" : c.approved, "user_status", c == null ? "new user" : "1",
                "login_status", c == null ? "1" : c.status, "otp_code", a(otp), "messages", messages(c),
                "whatsapp_support", "https://wa.me/" + s.settings.support_whatsapp, "whatsapp_notify_permission", String.valueOf(wa)));
        // For a blocked account the OTP is still generated, stored and printed, but it is left out
        // of the reply, so the app gets no code to check.
        if (blocked) m.remove("otp_code");
        return m;
    }

    /**
     * Parses the trimmed text. Null, empty or non-numeric input gives 0 instead of throwing: " 2 "
     * gives 2 and "abc" gives 0. As a result, an unset status counts as disabled wherever status
     * is compared with 0.
     */
    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Object checkUser(Req r, Store s) {
        String phone = phone(r);
        if (phone.length() != 10) {
            // The reply carries login_status, approved and messages like a normal login reply, so
            // the app can read it the same way.
            return fail("Please enter a valid 10-digit mobile number", "login_status", "1", "approved", "0",
                    "messages", o("title", "Invalid mobile number", "disabled", "", "rejected", "Please enter a valid 10-digit mobile number"));
        }
        Customer c = s.byPhone(phone);
        return login(s, phone, c, "OTP sent to +91 " + phone);
    }

    static Object resendOtp(Req r, Store s) {
        String phone = phone(r);
        if (phone.length() != 10) return fail("Please enter a valid 10-digit mobile number");
        Customer c = s.byPhone(phone);
        String previous = c != null ? c.lastOtp : OTP_BY_PHONE.getOrDefault(phone, "");
        // Rejects only when both the stored OTP and the sent otp_code are non-empty and differ.
        // Stored "123456" with sent "654321" fails; an empty otp_code, or nothing stored yet,
        // issues a new OTP.
        if (!previous.isEmpty() && !r.get("otp_code").isEmpty() && !previous.equals(r.get("otp_code"))) {
            return fail("Please request a new OTP");
        }
        return login(s, phone, c, "OTP resent to +91 " + phone);
    }

    static Object whatsapp(Req r, Store s) {
        // Finds the customer by session identity, then by customer_id, then by phone. Only when
        // all three fail is the choice stored by phone for a later registration.
        Customer c = s.identify(r);
        if (c == null && !r.get("customer_id").isEmpty()) c = s.customers.get(r.get("customer_id"));
        if (c == null && phone(r).length() == 10) c = s.byPhone(phone(r));
        boolean on = r.flag("permission");
        if (c == null) {
            if (phone(r).length() != 10) return fail("Please enter a valid 10-digit mobile number");
            WHATSAPP_BY_PHONE.put(phone(r), on);
        } else {
            c.whatsapp = on;
        }
        return ok("NO_DISPLAY", "whatsapp_notify_permission", String.valueOf(on));
    }

    static Object zones(Req r, Store s) {
        List<Object> zones = a();
        // country_id and status are the same fixed values for every zone.
        for (Zone z : s.seed.zones) zones.add(o("zone_id", z.zone_id, "country_id", "99", "name", z.name, "code", z.code, "status", "1"));
        return ok("NO_DISPLAY", "zones", zones);
    }

    static Object areas(Req r, Store s) {
        Pincode p = s.pincode(r.get("pincode"));
        // An empty area list is still sent, so the app always finds the key.
        if (p == null) return fail("Sorry, we do not deliver to this pincode yet", "area", a());
        List<Object> areas = a();
        for (String name : p.areas) areas.add(o("areaname", name));
        Zone z = s.zone(p.zone_id);
        // The state name comes from the pincode's zone and is empty when that zone is missing from
        // the seed.
        return ok("NO_DISPLAY", "area", areas, "city", p.city, "city_id", p.city_id, "district", p.district,
                "state", z == null ? "" : z.name, "zone_id", p.zone_id);
    }

    /** Creates a pending customer (approved "0") with the shop's address; see BackendServer for approval. */
    static Object registerCustomer(Req r, Store s) {
        String phone = phone(r);
        // Checks run in order and the first failure is returned. The customer is created only
        // after all of them pass, so a failed registration leaves nothing behind.
        if (phone.length() != 10) return fail("Please enter a valid 10-digit mobile number");
        if (s.byPhone(phone) != null) return fail("This mobile number is already registered");
        String name = r.get("firstname"), business = r.get("businessname"), email = r.get("email"), area = r.get("area");
        if (name.isEmpty() || business.isEmpty()) return fail("Please enter your name and business name");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        if (s.pincode(r.get("postcode")) == null) return fail("Sorry, we do not deliver to " + r.get("postcode") + " yet");
        if (area.isEmpty()) return fail("Please choose your area");
        String alt = r.get("telephone2").replaceAll("\\D", "");
        Customer c = s.createCustomer(phone);
        c.firstname = name;
        c.businessname = business;
        c.email = email;
        c.gst = r.get("GST_number");
        c.telephone2 = alt;
        // Carries over a WhatsApp choice made before the account existed; numbers that never chose
        // default to false.
        c.whatsapp = WHATSAPP_BY_PHONE.getOrDefault(phone, false);
        s.setLocation(c, r.get("postcode"), area);
        // The business name becomes the street line of the customer's first address.
        s.addAddress(c, business, area, r.get("postcode"));
        s.notify(c, "account", "Welcome " + name + "! Your account is being verified.");
        System.out.println("[backend] registered customer " + c.id + " (" + phone + "), pending approval");
        return ok("Registration successful", "customer_id", c.id, "user_status", "1", "approved", c.approved, "city_id", c.city_id);
    }

    static Object verifyMessage(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        return ok("NO_DISPLAY", "message", "Thank you " + c.firstname + ", our team is verifying the details of " + c.businessname
                + ". For help call us on " + s.settings.support_phone.replace("+", ""));
    }

    /** Approval rule: a pending account is approved by its next status/verify call (see BackendServer). */
    static void maybeApprove(Store s, Customer c) {
        // Acts only on a pending account ("0") and only when BackendServer.autoApprove() allows.
        // Approved or rejected accounts are left as they are. The notice is sent once, because
        // approved changes to "1".
        if ("0".equals(c.approved) && BackendServer.autoApprove()) {
            c.approved = "1";
            s.notify(c, "account", "Your account has been approved. Happy shopping!");
            System.out.println("[backend] approved customer " + c.id);
        }
    }

    static Object verify(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        maybeApprove(s, c);
        // Success needs approved exactly "1" and status above 0. Otherwise rejection takes
        // priority over disabled, so approved "-1" with status "0" reports rejected here, while
        // messages() titles the same account as disabled.
        if ("1".equals(c.approved) && num(c.status) > 0) return ok("Your account is approved", "approved", c.approved);
        return fail(num(c.approved) < 0 ? "Your account has been rejected" : num(c.status) <= 0 ? "Your account has been disabled"
                : "Your account is still under verification", "approved", c.approved);
    }

    static Map<String, Object> verifyModel(Customer c, String message) {
        // documents is sent as a count in string form, not as the list.
        Map<String, Object> m = ok(message, "login_status", c.status, "approved", c.approved,
                "data", o("approved", c.approved, "approval_type", c.approvalType, "documents", String.valueOf(c.documents.size())));
        Map<String, Object> msgs = messages(c);
        msgs.putAll(o("successTitle", "Account approved", "successMsg", "Your account is approved. Start shopping now.",
                "teleVerify", "Our team will call you on <b>" + c.telephone + "</b> to verify your business.",
                "submitDocs", "Speed up verification: share your <b>GST number</b> or photos of your shop."));
        m.put("messages", msgs);
        return m;
    }

    static Object status(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        maybeApprove(s, c);
        return verifyModel(c, "NO_DISPLAY");
    }

    /** type 1: gst_number; type 2: image files attachments_1, attachments_2 (multipart). */
    static Object documents(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        // Only type "1" is the GST path; any other type, not just "2", is handled as photos.
        if (r.get("type").equals("1")) {
            String gst = r.get("gst_number").toUpperCase();
            // Checked after uppercasing: "27abcde1234f1z5" becomes "27ABCDE1234F1Z5", two digits
            // and then 13 letters or digits, and passes.
            if (!gst.matches("[0-9]{2}[A-Z0-9]{13}")) return fail("Please enter a valid 15-character GST number");
            c.gst = gst;
            // The documents list only grows, so every resubmission adds new entries.
            c.documents.add("GST " + gst);
            c.approvalType = "1";
        } else {
            if (r.files.isEmpty()) return fail("Please attach at least one photo");
            for (Req.Part p : r.files.values()) {
                // Each part is recorded by its field name, file name and byte count; its bytes are
                // not stored here.
                c.documents.add(p.name + ": " + p.filename + " (" + p.data.length + " bytes)");
            }
            c.approvalType = "2";
        }
        System.out.println("[backend] documents from customer " + c.id + ": " + c.documents);
        return verifyModel(c, "Documents received. Thank you!");
    }

    /** Ends the customer's OTP and payment session (the app clears its own session on success). */
    static Object logout(Req r, Store s) {
        Customer c = s.identify(r);
        // An unknown customer still gets a success reply. Clearing lastOtp means the next resend
        // has no previous code to compare against.
        if (c != null) {
            c.lastOtp = "";
            c.cart.sessionId = "";
            c.cart.sessionExpiresAt = 0;
        }
        return ok("Logged out successfully");
    }

    static Object info(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found", "bank_info", o(), "address", a());
        List<Object> addresses = a();
        for (Address ad : c.addresses) {
            Map<String, Object> m = ShopApi.addressJson(ad, s.pincode(ad.postcode) != null);
            if (ad.id.equals(c.defaultAddress)) m.put("status", "2");   // the selected (default) address
            addresses.add(m);
        }
        // bank is copied into a new map, so the reply holds the values as they were at this
        // moment.
        return ok("NO_DISPLAY", "customer_id", c.id, "firstname", c.firstname, "telephone", c.telephone, "telephone2", c.telephone2,
                "email", c.email, "businessname", c.businessname, "GST_number", c.gst, "postcode", c.postcode,
                "address_id", c.defaultAddress, "whatsapp_notify_permission", c.whatsapp, "bank_info", new LinkedHashMap<>(c.bank),
                "address", addresses);
    }

    static Object edit(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        // Unlike phone(), this does not cut a number down to ten digits, so "+91 98765 43210"
        // becomes 12 digits and is rejected below.
        String phone = r.get("telephone").replaceAll("\\D", ""), email = r.get("email");
        if (r.get("name").isEmpty() || r.get("businessname").isEmpty()) return fail("Please enter your name and business name");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        if (!phone.isEmpty()) {
            Customer other = s.byPhone(phone);
            // Keeping your own number passes; a number that belongs to another customer, or is not
            // ten digits, fails.
            if (phone.length() != 10 || (other != null && other != c)) return fail("This mobile number can not be used");
            c.telephone = phone;
        }
        c.firstname = r.get("name");
        c.businessname = r.get("businessname");
        c.email = email;
        // When no gstno is sent, the current GST number is kept.
        c.gst = r.get("gstno", c.gst);
        // Always overwritten, so sending an empty telephone2 clears the stored one.
        c.telephone2 = r.get("telephone2").replaceAll("\\D", "");
        return ok("Profile updated successfully");
    }

    static Object bank(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        String ifsc = r.get("ifsc_code").toUpperCase();
        // The account number must be 6 to 20 digits.
        if (r.get("bank_name").isEmpty() || r.get("account_name").isEmpty() || !r.get("account_no").matches("[0-9]{6,20}")) {
            return fail("Please fill in the bank details");
        }
        // The IFSC is checked after uppercasing: four letters, a zero, then six letters or digits.
        // "sbin0001234" passes as "SBIN0001234".
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please enter a valid IFSC code");
        c.bank.put("bank_name", r.get("bank_name"));
        c.bank.put("account_name", r.get("account_name"));
        c.bank.put("account_no", r.get("account_no"));
        c.bank.put("ifsc_code", ifsc);
        return ok("Bank details saved");
    }

    /** update_info 1 adds (at most settings.max_addresses), 2 updates, 3 deletes an address. */
    static Object saveAddress(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        String mode = r.get("update_info");
        Address found = null;
        // If ids repeat, the last matching address wins.
        for (Address a : c.addresses) if (a.id.equals(r.get("address_id"))) found = a;
        if (mode.equals("3")) {
            if (found == null) return fail("Address not found");
            c.addresses.remove(found);
            // Deleting the default address makes the first remaining address the default, or ""
            // when none is left.
            if (found.id.equals(c.defaultAddress)) c.defaultAddress = c.addresses.isEmpty() ? "" : c.addresses.get(0).id;
            return ok("Address deleted");
        }
        if (!mode.equals("1") && !mode.equals("2")) return fail("Unknown address action");
        // pincode falls back to postcode.
        String street = r.get("shop_no_street_name"), area = r.get("area"), pin = r.get("pincode", r.get("postcode"));
        if (street.isEmpty() || area.isEmpty() || pin.isEmpty()) return fail("Please fill in the street, area and pincode");
        // An unserved pincode is accepted only when city and state are given by hand.
        if (s.pincode(pin) == null && (r.get("city").isEmpty() || r.get("state").isEmpty())) return fail("Please fill in the city and state");
        if (mode.equals("1")) {
            // The limit applies only when adding; updates never check it.
            if (c.addresses.size() >= s.settings.max_addresses) return fail("You can save at most " + s.settings.max_addresses + " addresses");
            // A new address is created here and then filled by the same code that updates an
            // existing one.
            found = s.addAddress(c, street, area, pin);
        } else if (found == null) {
            return fail("Address not found");
        }
        s.fillAddress(found, street, area, r.get("city"), r.get("district"), r.get("state"), pin);
        found.lat = r.get("lat");
        found.lng = r.get("lng");
        // status defaults to "1" when none is sent.
        found.status = r.get("status", "1");
        return ok(mode.equals("1") ? "Address added" : "Address updated", "address_id", found.id);
    }

    static Object selectAddress(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        // Only the caller's own addresses can be selected; an id that belongs to another customer
        // gives "Address not found".
        for (Address a : c.addresses) {
            if (a.id.equals(r.get("address_id"))) {
                c.defaultAddress = a.id;
                return ok("Delivery address updated", "address_id", a.id);
            }
        }
        return fail("Address not found");
    }

    static Object config(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("NO_DISPLAY");
        // cart_quantity counts cart lines, not units; seconds is a fixed "300".
        Map<String, Object> m = ok("NO_DISPLAY", "firstname", c.firstname, "telephone", c.telephone, "businessname", c.businessname,
                "cityname", c.city, "city_id", c.city_id, "user_status", c.status, "approved", c.approved,
                "is_tester", "0", "is_developer", "0", "cart_quantity", String.valueOf(c.cart.lines.size()),
                "seconds", "300", "brand_size", String.valueOf(s.brands.size()), "messages", messages(c));
        // Server-driven popups: the first config reply after an order is placed thanks for it (a popup,
        // then a bottom sheet) and asks the app to log an analytics event; once per placed order.
        if (!c.thankOrder.isEmpty()) {
            m.put("events", o("dialog", a(o("type", "popup", "image", r.image("thank you"), "title", "Thank you, " + c.firstname + "!",
                                    "content", "Your order #" + c.thankOrder + " has been placed.", "buttonname", "Continue shopping"),
                            o("type", "bottom", "title", "Track your order", "content", "Follow order #" + c.thankOrder + " in My Orders.",
                                    "buttonname", "OK")),
                    "google", o("analytics", o("events", a(o("event", "order_thank_you", "params", o("order_id", c.thankOrder)))))));
            c.thankOrder = "";
        }
        return m;
    }

    static Object device(Req r, Store s) {
        // Every parameter except route is stored, plus the time received.
        Map<String, String> d = new LinkedHashMap<>(r.params);
        d.remove("route");
        d.put("received", Store.now());
        // A non-empty device_identifier replaces any earlier record with the same identifier;
        // records without one are always appended.
        s.devices.removeIf(x -> !d.getOrDefault("device_identifier", "").isEmpty()
                && d.get("device_identifier").equals(x.get("device_identifier")));
        s.devices.add(d);
        return ok("NO_DISPLAY", "devices", s.devices.size());
    }

    static Object wallet(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found");
        List<Object> rows = a();
        for (WalletEntry w : c.wallet) {
            // rewards entries get the rewards image; every other type gets the shop cash image.
            rows.add(o("type", w.type, "title", w.title, "substitle", w.subtitle, "date_added", w.date, "amount", w.amount,
                    "description", w.description, "wallet_image", r.image(w.type.equals("rewards") ? "rewards" : "shop cash")));
        }
        return ok("NO_DISPLAY", "total_balance", String.valueOf(c.logas + c.rewards), "background_image", r.image("wallet background"),
                "logas_wallet_heading", "Shop Cash", "logas_wallet_balance", String.valueOf(c.logas), "logas_wallet_image", r.image("shop cash"),
                "logas_wallet_link", r.page("wallet_terms", "type", "cash"),
                "rewards_wallet_heading", "Rewards", "rewards_wallet_balance", String.valueOf(c.rewards), "rewards_wallet_image", r.image("rewards"),
                "rewards_wallet_link", r.page("wallet_terms", "type", "rewards"), "wallet_link", r.page("wallet_terms"),
                "wallet_details", rows);
    }

    static Object notifications(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Account not found", "notifications", a());
        List<Object> list = a();
        // The stored date must be in Store.SQL format to be reformatted to Store.APP; any other
        // text makes LocalDateTime.parse throw.
        for (Notice n : c.notices) list.add(o("id", n.id, "customer_id", c.id, "Message", n.message, "type", n.type, "Date_Sent", java.time.LocalDateTime.parse(n.date, Store.SQL).format(Store.APP)));
        return ok("NO_DISPLAY", "notifications", list);
    }

    static Object deliveryCharges(Req r, Store s) {
        List<Object> slabs = a();
        Map<String, String> cities = new LinkedHashMap<>();
        // One slab row per distinct city_id, named after the first city seen for it, in seed
        // order. Every row shows the same charges, taken from the global settings.
        for (Pincode p : s.seed.pincodes) cities.putIfAbsent(p.city_id, p.city);
        int n = 1;
        for (String city : cities.values()) {
            slabs.add(o("city", city, "slno", String.valueOf(n++), "slab1", "Below " + money(s.settings.free_delivery_above) + ": " + money(s.settings.delivery_charge),
                    "slab2", money(s.settings.free_delivery_above) + " and above: Free"));
        }
        return ok("NO_DISPLAY", "slabs", slabs, "description", a(o("TITLE", "Delivery policy", "CONTENT", r.page("delivery"))));
    }

    static Object support(Req r, Store s) {
        Store.Settings st = s.settings;
        // Five fixed contact cells, each built by supportItem with its own image, link and app
        // type.
        List<Object> grid = a(supportItem(r, "WhatsApp", "Chat on WhatsApp", "https://wa.me/" + st.support_whatsapp, "com.whatsapp"),
                supportItem(r, "Live chat", "Chat with our team", r.page("chat"), "chat"),
                supportItem(r, "Call us", st.support_phone, "tel:" + st.support_phone, "phone"),
                supportItem(r, "Email", st.support_email, "mailto:" + st.support_email, "email"),
                supportItem(r, "Telegram", "Join our channel", st.support_telegram, "org.telegram.messenger"));
        return ok("NO_DISPLAY", "listdata", a(
                o("layout", "text", "title", "<b>How can we help?</b><br>" + Json.esc(st.support_hours), "content", st.support_hours,
                        "image", "", "image_size", "0", "param", o("link", "", "type", "", "application", ""),
                        "show", o("title", "1", "image", "0", "content", "1"), "data", a()),
                o("layout", "grid", "title", "Contact us", "content", "", "image", "", "image_size", "0",
                        "param", o("link", "", "type", "", "application", ""), "show", o("title", "1", "image", "1", "content", "1"), "data", grid)));
    }

    static Map<String, Object> supportItem(Req r, String title, String content, String link, String app) {
        return o("layout", "grid", "title", title, "content", content,
                "image", r.image("support " + title), "image_size", "48", "param", o("link", link, "type", app, "application", app),
                "show", o("title", "1", "image", "1", "content", "1"));
    }

    static Object feedback(Req r, Store s) {
        Customer c = s.identify(r);
        if (c == null) return fail("Please log in again");
        // At least a rating or a message is needed. All other parameters are stored as they came,
        // without route and with the time received.
        if (r.get("message").isEmpty() && r.get("rating").isEmpty()) return fail("Please add a rating or a message");
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.remove("route");
        f.put("received", Store.now());
        s.feedback.add(f);
        return ok("Thank you for your feedback");
    }

    static Object apiLog(Req r, Store s) {
        Map<String, String> entry = new LinkedHashMap<>(r.params);
        entry.remove("route");
        entry.put("received", Store.now());
        s.apiLog.add(entry);
        // Keeps at most 200 entries and drops the oldest first: the 201st entry removes the first
        // one, and the reply reports 200.
        if (s.apiLog.size() > 200) s.apiLog.remove(0);
        return ok("NO_DISPLAY", "logged", s.apiLog.size());
    }
}
