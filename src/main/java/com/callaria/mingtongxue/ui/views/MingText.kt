/*
 * The app's text comes as two overloads. The String overload settles its alias parameters and
 * wraps the string in an AnnotatedString, then calls the AnnotatedString overload, which hands
 * everything to Material Text.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * The app's text. textColor/fontColor and textSize/size are other spellings of color and fontSize.
 */
@Composable
fun MingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MingTheme.colors.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    style: TextStyle = LocalTextStyle.current,
    textColor: Color = color,
    fontColor: Color = textColor,
    textSize: TextUnit = fontSize,
    size: TextUnit = textSize,
) {
    // Only the last alias in each chain is read. fontColor defaults to textColor, which defaults
    // to color, so fontColor beats textColor and color. size defaults to textSize, which defaults
    // to fontSize. The arguments are positional, so they must follow the other overload's
    // parameter order.
    MingText(
        AnnotatedString(text), modifier, fontColor, size, fontWeight, textAlign, overflow,
        maxLines, lineHeight, textDecoration, style
    )
}

/**
 * Takes styled text. Values that are specified here override the matching fields of style, and
 * unspecified ones leave style's values in place.
 */
@Composable
fun MingText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = MingTheme.colors.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        lineHeight = lineHeight,
        textDecoration = textDecoration,
        style = style
    )
}
