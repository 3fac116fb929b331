/*
 * Renders sample strings showing what removePrefix does, followed by an editable text field whose
 * value is kept in remembered state.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField

@Composable
fun TestStringPage() {
    Column(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The prefix matches, so only "ccc" is left, and the line shows the full source string
        // again.
        MingText("张三aaa李四bbbb王五" + "张三aaa李四bbbb王五ccc".removePrefix("张三aaa李四bbbb王五"))
        // removePrefix returns its input unchanged when the prefix does not match. Here the line
        // shows "张三李四王五" followed by the whole source string.
        MingText("张三李四王五" + "张三aaa李四bbbb王五ccc".removePrefix("张三李四王五"))
        // The source starts with "张三", so none of the ASCII prefixes in this line or the next two
        // ever match.
        MingText("aaa" + "张三aaa李四bbbb王五ccc".removePrefix("aaa"))
        MingText("aaabbb" + "张三aaa李四bbbb王五ccc".removePrefix("aaabbb"))
        MingText("abc" + "张三aaa李四bbbb王五ccc".removePrefix("abc"))
        // Each change replaces the whole TextFieldValue, which keeps the cursor and selection
        // along with the text.
        val text = remember { mutableStateOf(TextFieldValue("")) }
        MingTextField(value = text.value, onValueChange = {
            text.value = it
        })
    }

}
