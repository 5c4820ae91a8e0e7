package app.io;

/**
 * A [Releasable] wrapper around a [SessionHandle]; closing it closes the
 * wrapped handle.
 */
public final class SnapshotHandle implements Releasable {
    public final SessionHandle snapshot;

    public SnapshotHandle(SessionHandle sessionHandle) {
        this.snapshot = sessionHandle;
    }

    @Override
    public final void close() {
        // No closed state is kept here, so every call is passed on.
        this.snapshot.close();
    }
}
