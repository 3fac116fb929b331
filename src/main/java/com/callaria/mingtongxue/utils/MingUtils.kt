/*
 * Storage and image helpers that download files and pictures into a per-app folder on external
 * storage, open them through view intents, read a content Uri's name, size and type, total or
 * clear folders, and prepare photos by EXIF rotation, cropping, JPEG compression, Base64 and
 * thumbnails. The shared state is the folder layout: a root named by AppRootDir with Pictures and
 * Files subfolders. The downloaders write into it, and openFile and localExists rebuild the same
 * path to find the result. Folders are created root first because mkdir makes only one level.
 * Media scans are requested only after the bytes are written.
 */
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
import android.content.ContentResolver
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.bumptech.glide.Glide
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.model.data.UriFileInfo
import com.callaria.mingtongxue.model.request.OssFile
import java.io.ByteArrayOutputStream
import java.net.ConnectException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns folder/name, but throws IOException if the resolved path would leave folder. For
 * example, a name of "../x" canonicalizes to a sibling of folder and is rejected before any stream
 * is opened.
 */
private fun fileInFolder(folder: File, name: String): File {
    val file = File(folder, name)
    // The trailing separator keeps a sibling such as "Pictures2" from passing the prefix test
    // against "Pictures".
    val basePath = folder.canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(basePath)) {
        throw IOException("Invalid file name: $name")
    }
    return file
}

/**
 * Fetches fileInfo.url with OkHttp and writes the body into Pictures or Files under AppRootDir. It
 * then marks fileInfo as downloaded and hands the saved file to showDownloadSaved on the main
 * thread. HTTP errors and any exception end in a "保存失败" toast instead of propagating.
 */
suspend fun downloadFile(fileInfo: FileInfo, context: Context, cb: FileInfo) {
    withContext(Dispatchers.IO) {
        try {
            // These flags are set before the request, so the two states are visible while the
            // blocking call below runs.
            fileInfo.downloaded = false
            fileInfo.downloading = true

            val request = Request.Builder()
            request.url(fileInfo.url)
            val client = OkHttpClient()
            // execute() blocks the thread, which is why the whole body runs inside Dispatchers.IO.
            val response = client.newCall(request.build()).execute()

            if (response.isSuccessful) {
                // 默认的sd卡路径
                val sdCard = Environment.getExternalStorageDirectory()
                // The root is created before its subfolder because mkdir creates only the last
                // path segment.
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

                // The server-supplied name goes through fileInFolder, so a name that climbs out of
                // the folder throws and lands in the catch below.
                val file = fileInFolder(folder, fileInfo.name)
                val oos = FileOutputStream(file)
                // The whole body is read into memory by bytes() and written in one call; use
                // closes the stream even if the write throws.
                oos.use { it.write(response.body?.bytes()) }

                // 通知扫描，显示
                MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)

                // The flags flip only after the file is written and the scan is requested, so
                // downloaded=true means the file exists on disk.
                fileInfo.downloading = false
                fileInfo.downloaded = true

                // showDownloadSaved and showToast are invoked on Main, while the file work above
                // stays on IO.
                withContext(Dispatchers.Main) {
                    showDownloadSaved(file, fileInfo, cb, context)
                }
            } else {
                // The unsuccessful response is closed here; its code, such as 404, is appended to
                // the failure toast.
                response.close()
                withContext(Dispatchers.Main) {
                    showToast("保存失败" + response.code)
                }
            }
        }catch (e: Exception){
            // Any exception, including a rejected file name, is logged and shown as a toast; the
            // function itself never throws.
            mingLog(e.toString())
            withContext(Dispatchers.Main) {
                showToast("保存失败" + e.message)
            }
        }
    }
}

/**
 * Downloads img, decodes it to a Bitmap and saves it as JPEG under AppRootDir/Pictures. Unlike
 * downloadFile it does not switch to Dispatchers.IO, so the blocking execute() runs on the
 * caller's thread. Callers must invoke it from a background context.
 */
