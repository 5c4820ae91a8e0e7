package model

import android.graphics.PointF
import android.net.Uri

/** A page on the reordering screen: its id, crop polygon and the uri of its document preview. */
data class PageItem(
    val id: String,
    val polygon: List<PointF>,
    val uri: Uri,
)
