package ui.touch;

import app.scanner.ui.ErrorFormatter;

import android.os.Handler;
import android.os.Message;

import app.camera.tasks.LockHolder;

public final class LockedMessageHandler implements Handler.Callback {
    public final LockHolder lock;

    public LockedMessageHandler(LockHolder lockHolder) {
        this.lock = lockHolder;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only messages with what == 0 are handled here. Returning false lets the Handler's own
        // handleMessage deal with the rest.
        if (message.what != 0) {
            return false;
        }
        LockHolder lockHolder = this.lock;
        Object obj = message.obj;
        // The payload must be non-null, and this is checked before the lock is taken.
        ErrorFormatter.requireNonNull(obj);
        synchronized (lockHolder.lock) {
            ErrorFormatter.requireNonNull(lockHolder.pending);
            throw null;
        }
    }
}