suspend fun downloadImage(img: String, context: Context) {
    try {
        val request = Request.Builder()
        request.url(img)
        val client = OkHttpClient()
        val response = client.newCall(request.build()).execute()

        if (!response.isSuccessful) {
            response.close()
            withContext(Dispatchers.Main) {
                showToast("保存失败" + response.code)
            }
            return
        }

        // A response with no body returns quietly, with no toast.
        val body = response.body ?: return
        val inputStream = body.byteStream()

        // use closes the body stream once decoding and saving are done, on success or failure.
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

            // The file name is the text after the last "/", so "a/b/c.png" is saved as "c.png"
            // inside Pictures.
            val file = fileInFolder(folder, img.split("/").last())



            val fileOutputStream = FileOutputStream(file)
            // The image is always re-encoded as JPEG at quality 100, whatever extension the name
            // carries. A null bitmap, from a failed decode, skips the compress.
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

/**
 * This is read from App.context when the file's top-level properties are first initialized, so
 * App.context must already be set by then.
 */
val AppRootDir: String = App.context.packageName
/**
 * These are subfolder names under AppRootDir. Writers and readers build paths from these
 * constants, or from the same literals, so both sides resolve to the same place.
 */
const val AppFilesDir = "Files"
const val AppApksDir = "Apks"
const val AppPicturesDir = "Pictures"
const val AppVideosDir = "Videos"
/**
 * This is a pixel-count budget (32768 pixels) used as the default for createThumbnailBitmap, not a
 * byte limit.
 */
val MAX_THUMBNAIL_SIZE = 32 * 1024

/**
 * 读取uri指向文件的名称、大小和类型
 */
fun Uri.contentSchemeNameAndSizeAndType(): UriFileInfo {
    var fileName = ""
    var fileSize = 0
    val contentType: String
    if (scheme == ContentResolver.SCHEME_FILE) {
        val file = File(path)
        return UriFileInfo(this,
            name = file.name,
            size = file.length().toInt(),
            mimeType = MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(toString())) ?: "")
    }
    // Other schemes ask the ContentResolver: getType for the type, then a query for the display
    // name and size columns.
    contentType = App.context.contentResolver.getType(this) ?: ""
    App.context.contentResolver.query(
        this, null, null,
        null, null,
    )?.use {
        // An empty cursor or a null query result leaves the name as "" and the size as 0.
        if (it.moveToFirst()) {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            fileName = it.getString(nameIndex)
            fileSize = it.getInt(sizeIndex)
        }
    }
    return UriFileInfo(this,
        name = fileName, size = fileSize, mimeType = contentType)
}

/**
 * Sums file lengths under this path, recursing into subfolders. A missing path gives 0, a plain
 * file gives its own length, and a directory gives the total of everything beneath it. The nested
 * withContext calls stay on IO.
 */
suspend fun File.calculateFolderSize(): Long =
    withContext(Dispatchers.IO) {
        var size: Long = 0
        if (exists()) {
            if (isDirectory) {
                // listFiles returns null for unreadable directories, which then count as 0 bytes.
                val files = listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.isFile) {
                            size += file.length()
                        } else if (file.isDirectory) {
                            // Each subfolder adds its recursive total, so a/b/f (10 bytes) plus
                            // a/g (5 bytes) gives 15 for a.
                            size += file.calculateFolderSize()
                        }
                    }
                }
            } else if (isFile) {
                size = length()
            }
        }
        size
    }

/**
 * A top-level function with the same JVM signature as the extension would clash, so JvmName gives
 * it a distinct name.
 */
@JvmName("calculateFolderSizeOf")
suspend fun calculateFolderSize(file: File): Long = file.calculateFolderSize()


/**
 * Empties a directory but keeps the directory itself. If the receiver is a plain file, that file
 * is deleted. Missing paths are ignored.
 */
