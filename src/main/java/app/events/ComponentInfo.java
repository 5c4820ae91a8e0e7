/*
 * Immutable pair of a component name and whether it is enabled.
 */
package app.events;

public final class ComponentInfo {
  public final String name;
  public final boolean enabled;

  public ComponentInfo(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }
}
