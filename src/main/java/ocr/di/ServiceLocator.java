/*
 * Singleton whose mutable static slot holds one ListenerRegistry and stays null until it is
 * assigned.
 */
package ocr.di;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static ListenerRegistry cachedProvider;
}
