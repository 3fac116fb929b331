package com.callaria.mingtongxue.ui.pages.eye

import com.google.android.exoplayer2.ExoPlayer

// 进度条拖动时跳转到对应播放位置
internal class SeekOnValueChange(private val exoPlayer: ExoPlayer) : (Float) -> Unit {

    /**
     * The slider value is passed unscaled, and toLong drops the fraction, e.g. 1234.9f becomes
     * 1234.
     */
    override fun invoke(it: Float) {
        exoPlayer.seekTo(it.toLong())
    }
}
