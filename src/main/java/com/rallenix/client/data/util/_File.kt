/*
 * Turns a File into an OkHttp request body in one of two ways: as a multipart form part streamed
 * from disk, or as a single base64 text body with a caller prefix.
 */
package com.rallenix.client.data.util

import android.util.Base64
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileInputStream

fun File.toMultipartBody(contentType: String, propertyName: String): MultipartBody.Part {
    val requestBody = this.asRequestBody(contentType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(propertyName, name, requestBody)
}

fun File.toRequestBody(contentType: String, dataPrefix: String): RequestBody {
    // The whole file is read into memory in one buffer sized from length(), unlike
    // toMultipartBody, which streams it.
    val bytes = ByteArray(length().toInt())
    FileInputStream(this).use { inputStream ->
        inputStream.read(bytes)
    }
    // Base64.DEFAULT adds line breaks to the encoded text.
    val base64image = String(Base64.encode(bytes, Base64.DEFAULT))
    // dataPrefix is prepended as is, with no separator added.
    return "$dataPrefix$base64image"
        .toRequestBody(contentType.toMediaTypeOrNull())
}
