/*
 * A BaseStage that is also a NoArgFunction, with no members of its own.
 */
package app.scan.contracts;

import functions.NoArgFunction;

public interface SinkStage extends BaseStage, NoArgFunction {
}
