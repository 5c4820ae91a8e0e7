/*
 * Holds one shared instance whose ItemSelectedEvent value is a 6481 by 6481 Size.
 */
package app.camera3;

import events.ItemSelectedEvent;

import android.util.Size;

public final class MaxSize6481 extends ItemSelectedEvent {

    public static final MaxSize6481 maxSize = new MaxSize6481(new Size(6481, 6481));

    public MaxSize6481(Object obj) {
        super(obj);
    }
}
