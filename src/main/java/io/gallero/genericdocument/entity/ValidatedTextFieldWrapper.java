/*
 * Adds a validity flag to the text wrapper, fixed at construction: true only when the field's
 * validation status is ValidationStatus.Valid, false for any other status.
 */
package io.gallero.genericdocument.entity;

import intrinsics.NullChecks;

public final class ValidatedTextFieldWrapper extends TextFieldWrapper {

    private final boolean isValid;

    public ValidatedTextFieldWrapper(Field field) {
        super(field);
        NullChecks.checkNotNullParameter(field, "field");
        ValidationStatus validationStatus = field.getValidationStatus();
        NullChecks.checkNotNull(validationStatus);
        this.isValid = validationStatus == ValidationStatus.Valid;
    }

    public final boolean isValid() {
        return this.isValid;
    }
}
