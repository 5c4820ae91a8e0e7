/*
 * Reads a text appearance style resource into fields and applies them to a TextPaint. The
 * constructor reads two attribute sets once. ensureTypeface settles a typeface from the family
 * name or the generic font setting, and applyToPaint sets typeface, size, spacing, color and
 * shadow on a paint before asking fetchFontAsync for a font resource. When that font arrives,
 * DelegatingFontCallback applies it with applyToMeasure. Once no resource id is set or loading
 * throws, fontFallback stays true and later fetches report the current typeface at once.
 */
package app.text.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import fontload.FontLoader;
import fontload.FontLoadCallback;

import fontrequest.FontRequestCallback;

import app.resources.attrs.StyleableAttrs;

import converters.JsonMapConverter;

import emoji.EmojiCompatCallback;

public final class TextAppearance
{
    /**
     * Read in pixels and 0 when the attribute is absent; applyToMeasure writes it to the paint.
     */
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;
    public final int textFontStyle;
    public final int fontResourceId;
    public final String fontFamily;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList linkTextColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public Typeface typeface;

    /**
     * Once set to true it is never cleared, so every later fetchFontAsync call takes the immediate
     * path.
     */
    public boolean fontFallback = false;

    public TextAppearance(Context context, int resource) {
        int i2;

        // The indexes below are positions in StyleableAttrs.textAppearanceAttrs, not attribute
        // ids.
        TypedArray descAtt = context.obtainStyledAttributes(resource, StyleableAttrs.textAppearanceAttrs);
        textSize = descAtt.getDimension(0,0);

        textColor = JsonMapConverter.getColorStateList(context, descAtt, 3);
        JsonMapConverter.getColorStateList(context, descAtt, 4);
        JsonMapConverter.getColorStateList(context, descAtt, 5);

        textStyle = descAtt.getInt(2, 0);

        // Defaults to 1, which ensureTypeface maps to sans serif when no family name yields a
        // typeface.
        textFontStyle = descAtt.getInt(1, 1);

        i2 = 12;
        // Index 12 is preferred, and index 10 is used when 12 has no value; both the resource id
        // and the family string come from the chosen index.
        if (!descAtt.hasValue(i2)) {
            i2 = 10;
        }
        fontResourceId = descAtt.getResourceId(i2, 0);

        fontFamily = descAtt.getString(i2);

        descAtt.getBoolean(14, false);
        linkTextColor = JsonMapConverter.getColorStateList(context, descAtt, 6);

        shadowDx = descAtt.getFloat(7, 0.0f);
        shadowDy = descAtt.getFloat(8, 0.0f);
        shadowRadius = descAtt.getFloat(9, 0.0f);

        // The array goes back to the pool here, so no read of descAtt may follow.
        descAtt.recycle();

        TypedArray spacingAtt = context.obtainStyledAttributes(resource, StyleableAttrs.letterSpacingAttrs);
        // Letter spacing is applied only when this attribute exists, so a style without it leaves
        // the paint's spacing as it was.
        this.hasLetterSpacing = spacingAtt.hasValue(0);
        letterSpacing = spacingAtt.getFloat(0, 0.0f);

        spacingAtt.recycle();
    }

    /**
     * Sets the typeface only while it is null, so after the first success later calls change
     * nothing. A family name combined with textStyle is tried first; otherwise textFontStyle picks
     * the base, where 1 gives sans serif, 2 serif, 3 monospace and anything else the default, and
     * textStyle is then applied to that base.
     */
    public final void ensureTypeface() {
        if (this.typeface == null) {
            String str = this.fontFamily;
            int i = this.textStyle;
            if (str != null) {
                this.typeface = Typeface.create(str, i);
            }
        }
        if (this.typeface == null) {
            int i = this.textFontStyle;

            switch (i) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            // Example: textFontStyle 3 and textStyle 1 give the monospace family in its bold
            // style.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public final void fetchFontAsync(Context context, EmojiCompatCallback callback)
    {
        // Ensures a typeface exists, because the immediate path hands this.typeface to the
        // callback.
        this.ensureTypeface();

        int id = this.fontResourceId;
        if (id == 0)
            this.fontFallback = true;

        // With no resource id, or after an earlier failure, the callback gets the current typeface
        // with true and no load is started.
        if (this.fontFallback) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        boolean restricted  = false;

        try {
            FontLoadCallback requestCallback = new FontRequestCallback(this, callback);

            ThreadLocal<TypedValue> threadLocal = FontLoader.tempValue;

            // For a restricted context no load is attempted, and the request callback is given
            // code -4 instead.
            if (context.isRestricted()) {
                requestCallback.onFailure(-4);
            } else {
                FontLoader.loadFont(context, id, new TypedValue(), 0, requestCallback, restricted);
            }
        }
        catch (Resources.NotFoundException e) {
            // A missing resource switches to fallback and reports code 1 to the caller's callback.
            this.fontFallback = true;
            callback.onFontRetrievalFailed(1);
        }
        catch (Exception e) {
            // Any other exception is logged with the family name, switches to fallback and reports
            // code -3.
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontFallback = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * The paint first gets the current typeface, size and spacing so it can measure at once; the
     * fetch may later replace the typeface through DelegatingFontCallback.
     */
    public final void applyToPaint(Context context, TextPaint textPaint, EmojiCompatCallback callback)
    {
        this.ensureTypeface();

        applyToMeasure(textPaint, this.typeface);
        fetchFontAsync(context, new DelegatingFontCallback(this, textPaint, callback));

        int i;
        int color;
        ColorStateList colorStateList2 = this.textColor;

        // The text color is looked up for the paint's drawable state, with the list's default
        // color used when no state matches; with no list, a fixed fallback value is used.
        if (colorStateList2 != null) {
            i = colorStateList2.getDefaultColor();
            colorStateList2 = this.textColor;
            int[] state = textPaint.drawableState;
            color = colorStateList2.getColorForState(state, i);
        } else {
            color = -16777216;
        }
        textPaint.setColor(color);
        // The shadow layer takes its color from linkTextColor for the same drawable state, or 0
        // when that list is null.
        ColorStateList shadowColor = this.linkTextColor;
        if(shadowColor != null){
            color = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            color = 0;
        }

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);

    }

    /**
     * Called both directly by applyToPaint and later from DelegatingFontCallback when a fetched
     * font arrives.
     */
    public final void applyToMeasure(TextPaint textpaint,  Typeface typeface)
    {
        textpaint.setTypeface(typeface);

        // Fake the style bits the typeface itself does not provide.
        int textStyle = this.textStyle & ~typeface.getStyle();
        // Example: textStyle 3 (bold and italic) on a typeface whose style is 1 leaves 2, so there
        // is no fake bold but a -0.25 skew for italic.
        textpaint.setFakeBoldText((textStyle & 1) != 0);
        textpaint.setTextSkewX((textStyle & 2) != 0 ? -0.25f :0.0f );

        textpaint.setTextSize(this.textSize);

        if(this.hasLetterSpacing){
            textpaint.setLetterSpacing(this.letterSpacing);
        }


    }



}
