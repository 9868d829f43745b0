/*
 * Adapts the Apache SSLSocketFactory so that sockets come from a caller-supplied SSLContext. The
 * layered createSocket wraps an existing socket in TLS and then runs the inherited hostname
 * verifier, which throws when the host does not match the certificate. The no-argument form
 * returns an unconnected socket without that check.
 */
package app.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(SSLContext ctx) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super((KeyStore) null);
        // Replaces the default TLS context created by the field initializer, so every socket uses
        // ctx.
        sslContext = ctx;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
