package app.demo;

/**
 * Marks actions that carry no data, each a shared instance.
 */
public interface StatelessAction {
}
