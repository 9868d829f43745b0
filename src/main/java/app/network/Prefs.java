/*
 * Builds a multipart/form-data body for a Volley request and hands the raw network response to a
 * listener. getBody writes one text part per getParams() entry, then one file part per
 * getByteData() entry, then the closing boundary. Subclasses override either method to supply
 * parts. The Content-Type header and every part read the same boundary field, so the server can
 * split the body.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * Volley multipart/form-data request: the text parts come from getParams(), the file parts from
 * getByteData(). The raw NetworkResponse is handed to the listener.
 */
public class Prefs extends Request<NetworkResponse> {
    public final String twoHyphens = "--";
    public final String lineEnd = "\r\n";
    /**
     * Set once per instance when it is constructed. getBodyContentType and every part delimiter
     * read this field, so they always agree.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public final Response.Listener<NetworkResponse> listener;

    public Prefs(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, and the null check turns that into no text
            // parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeText(bos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, ImageAttachment> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, ImageAttachment> entry : data.entrySet()) {
                    writeFile(bos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter ends with two extra hyphens, e.g. "--apiclient-123--" plus
            // CRLF, marking the end of all parts.
            bos.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes("UTF-8"));
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when an IOException was caught, in which case the request carries a null
        // body.
        return null;
    }

    /**
     * File parts of the body, keyed by part name; none by default.
     */
    protected Map<String, ImageAttachment> getByteData() {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Passes the response through unchanged, with a cache entry derived from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Called only after a successful parse; failures go to the error listener given to the
        // constructor.
        listener.onResponse(response);
    }

    public void writeText(ByteArrayOutputStream bos, String name, String value) throws IOException {
        bos.write((twoHyphens + boundary + lineEnd).getBytes("UTF-8"));
        bos.write(("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd).getBytes("UTF-8"));
        bos.write(("Content-Type: text/plain; charset=UTF-8" + lineEnd + lineEnd).getBytes("UTF-8"));
        // String.valueOf writes a null value as the text "null" instead of throwing.
        bos.write(String.valueOf(value).getBytes("UTF-8"));
        bos.write(lineEnd.getBytes("UTF-8"));
    }

    public void writeFile(ByteArrayOutputStream bos, String name, ImageAttachment file) throws IOException {
        String type = URLConnection.guessContentTypeFromName(file.fileName);
        bos.write((twoHyphens + boundary + lineEnd).getBytes("UTF-8"));
        bos.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.fileName + "\"" + lineEnd).getBytes("UTF-8"));
        // A file name with no extension, or one the JDK's type map does not know, falls back to
        // application/octet-stream.
        bos.write(("Content-Type: " + (type != null ? type : "application/octet-stream") + lineEnd + lineEnd).getBytes("UTF-8"));
        bos.write(file.data);
        bos.write(lineEnd.getBytes("UTF-8"));
    }

    /**
     * One file part: its file name and content.
     */
    public static class ImageAttachment {
        public String fileName;
        public byte[] data;

        public ImageAttachment(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
