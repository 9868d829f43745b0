package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request: the query string (any method), a form-urlencoded body (decoded by the
 * Content-Type charset, ISO-8859-1 when none is named) or a multipart/form-data body (text parts
 * and file parts). Keys are kept as sent, brackets included ("customer_data[id]"); a bare key
 * ("user_id" with no "=") reads as "". Body values win over query values of the same key.
 */
final class Req {
    /** A file part of a multipart body. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method, path, route, base;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getPath();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        String host = headers.getOrDefault("host", "127.0.0.1:" + ex.getLocalAddress().getPort());
        base = "http://" + host + "/";
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) parseForm(rawQuery, null, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        String lower = type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lower.startsWith("multipart/form-data")) {
                parseMultipart(body, attr(type, "boundary"));
            } else if (!lower.startsWith("application/json")) {
                String cs = attr(type, "charset");
                Charset charset = StandardCharsets.ISO_8859_1;
                try {
                    if (!cs.isEmpty()) charset = Charset.forName(cs);
                } catch (Exception ignored) {
                    // unknown charset name: keep ISO-8859-1
                }
                parseForm(new String(body, StandardCharsets.ISO_8859_1), charset, params);
            }
        }
        String r = params.getOrDefault("route", "");
        route = r.startsWith("restapi/") ? r.substring("restapi/".length()) : r;
    }

    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    String get(String key, String def) {
        String v = get(key);
        return v.isEmpty() ? def : v;
    }

    int getInt(String key, int def) {
        try {
            return (int) Math.round(Double.parseDouble(get(key)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean flag(String key) {
        String v = get(key);
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** A link to one of this server's API routes, e.g. api("product/detail", "product_id", "5"). */
    String api(String route, String... kv) {
        return link("restapi/" + route, kv);
    }

    String page(String name, String... kv) {
        return link("page/" + name, kv);
    }

    String link(String route, String... kv) {
        StringBuilder sb = new StringBuilder(base).append("index.php?route=").append(route);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            sb.append('&').append(kv[i]).append('=').append(enc(kv[i + 1]));
        }
        return sb.toString();
    }

    String image(String name) {
        return base + "image/" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_") + ".png";
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Splits "a=1&b&c[d]=x%20y&" into the map. charset null: UTF-8 when valid, else ISO-8859-1. */
    static void parseForm(String raw, Charset charset, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), charset);
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    static String decode(String s, Charset charset) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.ISO_8859_1);
                out.write(b, 0, b.length);
            }
        }
        byte[] bytes = out.toByteArray();
        if (charset != null) return new String(bytes, charset);
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    /** The value of one attribute of a header such as "multipart/form-data; boundary=xyz". */
    static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return "";
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int gap = 4;
        if (split < 0 || split > end) {
            split = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            gap = 2;
        }
        if (split < 0 || split > end) return;
        String head = new String(body, start, split - start, StandardCharsets.ISO_8859_1);
        String disposition = "", contentType = "";
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String hn = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (hn.equals("content-disposition")) disposition = line.substring(colon + 1).trim();
            if (hn.equals("content-type")) contentType = line.substring(colon + 1).trim();
        }
        String name = attr(disposition, "name");
        if (name.isEmpty()) return;
        int dataStart = split + gap;
        byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
        if (disposition.contains("filename=")) {
            files.put(name, new Part(name, attr(disposition, "filename"), contentType, data));
        } else {
            String cs = attr(contentType, "charset");
            Charset charset = StandardCharsets.UTF_8;
            try {
                if (!cs.isEmpty()) charset = Charset.forName(cs);
            } catch (Exception ignored) {
                // keep UTF-8
            }
            params.put(name, new String(data, charset));
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
