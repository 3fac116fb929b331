package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.pages.child.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

/**
 * A confirm sheet with cancel on the left and OK on the right, each taking half the row width.
 * Neither click dismisses the sheet here.
 */
@Composable
fun AskTwoButtonSheet(
    title: String, content: String,
    cancelText: String = "否",
    okText: String = "是",
    okColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // A blank title skips both the title and its 8dp gap, leaving only the 12dp top spacer
        // above the content.
        if(!title.isBlank()) {
            HtmlText(text = title, color = MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        HtmlText(text = content, color = MingTheme.colors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingButton(
                text = cancelText,
                modifier = Modifier.weight(1f),
                onClick = onCancelClicked,
                textColor = MingTheme.colors.textSecondary,
                backgroundColor = MingTheme.colors.dividerDark,
                clipShape = shapes.small
            )
            Spacer(modifier = Modifier.width(12.dp))
            MingButton(
                text = okText,
                modifier = Modifier.weight(1f),
                onClick = onOkClicked,
                textColor = MingTheme.colors.onButton,
                backgroundColor = okColor,
                clipShape = shapes.small
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * textLength is handed to MingInput as maxTextLength.
 */
@Composable
fun EditSingleInputSheet(
    title: String,
    hint: String,
    maxLines: Int = 1,
    textLength: Int = 30,
    onTrim: Boolean = true,
    onOkClicked: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is remembered with no key, so the typed text lasts across recompositions. It starts
    // empty again each time the sheet enters composition.
    val inputValue = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        if(!title.isBlank()) {
            HtmlText(text = title, color = MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        MingInput(
            modifier = Modifier.fillMaxWidth(),
            value = inputValue,
            hint = hint,
            maxLines = maxLines,
            maxTextLength = textLength,
            horizontalAlignment = if(maxLines > 1) Alignment.CenterHorizontally else Alignment.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingButton(
                text = "确定",
                modifier = Modifier.weight(1f),
                onClick = {
                    keyboardController?.hide()
                    onOkClicked(if(onTrim) inputValue.value.trim() else inputValue.value)
                },
                textColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.primary,
                clipShape = shapes.small
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun SelectMenuListSheet(title: String?, items: List<SingleSelectMenuItem>, onItemClicked: (Int, SingleSelectMenuItem) -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            MingTheme.colors.backgroundLight, RoundedCornerShape(
                topStart = 12.dp, topEnd = 12.dp
            )
        )
        .padding(12.dp))
    {
        // A null or blank title drops the whole header row, so the list starts straight under the
        // top padding.
        if (!title.isNullOrBlank()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ){
                HtmlText(text = title, fontSize = 16.sp, color = MingTheme.colors.textSecondary)
            }
        }
        // The index is the item's position in items and is passed back with the item. The value
        // SingleSelectMenuButton hands to the click lambda is ignored.
        items.forEachIndexed { index, item ->
            SingleSelectMenuButton(item.text, item) { cr ->
                onItemClicked(index, item)
            }
        }
    }
}
