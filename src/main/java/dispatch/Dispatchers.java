package dispatch;

/**
 * Holds the one provider of the bitmap binarizer.
 */
public final class Dispatchers {
    public static final DispatcherProvider provider = new DispatcherProvider();

    private Dispatchers() {
    }
}
