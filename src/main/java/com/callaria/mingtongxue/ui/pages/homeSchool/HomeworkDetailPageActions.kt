/*
 * Draws a notice with a title, a message about a same-named local file and a row with cancel and
 * overwrite buttons. The class holds the visibility flag, context, coroutine scope and pending
 * FileInfo, which it passes to dismissExistsFileDialog and overwriteDownload. The values those
 * calls return become the buttons' click handlers. The caller owns both MutableStates.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.VerticalLine
import kotlinx.coroutines.CoroutineScope

// Content of the dialog asking whether an existing local file should be overwritten.
internal class HomeworkDetailPageActions(
    private val isShowExistsFileDialog: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val willDownloadFile: MutableState<FileInfo?>
) {
  /**
   * An operator, so callers emit this content by calling the instance itself, as in actions().
   */
  @Composable
  operator fun invoke() {
    val verticalPadding: Dp = 12.dp
    val horizontalPadding: Dp = 8.dp
    Column(modifier = Modifier.padding(horizontal = verticalPadding),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
      Spacer(modifier = Modifier.height(verticalPadding))
      MingText("提示", modifier = Modifier.padding(horizontalPadding), fontColor =
          MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
      MingText("本地已存在同名文件，确定要覆盖下载吗？", modifier =
          Modifier.padding(horizontalPadding), fontColor = MingTheme.colors.textSecondary,
          fontSize = 16.sp)
      Spacer(modifier = Modifier.height(verticalPadding))
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically) {
        // remember keeps the handler built on first composition, so recompositions reuse it, still
        // tied to the original state object.
        TextButton(onClick = remember { dismissExistsFileDialog(isShowExistsFileDialog) },
            modifier = Modifier.weight(1f)) {
          MingText("取消", fontColor = MingTheme.colors.textPrimary, fontSize = 16.sp)
        }
        // A 1dp-wide, 12dp-tall divider sits between the two weight(1f) buttons, which split the
        // remaining row width equally.
        VerticalLine(color = MingTheme.colors.dividerDark, modifier = Modifier.size(1.dp,
            verticalPadding))
        // Not remembered: overwriteDownload is called again on each recomposition of this row,
        // building a fresh handler from the current context, scope and pending file.
        TextButton(onClick = overwriteDownload(context, scope, willDownloadFile,
            isShowExistsFileDialog), modifier = Modifier.weight(1f)) {
          MingText("覆盖", fontColor = MingTheme.colors.primary, fontSize = 16.sp)
        }
      }
      Spacer(modifier = Modifier.height(horizontalPadding))
    }
  }
}
