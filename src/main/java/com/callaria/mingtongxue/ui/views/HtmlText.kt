/*
 * Text helpers built on MingText: one renders html markup, and two place text in a
 * SelectionContainer so it can be selected and copied. Each builds an AnnotatedString inside
 * remember, keyed on its inputs, so parsing or styling reruns only when those inputs change. The
 * styled string then goes to MingText's AnnotatedString overload.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * Text given as html, shown with its markup (bold, colors, links). html is another spelling of
 * text.
 */
@Composable
fun HtmlText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = MingTheme.colors.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    html: String = text,
) {
    // fromHtml turns the markup into styled spans. Only html is a key, so when html is passed
    // explicitly, a change to text alone has no effect.
    val annotated = remember(html) { AnnotatedString.fromHtml(html) }
    MingText(
        text = annotated,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}

/** Text the user can select and copy. */
@Composable
fun CopyableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MingTheme.colors.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    SelectionContainer(modifier = modifier) {
        // modifier is applied to the SelectionContainer, not the text, so size and padding act on
        // the selectable area.
        MingText(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight, overflow = overflow)
    }
}

/**
 * A label in labelColor followed by text the user can select and copy.
 */
@Composable
fun CopyableText2(
    label: String,
    labelColor: Color,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MingTheme.colors.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    // Both colors are keys, so changing either restyles the string. fontSize and fontWeight are
    // applied by MingText to the whole string, label included.
    val annotated = remember(label, labelColor, text, color) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = labelColor)) { append(label) }
            // No separator is put between label and text, so a label that needs one must end with
            // it, e.g. "ID:".
            withStyle(SpanStyle(color = color)) { append(text) }
        }
    }
    SelectionContainer(modifier = modifier) {
        MingText(text = annotated, fontSize = fontSize, fontWeight = fontWeight)
    }
}
