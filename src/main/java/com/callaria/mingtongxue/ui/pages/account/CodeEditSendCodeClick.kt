/*
 * Handles a tap on the send-code control. It drops taps that arrive within time ms of the last
 * accepted one and shows a toast for an invalid phone number. It asks for a human check while
 * isPeople is false, and otherwise requests the SMS code and then notifies the caller.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel

class CodeEditSendCodeClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val phone: String,
    private val isPeople: Boolean,
    private val onAskIsPeople: () -> Unit,
    private val codeViewModel: VerifyCodeViewModel,
    private val smsMode: SmsMode,
    private val onGetCodeClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        // For example, with time = 500 and a stored value of 10000, a tap at 10300 gives 9800 <
        // 10000 and is dropped, while a tap at 10500 passes.
        if (now - time >= lastClickTime.longValue) {
            // The timestamp is stored before validation, so a tap rejected by either check still
            // starts a new window.
            lastClickTime.longValue = now
            if (!isPhone(phone)) {
                showToast("请输入正确的手机号")
                return
            }
            if (!isPeople) {
                onAskIsPeople()
                return
            }
            codeViewModel.requestSms(phone, smsMode)
            onGetCodeClicked()
        }
    }
}
