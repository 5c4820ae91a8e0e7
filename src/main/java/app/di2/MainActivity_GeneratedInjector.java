package app.di2;

/**
 * The activity component's side of MainActivity's injection.
 */
public interface MainActivity_GeneratedInjector {
}
