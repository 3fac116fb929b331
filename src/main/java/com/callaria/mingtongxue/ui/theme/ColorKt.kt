/*
 * Defines the app's shared palette as top-level ARGB colors and vertical or radial gradient
 * brushes, exposed to Java through a class named ColorKt. Brushes read palette colors during file
 * initialization, so any color a brush uses must be declared above it.
 */
@file:JvmName("ColorKt")

package com.callaria.mingtongxue.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The literal is read as ARGB, so the leading FF makes each palette color fully opaque.
 */
val white = Color(0xFFFFFFFF)
val black = Color(0xFF000000)

val golden = Color(0xFFCDA61A)
val goldenLight = Color(0xFFEFDEAD)
val goldenLight1 = Color(0xFFFCF7E7)

val black3 = Color(0xFF333333)
val black6 = Color(0xFF666666)
val black9 = Color(0xFF999999)

val grayF6 = Color(0xFFF3F6F6)
val grayE7 = Color(0xFFE7E7E7)
val grayD9 = Color(0xFFD9D9D9)

val greenMain = Color(0xFF22C99F)
val greenLight = Color(0xFF9BF0D5)
val greenLight1 = Color(0xFFDEFFF3)
val greenLight2 = Color(0xFFE5FFF5)
val greenDeep = Color(0xFF04957A)
val greenDeep1 = Color(0xFF015548)

val blueMain = Color(0xFF5A82E9)
val blueLight = Color(0xFFA0B6F1)
val blueDark = Color(0xFF244CB4)

val red = Color(0xFFF5222D)
val red1 = Color(0xFFFF7875)
val red2 = Color(0xFFFFEAEA)
val red3 = Color(0xFFED5159)

val purple = Color(0xFF722ED1)
val purple1 = Color(0xFFB37FEB)
val purple2 = Color(0xFFEFDBFF)

val pink = Color(0xFFEB2F96)
val pink1 = Color(0xFFFF85C0)
val pink2 = Color(0xFFFFD6E7)

val blue = Color(0xFF2F54EB)
val blue1 = Color(0xFF85A5FF)
val blue2 = Color(0xFFD6E4FF)

val yellow = Color(0xFFFFE609)

val orange = Color(0xFFFA8C16)
val orange1 = Color(0xFFFFC069)
val orange2 = Color(0xFFFFE7BA)
val orange3 = Color(0xFFFFF2DA)

val green = Color(0xFF52C41A)
val green1 = Color(0xFF95DE64)
val green2 = Color(0xFFD9F7BE)



/**
 * The first argument of copy is alpha, so this fades from transparent white through 75% alpha to
 * opaque white, top to bottom.
 */
val brushTransWhite = Brush.verticalGradient(
    listOf(white.copy(0f), white.copy(0.75f), white)
)
val brushTransGray = Brush.verticalGradient(
    listOf(grayF6.copy(0.2f), grayF6.copy(0.95f))
)
/**
 * Alpha 0x80 is about half opacity; this fades downward to clear, and brushTransBlack2 is the
 * reverse.
 */
val brushTransBlack = Brush.verticalGradient(
    listOf(Color(0x80000000), Color(0x00000000))
)
val brushTransBlack2 = Brush.verticalGradient(
    listOf(Color(0x00000000), Color(0x80000000))
)
/**
 * Alpha 0x10 is 16 of 255, about 6%, for a faint shade at the bottom.
 */
val brushTransBlack3 = Brush.verticalGradient(
    listOf(Color(0x00000000), Color(0x10000000))
)


/**
 * Center and radius are left at defaults, which Compose resolves from the drawn area's size.
 */
val transparentGradientBrush: Brush = Brush.radialGradient(
    colors = listOf(Color(0xFFFF0000), Color(0xFF00FF00))
)
val transparentBlackBrush: Brush = Brush.verticalGradient(
    listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent)
)
