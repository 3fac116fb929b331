/*
 * Draws the body of a confirmation dialog that asks whether to overwrite a local file with the
 * same name before downloading it again. The caller owns the shared state: isShowExistsFileDialog
 * controls visibility and willDownloadFile holds the pending file. Both are handed unchanged to
 * the button actions. Cancel goes through the dismiss helper. Confirm passes context, scope and
 * both states to downloadExistingFile. The confirm label is built from isTeacher.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.VerticalLine
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own; the MutableState fields belong to the caller, so any change the
 * button actions make to them reaches the screen that shows the dialog.
 */
internal class ExistsFileDialogContent(
    private val isShowExistsFileDialog: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val willDownloadFile: MutableState<FileInfo?>,
    private val isTeacher: Boolean
) {
    @Composable()
    @Suppress("ComposableLambdaParameterNaming")

    fun Content(
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(12.dp))
            MingText(
                "提示",
                modifier = Modifier.padding(8.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            MingText(
                "本地已存在同名文件，确定要覆盖下载吗？",
                modifier = Modifier.padding(8.dp),
                color = MingTheme.colors.textSecondary,
                fontSize = 16.sp
            )
            Spacer(Modifier.height(12.dp))
            // 取消、确认按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // dismissExistsFileDialog returns a function built from the flag, and the trailing
                // () invokes that function at once on each tap.
                TextButton(
                    onClick = {
                        dismissExistsFileDialog(isShowExistsFileDialog)()
                    },
                    modifier = Modifier.weight(1f),
                    content = {
                        existsFileCancelLabel()
                    }
                )
                // A 1 by 12 dp divider sits between the two buttons; both have weight 1, so they
                // split the rest of the row width evenly.
                VerticalLine(
                    color = MingTheme.colors.dividerDark,
                    modifier = Modifier
                        .size(1.dp, 12.dp)
                )
                // Confirm passes the pending file and the visibility flag on to
                // downloadExistingFile; its label comes from DownloadText, which is given
                // isTeacher.
                TextButton(
                    onClick = {
                        downloadExistingFile(context, scope, willDownloadFile, isShowExistsFileDialog)
                    },
                    modifier = Modifier.weight(1f),
                    content = {
                        DownloadText(isTeacher)
                    }
                )
            }
            Spacer(Modifier.height(8.dp))
        }
    }

}

/**
 * The cancel label is a private composable, so only this file can use it.
 */
@Composable
private fun existsFileCancelLabel() {
    MingText("取消", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
}
