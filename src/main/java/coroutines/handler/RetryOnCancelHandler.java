/*
 * W5.r_2 subclass whose B override returns true for any RetryableException and returns the
 * inherited v(th) for every other throwable.
 */
package coroutines.handler;

public final class RetryOnCancelHandler extends W5.r_2 {
    public RetryOnCancelHandler(w5.e_2 continuation, w5.j_2 coroutineScope) {
        super(continuation, coroutineScope);
    }

    @Override
    public final boolean B(Throwable th) {
        if (th instanceof RetryableException) {
            return true;
        }
        return v(th);
    }
}
