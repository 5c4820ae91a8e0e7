package io.gallero.check.model;

import jvmsupport.NullChecks;

import io.gallero.genericdocument.entity.GenericDocument;

public final class Result {

    public final CheckRecognizerStatus status;

    public final GenericDocument check;

    public Result(CheckRecognizerStatus checkRecognizerStatus, GenericDocument genericDocument) {
        // Status is required; the recognized document may be null.
        NullChecks.checkNotNullParameter(checkRecognizerStatus, "status");
        this.status = checkRecognizerStatus;
        this.check = genericDocument;
    }
}
