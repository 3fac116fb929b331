/*
 * Wraps separately defined dialog content composables in a Compose Dialog window with a Card
 * around them, and provides an internal helper that hands a downloaded APK to the system
 * installer. Most dialogs here pass an empty dismiss handler, so the back key and taps outside do
 * nothing and the dialog closes only when a content callback makes the caller stop composing it.
 * The dialogs taking a show flag decide visibility themselves; the others are shown whenever they
 * are composed. Callbacks are passed straight through to the content, so all state stays with the
 * caller.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.showToast

@Composable
fun FaceTipDialog(
    content: String,
    onClose: () -> Unit,
    onToFinish: () -> Unit
) {
    // Dismiss requests are ignored, so the dialog stays until onClose or onToFinish leads the
    // caller to remove it from composition.
    Dialog(onDismissRequest = {}) {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = shapes.medium,
            elevation = 8.dp
        ) {
            // The content call returns a value that is then invoked with the trailing parentheses,
            // so constructing it alone would draw nothing.
            FaceTipDialogContent(
                content = content,
                onToFinish = onToFinish,
                onClose = onClose
            )()
        }
    }
}

@Composable
fun FirstAgreeDialog(
    onGoWebView: (String) -> Unit,
    onCloseApp: () -> Unit,
    onAgree: () -> Unit
) {
    // The dialog cannot be dismissed from outside, which leaves onAgree or onCloseApp as the only
    // ways out.
    Dialog(
        onDismissRequest = {}
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp
        ) {
            FirstAgreeDialogContent(
                onGoWebView = onGoWebView,
                onAgree = onAgree,
                onCloseApp = onCloseApp
            )
        }
    }
}

@Composable
fun FullWarningTipsDialog(
    content: String,
    onClose: () -> Unit,
    onGoDetail: () -> Unit
) {
    // Unlike most dialogs here, the back key or an outside tap calls onClose, so the caller
    // handles it like an explicit close.
    Dialog(onDismissRequest = { onClose() }) {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = shapes.medium,
            elevation = 8.dp
        ) {
            // The content value renders only through its Content() call.
            FullWarningTipsDialogContent(
                content = content,
                onGoDetail = onGoDetail,
                onClose = onClose
            ).Content()
        }
    }
}

@Composable
fun MingAppUpdateDialog(
    show: Boolean,
    appUpdate: AppUpdate,
    onDismiss: () -> Unit
) {
    // The context is read from the composition here and handed to the content.
    val ctx = LocalContext.current

    // When show is false, nothing is emitted and any open dialog leaves the screen on the next
    // recomposition.
    if (show) {
        Dialog(
            onDismissRequest = {}
        ) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = shapes.medium,
                elevation = 8.dp
            ) {
                AppUpdateDialogContent(
                    appUpdate = appUpdate,
                    context = ctx,
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * Private, so within this file it is reached only through ShowMingLoadingDialog, which adds the
 * show check.
 */
@Composable
private fun MingLoadingDialog(
    text: String?,
    color: Color
) {
    // A loading dialog cannot be dismissed by the user; it disappears only when show turns false.
    Dialog(onDismissRequest = {}) {
        Card(
            shape = RoundedCornerShape(6.dp)
        ) {
            LoadingDialogContent(
                text = text,
                color = color
            )
        }
    }
}

@Composable
fun OldTipsDialog(
    content: String,
    onClose:
        () -> Unit
) {
    // Back or an outside tap calls onClose, the same as the content's own close action.
    Dialog(onDismissRequest = { onClose() }) {
        Card(
            shape = shapes.large,
            elevation = 8.dp
        ) {
            OldTipsDialogContent(
                content = content,
                onClose = onClose
            )
        }
    }
}

@Composable
fun RedeemResultDialog(
    content: String,
    imgUrl: Any,
    icon: Any = R.drawable.ic_test_finish,
    onClose: () -> Unit
) {
    Dialog(
        onDismissRequest = {}
    ) {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = shapes.medium,
            elevation = 8.dp
        ) {
            RedeemResultDialogContent(
                icon = icon,
                imgUrl = imgUrl,
                content = content,
                onClose = onClose
            )
        }
    }
}

@Composable
fun ShowMingLoadingDialog(
    show: Boolean,
    text: String? = null,
    color: Color = MingTheme.colors.primary
) {
    // A null text is passed through unchanged, and color falls back to the theme's primary color.
    if (show) {
        MingLoadingDialog(text, color)
    }
}

@Composable
fun ShowMingLogoutDialog(
    show: Boolean,
    onConfirm: () -> Unit
) {
    if (show) {
        Dialog(
            onDismissRequest = {}
        ) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = shapes.medium,
                elevation = 8.dp
            ) {
                ShowMingLogoutDialogContent(
                    onConfirm = onConfirm
                )
            }
        }
    }
}

@Composable
fun ShowMingVisitorRegisterDialog(
    show: Boolean,
    onCancel: () -> Unit,
    onConfirm: (Boolean) -> Unit
) {
    if (show) {
        // Dismissing from outside calls onCancel, while onConfirm is reached only through the
        // content.
        Dialog(
            onDismissRequest = { onCancel() }
        ) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = shapes.medium,
                elevation = 8.dp
            ) {
                // remember keeps one content object across recompositions and builds a new one
                // only when onConfirm is a different lambda instance, which is then invoked to
                // draw it.
                remember(onConfirm) { VisitorRegisterDialogContent(onConfirm) }()
            }
        }
    }
}

@Composable
fun SimpleTipDialog(
    title: String,
    content: String,
    onClose: () -> Unit
) {
    Dialog(
        onDismissRequest = {}
    ) {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = shapes.medium,
            elevation = 8.dp
        ) {
            SimpleTipDialogContent(
                title = title,
                content = content,
                onClose = onClose
            )()
        }
    }
}

@Composable
fun TaskResultDialog(
    content: String,
    showFlower: Boolean = true,
    icon: Any = R.drawable.ic_test_finish,
    onClose: () -> Unit
) {
    Dialog(
        onDismissRequest = {}
    ) {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = shapes.medium,
            elevation = 8.dp
        ) {
            TaskResultDialogContent(
                showFlower = showFlower,
                icon = icon,
                content = content,
                onClose = onClose
            )()
        }
    }
}

internal fun installApk(
    update: AppUpdate,
    context: Context
) {
    val apkUri: Uri
    val localFile = update.localFile

    // If no downloaded file exists, the user sees a toast and no intent is sent.
    if (!localFile.exists()) {
        showToast("请先下载文件")
        return
    }

    // The authority is the app's package name plus ".fileprovider", so package "a.b" gives
    // "a.b.fileprovider". It must match a FileProvider declared in the manifest, and getUriForFile
    // throws IllegalArgumentException if the file is outside that provider's configured paths.
    apkUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", localFile)

    // The read-grant flag lets the installer open the content URI, which it could not read
    // otherwise.
    val installIntent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        .setDataAndType(apkUri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    context.startActivity(installIntent)
}
