package backend;

import backend.Store.Brand;
import backend.Store.Category;
import backend.Store.Customer;
import backend.Store.Group;
import backend.Store.Product;
import backend.Store.Tier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.a;
import static backend.Json.money;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.param;
import static backend.Json.show;
import static backend.Json.style;

/** Feeds, navigation, categories, brands, product lists, search and product detail. */
final class CatalogApi {
    private CatalogApi() {}

    static void register(Map<String, BackendServer.Handler> r) {
        r.put("app/home", CatalogApi::home);
        r.put("app/navigation", CatalogApi::navigation);
        r.put("app/offers", CatalogApi::offers);
        r.put("app/info_center", CatalogApi::infoCenter);
        r.put("app/categories", CatalogApi::categoriesLanding);
        r.put("app/brand_landing", CatalogApi::brandLanding);
        r.put("v2/app/category/brand", CatalogApi::brandGrid);
        r.put("category/sub", CatalogApi::subCategory);
        r.put("product/category_prod_v1/typeone_v2", CatalogApi::productList);
        r.put("product/search_v1/searchall_v2", CatalogApi::productList);
        r.put("product/search", CatalogApi::productList);
        r.put("product/detail", CatalogApi::productDetail);
        r.put("product/product_v1/product_v2", CatalogApi::productDetail);
        r.put("product/category_prod_v1/getProdTypeTwo_v2", CatalogApi::multiDetail);
        r.put("page/video", CatalogApi::videoPage);
    }

    // ---- links the feeds emit ----
    static String listLink(Req r, String... kv) {
        return r.api("product/category_prod_v1/typeone_v2", kv);
    }

    static String detailLink(Req r, Product p) {
        return r.api("product/product_v1/product_v2", "product_id", p.id);
    }

    static String multiLink(Req r, String groupId) {
        return r.api("product/category_prod_v1/getProdTypeTwo_v2", "parent_id", groupId);
    }