suspend fun File.deleteFolderContents() {
    withContext(Dispatchers.IO) {
        if (exists()) {
            if (isDirectory) {
                val files = listFiles()
                if (files != null) {
                    // Subfolders are emptied before their own delete() because File.delete fails
                    // on a non-empty directory.
                    for (file in files) {
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory) {
                            // 递归删除子文件夹
                            file.deleteFolderContents()
                            // 删除子文件夹本身
                            file.delete()
                        }
                    }
                }
            } else if (isFile) {
                // A plain-file receiver is removed outright, unlike a directory receiver, which
                // survives.
                delete()
            }
        }
    }
}

/**
 * JvmName avoids the JVM signature clash with the extension above.
 */
@JvmName("deleteFolderContentsOf")
suspend fun deleteFolderContents(file: File) = file.deleteFolderContents()


/**
 * reified lets T::class.java name the target Activity. block configures the Intent, for example
 * extras, before it is started from context.
 */
inline fun <reified T> startActivity(
    context: Context,
    block: Intent.() -> Unit,
) {
    val intent = Intent(context, T::class.java)
    intent.block()
    context.startActivity(intent)
}

/**
 * Opens this OssFile's uri in an external viewer chosen by the user. The MIME type is guessed from
 * the name's extension.
 */
fun OssFile.openFile(
    context: Context,
) {
    // The text after the last "." is the extension, so "a.b.pdf" yields "pdf". A name with no dot
    // uses the whole name, and an unknown extension gives a null type.
    val extension = name.split(".").last()
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    mingLog(mimeType.toString())
    val newIntent = Intent(ACTION_VIEW)
    newIntent.setDataAndType(uri, mimeType)
    // NEW_TASK allows starting from a non-Activity context. The read grant lets the chosen app
    // open the uri.
    newIntent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_GRANT_READ_URI_PERMISSION
    val chooser = Intent.createChooser(newIntent, "选择文件管理器")
    context.startActivity(chooser)
}

/**
 * JvmName keeps this wrapper distinct from the extension on the JVM.
 */
@JvmName("openOssFile")
fun openFile(file: OssFile, context: Context) = file.openFile(context)


/**
 * Opens a previously downloaded file. It rebuilds the path that the downloaders write to, shows
 * "请先下载文件" if nothing is there, and otherwise shares the file through FileProvider with a view
 * intent.
 */
fun FileInfo.openFile(
    context: Context,
) {
    val externalStorageDirectory = Environment.getExternalStorageDirectory()
    val rootDir = File(externalStorageDirectory, AppRootDir)
    // Images map to Pictures and everything else to Files, matching the folder choice in both
    // downloadFile functions.
    val typeDir = if (isImage) File(rootDir, AppPicturesDir) else File(rootDir, AppFilesDir)
    val localFile = File(typeDir, name)
    if (!localFile.exists()) {
        showToast("请先下载文件")
        return
    }
    // The authority is packageName + ".fileprovider", the same default that createTempPictureUri
    // uses.
    val fileUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", localFile)
    val extension = name.split(".").last()
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    mingLog(mimeType.toString())
    val newIntent = Intent(ACTION_VIEW)
    newIntent.setDataAndType(fileUri, mimeType)
    newIntent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_GRANT_READ_URI_PERMISSION
    val chooser = Intent.createChooser(newIntent, "选择文件管理器")
    context.startActivity(chooser)
}

@JvmName("openFileInfo")
fun openFile(file: FileInfo, context: Context) = file.openFile(context)

/**
 * Reports whether the downloaded copy exists, using the same path rule as FileInfo.openFile.
 */
fun FileInfo.localExists(): Boolean {
    val externalStorageDirectory = Environment.getExternalStorageDirectory()
    val rootDir = File(externalStorageDirectory, AppRootDir)
    val typeDir = if (isImage) File(rootDir, AppPicturesDir) else File(rootDir, AppFilesDir)
    val localFile = File(typeDir, name)
    return localFile.exists()
}

/**
 * 将Uri指向的文件转化为OssFile
 */
