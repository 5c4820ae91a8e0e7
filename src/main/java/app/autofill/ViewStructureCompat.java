/*
 * Static pass-through helpers that forward each call unchanged to the matching ViewStructure
 * method, so ids, text, styling, class name, description, extras and geometry are all set from one
 * place.
 */
package app.autofill;

import android.os.Bundle;
import android.view.ViewStructure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static helpers for {@link ViewStructure}.
 */
public abstract class ViewStructureCompat {

    /**
     * Passes null for both package and type, so only the numeric id and the entry name are
     * recorded.
     */
    public static void setId(@NonNull ViewStructure structure, int id, String entryName) {
        structure.setId(id, null, null, entryName);
    }

    public static void setText(@NonNull ViewStructure structure, @Nullable CharSequence text) {
        structure.setText(text);
    }

    public static void setTextStyle(@NonNull ViewStructure structure, float sizePx, int fgColor, int bgColor, int style) {
        structure.setTextStyle(sizePx, fgColor, bgColor, style);
    }

    public static Bundle getExtras(@NonNull ViewStructure structure) {
        return structure.getExtras();
    }

    public static void setClassName(@NonNull ViewStructure structure, String className) {
        structure.setClassName(className);
    }

    public static void setContentDescription(@NonNull ViewStructure structure, @Nullable CharSequence contentDescription) {
        structure.setContentDescription(contentDescription);
    }

    /**
     * The arguments keep the order of ViewStructure.setDimens: position, then scroll offsets, then
     * size.
     */
    public static void setDimens(@NonNull ViewStructure structure,
            int left, int top, int scrollX, int scrollY, int width, int height) {
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }
}
