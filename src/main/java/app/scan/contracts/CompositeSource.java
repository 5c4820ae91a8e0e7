/*
 * Combines JsonObjectFactory and Invokable into one source type, with no members of its own.
 */
package app.scan.contracts;

import callables.Invokable;

public interface CompositeSource extends JsonObjectFactory, Invokable {
}
