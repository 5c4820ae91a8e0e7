package modules;

/**
 * An instance of one of the app's dependency-injection modules, held by the app's component.
 */
public final class ConstantFactory {
}
