/*
 * Pairs a provider with a ConnectionStore built from the same provider, context, scheduler and TTL
 * in milliseconds.
 */
package app.io;

import r6.A_2;
import r6.p_2;
import r6.w_2;

public final class PageSession implements StreamSource {
    public final p_2 source;
    public final ConnectionStore state;

    public PageSession(long ttlMillis, A_2 context, w_2 provider, X5.d_2 coroutineScheduler) {
        this.source = provider;
        this.state = new ConnectionStore(provider, context, coroutineScheduler, ttlMillis);
    }
}