    /** A link to the same route that keeps the request's own filters (customer_data is re-added by the app). */
    static String sameRoute(Req r, String... overrides) {
        Map<String, String> keep = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey();
            if (k.equals("route") || k.startsWith("customer_data[")) continue;
            keep.put(k, e.getValue());
        }
        for (int i = 0; i + 1 < overrides.length; i += 2) keep.put(overrides[i], overrides[i + 1]);
        List<String> kv = new ArrayList<>();
        for (Map.Entry<String, String> e : keep.entrySet()) {
            kv.add(e.getKey());
            kv.add(e.getValue());
        }
        return r.link(r.params.getOrDefault("route", "restapi/" + r.route), kv.toArray(new String[0]));
    }

    static Map<String, Object> item(Req r, String id, String title, String image, String target, String link, int w, int h) {
        return o("id", id, "banner_id", id, "layout", "item", "title", title, "description", "", "image", image,
                "icon", image, "header", false, "target", target, "param", param(link), "show", show(false, true, false),
                "style", style(w, h));
    }

    static Map<String, Object> section(String layout, String title, String orientation, int columns, int rows, List<Object> data, int w, int h) {
        return o("layout", layout, "title", title, "description", "", "type", layout, "orientation", orientation,
                "columns", columns, "rows", rows, "show", show(true, true, false), "style", style(w, h), "data", data,
                "tabs", a(), "target", "", "param", param(""));
    }

    static List<Object> tickers(Req r, Store s) {
        return a(Json.ticker("Free delivery", "On orders of " + money(s.settings.free_delivery_above) + " and above",
                        r.image("ticker delivery"), "products", listLink(r, "special", "1")),
                Json.ticker("Minimum order", "Minimum order value is " + money(s.settings.min_order),
                        r.image("ticker minimum"), "cart", ""));
    }

    static Map<String, Object> feedEvents(Req r, Store s, Customer c) {
        return o("update", o("android", o("version", s.settings.app_version, "title", s.settings.app_version_title,
                                "message", s.settings.app_version_message, "image", r.image("update"), "force", s.settings.app_version_force),
                        "ios", o("version", s.settings.app_version, "force", s.settings.app_version_force)),
                "popup", a(), "maintenance", a(),
                "chat", o("enabled", true, "chat_url", r.page("chat")),
                "apply_loan", o("enabled", true, "loan_url", r.page("loan")),
                "cart", o("quantity", c == null ? 0 : c.cart.lines.size()));
    }

    static Map<String, Object> feed(Req r, Store s, Customer c, List<Object> listdata) {
        return ok("NO_DISPLAY", "ticker", tickers(r, s),
                "settings", o("images", o("logas_cash", r.image("shop cash"), "logas_rewards", r.image("rewards"))),
                "server", o("url", r.base, "ip", "127.0.0.1"),
                "listdata", listdata, "events", feedEvents(r, s, c));
    }

    // ---- home, offers, info center, navigation ----
    @SuppressWarnings("unchecked")
    static Object home(Req r, Store s) {
        Customer c = s.identify(r);
        List<Object> slides = a();
        for (Category cat : s.children("0")) {
            slides.add(item(r, cat.id, cat.name, r.image("banner " + cat.name), "categories", r.api("app/categories", "category_id", cat.id), 360, 160));
        }
        slides.add(item(r, "offers", "Offers", r.image("banner offers"), "products", listLink(r, "special", "1"), 360, 160));
        List<Object> cats = a();
        for (Category cat : s.children("0")) {
            cats.add(item(r, cat.id, cat.name, r.image("category " + cat.id), "categories", r.api("app/categories", "category_id", cat.id), 100, 100));
        }
        List<Object> brandItems = a();
        for (Brand b : s.brands.values()) {
            brandItems.add(item(r, b.id, b.name, r.image("brand " + b.id), "brand_landing", r.api("app/brand_landing", "brand_id", b.id), 100, 100));
        }
        Map<String, Object> banner = section("banner", "Deals of the week", "horizontal", 1, 1, a(), 360, 120);
        banner.put("image", r.image("banner deals"));
        banner.put("target", "products");
        banner.put("param", param(listLink(r, "special", "1")));
        List<Product> best = new ArrayList<>(s.products.values());
        best.sort(Comparator.comparingInt((Product p) -> -p.rating));
        Map<String, Object> bestList = section("product_list", "Best sellers", "horizontal", 2, 1, a(), 160, 220);
        bestList.put("products", productsBlock(r, s, c, best, 6));
        bestList.put("param", param(listLink(r, "sort", "p.price", "order", "ASC")));
        bestList.put("target", "products");
        bestList.put("show", show(true, true, true));
        bestList.put("button", Json.button("View all", "products", listLink(r, "sort", "p.price", "order", "ASC")));
        Map<String, Object> answer = feed(r, s, c, a(section("slider", "", "horizontal", 1, 1, slides, 360, 160),
                section("grid", "Shop by category", "vertical", 3, 1, cats, 100, 100),
                banner, bestList,
                section("grid", "Top brands", "horizontal", 1, 1, brandItems, 100, 100)));
        if (!offerProducts(s).isEmpty()) {   // an image popup (no "video") that opens the offers list
            ((Map<String, Object>) answer.get("events")).put("popup", a(o("duration", 5, "title", "Offers",
                    "image", r.image("popup offers"), "target", "products", "param", param(listLink(r, "special", "1")))));
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    static Object offers(Req r, Store s) {
        Customer c = s.identify(r);
        List<Object> deals = a();
        for (Product p : offerProducts(s)) {
            String target = p.group != null ? "product_multiple" : "product_single";
            String link = p.group != null ? multiLink(r, p.group) : detailLink(r, p);
            String title = p.group != null ? s.groups.get(p.group).name : p.name;
            Map<String, Object> it = item(r, p.id, title, r.image("product " + p.id), target, link, 120, 120);
            it.put("description", discountText(p));
            deals.add(it);
        }
        Map<String, Object> banner = section("banner", "All offers", "horizontal", 1, 1, a(), 360, 120);
        banner.put("image", r.image("banner offers"));
        banner.put("target", "products");
        banner.put("param", param(listLink(r, "special", "1")));
        List<Object> couponsList = a();
        for (Store.Coupon k : s.coupons.values()) {
            Map<String, Object> it = item(r, k.id, k.code + ": " + k.name, r.image("coupon " + k.code), "cart", "", 320, 80);
            it.put("description", String.join(" ", k.description));
            couponsList.add(it);
        }
        Map<String, Object> grid = section("grid", "Deals", "vertical", 2, 1, deals, 120, 120);
        ((Map<String, Object>) grid.get("style")).put("bg-image", r.image("offers background"));
        return feed(r, s, c, a(banner, grid,
                section("list", "Coupons", "vertical", 1, 1, couponsList, 320, 80)));
    }

    static Object infoCenter(Req r, Store s) {
        Customer c = s.identify(r);
        List<Object> slides = a(item(r, "howto", "How to order", r.image("info how to order"), "home_webview", r.page("terms"), 360, 160),
                item(r, "delivery", "Delivery charges", r.image("info delivery"), "home_webview", r.page("delivery"), 360, 160));
        List<Object> links = a(item(r, "wallet", "Shop cash and rewards", r.image("info wallet"), "wallet", "", 320, 80),
                item(r, "support", "Talk to us", r.image("info support"), "webview", r.page("chat"), 320, 80),
                item(r, "privacy", "Privacy policy", r.image("info privacy"), "webview", r.page("privacy"), 320, 80));
        return feed(r, s, c, a(section("slider", "", "horizontal", 1, 1, slides, 360, 160),
                section("list", "Information", "vertical", 1, 1, links, 320, 80)));
    }

    static Object navigation(Req r, Store s) {
        Customer c = s.identify(r);
        Map<String, Object> offers = nav(r, "menu", "Offers", "offers", "offer", r.api("app/offers"));
        offers.put("nav_newimage_id", r.image("badge new"));
        List<Object> drawer = a(nav(r, "profile", "", "", "profile", ""),
                nav(r, "menu", "My Profile", "profile", "profile", ""),
                nav(r, "menu", "Home", "home", "home", ""),
                nav(r, "menu", "My Orders", "orders", "orders_list", ""),
                nav(r, "menu", "Returns", "returns", "return", ""),
                nav(r, "menu", "My Wallet", "wallet", "wallet", ""),
                nav(r, "menu", "Notifications", "notifications", "notification", ""),
                offers,
                nav(r, "menu", "Info Center", "info", "info_center", r.api("app/info_center")),
                nav(r, "menu", "Support", "support", "support", ""),
                nav(r, "menu", "Apply for credit", "loan", "webview_fs", r.page("loan")),
                nav(r, "menu", "Invite friends", "invite", "invite", ""),
                nav(r, "menu", "WhatsApp us", "whatsapp", "whatsapp", "https://wa.me/" + s.settings.support_whatsapp),
                nav(r, "menu", "Our website", "website", "external", r.base),
                nav(r, "divider", "", "", "", ""),
                nav(r, "menu", "Terms & Conditions", "terms", "webview", r.page("terms")),
                nav(r, "menu", "Privacy Policy", "privacy", "webview", r.page("privacy")),
                nav(r, "menu", "Logout", "logout", "logout_warn", ""),
                nav(r, "footer", "", "", "check_update", ""));
        Map<String, Object> cart = nav(r, "bottom", "Cart", "cart", "cart", "");
        int lines = c == null ? 0 : c.cart.lines.size();
        cart.put("icon", lines > 0 ? String.valueOf(lines) : "");   // bottom items: "icon" is the badge text (NavAdapter)
        Map<String, Object> more = nav(r, "bottom", "More", "more", "extra_menu", "");
        List<Object> extra = a();
        for (String[] e : new String[][] {{"Support", "support", "support"}, {"Wallet", "wallet", "wallet"},
                {"Orders", "orders", "orders_list"}, {"Alerts", "notifications", "notification"}}) {
            Map<String, Object> m = nav(r, "bottom", e[0], e[1], e[2], "");
            m.put("columns", 4);
            extra.add(m);
        }
        more.put("data", extra);
        Map<String, Object> home = nav(r, "bottom", "Home", "home", "home", "");
        home.put("sub_menu", true);
        Map<String, Object> search = nav(r, "bottom", "Search", "search", "search", "");
        search.put("sub_menu", true);
        List<Object> bottom = a(home,
                nav(r, "bottom", "Categories", "categories", "categories", r.api("app/categories")),
                search, nav(r, "bottom", "Offers", "offers", "offer", r.api("app/offers")), cart, more);
        return ok("NO_DISPLAY",
                "listdata", a(o("layout", "drawer", "orientation", "vertical", "rows", 1, "columns", 1, "type", "drawer", "data", drawer),
                        o("layout", "bottomnavigation", "orientation", "horizontal", "rows", 1, "columns", bottom.size(), "type", "bottomnavigation", "data", bottom)),
                "ticker", tickers(r, s));
    }

    static Map<String, Object> nav(Req r, String layout, String title, String icon, String target, String link) {
        return o("layout", layout, "title", title, "subtitle", "", "type", layout,
                "icon", icon.isEmpty() || layout.equals("bottom") ? "" : r.image("icon " + icon), "image", icon.isEmpty() ? "" : r.image("nav " + icon),
                "selected_image", icon.isEmpty() ? "" : r.image("nav selected " + icon), "nav_newimage_id", "",
                "target", target, "param", param(link), "sub_menu", false, "orientation", "vertical", "columns", 1, "rows", 1,
                "show", show(false, true, false), "style", style(24, 24));
    }

    // ---- categories and brands ----
    static Object categoriesLanding(Req r, Store s) {
        Customer c = s.identify(r);
        String catId = r.get("category_id", "0");
        Category cat = s.categories.get(catId);
        List<Object> tiles = a();
        for (Category sub : s.children(cat == null ? "0" : cat.id)) {
            boolean hasChildren = !s.children(sub.id).isEmpty();
            tiles.add(item(r, sub.id, sub.name, r.image("category " + sub.id), hasChildren ? "categories" : "products",
                    hasChildren ? r.api("app/categories", "category_id", sub.id) : listLink(r, "path", sub.id), 100, 100));
        }
        List<Object> listdata = a();
        List<Object> slides = a();
        for (Product p : s.products.values()) {
            if (cat != null && !s.inCategory(p, cat.id)) continue;
            if (slides.size() < 3) {
                slides.add(item(r, p.id, p.group != null ? s.groups.get(p.group).name : p.name, r.image("banner product " + p.id),
                        p.group != null ? "product_multiple" : "product_single", p.group != null ? multiLink(r, p.group) : detailLink(r, p), 360, 140));
            }
        }
        if (!slides.isEmpty()) listdata.add(section("slider", "", "horizontal", 1, 1, slides, 360, 140));
        listdata.add(section("grid", cat == null ? "All categories" : cat.name, "vertical", 3, 1, tiles, 100, 100));
        if (cat != null) {
            Map<String, Object> banner = section("banner", "All " + cat.name, "horizontal", 1, 1, a(), 360, 120);
            banner.put("image", r.image("banner " + cat.name));
            banner.put("target", "products");
            banner.put("param", param(listLink(r, "path", cat.id)));
            listdata.add(banner);
            List<Object> brandRows = a();
            for (Brand b : s.brands.values()) {
                boolean has = false;
                for (Product p : s.products.values()) has |= b.id.equals(p.brand_id) && s.inCategory(p, cat.id);
                if (has) brandRows.add(item(r, b.id, b.name, r.image("brand " + b.id), "brand_landing", r.api("app/brand_landing", "brand_id", b.id), 320, 80));
            }
            listdata.add(section("list", "Brands", "vertical", 1, 1, brandRows, 320, 80));
        }
        return feed(r, s, c, listdata);
    }

    /** The older Brand screen: a grid of every brand. */
    static Object brandGrid(Req r, Store s) {
        Customer c = s.identify(r);
        List<Object> tiles = a();
        for (Brand b : s.brands.values()) {
            tiles.add(item(r, b.id, b.name, r.image("brand " + b.id), "brand_landing", r.api("app/brand_landing", "brand_id", b.id), 100, 100));
        }
        return feed(r, s, c, a(section("grid", "Brands", "vertical", 3, 1, tiles, 100, 100)));
    }

    static Object brandLanding(Req r, Store s) {
        Customer c = s.identify(r);
        Brand b = s.brands.get(r.get("brand_id"));
        if (b == null) return Json.fail("Brand not found");
        List<Product> all = new ArrayList<>();
        for (Product p : s.products.values()) if (b.id.equals(p.brand_id)) all.add(p);
        List<String> tabs = new ArrayList<>();
        List<Object> pages = a();
        tabs.add("All Products");
        Map<String, Object> banner = brandBlock("banner", b.name, r.image("brand banner " + b.id), "products", listLink(r, "brand_id", b.id));
        Map<String, Object> allList = brandBlock("product_list", "All " + b.name + " products", "", "products", listLink(r, "brand_id", b.id));
        allList.put("products", productsBlock(r, s, c, all, s.settings.page_size));
        Map<String, Object> catList = brandBlock("list", "Shop by category", "", "", "");
        List<Object> catRows = a();
        Map<String, Category> used = new LinkedHashMap<>();
        for (Product p : all) used.putIfAbsent(p.category_id, s.categories.get(p.category_id));
        for (Category cat : used.values()) {
            catRows.add(brandBlock("item", cat.name, r.image("category " + cat.id), "products", listLink(r, "path", cat.id, "brand_id", b.id)));
        }
        catList.put("data", catRows);
        pages.add(a(banner, catList, allList));   // the app shows the last list of a tab: the products
        for (Category cat : used.values()) {
            List<Product> inCat = new ArrayList<>();
            for (Product p : all) if (p.category_id.equals(cat.id)) inCat.add(p);
            tabs.add(cat.name);
            Map<String, Object> list = brandBlock("product_list", cat.name, "", "products", listLink(r, "path", cat.id, "brand_id", b.id));
            list.put("products", productsBlock(r, s, c, inCat, s.settings.page_size));
            pages.add(a(list));
        }
        Map<String, Object> entry = o("title", b.name, "description", b.tagline, "image", r.image("brand " + b.id),
                "layout", "tabs", "type", "brand", "orientation", "vertical", "rows", 1, "columns", 2,
                "style", style(360, 160), "show", show(true, true, false), "param", param(listLink(r, "brand_id", b.id)),
                "target", "products", "tabs", tabs, "data", pages);
        return ok("NO_DISPLAY", "ticker", tickers(r, s), "listdata", a(entry));
    }

    static Map<String, Object> brandBlock(String layout, String title, String image, String target, String link) {
        return o("layout", layout, "header", false, "title", title, "description", "", "image", image, "icon", image,
                "target", target, "param", param(link), "show", show(true, true, false), "style", style(360, 120));
    }

    static Object subCategory(Req r, Store s) {
        Category cat = s.categories.get(r.get("category_id"));
        if (cat == null) return Json.fail("Category not found");
        List<Object> banners = a();
        List<Product> offered = new ArrayList<>();
        for (Product p : offerProducts(s)) if (s.inCategory(p, cat.id)) offered.add(p);
        for (Entry e : entries(s, offered, false)) {
            if (banners.size() >= 3) break;
            boolean multi = e.g != null;
            banners.add(o("banner_id", e.p.id, "image", r.image("banner product " + e.p.id), "name", multi ? e.g.name : e.p.name,
                    "title", multi ? e.g.name : e.p.name, "link", multi ? multiLink(r, e.g.id) : detailLink(r, e.p),
                    "breadcrumb", multi ? "3" : "2", "type", "1", "sort_order", String.valueOf(banners.size() + 1)));
        }
        List<Object> subs = a();
        for (Category sub : s.children(cat.id)) subs.add(subCategoryJson(r, s, sub));
        return ok("NO_DISPLAY", "category", a(o("category_id", cat.id, "name", cat.name, "image", r.image("category " + cat.id),
                "link", listLink(r, "path", cat.id), "banners", banners, "sub_category", subs)));
    }

    static Map<String, Object> subCategoryJson(Req r, Store s, Category c) {
        List<Object> kids = a();
        for (Category k : s.children(c.id)) kids.add(subCategoryJson(r, s, k));
        return o("category_id", c.id, "name", c.name, "image", r.image("category " + c.id), "link", listLink(r, "path", c.id),
                "type", "1", "parent_id", c.parent_id, "isHadChild", kids.isEmpty() ? "0" : "1", "isProductListType2", "0",
                "category_title", c.name, "category_title_color", "#212121", "banners", a(), "sub_cat", kids);
    }

    // ---- product lists ----
    static final class Entry {   // a list row: one product, or a variant group shown once
        final Product p;
        final Group g;
        final List<Product> members;

        Entry(Product p, Group g, List<Product> members) {
            this.p = p;
            this.g = g;
            this.members = members;
        }

        int price() {
            int min = Integer.MAX_VALUE;
            for (Product m : members) min = Math.min(min, m.price);
            return min;
        }
    }

    static List<Product> offerProducts(Store s) {
        List<Product> out = new ArrayList<>();
        for (Product p : s.products.values()) {
            if (!p.tiers.isEmpty() || (p.mrp - p.price) * 100 >= 15 * p.mrp) out.add(p);
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Groups variants into one row each, in catalogue order; singly lists each variant as itself. */
    static List<Entry> entries(Store s, List<Product> ps, boolean singly) {
        List<Entry> out = new ArrayList<>();
        Map<String, Entry> groups = new LinkedHashMap<>();
        for (Product p : ps) {
            if (p.group == null || singly) {
                out.add(new Entry(p, null, a1(p)));
            } else if (groups.containsKey(p.group)) {
                groups.get(p.group).members.add(p);
            } else {
                Entry e = new Entry(p, s.groups.get(p.group), a1(p));
                groups.put(p.group, e);
                out.add(e);
            }
        }
        return out;
    }

    private static List<Product> a1(Product p) {
        List<Product> l = new ArrayList<>();
        l.add(p);
        return l;
    }

    /**
     * Lists products for path (category and its children), brand_id, special=1 or search, then
     * price filter (filter_price_start/end), sort (sort=p.price&order=ASC|DESC, sort=New) and
     * paging (page); next_page_url repeats every filter with the next page.
     */
    static Object productList(Req r, Store s) {
        Customer c = s.identify(r);
        String path = r.get("path"), brandId = r.get("brand_id"), search = r.get("search").toLowerCase(Locale.ROOT);
        List<Product> matched = new ArrayList<>();
        for (Product p : r.flag("special") ? offerProducts(s) : new ArrayList<>(s.products.values())) {
            if (!path.isEmpty() && !s.inCategory(p, path)) continue;
            if (!brandId.isEmpty() && !brandId.equals(p.brand_id)) continue;
            if (!search.isEmpty() && !matches(s, p, search)) continue;
            matched.add(p);
        }
        List<Entry> rows = entries(s, matched, !search.isEmpty());   // search rows open each result by its product_id
        int min = 0, max = 0;
        if (!rows.isEmpty()) {
            min = Integer.MAX_VALUE;
            for (Product p : matched) {
                min = Math.min(min, p.price);
                max = Math.max(max, p.price);
            }
        }
        double from = parse(r.get("filter_price_start"), 0), to = parse(r.get("filter_price_end"), 0);
        if (from > 0 || to > 0) {
            rows.removeIf(e -> e.price() < from || (to > 0 && e.price() > to));
        }
        String sort = r.get("sort"), order = r.get("order");
        if (sort.equalsIgnoreCase("p.price")) {
            Comparator<Entry> byPrice = Comparator.comparingInt(Entry::price);
            rows.sort(order.equalsIgnoreCase("DESC") ? byPrice.reversed() : byPrice);
        } else if (sort.equalsIgnoreCase("new")) {
            rows.sort(Comparator.comparing((Entry e) -> e.p.date_added).reversed());
        } else if (sort.equalsIgnoreCase("pd.name")) {
            Comparator<Entry> byName = Comparator.comparing(e -> e.g != null ? e.g.name : e.p.name);
            rows.sort(order.equalsIgnoreCase("DESC") ? byName.reversed() : byName);
        }
        int size = s.settings.page_size, total = rows.size();
        int pages = Math.max(1, (total + size - 1) / size);
        int pageNo = Math.min(Math.max(1, r.getInt("page", 1)), pages);
        List<Object> items = a();
        for (Entry e : page(rows, pageNo, size)) items.add(e.g == null ? productItem(r, s, c, e.p) : groupItem(r, s, c, e));
        int first = total == 0 ? 0 : (pageNo - 1) * size + 1;
        String title = !search.isEmpty() ? "Results for \"" + r.get("search") + "\""
                : !path.isEmpty() && s.categories.containsKey(path) ? s.categories.get(path).name
                : !brandId.isEmpty() && s.brands.containsKey(brandId) ? s.brands.get(brandId).name
                : r.flag("special") ? "Offers" : "All products";
        return ok("NO_DISPLAY", "title", title, "products", items, "cart_size", String.valueOf(c == null ? 0 : c.cart.lines.size()),
                "minprice", String.valueOf(min), "maxprice", String.valueOf(max),
                "current_page", String.valueOf(pageNo), "total_page", String.valueOf(pages), "total_products", String.valueOf(total),
                "results", "Showing " + first + " to " + (first == 0 ? 0 : first + items.size() - 1) + " of " + total + " (" + pages + " Pages)",
                "pagination", "", "next_page_url", pageNo < pages ? sameRoute(r, "page", String.valueOf(pageNo + 1)) : "",
                "ticker", a());
    }

    static boolean matches(Store s, Product p, String query) {
        Brand b = s.brands.get(p.brand_id);
        Category cat = s.categories.get(p.category_id);
        String text = (p.name + " " + p.model + " " + (b == null ? "" : b.name) + " " + (cat == null ? "" : cat.name)).toLowerCase(Locale.ROOT);
        for (String word : query.split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    static double parse(String v, double def) {
        try {
            return v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The products block of a feed section: the first page of rows, with the price range of all of them. */
    static Map<String, Object> productsBlock(Req r, Store s, Customer c, List<Product> all, int limit) {
        List<Entry> rows = entries(s, all, false);
        List<Object> items = a();
        int min = Integer.MAX_VALUE, max = 0;
        for (Entry e : rows) {
            if (items.size() < limit) items.add(e.g == null ? productItem(r, s, c, e.p) : groupItem(r, s, c, e));
            min = Math.min(min, e.price());
            max = Math.max(max, e.price());
        }
        int pages = Math.max(1, (rows.size() + s.settings.page_size - 1) / s.settings.page_size);
        return o("cart_size", String.valueOf(c == null ? 0 : c.cart.lines.size()), "total_page", String.valueOf(pages),
                "minprice", String.valueOf(rows.isEmpty() ? 0 : min), "maxprice", String.valueOf(max), "products", items);
    }

    static String discountText(Product p) {
        if (p.mrp <= p.price) return "";
        return (100 * (p.mrp - p.price) / p.mrp) + "% off MRP " + money(p.mrp);
    }

    static int taxPart(int price, int rate) {
        return Math.round(price * rate / (100f + rate));
    }

    static int maxQty(Product p) {
        return p.stock >= p.minimum ? Math.min(p.maximum, p.stock) : p.maximum;
    }

    static List<Object> bulkPrices(Product p) {
        List<Object> out = a();
        if (p.tiers.isEmpty()) return out;
        out.add(o("min_qty", String.valueOf(p.minimum), "title", p.minimum + "+ " + unit(p), "price", money(p.price), "acprice", String.valueOf(p.price)));
        for (int i = p.tiers.size() - 1; i >= 0; i--) {
            Tier t = p.tiers.get(i);
            out.add(o("min_qty", String.valueOf(t.qty), "title", t.qty + "+ " + unit(p), "price", money(t.price), "acprice", String.valueOf(t.price)));
        }
        return out;
    }

    /** Price tiers, highest quantity first (the app takes the first tier reached), base price last. */
    static List<Object> discounts(Product p) {
        List<Object> out = a();
        if (p.tiers.isEmpty()) return out;
        for (Tier t : p.tiers) {
            out.add(o("quantity", String.valueOf(t.qty), "price", money(t.price), "acprice", String.valueOf(t.price),
                    "gsttext", money(t.price) + " " + p.packaging + " for " + t.qty + "+ (incl. " + p.tax + "% GST)",
                    "gsttext_new", "Incl. " + p.tax + "% GST"));
        }
        out.add(o("quantity", "1", "price", money(p.price), "acprice", String.valueOf(p.price),
                "gsttext", "Incl. " + p.tax + "% GST", "gsttext_new", "Incl. " + p.tax + "% GST"));
        return out;
    }

    static String unit(Product p) {
        return p.packaging.startsWith("per ") ? p.packaging.substring(4) + "s" : "units";
    }

    static String longDescription(Store s, Product p) {
        Brand b = s.brands.get(p.brand_id);
        return "<p>" + Json.esc(p.description) + "</p><ul><li>Brand: " + Json.esc(b == null ? "" : b.name) + "</li><li>Model: "
                + Json.esc(p.model) + "</li><li>MRP: " + money(p.mrp) + "</li></ul>";
    }

    static Map<String, Object> productItem(Req r, Store s, Customer c, Product p) {
        String qty = String.valueOf(s.cartQty(c, p.id));
        return o("product_id", p.id, "parent_id", p.group == null ? "0" : p.group, "name", p.name, "model", p.model,
                "thumb", r.image("product " + p.id), "description", p.description, "alldescription", longDescription(s, p),
                "packaging", p.packaging, "rating", String.valueOf(p.rating), "href", detailLink(r, p), "link", detailLink(r, p),
                "target", "product_single", "Type2Variant", "0",
                "price", money(p.price), "acprice", String.valueOf(p.price), "special", "", "discount", discountText(p),
                "discount_gst", "", "tax", money(taxPart(p.price, p.tax)), "gsttext", "Incl. " + p.tax + "% GST",
                "quantity", String.valueOf(p.stock), "minimum", String.valueOf(p.minimum), "maximum", String.valueOf(maxQty(p)),
                "multi", String.valueOf(p.multi), "cart_quantity", qty, "prod_quantity", qty, "price_select_flag", "0",
                "bulk_prices", bulkPrices(p), "discounts", discounts(p), "style", style(160, 160));
    }

    static Map<String, Object> groupItem(Req r, Store s, Customer c, Entry e) {
        int stock = 0, inCart = 0;
        for (Product m : e.members) {
            stock += m.stock;
            inCart += s.cartQty(c, m.id);
        }
        Product p = e.p;
        return o("product_id", e.g.id, "parent_id", e.g.id, "name", e.g.name, "model", p.model,
                "thumb", r.image("product " + p.id), "description", e.g.description, "alldescription", "<p>" + Json.esc(e.g.description) + "</p>",
                "packaging", p.packaging, "rating", String.valueOf(p.rating), "href", multiLink(r, e.g.id), "link", multiLink(r, e.g.id),
                "target", "product_multiple", "Type2Variant", "-1",
                "price", "From " + money(e.price()), "acprice", String.valueOf(e.price()), "special", "", "discount", "",
                "discount_gst", "", "tax", "", "gsttext", "Incl. " + p.tax + "% GST",
                "quantity", String.valueOf(stock), "minimum", String.valueOf(p.minimum), "maximum", String.valueOf(p.maximum),
                "multi", String.valueOf(p.multi), "cart_quantity", String.valueOf(inCart), "prod_quantity", String.valueOf(inCart),
                "price_select_flag", "0", "bulk_prices", a(), "discounts", a(), "style", style(160, 160));
    }

    // ---- product detail ----
    static Object productDetail(Req r, Store s) {
        Customer c = s.identify(r);
        Product p = s.products.get(r.get("product_id"));
        if (p == null) return Json.fail("Product not found");
        Brand b = s.brands.get(p.brand_id);
        int allInCart = 0;
        if (c != null) for (Store.Line l : c.cart.lines.values()) allInCart += l.qty;
        boolean hurry = p.stock > 0 && p.stock < 20;
        return ok("NO_DISPLAY", "product_id", p.id, "heading_title", p.name, "thumb", r.image("product " + p.id),
                "images", images(r, p), "price", money(p.price), "acprice", String.valueOf(p.price), "mrp", money(p.mrp),
                "special", "", "discount", discountText(p), "discount_flag", p.mrp > p.price ? "1" : "0",
                "tax", money(taxPart(p.price, p.tax)), "gsttext", "Incl. " + p.tax + "% GST", "gsttext_new", "Incl. " + p.tax + "% GST",
                "multi", String.valueOf(p.multi), "minimum", String.valueOf(p.minimum), "maximum", String.valueOf(maxQty(p)),
                "quantity", String.valueOf(p.stock), "cartquantity", String.valueOf(s.cartQty(c, p.id)),
                "allcartquantity", String.valueOf(allInCart), "config_stock_check", "1", "price_select_flag", "0",
                "packaging", p.packaging, "country", "India", "manufacturer", b == null ? "" : b.name, "manufacturers", b == null ? "" : b.name,
                "model", p.model, "description", longDescription(s, p), "rating", String.valueOf(p.rating), "reviews", "0 reviews",
                "review_status", "0", "review_guest", "0", "captcha", "",
                "warranty", "Replacement within 7 days for damaged goods", "warranty_flag", "1",
                "hurry_text", hurry ? "Hurry, only " + p.stock + " left" : "", "hurry_text_view", hurry,
                "delivery_days", "Delivery in " + s.settings.delivery_days + " days", "show_delivery_timline", true,
                "discounts", discounts(p), "bulk_prices", bulkPrices(p), "ticker", a(),
                "share", "Have a look at " + p.name + " for " + money(p.price), "popup", "", "points", "0", "reward", "0");
    }

    static List<Object> images(Req r, Product p) {
        List<Object> images = a(o("thumb", r.image("product " + p.id), "popup", r.image("product " + p.id), "video", ""),
                o("thumb", r.image("product " + p.id + " back"), "popup", r.image("product " + p.id + " back"), "video", ""));
        if (p.video) {
            images.add(o("thumb", r.image("product " + p.id + " video"), "popup", r.image("product " + p.id + " video"),
                    "video", r.page("video", "product_id", p.id)));
        }
        return images;
    }

    /** The product video page a slider's video image opens. */
    static Object videoPage(Req r, Store s) {
        Product p = s.products.get(r.get("product_id"));
        if (p == null || !p.video) return AccountApi.page("Video", "<p>No video for this product.</p>");
        return AccountApi.page(p.name, "<video controls width=\"100%\" poster=\"" + r.image("product " + p.id + " video") + "\"></video>");
    }

    /** The variant screen: one group's products, with a tab per variant (model_id narrows to it). */
    static Object multiDetail(Req r, Store s) {
        Customer c = s.identify(r);
        Group g = s.groups.get(r.get("parent_id"));
        if (g == null) return Json.fail("Product not found");
        List<Product> members = s.groupMembers(g.id);
        String only = r.get("model_id");
        List<Product> shown = new ArrayList<>();
        for (Product p : members) if (only.isEmpty() || only.equals(p.id)) shown.add(p);
        List<Object> tabs = a(o("model", "All", "model_id", "", "link", sameRoute(r, "model_id", "", "page", "1")));
        for (Product p : members) tabs.add(o("model", p.variant, "model_id", p.id, "link", sameRoute(r, "model_id", p.id, "page", "1")));
        int size = Math.max(s.settings.page_size, 10), pages = Math.max(1, (shown.size() + size - 1) / size);
        int pageNo = Math.min(Math.max(1, r.getInt("page", 1)), pages);
        List<Object> items = a();
        List<Object> gallery = a(), urls = a();
        for (Product p : page(shown, pageNo, size)) {
            String qty = String.valueOf(s.cartQty(c, p.id));
            items.add(o("product_id", p.id, "parent_id", g.id, "name", p.name, "description", p.description,
                    "alldescription", longDescription(s, p), "model", p.variant, "thumb", r.image("product " + p.id),
                    "price", money(p.price), "acprice", String.valueOf(p.price), "mrp", money(p.mrp), "discount", discountText(p),
                    "discount_flag", p.mrp > p.price ? "1" : "0", "multi", String.valueOf(p.multi), "cart_quantity", qty,
                    "special", "", "quantity", String.valueOf(p.stock), "price_select_flag", "0",
                    "tax", money(taxPart(p.price, p.tax)), "gsttext", "Incl. " + p.tax + "% GST", "rating", String.valueOf(p.rating),
                    "minimum", String.valueOf(p.minimum), "maximum", String.valueOf(maxQty(p)), "packaging", p.packaging,
                    "country", "India", "delivery_days", "Delivery in " + s.settings.delivery_days + " days", "show_delivery_timline", true,
                    "warranty_flag", "1", "warranty_message", "Replacement within 7 days for damaged goods",
                    "bulk_prices", bulkPrices(p), "discounts", discounts(p)));
        }
        for (Product p : members) {
            gallery.add(o("thumb", r.image("product " + p.id), "popup", r.image("product " + p.id), "video", ""));
            urls.add(r.image("product " + p.id));
        }
        return ok("NO_DISPLAY", "title", g.name, "description", g.description, "alldescription", "<p>" + Json.esc(g.description) + "</p>",
                "parent_id", g.id, "cart_size", c == null ? 0 : c.cart.lines.size(), "products", items, "image_list", gallery, "images", urls,
                "tab", tabs, "ticker", a(), "total_page", pages, "current_page", pageNo, "showing_products", items.size(),
                "total_products", shown.size(), "next_page_url", pageNo < pages ? sameRoute(r, "page", String.valueOf(pageNo + 1)) : "",
                "delivery_days", "Delivery in " + s.settings.delivery_days + " days", "show_delivery_timline", true,
                "default_color", "#EEEEEE", "selected_color", "#6A1B9A");
    }
}
