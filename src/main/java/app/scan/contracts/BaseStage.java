/*
 * Declares no members of its own; stage types inherit JsonObjectFactory through it.
 */
package app.scan.contracts;

public interface BaseStage extends JsonObjectFactory {
}
