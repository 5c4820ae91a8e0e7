/*
 * A stateless RandomSource that forwards every call to the platform-chosen DEFAULT, so serializing
 * it stores no generator state.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandom extends RandomSource implements Serializable {

    @Override
    public final int nextBits(int i) {
        RandomSource random = RandomSource.DEFAULT;
        return random.nextBits(i);
    }

    @Override
    public final boolean nextBoolean2() {
        RandomSource random = RandomSource.DEFAULT;
        return random.nextBoolean2();
    }
}
