/*
 * Runs an in-app update flow in which a dialog offers a download, shows download progress, then
 * offers to install the downloaded APK; an empty loading dialog sits alongside it.
 * ShowMingAppUpdateDialog keeps the progress, downloading and completed flags in remembered state.
 * It passes them into AppUpdateDialog and updates them from the downloadApk callbacks. installApk
 * looks for a version-named APK in the app's files directory and opens the system package
 * installer through a FileProvider content URI. When an update is forced, the dismiss buttons are
 * hidden and outside taps are ignored.
 */
package com.callaria.mingtongxue.ui.pages.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.downloadApk
import com.callaria.mingtongxue.utils.showToast
import java.io.File

@Composable
private fun AppUpdateDialog(
    title: String,
    message: String,
    isForced: Boolean,
    onAbort: () -> Unit,
    onDismiss: () -> Unit,
    onDownloadClick: () -> Unit,
    onInstallClick: () -> Unit,
    progress: Float,
    isDownloading: Boolean,
    isDownloadCompleted: Boolean
) {
    // The completed flag picks between two dialogs: the download prompt with its progress view, or
    // the install prompt; nothing here sets the flag back to false once a download succeeds.
    if (!isDownloadCompleted) {
        AlertDialog(
            onDismissRequest = {
                // 屏蔽弹框外的点击事件
                if (!isForced && !isDownloading) {
                    onDismiss()
                }
            },
            title = { Text(text = title) },
            text = {
                if (isDownloading) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("正在下载新版本...")
                        Spacer(modifier = Modifier.height(12.dp))
                        // The progress value is a fraction from 0 to 1, not a percentage.
                        LinearProgressIndicator(
                            progress = progress,
                            color = MingTheme.colors.primary
                        )
                    }
                } else {
                    Text(text = message)
                }
            },
            confirmButton = {
                if (!isDownloading) {
                    TextButton(
                        onClick = onDownloadClick
                    ) {
                        Text("立即下载")
                    }
                }
            },
            dismissButton = {
                if (!isForced && !isDownloading) {
                    TextButton(
                        onClick = {
                            onDismiss()
                        }
                    ) {
                        Text("暂不更新")
                    }
                }
            }
        )
    } else {
        AlertDialog(
            onDismissRequest = {
                // 屏蔽弹框外的点击事件
                if (!isForced) {
                    onDismiss()
                }
            },
            title = {},
            text = {},
            confirmButton = {
                TextButton(
                    onClick = onInstallClick
                ) {
                    Text("安装")
                }
            },
            dismissButton = {
                if (!isForced) {
                    TextButton(
                        onClick = {
                            onDismiss()
                        }
                    ) {
                        Text("稍后安装")
                    }
                }
            }
        )
    }
}

@Composable
private fun MingLoadingDialog() {
    // The dialog has no content, and its dismiss request does nothing, so it stays up until the
    // caller passes show as false.
    Dialog(
        onDismissRequest = {},
    ) {

    }
}

@Composable
fun ShowMingAppUpdateDialog(
    show: Boolean,
    appUpdateResponse: AppUpdate,
    onDismiss: () -> Unit
) {
    // These remember calls run before the show check, so the state lives on while this composable
    // stays composed, even if show turns false and back to true.
    var progress by remember { mutableFloatStateOf(0f) }
    var isDownloading by remember { mutableStateOf(false) }
    var isDownloadCompleted by remember { mutableStateOf(false) }
    var scope = rememberCoroutineScope()
    val context = LocalContext.current

    if (show) {
        AppUpdateDialog(
            title = "发现新版本 ${appUpdateResponse.version}",
            message = "更新内容：${appUpdateResponse.remark}",
            isForced = appUpdateResponse.forceUpdate,
            onAbort = onDismiss,
            onDismiss = onDismiss,
            onDownloadClick = {
                isDownloading = true
                appUpdateResponse.downloadApk(
                    context, scope, { progress = it / 100f },
                    onComplete = {
                        isDownloading = false
                        isDownloadCompleted = true
                    },
                    onFailed = {
                        isDownloading = false
                        isDownloadCompleted = false
                    }
                )
            },
            onInstallClick = {
                installApk(appUpdateResponse, context)
            },
            progress = progress,
            isDownloading = isDownloading,
            isDownloadCompleted = isDownloadCompleted
        )
    }
}

@Composable
fun ShowMingLoadingDialog(
    show: Boolean
) {
    if (show) {
        MingLoadingDialog()
    }
}

private fun installApk(response: AppUpdate, context: Context) {
    // For version 1.2.0 the path is files/Apks/Ming_1.2.0.apk; if no file is there, a toast asks
    // the user to download first.
    val dir = File(context.filesDir, "Apks")
    val file = File(dir, "Ming_${response.version}.apk")
    LogUtil.d("MingRepository", file.absolutePath)
    if (!file.exists()) {
        showToast(value = "请先下载文件")
        return
    }
    // The authority is the package name plus ".fileprovider"; getUriForFile throws
    // IllegalArgumentException unless a FileProvider with that authority covers this directory.
    val uri: Uri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        file
    )
    // The read-URI grant lets the installer open the content URI without access to the app's
    // private files.
    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    context.startActivity(intent)
}
