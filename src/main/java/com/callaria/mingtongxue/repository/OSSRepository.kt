/*
 * Moves user content to Alibaba Cloud OSS and back. Every upload switches to Dispatchers.IO and
 * builds an object key of folder/date/32 random characters plus an extension. It sends that key
 * with putObject through the one OSSClient built from OssUtil, and turns status 200 into a public
 * URL under OssUtil.mingEndpoint. Any other status, or an exception, becomes a text message rather
 * than a thrown error. uploadImage alone shrinks and re-encodes large pictures first, while the
 * two top-level helpers turn a Bitmap or File into the byte arrays some uploads take.
 */
package com.callaria.mingtongxue.repository

import android.graphics.Bitmap
import com.callaria.mingtongxue.utils.mingErrorLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.utils.OssUtil
import com.callaria.mingtongxue.utils.contentSchemeNameAndSizeAndType
import com.callaria.mingtongxue.utils.copyContentUriToFile
import com.callaria.mingtongxue.utils.getRandomString
import com.callaria.mingtongxue.utils.getTodayDateString
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Encodes as PNG; PNG is lossless, so the quality value of 100 is ignored and the output size
 * depends only on the pixels.
 */
fun Bitmap.bitmapToByteArray(): ByteArray {
    val baos = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}

fun File.fileToByteArray(): ByteArray {
    // The buffer is sized from length() before reading, and a missing file reports length 0. On
    // IOException the buffer is still returned after logging, with any bytes that were not read
    // left as zero.
    val bytesArray = ByteArray(length().toInt())
    try {
        val input = FileInputStream(this)
        input.read(bytesArray)
        input.close()
    } catch (e: IOException) {
        mingErrorLog(e.message.toString())
    }
    return bytesArray
}

class OSSRepository : BaseRepository() {

    // Images larger than this are re-encoded as JPEG before upload
    private val maxImageSize = 1048576

    /**
     * One client per repository instance, shared by every upload method; the endpoint and
     * credential provider come from OssUtil.
     */
    private val oss = OSSClient(
        App.context,
        OssUtil.endpoint,
        OssUtil.credentialProvider
    )

