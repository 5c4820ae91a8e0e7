package app.di2;

/**
 * The app component's side of the application's injection.
 */
public interface Application_GeneratedInjector {
}