fun Uri.convertToOssFile(): OssFile {
    var fileName = ""
    var fileSize = 0
    var contentType = ""
    if (scheme == ContentResolver.SCHEME_FILE) {
        val file = File(path)
        return OssFile(this,
            name = file.name,
            size = file.length().toInt(),
            mimeType = MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(toString())) ?: "")
    }
    // For content Uris the resolver supplies the type, name and size. A null or empty cursor
    // leaves "" and 0.
    contentType = App.context.contentResolver.getType(this) ?: ""
    val cursor = App.context.contentResolver.query(this, null, null, null, null)
    cursor?.use {
        if (it.moveToFirst()) {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            fileName = it.getString(nameIndex)
            fileSize = it.getInt(sizeIndex)
        }
    }
    return OssFile(this, fileName, fileSize, contentType)
}


/**
 * Copies this Uri's content into AppRootDir/Files/name in 4 KiB chunks. IOExceptions, including a
 * name rejected by resolveInside, are printed and swallowed.
 */
fun Uri.copyContentUriToFile(name: String) {
    try {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val rootDir = File(externalStorageDirectory, AppRootDir)
        // The root is created first so that the one-level mkdir of Files can succeed.
        if (!rootDir.exists()) {
            rootDir.mkdir()
        }
        val typeDir = File(rootDir, AppFilesDir)
        if (!typeDir.exists()) {
            typeDir.mkdir()
        }
        val destinationFile = resolveInside(typeDir, name)
        val inputStream = App.context.contentResolver.openInputStream(this)
        val outputStream = FileOutputStream(destinationFile)
        val buffer = ByteArray(4 * 1024)
        var read: Int
        // If the resolver returns no stream, the copy loop is skipped.
        inputStream?.use { input ->
            outputStream.use { output ->
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}


/**
 * Same containment check as fileInFolder: it returns dir/name or throws IOException when the
 * canonical path falls outside dir.
 */
private fun resolveInside(dir: File, name: String): File {
    val file = File(dir, name)
    val basePath = dir.canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(basePath)) {
        throw IOException("Invalid file name: $name")
    }
    return file
}

/**
 * Asks for MANAGE_EXTERNAL_STORAGE and, once that is granted, downloads url via Glide's download
 * cache in the given scope. The result is copied into the Pictures or Files folder under the
 * file's own name, and a media scan is requested.
 */
fun FileInfo.downloadFile(context: Context, scope: CoroutineScope) {
    val fileInfo = this
    XXPermissions.with(context)
        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // all is false on a partial grant, which is treated like a refusal.
                if (all) {
                    scope.launch {
                        try {
                            // submit().get() blocks until Glide has the file, hence the IO
                            // context. The returned File lives in Glide's cache, not in the app
                            // folder.
                            val sourceFile = withContext(Dispatchers.IO) {
                                Glide.with(context)
                                    .downloadOnly()
                                    .load(fileInfo.url)
                                    .submit()
                                    .get()
                            }
                            val externalStorageDirectory = Environment.getExternalStorageDirectory()
                            val rootDir = File(externalStorageDirectory, AppRootDir)
                            val typeDir = if (fileInfo.isImage) File(rootDir, AppPicturesDir) else File(rootDir, AppFilesDir)
                            // mkdirs creates the root and subfolder together, so no ordered mkdir
                            // calls are needed here.
                            typeDir.mkdirs()
                            val destinationFile = resolveInside(typeDir, fileInfo.name)
                            withContext(Dispatchers.IO) {
                                // overwrite = true replaces an earlier download with the same
                                // name.
                                sourceFile.copyTo(destinationFile, overwrite = true)
                            }
                            showToast("保存成功")
                            // 通知媒体库更新
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(destinationFile.absolutePath),
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            e.log()
                            showToast("保存失败")
                        }
                    }
                } else {
                    showToast("获取文件读写权限失败，无法保存文件")
                }
            }

            // never is true when the user refused permanently. In that case the app settings page
            // opens, since a new request would not prompt.
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                when {
                    never -> {
                        showToast("被永久拒绝授权，请手动授予文件读写权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                    else -> {
                        showToast("获取文件读写权限失败，无法保存文件")
                    }
                }
            }
        })
}

