package app.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * Request carrying params, files and extras; the params map is sent as the text parts and files
 * as the file parts of the multipart body.
 */
public class CustomMultipartRequest extends Prefs {
    public final Map headers;
    public final Map files;
    public final Map extras;

    /**
     * @param client   Client
     * @param method   Request Type
     * @param url      Request URL
     * @param listener Success Response listener
     * @param errorListener Error Listener
     * @param params   Parameters
     * @param files    Files
     * @param extras   Extras
     */
    public CustomMultipartRequest(ApiClient client, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params, Map files, Map extras) {
        super(method, url, listener, errorListener);
        this.headers = params;
        this.files = files;
        this.extras = extras;
    }

    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    @Override
    protected Map<String, ImageAttachment> getByteData() {
        return files;
    }
}
