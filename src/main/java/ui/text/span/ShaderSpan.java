package ui.text.span;

import app.canvas.BrushShader;

import app.lazy.DefaultPolicy;
import app.lazy.MutableStateRef;

import base.StateFactory;

import values.ColorValue;

import shaders.ShaderFactory;

import util.BitmapUtils2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Applies a fixed alpha and a shader held in state to the text paint. The shader is read again on
 * every draw-state update.
 */
public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final BrushShader brush;
    public final ParcelableSnapshotMutableState shaderSize;
    public final MutableStateRef shader;

    public ShaderSpan(BrushShader brushShader, float alpha) {
        this.brush = brushShader;
        this.alpha = alpha;
        this.shaderSize = StateFactory.mutableStateOf(new ColorValue(9205357640488583168L), DefaultPolicy.INSTANCE);
        // The shader comes from a factory that is handed this span, so it can use the span's
        // fields, such as shaderSize.
        this.shader = StateFactory.stateRefOf(new ShaderFactory(8, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        BitmapUtils2.applyAlpha(textPaint, this.alpha);
        // The cast throws if the state ever holds something other than a Shader.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
