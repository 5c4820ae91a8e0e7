package io.gallero.barcodescanner.model.swissqr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Represents the fields with their values for a detected SwissQR document.
 */
@Parcelize
data class SwissQRDocumentField(var type: SwissQRDocumentFieldType = SwissQRDocumentFieldType.Amount, var value: String = "") : Parcelable
