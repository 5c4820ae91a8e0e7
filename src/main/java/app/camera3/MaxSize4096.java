/*
 * Holds one shared instance whose ItemSelectedEvent value is a 4096 by 4096 Size.
 */
package app.camera3;

import events.ItemSelectedEvent;

import android.util.Size;

public final class MaxSize4096 extends ItemSelectedEvent {

    public static final MaxSize4096 maxSize = new MaxSize4096(new Size(4096, 4096));

    public MaxSize4096(Object obj) {
        super(obj);
    }
}
