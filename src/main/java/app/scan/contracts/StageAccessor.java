/*
 * Adds a keyed get and a reset to a BaseStage that is also a OneArgFunction.
 */
package app.scan.contracts;

import functions.OneArgFunction;

public interface StageAccessor extends BaseStage, OneArgFunction {
    Object get(Object key);

    void reset();
}
