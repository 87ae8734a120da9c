/*
 * Copies the image behind a content Uri into the app cache and returns that copy if its name
 * already ends in jpg or jpeg. Otherwise it decodes the copy, shrinks it to fit the maximum width
 * and height, and writes it as a full-quality JPEG in a "converted" cache folder. The suspend
 * function does its work on the IO dispatcher. The plain function blocks its calling thread with
 * runBlocking so that non-coroutine callers can use it. A failure to open, decode or compress
 * surfaces as an IOException.
 */
package com.alnolin.android.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ConvertImage {
    /**
     * Blocks the calling thread until the suspend version returns, using the default 4096 size
     * limits.
     */
    fun convertUriToJpegJava(context: Context, uri: Uri): File {
        return runBlocking {
            convertUriToJpegKotlin(context, uri)
        }
    }

    suspend fun convertUriToJpegKotlin(
        context: Context,
        uri: Uri?,
        maxWidth: Int = 4096,
        maxHeight: Int = 4096
    ): File = withContext(Dispatchers.IO) {
        // 1. Copy file dari URI ke cache agar bisa diakses sebagai path fisik
        if (uri == null) {
            throw IOException("Uri is null")
        }

        // The cached copy is named after the last segment of the Uri path, so two Uris ending in
        // the same name write to the same cache file.
        val inputFileName = File(uri.path ?: "temp_image").name
        val originalFile = File(context.cacheDir, inputFileName)

        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(originalFile).use { output ->
                input.copyTo(output)
            }
        } ?: throw IOException("Unable to open input stream from URI")

        val ext = originalFile.extension.lowercase()
        // The extension check uses only the file name and ignores case; such files come back as
        // the raw cache copy, without decoding or resizing.
        if (ext == "jpg" || ext == "jpeg") return@withContext originalFile

        // 2. Decode image
        val bitmap = FileInputStream(originalFile).use {
            BitmapFactory.decodeStream(it)
        } ?: throw IOException("Failed to decode image file")

        // 3. Resize jika diperlukan
        val resizedBitmap = if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            // Taking the smaller ratio keeps the aspect ratio while fitting both limits: 8000x2000
            // with 4096 limits gives min(0.512, 2.048) = 0.512, so the result is 4096x1024.
            val ratio = minOf(
                maxWidth.toFloat() / bitmap.width,
                maxHeight.toFloat() / bitmap.height
            )
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
        } else {
            bitmap
        }

        // 4. Tentukan output file (nama original tanpa ext + "_converted.jpg")
        val outputDir = File(context.cacheDir, "converted")
        outputDir.mkdirs()
        val outputFile = File(outputDir, originalFile.nameWithoutExtension + "_converted.jpg")

        // 5. Compress ke file JPEG
        FileOutputStream(outputFile).use { out ->
            if (!resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw IOException("Failed to compress image to JPEG")
            }
        }

        // Recycle bitmap jika perlu
        if (resizedBitmap != bitmap) {
            bitmap.recycle()
        }
        resizedBitmap.recycle()

        return@withContext outputFile
    }
}
