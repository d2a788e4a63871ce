/*
 * SSLSocketFactory decorator: every createSocket overload asks the wrapped factory for a socket
 * and passes it through enableTls before returning it, while the cipher suite queries go straight
 * to the wrapped factory unfiltered. Its only state is the wrapped factory and a shared
 * one-element protocol array.
 */
package io.dorlevia.android.avs.api.client.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory and enables only TLSv1.2 on every socket it creates.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Shared by every socket this class creates; setEnabledProtocols throws
     * IllegalArgumentException if a socket does not support TLSv1.2.
     */
    private static final String[] protocols = { "TLSv1.2" };
    private final SSLSocketFactory delegate;

    public TlsSocketFactory (SSLSocketFactory socketFactory) {
        this.delegate = socketFactory;
    }

    /**
     * Sockets that are not SSLSocket instances come back untouched; for SSL sockets the enabled
     * protocol list is replaced, so any other versions the delegate enabled are switched off.
     */
    private static Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost,
                                     int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port)
            throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port,
                                     InetAddress localAddress,
                                     int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Layers TLS over an already connected socket, for example one tunnelled through a proxy; with
     * autoClose true, closing the returned socket also closes the underlying one.
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port,
                                     boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    /**
     * Reports the delegate's suites unchanged; this class restricts only protocols.
     */
    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
