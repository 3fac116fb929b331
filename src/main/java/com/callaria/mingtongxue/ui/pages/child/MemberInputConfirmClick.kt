/*
 * Validates the member title and phone number before confirming. A blank title or an invalid phone
 * shows a toast instead of calling the OK callback with both values.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.showToast

class MemberInputConfirmClick(
    private val onOkClicked: (String, String) -> Unit,
    private val memberTitle: State<String>,
    private val memberPhone: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The title is checked first, so when both fields are wrong only the title message
        // appears.
        if (memberTitle.value.isBlank()) {
            showToast("请输入一个称呼")
        } else {
            if (!isPhone(memberPhone.value)) {
                showToast("请输入正确的手机号")
                return
            }
            // The callback is reached only with a non-blank title and a phone that passes isPhone.
            onOkClicked.invoke(memberTitle.value, memberPhone.value)
        }
    }
}
