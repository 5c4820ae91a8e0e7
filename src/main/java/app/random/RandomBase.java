/*
 * Adapts a java.util.Random, supplied by subclasses, to the bit and boolean calls of RandomSource.
 */
package app.random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {

    public abstract Random getRandom();

    @Override
    public final int nextBits(int i) {
        // Takes the top bits of a random int, so bitCount 8 shifts right by 24. For 0 the mask is
        // zero, because a shift of 32 acts as 0 in Java.
        int highMask = (-i) >> 31;
        Random random = getRandom();
        int shift = 32 - i;
        int raw = random.nextInt() >>> shift;
        return raw & highMask;
    }

    @Override
    public final boolean nextBoolean2() {
        return getRandom().nextBoolean();
    }
}
