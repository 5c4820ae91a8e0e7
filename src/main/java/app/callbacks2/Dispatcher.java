/*
 * Dispatches a value with a MathUtils argument and exposes its TaskQueue.
 */
package app.callbacks2;

import mathutils.MathUtils;

import tasks.TaskQueue;

public interface Dispatcher {
    void dispatch(MathUtils mathUtils, Object value);

    TaskQueue getQueue();
}
