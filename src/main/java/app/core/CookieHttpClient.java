/*
 * Lazily builds one shared DefaultHttpClient and carries a single cookie value between its
 * responses and requests. The response interceptor copies the value of a lone Set-Cookie header
 * into the static sessionCookie and lastCookie. The request interceptor then writes that value
 * onto each later request. All callers share this client and cookie state through static fields.
 */
package app.core;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class CookieHttpClient {
	
	
	public static String sessionCookie;
	public static String lastCookie;
	
    public static CookieHttpClient instance;	 
	public static DefaultHttpClient httpClient;

	public static DefaultHttpClient getClient( Context context )
    {
        // The interceptors are attached only when the client is first created, so each is
        // registered exactly once.
        if ( httpClient == null )
        {
            httpClient = new DefaultHttpClient();

            instance = new CookieHttpClient();

            httpClient.addResponseInterceptor( instance.new CookieSaver() );
            httpClient.addRequestInterceptor( instance.new CookieSender() );					
        }

        return httpClient;
    }

    public class CookieSaver implements HttpResponseInterceptor
    {
        public void process(HttpResponse response, HttpContext context)
        {
            Header[] CookieHeader = response.getHeaders("Set-Cookie");
			
            if (CookieHeader != null)
            {
                // When a response has no Set-Cookie header or has several, the stored cookie is
                // left as it was.
                if (CookieHeader.length == 1)
                {
                    // Save session cookie
					sessionCookie = CookieHeader[0].getValue();
			
					lastCookie = sessionCookie;			 
                }			
            }
        }
    }
	
	public class CookieSender implements HttpRequestInterceptor {
		public void process(HttpRequest request, HttpContext context)
		{
			// Until a response has supplied a cookie, requests go out unchanged. setHeader
			// replaces any header of the same name that is already present.
			if ( sessionCookie != null ){
				// Add session cookie to request
				request.setHeader("Set-Cookie", sessionCookie);
			}
		}
	}
}
