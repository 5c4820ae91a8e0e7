/*
 * Adds no members to ProviderHolder; ProviderHolder.DEFAULT holds a shared instance of it.
 */
package ocr.di;

public final class NoOpProvider implements ProviderHolder {
}
