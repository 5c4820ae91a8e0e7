/*
 * Wraps a Field for text display, reading its OCR value once at construction and passing it
 * through NullChecks.checkNotNull before keeping it for getValue.
 */
package io.gallero.genericdocument.entity;

import intrinsics.NullChecks;

public class TextFieldWrapper extends FieldWrapper {

    private final OcrResult value;

    public TextFieldWrapper(Field field) {
        super(field);
        NullChecks.checkNotNullParameter(field, "field");
        OcrResult value = field.getValue();
        NullChecks.checkNotNull(value);
        this.value = value;
    }

    public final OcrResult getValue() {
        return this.value;
    }
}