    /**
     * Picks a downsampling factor from the bounds-only decode held in options. Each side's ratio
     * to its target is rounded, and the smaller one wins. For example, a 4000x3000 image against
     * 1080x1920 gives round(3000/1920)=2 and round(4000/1080)=4, so the result is 2. Images within
     * both targets keep 1, and the decoder further rounds the factor down to a power of two.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val rawHeight = options.outHeight
        val rawWidth = options.outWidth
        var inSampleSize = 1

        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            val halfHeight = Math.round(rawHeight.toFloat() / reqHeight)
            val halfWidth = Math.round(rawWidth.toFloat() / reqWidth)

            inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
        }
        return inSampleSize
    }

    /**
     * Fetches url with a new OkHttpClient on the IO dispatcher and returns the body as UTF-8 text.
     * The Boolean is false, with an empty string, for a non-2xx status, a missing body or any
     * exception; the exception is logged.
     */
    suspend fun downloadFaceBase64(url: String): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).build()
                val response: Response = OkHttpClient().newCall(request).execute()

                if (!response.isSuccessful) {
                    response.close()
                    return@withContext Pair(false, "")
                }

                val body = response.body
                if (body == null) {
                    return@withContext Pair(false, "")
                }

                val outputStream = ByteArrayOutputStream()
                body.byteStream().use {
                    it.copyTo(outputStream)
                }
                outputStream.close()

                val result = String(outputStream.toByteArray(), Charsets.UTF_8)
                return@withContext Pair(true, result)
            } catch (e: Exception) {
                e.log()
                return@withContext Pair(false, "")
            }
        }
    }

    /**
     * Stores the string's UTF-8 bytes as an object under face/<date>/ with a 32-character random
     * name and no extension. The Triple holds success, the OSS request id (empty if putObject
     * threw), and either the public URL or an error text.
     */
    suspend fun uploadFaceBase64(face64: String): Triple<Boolean, String, String> {
        return withContext(Dispatchers.IO) {
            val fileName = getRandomString(32)
            // today is computed once, so the object key and the returned URL built later both use
            // this same date folder.
            val today = "${getTodayDateString()}/"
            val objectName2 = "face/${today}${fileName}"


            // 构造上传请求
            val put2 = PutObjectRequest(
                OssUtil.bucketName,
                objectName2,
                face64.toByteArray(Charsets.UTF_8)
            )

            var isSuccess = false
            var message = ""
            var requestId = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)
                requestId = result.requestId
                // 上传成功
                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/face/${today}${fileName}"
                    isSuccess = true
                    // 上传失败
                } else {
                    message =
                        "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Triple(isSuccess, requestId, message)
        }
    }

    /**
     * Uploads a local file, given by path, into feedback/<date>/. The extension is whatever
     * follows the last dot of the file name: rec.m4a gives m4a, and a name with no dot becomes its
     * own extension. The whole file is read into memory first via fileToByteArray.
     */
    suspend fun uploadFeedbackAudio(audioName: String): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            val file = File(audioName)
            val fileName = getRandomString(32)
            val extension = file.name.split('.').last()
            val objectName = "${fileName}.$extension"
            val today = "${getTodayDateString()}/"

            val objectName2 = "feedback/${today}$objectName"

            // 构造上传请求
            val put2 = PutObjectRequest(
                OssUtil.bucketName,
                objectName2,
                file.fileToByteArray()
            )
            var isSuccess = false
            var message = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)

                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/feedback/${today}${objectName}"
                    isSuccess = true
                } else {
                    message = "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Pair(isSuccess, message)
        }
    }

    /**
     * Uploads raw bytes under feedback/<date>/ with a .png name whatever the bytes actually
     * contain, and returns the public URL on status 200.
     */
    suspend fun uploadFeedbackImageByteArray(byteArray: ByteArray): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            val objectName = "${getRandomString(32)}.png"
            val today = "${getTodayDateString()}/"
            val objectName2 = "feedback/${today}${objectName}"

            val put2 = PutObjectRequest(OssUtil.bucketName, objectName2, byteArray)
            var isSuccess = false
            var message = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)
                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/feedback/${today}${objectName}"
                    isSuccess = true
                } else {
                    message = "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Pair(isSuccess, message)
        }
    }

    /**
     * Uploads a content Uri into file/<date>/. It returns early, before any copy or network work,
     * when the reported size is over 10485760 bytes, the 10 MB limit named in the returned
     * message. The OSS request reads directly from the Uri rather than from a byte array.
     */
    suspend fun uploadFile(uri: Uri): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            val fileInfo = uri.contentSchemeNameAndSizeAndType()
            if (fileInfo.size > 10485760) {
                return@withContext Pair(false, "不支持上传超过10MB的文件")
            }
            uri.copyContentUriToFile(fileInfo.name)
            val fileName = getRandomString(32)
            val extension = fileInfo.name.split('.').last()
            val objectName = "${fileName}.$extension"
            val today = "${getTodayDateString()}/"

            val objectName2 = "file/${today}$objectName"

            // 构造上传请求
            val put2 = PutObjectRequest(
                OssUtil.bucketName,
                objectName2,
                uri
            )
            var isSuccess = false
            var message = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)

                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/file/${today}${objectName}"
                    isSuccess = true
                } else {
                    message = "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Pair(isSuccess, message)
        }
    }

    /**
     * Uploads a picture Uri into image/<date>/. Up to maxImageSize bytes it is sent untouched with
     * its own extension. Above that it is downsampled toward 1080x1920, re-encoded as JPEG quality
     * 80 and given a .jpg name, so the name matches the bytes sent. A failed decode returns false
     * with a message and uploads nothing.
     */
    suspend fun uploadImage(uri: Uri): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            val fileInfo = uri.contentSchemeNameAndSizeAndType()
            val size = fileInfo.size
            var objectName = ""
            val today = "${getTodayDateString()}/"


            // The size is the one reported for the Uri, so a 1,048,577-byte photo is compressed
            // while a 1,048,576-byte one is not.
            val needCompress = size > maxImageSize
            if (needCompress) {
                objectName = "${getRandomString(32)}.jpg"
            } else {
                val fileName = getRandomString(32)
                val extension = fileInfo.name.split('.').last()
                objectName = "${fileName}.$extension"
            }
            mingLog(objectName)


            val put2 = if (needCompress) {
                // 通过 ContentResolver 打开输入流来读取 Uri
                val contentResolver: ContentResolver = App.context.contentResolver
                // Two separate streams are opened because the bounds-only decode consumes the
                // first; decoding the pixels needs a fresh stream read from the start.
                val inputStreamForDimensions = contentResolver.openInputStream(uri)

                // 首先只解码bitmap的尺寸和类型信息
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStreamForDimensions, null, options)
                inputStreamForDimensions?.close() // 关闭输入流

                // 计算压缩比例
                options.inSampleSize = calculateInSampleSize(options, 1080, 1920) // 目标宽高可以根据实际情况调整
                // Must be reset to false, or the second decode would again fill only the size
                // fields and return null, landing in the decode-failure branch.
                options.inJustDecodeBounds = false

                // 重新打开输入流进行实际解码
                val inputStreamForActualDecoding = contentResolver.openInputStream(uri)
                var bitmap = BitmapFactory.decodeStream(inputStreamForActualDecoding, null, options)
                inputStreamForActualDecoding?.close()
                if (bitmap == null) {
                    return@withContext Pair(false, "图片解码失败")
                }

                // 压缩Bitmap并转换为ByteArray
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val compressedImage: ByteArray = byteArrayOutputStream.toByteArray()

                PutObjectRequest(
                    OssUtil.bucketName,
                    "image/${today}$objectName",
                    compressedImage
                )
            } else {
                // 构造上传请求
                PutObjectRequest(
                    OssUtil.bucketName,
                    "image/${today}$objectName",
                    uri
                )
            }
            var isSuccess = false
            var message = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)

                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/image/${today}$objectName"
                    isSuccess = true
                } else {
                    message = "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Pair(isSuccess, message)
        }
    }

    /**
     * Uploads already-prepared bytes under image/<date>/ with a .jpg name whatever their format,
     * and returns the public URL on status 200 or an error text otherwise.
     */
    suspend fun uploadImageByteArray(byteArray: ByteArray): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            val objectName = "${getRandomString(32)}.jpg"
            val today = "${getTodayDateString()}/"
            val objectName2 = "image/${today}$objectName"

            val put2 = PutObjectRequest(OssUtil.bucketName, objectName2, byteArray)
            var isSuccess = false
            var message = ""
            try {
                val result: PutObjectResult = oss.putObject(put2)
                if (result.statusCode == 200) {
                    message = "${OssUtil.mingEndpoint}/image/${today}$objectName"
                    isSuccess = true
                } else {
                    message = "statusCode=${result.statusCode}, requestId=${result.requestId}"
                }
            } catch (e: Exception) {
                message = e.message.toString()
                mingErrorLog(message)
            }
            Pair(isSuccess, message)
        }
    }
}
