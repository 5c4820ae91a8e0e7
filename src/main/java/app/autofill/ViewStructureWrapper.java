/*
 * Holds the ViewStructure passed to the constructor in a public field typed as Object, so callers
 * must cast it back.
 */
package app.autofill;

import android.view.ViewStructure;

import androidx.annotation.NonNull;

/**
 * Wraps a {@link ViewStructure}.
 */
public final class ViewStructureWrapper {
    public final Object structure;

    public ViewStructureWrapper(@NonNull ViewStructure structure) {
        this.structure = structure;
    }
}
