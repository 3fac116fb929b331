/*
 * Compose effect result that marks all comments read through the shared data when the effect
 * leaves composition or restarts.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData

internal class ReadAllCommentsOnDispose(
    private val data: StudentShellData
) : DisposableEffectResult {
    override fun dispose() {
        data.readAllComments()
    }
}
