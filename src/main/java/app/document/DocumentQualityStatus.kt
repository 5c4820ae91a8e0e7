package app.document

/**
 * How good a scanned page is, as the quality analyzer rated it; [EmptyPageMarker] stands for no rating.
 */
sealed class DocumentQualityStatus

object ExcellentQuality : DocumentQualityStatus()

object GoodQuality : DocumentQualityStatus()

object ReasonableQuality : DocumentQualityStatus()

object PoorQuality : DocumentQualityStatus()

object VeryPoorQuality : DocumentQualityStatus()

object NotFoundQuality : DocumentQualityStatus()

object EmptyPageMarker : DocumentQualityStatus()
