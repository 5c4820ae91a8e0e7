/*
 * Holds the NO_OWNER marker symbol and creates semaphores constructed with false.
 */
package app.sync;

public abstract class SemaphoreUtils {
    public static final w.a_2 NO_OWNER = new w.a_2("NO_OWNER", 2);

    public static Semaphore newSemaphore() {
        return new Semaphore(false);
    }
}