/**
 * Same permission and Glide flow as FileInfo.downloadFile, but it always targets Pictures. The
 * file is named after the current time in milliseconds plus ".jpg", so repeated saves do not
 * collide.
 */
fun downloadImage(context: Context, scope: CoroutineScope, img: String) {
    XXPermissions.with(context)
        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    scope.launch {
                        try {
                            val sourceFile = withContext(Dispatchers.IO) {
                                Glide.with(context)
                                    .downloadOnly()
                                    .load(img)
                                    .submit()
                                    .get()
                            }
                            val externalStorageDirectory = Environment.getExternalStorageDirectory()
                            val rootDir = File(externalStorageDirectory, AppRootDir)
                            val typeDir = File(rootDir, AppPicturesDir)
                            typeDir.mkdirs()
                            // The generated name contains no path parts, so it needs no
                            // resolveInside check.
                            val destinationFile = File(typeDir, "${System.currentTimeMillis()}.jpg")
                            withContext(Dispatchers.IO) {
                                sourceFile.copyTo(destinationFile, overwrite = true)
                            }
                            showToast("保存成功: ${destinationFile.absolutePath}")
                            // 通知媒体库更新
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(destinationFile.absolutePath),
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            e.log()
                            showToast("保存失败")
                        }
                    }
                } else {
                    showToast("获取文件读写权限失败，无法保存文件")
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                when {
                    never -> {
                        showToast("被永久拒绝授权，请手动授予文件读写权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                    else -> {
                        showToast("获取文件读写权限失败，无法保存图片")
                    }
                }
            }
        })
}

/**
 * Downloads the update's APK through Glide and writes it to app-private storage as version +
 * ".apk", then reports 100 and completes. The callbacks are invoked on an IO thread, so any UI
 * work inside them needs its own switch to Main.
 */
fun AppUpdate.downloadApk(
    context: Context,
    scope: CoroutineScope,
    onProgress: (Int) -> Unit,
    onComplete: () -> Unit,
    onFailed: () -> Unit,
) {
    val fileInfo = this
    scope.launch {
        withContext(Dispatchers.IO) {
            try {
                // The url is the update's appUrl (AppUpdate has no per-API OSSId/OSSContent files).
                // A blank one throws inside the try, so it ends in onFailed like any other failure.
                val url = fileInfo.appUrl.ifBlank { throw ArithmeticException(fileInfo.appUrl) }
                val apkFile = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get()
                // MODE_PRIVATE replaces any existing file with this name in the app's files
                // directory. For version "1.2" that file is "1.2.apk".
                context.openFileOutput(fileInfo.version + ".apk", MODE_PRIVATE).use { stream ->
                    stream.write(apkFile.readBytes())
                }
                // Progress is reported only once, at 100, after the bytes are written.
                onProgress(100)
                onComplete()
            } catch (e: Exception) {
                // Every failure ends in onFailed. A connection failure shows a toast, while
                // anything else is logged.
                when (e) {
                    is ConnectException -> {
                        showToast("网络连接失败")
                    }
                    else -> {
                        e.log()
                    }
                }
                onFailed()
            }
        }
    }
}

/**
 * Creates an empty file in cacheDir and returns a FileProvider content Uri for it, for example as
 * a target for a camera capture.
 */
fun Context.createTempPictureUri(
    provider: String = "${packageName}.fileprovider",
    fileName: String = "picture_${System.currentTimeMillis()}",
    fileExtension: String = ".png",
): Uri {
    // createTempFile inserts random characters between prefix and suffix, so the name is unique
    // even for the same millisecond.
    val tempFile = File.createTempFile(fileName, fileExtension, cacheDir)
    tempFile.createNewFile()
    return FileProvider.getUriForFile(this, provider, tempFile)
}

/**
 * Returns a square, upright JPEG copy of the image at uri, saved under filesDir/Pictures as a file
 * Uri. On any exception it logs and returns the original uri unchanged.
 */
