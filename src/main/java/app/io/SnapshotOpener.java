package app.io;

/**
 * Completes a [SessionHolder] and opens a [SessionHandle] for its key while
 * holding the store's lock.
 *
 * <p>Returns `null` if the store has no handle for the key.
 */
public final class SnapshotOpener {
    public final SessionHolder cache;

    public SnapshotOpener(SessionHolder sessionHolder) {
        this.cache = sessionHolder;
    }

    public final SnapshotHandle open() {
        SessionHandle session;
        SessionHolder cache = this.cache;
        ConnectionStore connectionStore = cache.store;
        // Completing the holder and looking up its key happen in one lock hold, so no other user
        // of the store's lock runs between them.
        synchronized (connectionStore) {
            cache.complete(true);
            session = connectionStore.getSession(cache.entry.key);
        }
        if (session != null) {
            return new SnapshotHandle(session);
        }
        return null;
    }
}
