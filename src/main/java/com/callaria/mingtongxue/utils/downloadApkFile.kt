/*
 * Downloads fileInfo.appUrl into an Apks folder under filesDir, named by fileInfo.apkName, using a
 * blocking OkHttp call whose interceptor drives onProgress and onComplete. Directory, file-name,
 * HTTP-status and exception failures each end in onFailed; the last two also delete the target
 * file first.
 */
package com.callaria.mingtongxue.utils

import android.content.Context
import android.media.MediaScannerConnection
import com.callaria.mingtongxue.model.data.AppUpdate
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载Apk文件
 * @param fileInfo 待下载的文件信息 [AppUpdate]
 * @param context 安卓上下文对象 [Context]
 * @param onFailed 下载失败时执行的回调函数 [onFailed]
 * @param onProgress 下载进度回调函数 [onProgress]
 */
suspend fun downloadApkFile(
    fileInfo: AppUpdate,
    context: Context,
    onFailed: () -> Unit,
    onComplete: () -> Unit,
    onProgress: (Float) -> Unit,
) {
    val url = fileInfo.appUrl
    val saveFilePathTemp = File(context.filesDir, "Apks")

    if (saveFilePathTemp.exists() || saveFilePathTemp.mkdirs()) {
        val saveFile = File(saveFilePathTemp, fileInfo.apkName)
        val baseDirPath = saveFilePathTemp.canonicalPath + File.separator
        // Rejects names that resolve outside the folder: "../x.apk" canonicalises to
        // filesDir/x.apk, which lacks the ".../Apks/" prefix. The trailing separator also keeps a
        // sibling such as Apks2 from matching.
        if (!saveFile.canonicalPath.startsWith(baseDirPath)) {
            mingLog("文件名无效：" + fileInfo.apkName)
            onFailed()
            return
        }
        mingLog("即将下载 apk 到 " + saveFile.path)
        try {
            val request = Request.Builder()
                .url(url)
                .build()
            val client = OkHttpClient.Builder()
                .addInterceptor(DownloadProgressInterceptor(onComplete, onProgress))
                .build()
            // execute blocks the calling thread; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into onFailed.
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val inputStream = response.body?.byteStream()
                inputStream?.use { input ->
                    val outputStream = saveFile.outputStream()
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }
                MediaScannerConnection.scanFile(context, arrayOf(saveFile.toString()), null, null)
            } else {
                mingLog("响应失败，删除" + saveFile.path)
                response.close()
                deleteApkFile(saveFile)
                notifyDownloadFailed(response, onFailed)
            }


        } catch (exception: Exception) {
            mingLog("异常信息: " + exception.message)
            // Removes whatever part of the file the copy wrote before the exception.
            deleteFailedDownload(saveFile)
            notifyFailure(onFailed)
        }
    } else {
        mingLog("目录创建失败")
        onFailed()
    }
}