fun imageUriCrop(uri: Uri): Uri {
    return try {
        // The first stream is consumed only for EXIF. The pixels are decoded from a second, fresh
        // stream below.
        val fileUriPath = App.context.contentResolver.openInputStream(uri)!!
        // 获取图片的旋转角度
        val exif = fileUriPath.use { ExifInterface(it) }
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations are honoured; flips and other orientation values rotate by
        // 0.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        // 读取图片
        val originalBitmap = App.context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

        // 创建Matrix对象并设置旋转角度
        val matrix = Matrix().apply { postRotate(degrees) }
        // 旋转图片并裁剪
        val rotatedBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            matrix,
            true
        )
        // This is a centre crop to the shorter side. A 4000x3000 photo tagged ROTATE_90 becomes
        // 3000x4000, then a 3000x3000 square starting at x 0, y 500.
        val size = min(rotatedBitmap.width, rotatedBitmap.height)
        val croppedBitmap = Bitmap.createBitmap(
            rotatedBitmap,
            (rotatedBitmap.width - size) / 2,
            (rotatedBitmap.height - size) / 2,
            size,
            size
        )

        // 保存裁剪后的图片
        val timeStamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(System.currentTimeMillis())
        val fileName = "$timeStamp.jpg"
        // This is the app's internal filesDir, not the external AppRootDir tree, so no storage
        // permission is involved.
        val filePath = File(App.context.filesDir, AppPicturesDir)
        if (!filePath.exists()) {
            filePath.mkdir()
        }
        val file = File(filePath, fileName)
        val outputStream = FileOutputStream(file)
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.close()

        // 返回新图片的Uri
        Uri.fromFile(file)
    } catch (e: Exception) {
        // The fallback hands back the caller's own uri, so callers cannot tell from the result
        // whether cropping happened.
        e.log()
        uri
    }
}

/**
 * Decodes file and returns it rotated to match its EXIF orientation. Flips and unknown values
 * leave it unrotated. The result feeds bitmapCrop.
 */
fun bitmapFromFile(
    file: File,
): Bitmap {
    val exif = ExifInterface(file.path)
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
    val originalBitmap = BitmapFactory.decodeFile(file.path)
    mingLog("照片大小: ${originalBitmap.width}x${originalBitmap.height}")

    // Rotate according to the EXIF orientation
    val matrix = Matrix().apply { postRotate(degrees) }
    // filter = true smooths the rotation. For 0 degrees the original dimensions are kept.
    val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
    return rotatedBitmap
}

/**
 * Crops a square around the eyes of a detected face and writes it over file as JPEG. The landmarks
 * are normalized 0..1 coordinates, scaled here by the bitmap's size. The half-side is 1.5 times
 * the pixel distance from eye centre to jaw.
 */
fun bitmapCrop(
    file: File,
    rotatedBitmap: Bitmap,
    eyeCenter: NormalizedLandmark,
    jawCenter: NormalizedLandmark,
): Uri {
    // Fetch pixel location of the eye center
    val eyeY = eyeCenter.y() * rotatedBitmap.height
    val eyeX = eyeCenter.x() * rotatedBitmap.width

    // Half the crop size is 1.5 times the eye-to-jaw distance
    val halfSize = (hypot(
        ((eyeCenter.x() - jawCenter.x()) * rotatedBitmap.width).toDouble(),
        ((eyeCenter.y() - jawCenter.y()) * rotatedBitmap.height).toDouble()
    ).toFloat() * 1.5).toInt()
    // In a 1000x1000 bitmap with eye (0.5, 0.4) and jaw (0.5, 0.6), the distance is 200 px and
    // halfSize is 300, so start is (200, 100). Start is clamped at 0 for faces near the top or
    // left edge.
    val startX = max(0, (eyeX - halfSize).toInt())
    val startY = max(0, (eyeY - halfSize).toInt())
    // The end is clamped to the bitmap, so the crop shrinks instead of overrunning. In the example
    // above it ends at (800, 700), giving 600x600.
    val endX = min(startX + halfSize * 2, rotatedBitmap.width)
    val endY = min(startY + halfSize * 2, rotatedBitmap.height)

    val croppedBitmap = Bitmap.createBitmap(
        rotatedBitmap,
        startX,
        startY,
        endX - startX,
        endY - startY
    )
    mingLog("裁剪后大小: ${croppedBitmap.byteCount}, ${croppedBitmap.width}x${croppedBitmap.height}")

    // Save the cropped bitmap to file
    val out = FileOutputStream(file)
    // The file is overwritten in place, and its file Uri is returned.
    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    out.close()
    return Uri.fromFile(file)
}

