package com.callaria.mingtongxue.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import com.callaria.mingtongxue.model.data.FileInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves name inside folder. Comparing canonical paths rejects names such as "../x" that would
 * land outside it; the IOException reaches the callers' catch and shows a failure toast.
 */
private fun fileInFolder(folder: File, name: String): File {
    val file = File(folder, name)
    // The trailing separator stops a sibling such as "Files2/x" from passing the prefix test for
    // "Files".
    val basePath = folder.canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(basePath)) {
        throw IOException("Invalid file name: $name")
    }
    return file
}

suspend fun downloadFile(fileInfo: FileInfo, context: Context, cb: FileInfo) {
    // execute() blocks, so the whole download runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        try {
            fileInfo.downloaded = false
            fileInfo.downloading = true

            val request = Request.Builder()
            request.url(fileInfo.url)
            val client = OkHttpClient()
            val response = client.newCall(request.build()).execute()

            if (response.isSuccessful) {
                // 默认的sd卡路径
                val sdCard = Environment.getExternalStorageDirectory()
                // mkdir creates one level only, so the app root must exist before its subfolder is
                // made.
                val destDir = File(sdCard, AppRootDir)
                if (!destDir.exists()) {
                    destDir.mkdir()
                }

                val folder = if (fileInfo.isImage) {
                    File(destDir, "Pictures")
                } else {
                    File(destDir, "Files")
                }

                if (!folder.exists()) {
                    folder.mkdir()
                }

                val file = fileInFolder(folder, fileInfo.name)
                val oos = FileOutputStream(file)
                oos.write(response.body?.bytes())
                oos.close()

                // 通知扫描，显示
                MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)

                fileInfo.downloading = false
                fileInfo.downloaded = true

                // The completion callback runs on the main thread.
                withContext(Dispatchers.Main) {
                    showDownloadSaved(file, fileInfo, cb, context)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showToast("保存失败" + response.code)
                }
            }
        }catch (e: Exception){
            mingLog(e.toString())
            withContext(Dispatchers.Main) {
                showToast("保存失败" + e.message)
            }
        }
    }
}

/**
 * This does not switch dispatcher itself and execute() blocks, so it must be called off the main
 * thread.
 */
suspend fun downloadImage(img: String, context: Context) {
    try {
        val request = Request.Builder()
        request.url(img)
        val client = OkHttpClient()
        val response = client.newCall(request.build()).execute()

        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) {
                showToast("保存失败" + response.code)
            }
            return
        }

        val body = response.body ?: return
        val inputStream = body.byteStream()

        inputStream.use { input ->
            val bitmap = BitmapFactory.decodeStream(input)

            // 默认的sd卡路径
            val sdCard = Environment.getExternalStorageDirectory()
            val destDir = File(sdCard, AppRootDir)
            if (!destDir.exists()) {
                destDir.mkdir()
            }

            val folder = File(destDir, "Pictures")
            if (!folder.exists()) {
                folder.mkdir()
            }

            // The file name is the last path segment, e.g. "a/b/c.png" gives "c.png".
            val file = fileInFolder(folder, img.split("/").last())



            val fileOutputStream = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.close()

            // 通知扫描，显示
            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
            withContext(Dispatchers.Main) {
                showToast("保存成功：" + file.absolutePath)
            }
        }
    }catch (e: Exception){
        mingLog(e.toString())
        withContext(Dispatchers.Main) {
            showToast("保存失败" + e.message)
        }
    }
}
