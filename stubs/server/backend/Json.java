package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Small JSON builders (ordered maps and lists written by Gson) and the shared layout pieces. */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {}

    /** An ordered object from key/value pairs; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> a(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Envelope: status, status_message, then the feature fields. "events" is added when sent. */
    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = o("status", true, "status_message", message);
        m.putAll(o(kv));
        return m;
    }

    static Map<String, Object> fail(String message, Object... kv) {
        Map<String, Object> m = o("status", false, "status_message", message);
        m.putAll(o(kv));
        return m;
    }

    static String write(Object value) {
        return GSON.toJson(value);
    }

    /** Rupees as the app shows them, e.g. "₹ 1,250.00". */
    static String money(long rupees) {
        return "\u20b9 " + String.format(Locale.ENGLISH, "%,.2f", (double) rupees);
    }

    static Map<String, Object> box(int all) {
        return o("all", all, "left", all, "right", all, "top", all, "bottom", all);
    }

    /** A complete style object: every size and colour set, so no screen meets a null. */
    static Map<String, Object> style(int width, int height) {
        Map<String, Object> header = o("height", 40, "width", 0, "image-width", 24, "image-height", 24,
                "text-color", "#212121", "text-size", "16", "text-align", "left", "vertical-align", "center",
                "bg-color", "#FFFFFF", "margin", box(0), "padding", box(8), "border-radius", box(0),
                "title", true, "subtitle", false);
        Map<String, Object> s = o("height", height, "width", width, "image-width", width, "image-height", height,
                "text-color", "#212121", "text-size", "14", "text-align", "left", "vertical-align", "center",
                "bg-color", "#FFFFFF", "margin", box(4), "padding", box(4), "border-radius", box(8),
                "header", header, "title", true, "subtitle", true);
        return s;
    }

    static Map<String, Object> show(boolean header, boolean title, boolean button) {
        return o("header", header, "title", title, "subtitle", true, "icon", false, "image", true,
                "description", true, "button", button, "amount", true);
    }

    static Map<String, Object> param(String link) {
        return o("link", link);
    }

    static Map<String, Object> button(String title, String target, String link) {
        Map<String, Object> st = style(0, 0);
        st.put("bg-color", "#6A1B9A");
        st.put("text-color", "#FFFFFF");
        return o("title", title, "target", target, "param", param(link), "style", st);
    }

    static Map<String, Object> ticker(String title, String content, String image, String target, String link) {
        return o("title", title, "content", content, "image", image, "target", target, "link", link);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