/**
 * JPEG-encodes bitmap, lowering quality until the bytes fit in 32 * 1024. It returns null for a
 * null bitmap.
 */
fun bitmapToBytes(bitmap: Bitmap?): ByteArray? {
    if (bitmap == null) {
        return null
    }
    var quality = 100
    var tempUrl: ByteArray
    val baos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
    tempUrl = baos.toByteArray()
    // Each pass compresses at the current quality and then drops it by 10, so passes run at 100,
    // 90, down to 10. The last attempt is returned even if it is still over the limit.
    while (tempUrl.size > 32 * 1024 && quality > 0) {
        baos.reset()  // Clear previous content
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        tempUrl = baos.toByteArray()
        quality -= 10  // Decrease quality for next attempt
    }
    return tempUrl
}

/**
 * Loads uri through Coil at the requested size, JPEG-encodes it at quality and returns the bytes
 * with their Base64 text. Any failure, including a non-bitmap drawable, yields null.
 */
suspend fun uriToBase64WithResize(uri: Uri, size: Int = 256, quality: Int = 96): Pair<ByteArray, String>? =
    withContext(Dispatchers.IO) {
        try {
            val imageLoader = Coil.imageLoader(App.context)
            val request = ImageRequest.Builder(App.context)
                .data(uri)
                .size(size)
                .scale(Scale.FILL)
                .build()
            // Coil's execute is called on Main.immediate, which runs inline when the caller is
            // already on Main. The encoding after it returns to IO.
            val result = withContext(Dispatchers.Main.immediate) {
                imageLoader.execute(request)
            }
            try {
                // Convert resized Bitmap to a Base64 string
                val bitmap = (result.drawable as BitmapDrawable).bitmap
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                mingLog("压缩后大小: ${bitmap.byteCount}, ${bitmap.width}x${bitmap.height}")
                val byteArray = byteArrayOutputStream.toByteArray()
                // Base64.DEFAULT inserts line breaks into the output, which consumers of the
                // string must accept.
                val base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT)
                Pair(byteArray, base64Image)
            } catch (e: Exception) {
                e.log()
                null
            }
        } catch (e: Exception) {
            // The outer catch covers the request itself, such as a missing context or loader
            // error, and also returns null.
            e.log()
            null
        }
    }

/**
 * The image at this uri as JPEG bytes and their Base64 form, resized with the defaults of
 * uriToBase64WithResize; null on any failure.
 */
suspend fun Uri.uriToBase64(): Pair<ByteArray, String>? = uriToBase64WithResize(this)

/**
 * 下载图片并按原宽高比缩放到约 maxThumbnailSize 个像素
 */
suspend fun createThumbnailBitmap(imageUrl: String, maxThumbnailSize: Int = MAX_THUMBNAIL_SIZE): Bitmap? =
    withContext(Dispatchers.IO) {
        // Downloads imageUrl and scales it so width times height is about maxThumbnailSize,
        // keeping the aspect ratio. Any failure, including a null decode, returns null.
        try {
            val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            // For a 4000x3000 image and 32768, the aspect is 1.333, the width is sqrt(43690) = 209
            // and the height is 209 / 1.333 = 156, giving 32604 pixels.
            val thumbnailWidth = sqrt(maxThumbnailSize * aspectRatio).toInt()
            val thumbnail = Bitmap.createScaledBitmap(bitmap, thumbnailWidth, (thumbnailWidth / aspectRatio).toInt(), false)
            // The full-size bitmap is recycled once the scaled copy exists, so only the thumbnail
            // stays in memory.
            bitmap.recycle()
            thumbnail
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
