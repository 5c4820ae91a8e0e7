/*
 * Decides which acceleration switches to pass to native code before TensorFlow Lite runs, based on
 * the device's uppercased brand and model. prepareTensorFlow builds a BRAND_MODEL key and turns
 * off GPU program caching for the listed models. It enables GPU acceleration only when the caller
 * asks for it, neither the brand nor the model is listed, and the SDK level is above 22. XNNPACK
 * follows the caller's flag unchanged. The switches are external, so their native library must be
 * loaded before any call.
 */
package io.gallero.common.util

import android.os.Build
import java.util.Locale

class TensorFlowUtils {
    companion object {
        /**
         * Entries must equal the whole BRAND_MODEL key, so a model only matches when the full
         * uppercased Build.MODEL equals the text after the underscore.
         */
        private val MODELS_WITHOUT_GPU_PROGRAM_CACHING: List<String> =
            listOf(
                "SAMSUNG_SM-S908",
                "SAMSUNG_SM-S906",
                "SAMSUNG_SM-S901"
            )
        private val MODELS_WITHOUT_GPU_ACCELERATION: List<String> =
            listOf(
                "CAT_S52",
                "BLACKVIEW_BV4900",
                "REDMI_ANGELICA",
                "REDMI_ANGELICAN",
                "REDMI_M2006C3MNG",
                "REDMI_M2006C3MG",
                "REDMI_DANDELION",
                "REDMI_220233L2G",
                "REDMI_M2006C3LC",
                "REDMI_M2006C3LG",
                "REDMI_M2006C3LI",
                "REDMI_M2006C3LVG",
                "REDMI_CATTAIL",
                "REDMI_M2006C3MII",
                "REDMI_GALAHAD",
                "REDMI_M2004J19C",
                "REDMI_M2004J19G",
                "REDMI_M2010J19SI",
                "SAMSUNG_SM-G530FZ"
            )

        private val BRANDS_WITHOUT_GPU_ACCELERATION: List<String> =
            listOf("WIKO")

        @JvmStatic
        private external fun allowGpuAcceleration(enable: Boolean)

        @JvmStatic
        private external fun allowGpuProgramCaching(enable: Boolean)

        @JvmStatic
        private external fun allowXnnpackAcceleration(enable: Boolean)

        @Suppress("unused")
        @JvmStatic
        external fun precompilePrograms(codeCacheDirPath: String)

        @Suppress("unused")
        @JvmStatic
        fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean) {
            val modelByBrandName = deviceModelByBrandName
            val brandName = deviceBrandName
            // Caching is only ever switched off here; for unlisted models no call is made, and the
            // native default stays in place.
            if (MODELS_WITHOUT_GPU_PROGRAM_CACHING.contains(modelByBrandName)) {
                allowGpuProgramCaching(false)
            }

            // LOLLIPOP_MR1 is API 22, so GPU needs API 23 or later; a WIKO device gets false even
            // when the caller passes true.
            if (!BRANDS_WITHOUT_GPU_ACCELERATION.contains(brandName) &&
                !MODELS_WITHOUT_GPU_ACCELERATION.contains(modelByBrandName) &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
            ) {
                allowGpuAcceleration(allowGpuAcceleration)
            } else {
                allowGpuAcceleration(false)
            }
            allowXnnpackAcceleration(allowXnnpackAcceleration)
        }

        private val deviceBrandName: String
            get() = Build.BRAND.uppercase(Locale.ROOT)

        private val deviceModelName: String
            get() = Build.MODEL.uppercase(Locale.ROOT)

        /**
         * For example, brand "samsung" and model "SM-S908B" give "SAMSUNG_SM-S908B", which does
         * not match the listed "SAMSUNG_SM-S908".
         */
        private val deviceModelByBrandName: String
            get() = "${deviceBrandName}_$deviceModelName"
    }
}
