package com.callaria.mingtongxue.ui.pages.eye

import i5.d_2

import x4.n_2

// 进度条拖动时跳转到对应播放位置
internal class SeekOnValueChange(private val exoPlayer: n_2) : (Float) -> Unit {

    /**
     * The slider value is passed unscaled, and toLong drops the fraction, e.g. 1234.9f becomes
     * 1234. The cast throws if the player is not a d_2.
     */
    override fun invoke(it: Float) {
        (exoPlayer as d_2).k(5, it.toLong())
    }
}
