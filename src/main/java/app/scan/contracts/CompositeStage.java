/*
 * Joins StageAccessor with BaseStage and adds no members of its own.
 */
package app.scan.contracts;

public interface CompositeStage extends StageAccessor, BaseStage {
}
