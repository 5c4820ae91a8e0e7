package io.gallero.pdf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents all configurations that the PDF renderer has.
 *
 * @property pdfAttributes - sets the PDF document attributes
 * @property pageSize - sets the PDF page size
 * @property pageDirection - sets the PDF page direction
 * @property pageFit - sets how the image will be fit to the page (according to the pageSize)
 * @property dpi - sets the DPI (dots per inch) value of the images
 * @property jpegQuality - sets the quality of the JPEG encoding
 * @property resample - regulates if the images should be resampled
 */
data class PdfConfig(
        val pdfAttributes: PdfAttributes,

        val pageSize: PageSize,
        val pageDirection: PageDirection,
        val pageFit: PageFit,

        val dpi: Int,
        val jpegQuality: Int,

        val resample: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The attributes' data comes first and is read back by PdfAttributes.CREATOR from the
            // same position.
            pdfAttributes.writeToParcel(out, flags)
            // Enums travel by constant name, so renaming a constant breaks valueOf on read with an
            // IllegalArgumentException.
            writeString(pageSize.name)
            writeString(pageDirection.name)
            writeString(pageFit.name)
            writeInt(dpi)
            writeInt(jpegQuality)
            // Stored as an int because it is read back with readInt() != 0.
            writeInt(if (resample) 1 else 0)
        }
    }

    companion object {

        /**
         * Default JPEG Quality used for PDFs.
         */
        const val DEFAULT_JPEG_QUALITY = 80

        /**
         * Default PDF DPI set to 72.
         */
        const val DEFAULT_PDF_DPI = 72

        /**
         * Default PDF Configurations.
         */
        @JvmStatic
        fun defaultConfig():PdfConfig = PdfConfig(
            PdfAttributes.default(),
            pageSize =  PageSize.CUSTOM,
            pageDirection = PageDirection.AUTO,
            pageFit = PageFit.FIT_IN,
            dpi = DEFAULT_PDF_DPI,
            jpegQuality = DEFAULT_JPEG_QUALITY,
            resample = false)

        @JvmField
        val CREATOR: Parcelable.Creator<PdfConfig> = object : Parcelable.Creator<PdfConfig> {
            // Fields are read in exactly the order writeToParcel writes them, so both methods must
            // change together.
            override fun createFromParcel(parcel: Parcel): PdfConfig {
                return with(parcel) {
                    PdfConfig(
                        pdfAttributes = PdfAttributes.CREATOR.createFromParcel(parcel),
                        pageSize = PageSize.valueOf(readString()!!),
                        pageDirection = PageDirection.valueOf(readString()!!),
                        pageFit = PageFit.valueOf(readString()!!),
                        dpi = readInt(),
                        jpegQuality = readInt(),
                        resample = readInt() != 0
                    )
                }
            }

            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<PdfConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
