/*
 * Turns bitmaps into JPEG bytes that fit a byte budget, and converts between byte arrays, Base64
 * text and bitmaps. compress compares the bitmap's in-memory byteCount with the target. If it is
 * larger, compress binary-searches JPEG quality from 0 to 100 and re-encodes at each midpoint.
 * Otherwise it encodes at quality 100. Output that is too big moves the search toward lower
 * quality, and output under the target moves it toward higher quality.
 */
package com.rallenix.client.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {
    fun readBitmapFromFile(file: File): Bitmap {
        return BitmapFactory.decodeFile(file.path)
    }

    fun compress(bitmap: Bitmap, targetSize: Int): ByteArray {
        // byteCount is the decoded pixel memory, not the JPEG length, so a bitmap under the target
        // is encoded at 100 without checking the result against the target.
        return if (bitmap.byteCount > targetSize) {
            compressBitmap(
                bitmap = bitmap,
                targetSize = targetSize,
                percentFrom = 0,
                percentTo = 100
            )
        } else {
            bitmapToByteArray(bitmap)
        }
    }

    fun encodeByteArrayToBase64(byteArray: ByteArray): String {
        // DEFAULT wraps the encoded output into lines, so the returned string can contain
        // newlines.
        val encodedBytes = Base64.encode(byteArray, Base64.DEFAULT)
        return String(encodedBytes)
    }

    fun decodeBase64ToBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun compressBitmap(
        bitmap: Bitmap,
        targetSize: Int,
        percentFrom: Int,
        percentTo: Int
    ): ByteArray {
        require(percentFrom in 0..100) { "Argument percentFrom cannot be more than 100 or less than 0" }
        require(percentTo in 0..100) { "Argument percentTo cannot be more than 100 or less than 0" }
        require(percentFrom <= percentTo) { "Argument percentTo cannot be less than argument percentFrom" }

        // With output always too big, the midpoints run 50, 25, 12, 6, 3, 1 as percentTo shrinks,
        // and the first branch throws at 1.
        val middlePercent = (percentTo + percentFrom) / 2

        val byteArray = compressBitmap(
            bitmap = bitmap,
            percent = middlePercent
        )
        val byteCount = byteArray.size

        return when {
            byteCount > targetSize && middlePercent == 1 -> throw IllegalStateException("Cannot compress image, it is too large")
            byteCount > targetSize -> compressBitmap(
                bitmap = bitmap,
                targetSize = targetSize,
                percentFrom = percentFrom,
                percentTo = middlePercent
            )
            // Moves up only while the range can still shrink; for the range 50..51 the midpoint is
            // 50, which equals percentFrom, so the current bytes are returned.
            byteCount < targetSize && percentFrom < middlePercent -> compressBitmap(
                bitmap = bitmap,
                targetSize = targetSize,
                percentFrom = middlePercent,
                percentTo = percentTo
            )
            else -> byteArray
        }
    }

    private fun compressBitmap(bitmap: Bitmap, percent: Int): ByteArray {
        val outStream = ByteArrayOutputStream()
        // Quality is passed as the percent, from 0 to 100; JPEG drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, percent, outStream)
        return outStream.toByteArray()
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        return compressBitmap(
            bitmap = bitmap,
            percent = 100
        )
    }
}
