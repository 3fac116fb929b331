/*
 * Builds a ripple-free click modifier for the send-code control and sends each tap through
 * CodeEditSendCodeClick with a remembered last-click timestamp. The timestamp and the interaction
 * source are remembered at this point in the composition. A new handler that captures the current
 * phone and isPeople is built on each recomposition, but the throttling carries over.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel

class CodeEditModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val phone: String,
    private val isPeople: Boolean,
    private val onAskIsPeople: () -> Unit,
    private val codeViewModel: VerifyCodeViewModel,
    private val smsMode: SmsMode,
    private val onGetCodeClicked: () -> Unit,
) {
    /**
     * This is a member extension, so it can be called only where a CodeEditModifier is in scope as
     * a receiver, for example inside with(...).
     */
    @Composable
    fun (Modifier).invoke(): Modifier {
        // Because this starts at 0, the first tap passes whenever the current epoch milliseconds
        // exceed time.
        val lastClickTime = remember {
            mutableLongStateOf(0L)
        }
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            //time 毫秒内不可重复点击
            onClick = CodeEditSendCodeClick(
                time,
                lastClickTime,
                phone,
                isPeople,
                onAskIsPeople,
                codeViewModel,
                smsMode,
                onGetCodeClicked
            )
        )

    }
}
