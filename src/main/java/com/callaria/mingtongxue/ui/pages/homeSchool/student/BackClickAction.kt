package com.callaria.mingtongxue.ui.pages.homeSchool.student

/** 将返回按钮点击的处理抽象为独立 lambda。 */
public fun makeBackClickAction(
    onBackClicked: () -> Unit
): () -> Unit = { onBackClicked() }
