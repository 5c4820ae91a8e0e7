/*
 * nextState advances the five state words by one step and adds the Weyl counter; nextBits keeps
 * the top bitCount bits of that result and gives 0 when bitCount is 0.
 */
package app.random;

import java.io.Serializable;

/**
 * XorShift pseudo-random generator over five int state words, offset by a Weyl sequence counter.
 */
public final class XorShiftRandom extends RandomSource implements Serializable {

    public int state0;
    public int state1;
    public int state2;
    public int state3;
    public int state4;
    public int counter;

    @Override
    public final int nextBits(int bitCount) {
        int mask = (-bitCount) >> 31;
        int shift = 32 - bitCount;
        int nextState = nextState();
        int unsigned = nextState >>> shift;
        int result = unsigned & mask;
        return result;
    }

    public final int nextState() {
        int t = state0;
        int s = state4;
        state0 = state1;
        state1 = state2;
        state2 = state3;
        // The words slide down one place; the new word is mixed from the old first and last words
        // and stored as state4.
        state3 = s;

        t = t ^ (t >>> 2);
        t = t ^ (t << 1);
        t = t ^ s;
        t = t ^ (s << 4);

        state4 = t;

        // The counter wraps on overflow, which Java defines for int addition.
        counter += 362437;
        return t + counter;
    }
}
