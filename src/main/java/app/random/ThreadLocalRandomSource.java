/*
 * Supplies RandomBase with a Random taken from an ObjectPool on each call, checked for non-null
 * before it is returned.
 */
package app.random;

import app.pool.ObjectPool;

import java.util.Random;

import app.dialog.KotlinIntrinsics;

public final class ThreadLocalRandomSource extends RandomBase {

    public final ObjectPool pool = new ObjectPool(5);

    @Override
    public final Random getRandom() {
        Random random = (Random) this.pool.get();
        KotlinIntrinsics.checkExpressionNotNull("get(...)", random);
        return random;
    }
}
