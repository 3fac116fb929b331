/*
 * Shows a test screen whose row pairs a text field with a character counter and a button, with all
 * edits routed through one remembered MingInputText. Typing goes to MingInputText.onValueChange
 * along with a callback that shows a toast, hides the keyboard and adds two AtBody entries. The
 * button adds a third AtBody. TestInputPage only centres the row on a full-size box.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.AtBody

@Composable
fun CustomTextField() {
    // The state is never reassigned in this code, so one MingInputText instance survives
    // recompositions and every edit goes through its own methods.
    val state = remember { mutableStateOf(MingInputText()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MingTextField(
            state.value.contentFiled,
            onValueChange = {
                state.value.onValueChange(it) {
                    showToast("@")
                    // The controller is nullable, so the safe call skips hiding when no software
                    // keyboard controller is present.
                    keyboardController?.hide()
                    // The two entries are added in order, "008" before "009".
                    state.value.onAtBody(AtBody("008","@张三4 "))
                    state.value.onAtBody(AtBody("009","@张三5 "))
                }
            },
            Modifier
                .weight(1F)
                .background(MingTheme.colors.backgroundLight)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
        )
        // The count is the length of the current text in UTF-16 units, shown against the number
        // 50.
        MingText("${state.value.contentFiled.text.length}/50")
        // The button has no content of its own; each click adds an AtBody with id "007".
        Button(onClick = {
            state.value.onAtBody(AtBody("007", "@张三 "))
        }) {
        }
    }

}

@Composable
fun TestInputPage() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CustomTextField()
    }
}
