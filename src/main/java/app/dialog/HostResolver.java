/*
 * Background task that resolves the host of a URL to an IP address string: the host is parsed in
 * the constructor and looked up in doInBackground.
 */
package app.dialog;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class HostResolver extends AsyncTask {
    public String host;

    public HostResolver(String url) {
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object doInBackground(Object[] params)
    {
        String ip = null;
        try {
            InetAddress address = InetAddress.getByName(host);
            ip = address.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Null when the lookup fails.
        return ip;
    }

}
