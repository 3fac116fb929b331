/*
 * Renders the prompt shown once a video has finished, offering to start the quiz, watch again, or
 * dismiss. Every action calls viewModel.closeAnswerDialog(). The quiz button closes the dialog and
 * then invokes the caller's callback. The replay text resets the view model and the ExoPlayer to
 * position zero, starts playback and then closes the dialog. The close icon sits in the top-right
 * corner of the Box and only closes the dialog, without seeking or starting playback.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.exoplayer2.ExoPlayer
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.EyeViewModel

@Composable
internal fun EyeMediaPlayerPageDialogContent(viewModel: EyeViewModel, onGoTrainTestClicked: () -> Unit, exoPlayer: ExoPlayer) {
    Box {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(24.dp))
            MingText(
                text = "提示",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MingTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.height(12.dp))
            MingText(
                text = "视频已观看完毕，是否进行测训知识测验答题？",
                fontSize = 16.sp,
                color = MingTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The dialog is closed before the callback runs, so the caller's navigation starts
            // with the close already requested.
            MingButton(text = "直接答题", modifier = Modifier.fillMaxWidth(), onClick = {
                viewModel.closeAnswerDialog()
                onGoTrainTestClicked()
            })
            MingText(
                text = "再看一遍",
                // 从头重新播放并关闭对话框
                modifier = Modifier.clickNoRipple(time = 500L) {
                    // Both positions are reset so the view model and the player agree on zero.
                    // Seeking moves the player out of STATE_ENDED, so the listener's end-of-video
                    // condition stops holding until playback ends again.
                    viewModel.seekTo(0L)
                    exoPlayer.seekTo(0)
                    exoPlayer.play()
                    viewModel.closeAnswerDialog()
                }.padding(12.dp),
                fontSize = 16.sp,
                color = MingTheme.colors.textTertiary,
            )
        }
        // It overlays the Column rather than sitting in it, so it does not push the title text
        // down.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.align(alignment = Alignment.TopEnd).clickNoRipple(time = 500L) {
                viewModel.closeAnswerDialog()
            }
                .padding(8.dp),
            tint = Color.Unspecified
        )
    }
}
