/*
 * Acts as a font callback bound to a holder's helper object that stores a typeface on that helper
 * and can be cancelled by another callback. On either outcome, unless already cancelled, it marks
 * the helper's current callback v as cancelled. It then sets the helper's typeface s to the
 * retrieved font, or on failure to the one given at construction, and calls g only when s actually
 * changes.
 */
package app.text.style;

import android.graphics.Typeface;

import emoji.EmojiCompatCallback;

import typeface.TypefaceHolder;

public final class TypefaceCallback extends EmojiCompatCallback
{
    public final Typeface typeface;
    public final TypefaceHolder holder;

    /**
     * Set to true through the cancel step of another instance; once true, both methods return
     * without touching the helper.
     */
    public boolean cancelled;

    public TypefaceCallback(TypefaceHolder holder, Typeface typeface)
    {
        this.typeface = typeface;
        this.holder = holder;
    }

    // On failure the stored typeface is applied instead.
    @Override
    public final void onFontRetrievalFailed(int i) {
        if (this.cancelled) {
            return;
        }
        com.google.android.material.internal.b_2 textHelper = (com.google.android.material.internal.b_2) this.holder.helper;
        TypefaceCallback typefaceCallback = textHelper.v;
        if (typefaceCallback != null) {
            typefaceCallback.cancelled = true;
        }
        Typeface typeface = textHelper.s;
        Typeface typeface2 = this.typeface;
        if (typeface != typeface2) {
            textHelper.s = typeface2;
            textHelper.g();
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (this.cancelled) {
            return;
        }
        com.google.android.material.internal.b_2 textHelper = (com.google.android.material.internal.b_2) this.holder.helper;
        TypefaceCallback typefaceCallback = textHelper.v;
        if (typefaceCallback != null) {
            typefaceCallback.cancelled = true;
        }
        if (textHelper.s != typeface) {
            textHelper.s = typeface;
            textHelper.g();
        }
    }
}
