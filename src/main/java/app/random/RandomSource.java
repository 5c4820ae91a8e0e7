package app.random;

import app.platform.SdkInfo;

import app.random.platform.ModernRandomSource;

public abstract class RandomSource {

    public static final SerializableRandom SERIALIZABLE = new SerializableRandom();

    public static final RandomBase DEFAULT;
    static {
        // A known SDK level below 34 uses the pooled source. A null level, or 34 and above,
        // selects ModernRandomSource.
        Integer osMajor = SdkInfo.sdkInt;
        DEFAULT = (osMajor != null && osMajor < 34)
                ? new ThreadLocalRandomSource()
                : new ModernRandomSource();
    }

    /** Returns the next pseudorandom bits of the given length in the least-significant end of an int. */
    public abstract int nextBits(int bitCount);

    public boolean nextBoolean2() {
        int bit = nextBits(1);
        boolean result = bit != 0;
        return result;
    }
}
