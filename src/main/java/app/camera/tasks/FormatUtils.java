package app.camera.tasks;

/**
 * String building shared by the route classes.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
