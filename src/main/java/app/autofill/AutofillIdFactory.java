/*
 * Builds autofill ids for virtual children of a view within a content capture session. On API 29
 * (Q) and later it takes the view's own autofill id and combines it with the item id through
 * DoubleHashing.newAutofillId. On older releases it returns null.
 */
package app.autofill;

import app.ui.common.UiUtils;

import compat.AutofillIdWrapper;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class AutofillIdFactory {

    public final Object session;
    public final View view;

    /**
     * Creates an {@code id} for a virtual child.
     *
     */
    @Nullable
    public final AutofillId newAutofillId(long itemId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession captureSession = (ContentCaptureSession) session;
            AutofillIdWrapper viewId = UiUtils.getAutofillId(view);
            // Throws NullPointerException when the view has no autofill id, instead of passing
            // null on.
            Objects.requireNonNull(viewId);
            return DoubleHashing.newAutofillId(captureSession, (AutofillId) viewId.value, itemId);
        } else {
            return null;
        }
    }

    public AutofillIdFactory(@NonNull ContentCaptureSession session, @NonNull View view) {
        this.session = session;
        this.view = view;
    }
}
