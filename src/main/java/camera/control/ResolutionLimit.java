package camera.control;

/**
 * The largest size (an android.util.Size in value) a camera use case may pick.
 */
public class ResolutionLimit {
    public final Object value;

    public ResolutionLimit(Object value) {
        this.value = value;
    }
}
