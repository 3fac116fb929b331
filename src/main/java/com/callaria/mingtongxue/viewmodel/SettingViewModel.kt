/*
 * Backs a settings screen. It keeps a Compose label for the total size of three cache folders
 * under the app's files directory, cleans those folders, checks for app updates, downloads a
 * missing APK, and runs logout. The init block reads the cache size once and registers permanent
 * observers on the update and device-change results. getUpdate and logout only start requests;
 * their results arrive through those observers, which hide the loading dialog. A callback must be
 * registered through putLogoutCallback before the logout result arrives, or that result only hides
 * the dialog.
 */
package com.callaria.mingtongxue.viewmodel

import android.media.MediaScannerConnection
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.ProgressListener
import com.callaria.mingtongxue.utils.ProgressResponseBody
import com.callaria.mingtongxue.utils.calculateFolderSize
import com.callaria.mingtongxue.utils.deleteFolderContents
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.sizeString
import com.callaria.mingtongxue.viewmodel.live.AppUpdateLive
import com.callaria.mingtongxue.viewmodel.live.ChangeUserInfoLive
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SettingViewModel(
    repository: SystemNoticeRepository,
    accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * Set by putLogoutCallback and invoked by the device-change observer in init; while it is
     * null, a logout result only hides the loading dialog.
     */
    private var logoutCallback: (() -> Unit)? = null
    private val appUpdateLive = AppUpdateLive(repository)
    private val userLive = ChangeUserInfoLive(accountRepository)

    /**
     * 缓存信息，默认已经干净
     */
    var cacheInfo: Pair<Boolean, String> by mutableStateOf(Pair(true, "缓存很干净"))

    /**
     * The threshold is 5 × 1024 × 1024 bytes and the test is strict, so 5242879 gives (true,
     * "缓存很干净") while 5242880 gives (false, 5242880L.sizeString()).
     */
    private fun changeSize(l: Long) {
        // 小于 5 MB 视为干净
        cacheInfo = if (l < 5242880L) {
            Pair(true, "缓存很干净")
        } else {
            Pair(false, l.sizeString())
        }
    }

    init {
        // 读取一下缓存
        viewModelScope.launch {
            // getCache walks the folders on Dispatchers.IO and resumes in this coroutine, so
            // cacheInfo is written from the coroutine launched on viewModelScope.
            val l = getCache()
            changeSize(l)
        }

        val updateApp = appUpdateLive.appUpdate
        // A null result means no update information was found; the loading dialog is hidden in
        // every case before branching.
        updateApp.observeForever {
            setShowLoadingDialog(false)
            if (it == null) {
                showToast("未找到新版本")
            } else {
                // 将版本信息保存
                AppUser.appUpdateData = it
                if (it.isNewVersion) {
                    // If the APK is already present, the dialog is shown at once and no download
                    // starts.
                    if (it.isAppExist()) {
                        setWillShowUpdateDialog(true)
                    } else {
                        // 下载app
                        val context = App.context
                        viewModelScope.launch {
                            // The folder creation, the blocking network call and the file copy all
                            // run on the IO dispatcher.
                            withContext(Dispatchers.IO) {
                                val appUrl = it.appUrl
                                val apkFolder = File(context.filesDir, "Apks")
                                if (!apkFolder.exists()) {
                                    if (!apkFolder.mkdirs()) {
                                        // 目录创建失败
                                        mingLog("目录创建失败")
                                        setWillShowUpdateDialog(false)
                                        return@withContext
                                    }
                                }
                                val file = File(apkFolder, it.apkName)
                                // Resolves the name inside the Apks folder and rejects names that
                                // escape it. For example, "../x.apk" becomes filesDir/x.apk, which
                                // lacks the "Apks/" prefix. The appended separator also rejects a
                                // sibling folder such as "Apks2".
                                if (!file.canonicalPath.startsWith(apkFolder.canonicalPath + File.separator)) {
                                    // 文件路径不在 apk 目录内
                                    mingLog("文件路径无效")
                                    setWillShowUpdateDialog(false)
                                    return@withContext
                                }
                                mingLog("即将下载 apk 到 " + file.path)
                                try {
                                    val request = Request.Builder()
                                        .url(appUrl)
                                        .build()
                                    // 进度监听
                                    val progressListener = object : ProgressListener {
                                        // Called while the wrapped body is read, here during
                                        // copyTo on the IO thread. When done is true, the update
                                        // dialog is shown; every earlier call only logs the
                                        // progress.
                                        override fun update(progress: Float, done: Boolean) {
                                            if (done) {
                                                setWillShowUpdateDialog(true)
                                            } else {
                                                mingLog("progress:$progress")
                                            }
                                        }
                                    }

                                    // The interceptor replaces each response body with a
                                    // ProgressResponseBody, so reading the body reports progress
                                    // to progressListener. The !! throws if a response has no
                                    // body, and that exception reaches the catch below.
                                    val client = OkHttpClient.Builder()
                                        .addInterceptor(object : Interceptor {
                                            override fun intercept(chain: Interceptor.Chain): Response {
                                                val response = chain.proceed(chain.request())
                                                return response.newBuilder()
                                                    .body(
                                                        ProgressResponseBody(
                                                            response.body!!,
                                                            progressListener
                                                        )
                                                    )
                                                    .build()
                                            }
                                        }).build()
                                    val call = client.newCall(request)
                                    // execute blocks until the headers arrive; the body is read
                                    // later by copyTo.
                                    val resp = call.execute()
                                    // For a non-2xx status, the response is closed, any file at
                                    // the target path is deleted, and the dialog flag is cleared
                                    // on the main thread.
                                    if (!resp.isSuccessful) {
                                        // 执行到此处，说明下载出现了问题，删除文件
                                        mingLog("响应失败，删除${file.path}")
                                        resp.close()
                                        withContext(Dispatchers.IO) {
                                            if (!file.delete()) {
                                                mingLog("文件删除失败")
                                            }
                                        }
                                        withContext(Dispatchers.Main) {
                                            // message is the HTTP status text held on the Response
                                            // object, so it stays readable after close.
                                            mingLog(resp.message)
                                            setWillShowUpdateDialog(false)
                                        }
                                    } else {
                                        // 数据保存到本地
                                        resp.body?.byteStream()?.use { inputStream ->
                                            FileOutputStream(file).use { outputStream ->
                                                inputStream.copyTo(outputStream)
                                            }
                                        }

                                        // Passes a null MIME type and no completion callback, so
                                        // the scan runs without further notice to this class.
                                        MediaScannerConnection.scanFile(
                                            context,
                                            arrayOf(file.toString()),
                                            null,
                                            null
                                        )
                                    }
                                } catch (e: Exception) {
                                    // 出现错误，删除文件
                                    mingLog("异常信息: " + e.message)
                                    // Any exception from building the request, the call or the
                                    // copy lands here. The partly written file is then deleted so
                                    // a later isAppExist check does not find it.
                                    withContext(Dispatchers.IO) {
                                        mingLog("下载失败，删除" + file.path)
                                        if (!file.delete()) {
                                            mingLog("文件删除失败")
                                        }
                                    }
                                    withContext(Dispatchers.Main) {
                                        setWillShowUpdateDialog(false)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An update result that is not newer clears the dialog flag and tells the user
                    // they are on the latest version.
                    setWillShowUpdateDialog(false)
                    showToast("已是最新版本")
                }
            }
        }

        val logoutResult = userLive.changeDeviceResult
        // Each emission hides the loading dialog and runs the current callback, if one is set.
        logoutResult.observeForever {
            setShowLoadingDialog(false)
            logoutCallback?.invoke()
        }
    }

    /**
     * Sums the three folder sizes on IO. For example, Apks at 4 MB, Videos at 1 MB and Pictures at
     * 0 give 5 MB, which changeSize does not count as clean.
     */
    private suspend fun getCache(): Long = withContext(Dispatchers.IO) {
        // 统计目录下所有文件的大小总和
        val apkCache = File(App.context.filesDir, "Apks")
        val videoCache = File(App.context.filesDir, "Videos")
        val imageCache = File(App.context.filesDir, "Pictures")
        val apkSize = apkCache.calculateFolderSize()
        val videoSize = videoCache.calculateFolderSize()
        val imageSize = imageCache.calculateFolderSize()
        return@withContext apkSize + videoSize + imageSize
    }

    /**
     * After clearing the folders, it re-measures instead of assuming zero, so the label shows
     * whatever remains. The toast is shown after the label is updated.
     */
    fun cleanCache() {
        viewModelScope.launch {
            val apkCache = File(App.context.filesDir, "Apks")
            val videoCache = File(App.context.filesDir, "Videos")
            val imageCache = File(App.context.filesDir, "Pictures")

            // 删除文件夹里面的所有文件
            apkCache.deleteFolderContents()
            videoCache.deleteFolderContents()
            imageCache.deleteFolderContents()

            val newCache = getCache()
            changeSize(newCache)
            showToast("清理完成")
        }
    }

    /**
     * The loading dialog is shown first, then the fetch starts after 500 ms; the appUpdate
     * observer in init hides the dialog.
     */
    fun getUpdate() {
        viewModelScope.launch {
            setShowLoadingDialog(true)
            // 延迟 500 毫秒
            delay(500)
            appUpdateLive.getAppUpdate()
        }
    }

    /**
     * The result comes back through changeDeviceResult, whose observer hides this loading dialog
     * and runs logoutCallback.
     */
    fun logout() {
        setShowLoadingDialog(true)
        userLive.changeDevice("")
    }

    /**
     * Replaces any earlier callback, so only the most recently registered one runs.
     */
    fun putLogoutCallback(callback: () -> Unit) {
        logoutCallback = callback
    }

}
