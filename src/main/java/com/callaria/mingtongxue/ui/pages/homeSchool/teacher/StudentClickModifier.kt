/*
 * Builds the click modifier for one student row. It passes classmate to onStudentClicked without a
 * press indication, and drops clicks that arrive within time milliseconds of the last accepted
 * one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

private class StudentClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onStudentClicked: (student: ShellStudent) -> Unit,
    private val classmate: ShellStudent
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered per composition, so the debounce state outlives recomposition; its 0 start
        // accepts the first click.
        val lastClickTimeInternal = remember { mutableLongStateOf(0L) }
        val indication: Indication? = null
        val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            onClickLabel = onClickLabel,
            enabled = enabled,
            role = role,
            interactionSource = interactionSource,
            indication = indication,
            onClick = {
                val currentTimeInternal = System.currentTimeMillis()
                if (currentTimeInternal - time >= lastClickTimeInternal.longValue) {
                    // For example, with time 600 and a click accepted at 2000, a tap at 2500 is
                    // ignored, while one at 2600 goes through and becomes the new reference.
                    lastClickTimeInternal.longValue = currentTimeInternal
                    // Called synchronously on the click.
                    onStudentClicked(classmate)
                }
            }
        )
    }
}
