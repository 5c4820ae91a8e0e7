package io.gallero.sdk.persistence.page.legacy

import app.pages2.ImageSize
import pagesource.PageImageSource

import android.graphics.PointF
import android.os.Parcelable

import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.ImageFilterType

import java.io.Serializable
import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * Data class which represents a single page.
 * @property [pageId] A unique string identifier of the page.
 * @property [polygon] A list of points which represent edges of a page.
 * @property [detectionStatus] Specifies the detection status of the page (see [DocumentDetectionStatus]).
 * Default is [DocumentDetectionStatus.OK].
 * @property [filter] A filter [ImageFilterType] to be applied to the document's images.
 * Default is [ImageFilterType.NONE].
 * @property [parametricFilters] A List of [ParametricFilter] filters.
 * Default is an emptyList().
 * @property [documentImageSizeLimit] Size limit applied to this page's image.
 * @property [pageImageSource] Original image source of this page.
 */
@Deprecated("Legacy page model.")
@Parcelize
public data class Page(
    public val pageId: String = UUID.randomUUID().toString(),
    public val polygon: List<PointF> = listOf<PointF>(),
    public val detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK,

    @Deprecated(
        "Since 4.19.2, it is not possible to set legacy static document filters directly. " +
            "Instead you can set one or more parametric ones."
    )
    public val filter: ImageFilterType = ImageFilterType.NONE,

    public val parametricFilters: List<ParametricFilter> = listOf(),

    public val documentImageSizeLimit: ImageSize = ImageSize(),

    public val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable, Serializable {

    /**
     * Every secondary constructor passes six arguments, so pageImageSource stays UNDEFINED. The
     * default pageId is a fresh random UUID on each call, so two otherwise default pages are not
     * equal.
     */
    public constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = listOf(),
        detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK
    ) : this(
        pageId,
        polygon,
        detectionStatus,
        ImageFilterType.NONE,
        listOf(),
        ImageSize()
    )

    /**
     * A null filter gives an empty list and a non-null one gives a single-element list. The legacy
     * filter stays NONE.
     */
    public constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = listOf(),
        detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK,
        parametricFilter: ParametricFilter? = null
    ) : this(
        pageId,
        polygon,
        detectionStatus,
        ImageFilterType.NONE,
        if (parametricFilter != null) listOf(parametricFilter) else emptyList(),
        ImageSize()
    )

    @Deprecated(
        "Since 4.19.2, it is not possible to set legacy static document filters directly. " +
            "Instead you can set one or more parametric ones."
    )
    /**
     * filter has no default, so it must be given, and the parametric list starts empty.
     */
    public constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = listOf(),
        detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK,
        filter: ImageFilterType
    ) : this(
        pageId,
        polygon,
        detectionStatus,
        filter,
        listOf(),
        ImageSize()
    )

    /**
     * Takes the whole parametric list, while the legacy filter is forced to NONE.
     */
    public constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = listOf(),
        detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK,
        parametricFilters: List<ParametricFilter> = listOf()
    ) : this(
        pageId,
        polygon,
        detectionStatus,
        ImageFilterType.NONE,
        parametricFilters,
        ImageSize()
    )

    /**
     * documentImageSizeLimit has no default, so this form applies only when a size limit is given.
     * The legacy filter stays NONE.
     */
    public constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = listOf(),
        detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.OK,
        parametricFilters: List<ParametricFilter> = listOf(),
        documentImageSizeLimit: ImageSize
    ) : this(
        pageId,
        polygon,
        detectionStatus,
        ImageFilterType.NONE,
        parametricFilters,
        documentImageSizeLimit
    )
}
