/*
 * A singleton ProxySelector that sends every connection straight to its target, without going
 * through any proxy.
 */
package app.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DirectProxySelector extends ProxySelector {
    public static final DirectProxySelector INSTANCE = new DirectProxySelector();

    private DirectProxySelector() {
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A null URI is rejected, as the ProxySelector contract requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // Any non-null URI gets a one-element list holding Proxy.NO_PROXY.
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    /**
     * Failures are ignored, since there is no proxy to mark as bad.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}
