package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.launch

/**
 * OK reports the last value the wheel reported. Cancel reports nothing.
 */
@Composable
fun SignedWheelSheet(
    title: String,
    startNumber:Float = 5.5f,
    minNumber:Int = 0,
    maxNumber:Int = 20,
    negativeOnly: Boolean = false,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (Float) -> Unit,
) {

    val scope = rememberCoroutineScope()

    // Kept without keys, so a new startNumber does not reset it. If the wheel is never moved, OK
    // reports startNumber.
    var data by remember { mutableFloatStateOf(startNumber) }

    SelectSheetView(
        title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                // Runs in the composition's scope, so it is cancelled if the sheet leaves
                // composition first.
                onOkClicked.invoke(data)
            }
        }
    ) {

        SignedFloatNumberWheelPicker(
            modifier = Modifier.fillMaxWidth().height(240.dp),
            startNumber = startNumber,
            minNumber = minNumber,
            maxNumber = maxNumber,
            negativeOnly = negativeOnly,
            primaryColor = primaryColor,
            onItemSelected = {
                data = it
            }
        )

    }
}

@Composable
fun TextWheelSheet(
    title:String,
    texts:List<String>,
    startIndex: Int = 0,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked:()->Unit,
    onOkClicked:(String)->Unit
) {

    val scope = rememberCoroutineScope()

    // Throws if texts is empty or startIndex is outside its range. Kept without keys, so later
    // changes to texts or startIndex do not reset the selection.
    var data by remember { mutableStateOf(texts[startIndex]) }

    SelectSheetView(
        title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                onOkClicked.invoke(data)
            }
        }
    ) {

        TextWheelPicker(
            modifier = Modifier.fillMaxWidth().height(240.dp),
            startIndex = startIndex,
            texts = texts,
            primaryColor = primaryColor,
            onItemSelected = {
                data = it
            }
        )

    }
}
