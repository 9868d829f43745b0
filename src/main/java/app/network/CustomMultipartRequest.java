package app.network;

import java.util.Map;

/**
 * Request carrying params, files and extras; the params map is stored as headers.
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
    public CustomMultipartRequest(ApiClient client, int method, String url, c.a.b.l.b_2 listener, c.a.b.l.a_2 errorListener, Map params, Map files, Map extras) {
        super(method, url, listener, errorListener);
        this.headers = params;
        this.files = files;
        this.extras = extras;
    }

    @Override
    public Map<String, String> D() {
        return headers;
    }
}
