/*
 * Shared function object that builds a semaphore segment from an id and its previous segment, as
 * referenced by SegmentList's createSegment.
 */
package app.sync;

public final class SegmentCreator extends G5.j_2 implements F5.e_2 {
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SegmentList.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object a, Object b) {
        // First argument is unboxed as the long segment id; the second is the preceding segment,
        // passed through to the new one.
        long longValue = ((Number) a).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) b;
        // Reads the constant so SegmentList is initialized before a segment is created.
        int segmentSize = SegmentList.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
