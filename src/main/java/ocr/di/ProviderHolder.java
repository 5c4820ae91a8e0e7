/*
 * Interface extending g3.h_2 that exposes a shared NoOpProvider as DEFAULT.
 */
package ocr.di;

public interface ProviderHolder extends g3.h_2 {
    static final NoOpProvider DEFAULT = new NoOpProvider();
}
