/*
 * Rotates only the Y luma plane of a camera frame by 90, 180 or 270 degrees. The output holds
 * imageWidth*imageHeight bytes, and any other rotation returns the input array itself.
 */
package io.gallero.sdk.util

object YUVUtil {
    private fun rotate180(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight)
        // Rotate the Y luma
        var index = yuv.size - 1
        for (i in 0 until imageWidth * imageHeight) {
            yuv[index--] = data[i]
        }

        return yuv
    }

    private fun rotateCCW(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight)
        // Rotate the Y luma
        var index = yuv.size - 1
        for (x in 0 until imageWidth) {
            for (y in imageHeight - 1 downTo 0) {
                // Writing the clockwise sequence backwards from the end gives a counter-clockwise
                // turn.
                yuv[index--] = data[y * imageWidth + x]
            }
        }

        return yuv
    }

    private fun rotateCW(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight)
        // Rotate the Y luma
        var i = 0
        for (x in 0 until imageWidth) {
            for (y in imageHeight - 1 downTo 0) {
                // Each source column, read from bottom to top, becomes one output row of
                // imageHeight bytes. For example, a 2x3 frame yields 2 rows of 3.
                yuv[i] = data[y * imageWidth + x]
                i++
            }
        }

        return yuv
    }

    fun rotateYUV21Image(cameraRotation: Int, data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        // Rotate the Y luma
        return when(cameraRotation) {

            90 -> rotateCW(data, imageWidth, imageHeight)

            180 -> rotate180(data, imageWidth, imageHeight)

            270 -> rotateCCW(data, imageWidth, imageHeight)

            else -> data
        }
    }
}
