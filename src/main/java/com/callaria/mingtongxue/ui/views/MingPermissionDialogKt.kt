/*
 * Shows a modal permission-request card only while show is true. The card holds a title, the
 * caller's explanatory text and two equal-width buttons. Dismissing the dialog or pressing the
 * deny button only calls onDismiss. The allow button first calls onDismiss, then asks
 * XXPermissions to request the given permissions, with results going to callback. The composable
 * keeps no state of its own, so the caller owns the show flag and must set it to false inside
 * onDismiss, or the dialog stays on screen.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

/**
 * The permissions array is spread as varargs into the request, and context is what XXPermissions
 * binds the request to.
 */
@Composable
fun MingPermissionDialog(
    context: Context,
    show: Boolean,
    content: String,
    callback: OnPermissionCallback,
    onDismiss: () -> Unit,
    permissions: Array<String>
) {
    // When show is false nothing is emitted, so hiding depends on the caller recomposing with
    // false.
    if (show) {
        Dialog(
            onDismissRequest = onDismiss
        ) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                Column(
                    Modifier.padding(horizontal = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(12.dp))
                    MingText("权限申请", Modifier.padding(8.dp),
                        MingTheme.colors.textPrimary, fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold)
                    MingText(
                        text = content,
                        modifier = Modifier.padding(8.dp),
                        color = MingTheme.colors.textSecondary, fontSize = 16.sp
                    )
                    Spacer(Modifier.height(12.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The deny path never touches callback, so the caller gets no denial
                        // result, only the onDismiss call.
                        TextButton(
                            onClick = onDismiss,
                            modifier = Modifier.weight(1f),
                        ) {
                            MingText("拒绝")
                        }
                        // 两个按钮之间的分隔竖线
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier.size(1.dp, 12.dp)
                        )
                        // onDismiss runs before the request so the caller can hide the dialog; the
                        // grant or refusal arrives later through callback, not through this
                        // dialog.
                        TextButton(
                            onClick = {
                                onDismiss()
                                XXPermissions.with(context)
                                    .permission(*permissions)
                                    .request(callback)
                            },
                            modifier = Modifier.weight(1f),
                        ) {
                            MingText("允许")
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
