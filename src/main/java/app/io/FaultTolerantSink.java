package app.io;

import java.io.IOException;

import r6.H_2;
import r6.q_2;

import app.lazy.Z0_2;

/**
 * A {@link H_2} wrapper that intercepts {@link IOException}s and invokes a handler,
 * suppressing further writes after the first failure.
 */
public final class FaultTolerantSink extends q_2 {
    /**
     * Set on the first IOException from close, flush or k0 and never cleared; only k0 checks it.
     */
    public final F5.c_2 onError;
    public boolean failed;

    public FaultTolerantSink(H_2 delegate, Z0_2 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void close() {
        try {
            // Lets the IOException handler compile against a superclass without a throws clause.
            if (false) {
                throw (IOException) null;
            }
            // Still runs after an earlier failure, and each new IOException reaches onError again.
            super.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            // Lets the IOException handler compile against a superclass without a throws clause.
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void k0(r6.i_2 source, long byteCount) {
        // After a failure the bytes are still consumed from source, so the caller's buffer drains
        // as if they were written.
        if (this.failed) {
            source.r(byteCount);
            return;
        }
        try {
            // Lets the IOException handler compile against a superclass without a throws clause.
            if (false) {
                throw (IOException) null;
            }
            super.k0(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
