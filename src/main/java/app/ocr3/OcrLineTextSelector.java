/*
 * Function that maps an OcrLine to its text, with TEXT_OF as the shared instance of arity 1. Any
 * other argument type throws ClassCastException.
 */
package app.ocr3;

import app.dialog.KotlinIntrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OcrLineTextSelector extends Lambda implements Function1 {
    public static final OcrLineTextSelector TEXT_OF;

    public OcrLineTextSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        OcrLine line = (OcrLine) obj;
        KotlinIntrinsics.checkParameterNotNull("it", line);
        return line.text;
    }

    static {
        OcrLineTextSelector ocrLineTextSelector = new OcrLineTextSelector(1);
        TEXT_OF = ocrLineTextSelector;
    }
}
