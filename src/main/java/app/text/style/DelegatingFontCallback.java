/*
 * Acts as a font callback placed between a text appearance and another callback. When a font
 * arrives, it first applies that font to the stored paint through applyToMeasure and then forwards
 * it; failures are forwarded unchanged.
 */
package app.text.style;

import android.graphics.Typeface;
import android.text.TextPaint;

import emoji.EmojiCompatCallback;

public final class DelegatingFontCallback extends EmojiCompatCallback {

    public final TextAppearance appearance;
    public final TextPaint paint;
    public final EmojiCompatCallback callback;

    public DelegatingFontCallback(TextAppearance appearance, TextPaint paint, EmojiCompatCallback callback){
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        callback.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // Applying the font before forwarding means the paint is updated by the time the inner
        // callback runs.
        appearance.applyToMeasure(paint, typeface);
        callback.onFontRetrieved(typeface, z);
    }
}
