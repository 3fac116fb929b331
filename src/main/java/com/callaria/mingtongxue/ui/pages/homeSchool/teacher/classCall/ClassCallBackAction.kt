/*
 * Wraps a back-click callback as a no-argument function that forwards each call.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

/**
 * 用途：转发返回按钮点击。
 */
class ClassCallBackAction(private val onBackClicked: () -> Unit): () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
