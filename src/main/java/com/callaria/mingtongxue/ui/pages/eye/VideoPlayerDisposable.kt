package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

/**
 * 自定义一个DisposableEffectResult 类，用于在Composable的数据被销毁的时候释放资源
 *
 * @property exoPlayer 播放器
 * @property listener 播放状态监听
 */
class VideoPlayerDisposable(
  private val exoPlayer: ExoPlayer,
  private val listener: VideoPlayerListener,
) : DisposableEffectResult {

  /**
   * Detach the listener first, then release; this ExoPlayer must not be used after dispose.
   */
  override fun dispose() {
    // 移除监听
    exoPlayer.removeListener(listener)
    // 释放播放器
    exoPlayer.release()
  }
}
