/*
 * Supplies the app's colour palette and text styles to Compose UI, and animates the palette when
 * the theme changes. The MingTheme composable picks the light or dark palette for the requested
 * Theme and runs one 600 ms colour animation per palette entry. It rebuilds a MingColors from the
 * current animated values and publishes it through LocalMingColors. UI code below it reads those
 * values through the MingTheme object, whose colors getter returns whatever the nearest provider
 * supplied, or the light palette when there is none.
 */
package com.callaria.mingtongxue.ui.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color

/**
 * What the UI reads inside MingTheme { }: the animated palette and the text styles.
 */
object MingTheme {
    /**
     * Returns the value provided by the nearest MingTheme call above the caller. Outside any
     * provider it falls back to lightColorPalette, the default given to LocalMingColors, so the
     * colours are then fixed and never animate.
     */
    val colors: MingColors
        @Composable
        @ReadOnlyComposable
        get() = LocalMingColors.current

    val typography: MingTypography
        /**
         * Builds a new MingTypography on every read, taking bodyNormal from the body1 style of the
         * enclosing MaterialTheme, which the MingTheme composable sets up with its typography
         * argument.
         */
        @Composable
        @ReadOnlyComposable
        get() = MingTypography(bodyNormal = MaterialTheme.typography.body1)

    /**
     * Chooses which palette the MingTheme composable animates toward: Light maps to
     * lightColorPalette and Dark to darkColorPalette.
     */
    enum class Theme {
        Light, Dark
    }
}

/**
 * Wraps content so that everything inside can read the animated palette and the Material
 * typography and shapes. Recomposing with a different theme starts a colour transition rather than
 * swapping the colours at once.
 */
@Composable
fun MingTheme(
    theme: MingTheme.Theme = MingTheme.Theme.Light,
    content: @Composable() () -> Unit
) {
    // The target changes only when the theme argument changes. Each animation below then runs from
    // the colour it currently shows toward the matching entry of the new palette.
    val targetColors: MingColors = when (theme) {
        MingTheme.Theme.Light -> lightColorPalette
        MingTheme.Theme.Dark -> darkColorPalette
    }

    // animateColorAsState shows its target straight away on first composition and animates only
    // later changes. A switch requested halfway through a run starts a new 600 ms run from the
    // in-between colour. These calls are keyed by their position in the composition, so they must
    // stay unconditional and in a fixed order.
    val textPrimary: Color by animateColorAsState(
        targetValue = targetColors.textPrimary,
        animationSpec = tween(600),
        label = ""
    )
    // Read from and stored back under textTopBar in the rebuilt palette, not under a field named
    // textHeader.
    val textHeader: Color by animateColorAsState(
        targetValue = targetColors.textTopBar,
        animationSpec = tween(600),
        label = ""
    )
    val textSecondary: Color by animateColorAsState(
        targetValue = targetColors.textSecondary,
        animationSpec = tween(600),
        label = ""
    )
    val textTertiary: Color by animateColorAsState(
        targetValue = targetColors.textTertiary,
        animationSpec = tween(600),
        label = ""
    )
    val primary: Color by animateColorAsState(
        targetValue = targetColors.primary,
        animationSpec = tween(600),
        label = ""
    )
    val warning: Color by animateColorAsState(
        targetValue = targetColors.warning,
        animationSpec = tween(600),
        label = ""
    )
    val error: Color by animateColorAsState(
        targetValue = targetColors.error,
        animationSpec = tween(600),
        label = ""
    )
    val yellow: Color by animateColorAsState(
        targetValue = targetColors.yellow,
        animationSpec = tween(600),
        label = ""
    )
    val green: Color by animateColorAsState(
        targetValue = targetColors.green,
        animationSpec = tween(600),
        label = ""
    )
    val blue: Color by animateColorAsState(
        targetValue = targetColors.blue,
        animationSpec = tween(600),
        label = ""
    )
    val pink: Color by animateColorAsState(
        targetValue = targetColors.pink,
        animationSpec = tween(600),
        label = ""
    )
    val purple: Color by animateColorAsState(
        targetValue = targetColors.purple,
        animationSpec = tween(600),
        label = ""
    )
    val warningLight: Color by animateColorAsState(
        targetValue = targetColors.warningLight,
        animationSpec = tween(600),
        label = ""
    )
    val errorLight: Color by animateColorAsState(
        targetValue = targetColors.errorLight,
        animationSpec = tween(600),
        label = ""
    )
    val greenLight: Color by animateColorAsState(
        targetValue = targetColors.greenLight,
        animationSpec = tween(600),
        label = ""
    )
    val blueLight: Color by animateColorAsState(
        targetValue = targetColors.blueLight,
        animationSpec = tween(600),
        label = ""
    )
    val pinkLight: Color by animateColorAsState(
        targetValue = targetColors.pinkLight,
        animationSpec = tween(600),
        label = ""
    )
    val purpleLight: Color by animateColorAsState(
        targetValue = targetColors.purpleLight,
        animationSpec = tween(600),
        label = ""
    )
    val background: Color by animateColorAsState(
        targetValue = targetColors.background,
        animationSpec = tween(600),
        label = ""
    )
    val backgroundLight: Color by animateColorAsState(
        targetValue = targetColors.backgroundLight,
        animationSpec = tween(600),
        label = ""
    )
    val backgroundDark: Color by animateColorAsState(
        targetValue = targetColors.backgroundDark,
        animationSpec = tween(600),
        label = ""
    )
    val divider: Color by animateColorAsState(
        targetValue = targetColors.divider,
        animationSpec = tween(600),
        label = ""
    )
    val dividerDark: Color by animateColorAsState(
        targetValue = targetColors.dividerDark,
        animationSpec = tween(600),
        label = ""
    )
    val badge: Color by animateColorAsState(
        targetValue = targetColors.badge,
        animationSpec = tween(600),
        label = ""
    )
    val onBadge: Color by animateColorAsState(
        targetValue = targetColors.onBadge,
        animationSpec = tween(600),
        label = ""
    )
    val button: Color by animateColorAsState(
        targetValue = targetColors.button,
        animationSpec = tween(600),
        label = ""
    )
    // Feeds buttonUnClick; the local name differs from the palette field it is read from and
    // written back to.
    val unButton: Color by animateColorAsState(
        targetValue = targetColors.buttonUnClick,
        animationSpec = tween(600),
        label = ""
    )
    val onButton: Color by animateColorAsState(
        targetValue = targetColors.onButton,
        animationSpec = tween(600),
        label = ""
    )
    val lightButton: Color by animateColorAsState(
        targetValue = targetColors.lightButton,
        animationSpec = tween(600),
        label = ""
    )
    val onLightButton: Color by animateColorAsState(
        targetValue = targetColors.onLightButton,
        animationSpec = tween(600),
        label = ""
    )
    val teacherBlue: Color by animateColorAsState(
        targetValue = targetColors.teacherBlue,
        animationSpec = tween(600),
        label = ""
    )
    val teacherBlueLight: Color by animateColorAsState(
        targetValue = targetColors.teacherBlueLight,
        animationSpec = tween(600),
        label = ""
    )
    val teacherBlueDark: Color by animateColorAsState(
        targetValue = targetColors.teacherBlueDark,
        animationSpec = tween(600),
        label = ""
    )
    val vipGolden: Color by animateColorAsState(
        targetValue = targetColors.vipGolden,
        animationSpec = tween(600),
        label = ""
    )
    val vipGoldenLight: Color by animateColorAsState(
        targetValue = targetColors.vipGoldenLight,
        animationSpec = tween(600),
        label = ""
    )
    val vipGoldenLight1: Color by animateColorAsState(
        targetValue = targetColors.vipGoldenLight1,
        animationSpec = tween(600),
        label = ""
    )
    // Reads and writes backgroundVipDark, despite the different local name.
    val vipDarkBackground: Color by animateColorAsState(
        targetValue = targetColors.backgroundVipDark,
        animationSpec = tween(600),
        label = ""
    )
    // Reading the delegated animated values here makes this composable recompose on every frame
    // while any colour is moving, so a fresh instance carrying the intermediate colours is built
    // each frame. isLight is copied straight from the target palette and is not animated. It
    // therefore flips to the new theme's value at the start of the 600 ms transition, while the
    // colours are still close to the old ones.
    val animatedColors = MingColors(
        textTopBar = textHeader,
        textPrimary = textPrimary,
        textSecondary = textSecondary,
        textTertiary = textTertiary,
        primary = primary,
        warning = warning,
        error = error,
        yellow = yellow,
        green = green,
        blue = blue,
        pink = pink,
        purple = purple,
        warningLight = warningLight,
        errorLight = errorLight,
        greenLight = greenLight,
        blueLight = blueLight,
        pinkLight = pinkLight,
        purpleLight = purpleLight,
        background = background,
        backgroundLight = backgroundLight,
        backgroundDark = backgroundDark,
        divider = divider,
        dividerDark = dividerDark,
        badge = badge,
        onBadge = onBadge,
        button = button,
        buttonUnClick = unButton,
        onButton = onButton,
        lightButton = lightButton,
        onLightButton = onLightButton,
        teacherBlue = teacherBlue,
        teacherBlueLight = teacherBlueLight,
        teacherBlueDark = teacherBlueDark,
        vipGoldenLight = vipGoldenLight,
        vipGoldenLight1 = vipGoldenLight1,
        vipGolden = vipGolden,
        backgroundVipDark = vipDarkBackground,
        isLight = targetColors.isLight
    )
    // Providing the animated instance rather than targetColors is what lets MingTheme.colors
    // readers follow the transition. Code that reads lightColorPalette directly sees only that
    // palette's fixed colours.
    CompositionLocalProvider(
        LocalMingColors provides animatedColors
    ) {
        // Nested inside the provider so that content sees both LocalMingColors and this Material
        // theme; MingTheme.typography depends on the MaterialTheme set here.
        MaterialTheme(
            typography = typography,
            shapes = shapes,
            content = content
        )
    }
}
/**
 * Public, and also the default for LocalMingColors, so it is the palette in effect both for
 * Theme.Light and for code composed outside any MingTheme. isLight is true.
 */
val lightColorPalette = MingColors(
    textTopBar = black,
    textPrimary = black3,
    textSecondary = black6,
    textTertiary = black9,
    primary = greenMain,
    warning = orange,
    error = red,
    yellow = yellow,
    green = green,
    blue = blue,
    pink = pink,
    purple = purple,
    warningLight = orange2,
    errorLight = red1,
    greenLight = green2,
    blueLight = blue2,
    pinkLight = pink2,
    purpleLight = purple2,
    background = grayF6,
    backgroundLight = white,
    backgroundDark = black,
    divider = grayF6,
    dividerDark = grayE7,
    badge = red,
    onBadge = white,
    button = greenMain,
    onButton = white,
    buttonUnClick = greenLight,
    onLightButton = greenMain,
    lightButton = greenLight1,
    teacherBlue = blueMain,
    teacherBlueLight = blueLight,
    teacherBlueDark = blueDark,
    vipGoldenLight = goldenLight,
    vipGoldenLight1 = goldenLight1,
    vipGolden = golden,
    backgroundVipDark = black3,
    isLight = true
)
/**
 * Private, so it is reached only through Theme.Dark in the MingTheme composable. Its isLight is
 * false, which is the value readers of isLight see as soon as Dark is requested.
 */
private val darkColorPalette = MingColors(
    textTopBar = black,
    textPrimary = black3,
    textSecondary = black6,
    textTertiary = black9,
    primary = greenMain,
    warning = orange,
    error = red,
    yellow = yellow,
    green = green,
    blue = blue,
    pink = pink,
    purple = purple,
    warningLight = orange2,
    errorLight = red1,
    greenLight = green2,
    blueLight = blue2,
    pinkLight = pink2,
    purpleLight = purple2,
    background = grayF6,
    backgroundLight = white,
    backgroundDark = black,
    divider = grayF6,
    dividerDark = grayE7,
    badge = red,
    onBadge = white,
    button = greenMain,
    onButton = white,
    buttonUnClick = greenLight,
    onLightButton = greenMain,
    lightButton = greenLight1,
    teacherBlue = blueMain,
    teacherBlueLight = blueLight,
    teacherBlueDark = blueDark,
    vipGoldenLight = goldenLight,
    vipGoldenLight1 = goldenLight1,
    vipGolden = golden,
    backgroundVipDark = black3,
    isLight = false
)
/**
 * Internal, so code outside the module cannot read this local directly and goes through
 * MingTheme.colors. compositionLocalOf tracks reads, so when the provided palette changes only the
 * composables that read it recompose, rather than the whole subtree as with
 * staticCompositionLocalOf.
 */
internal val LocalMingColors =
    compositionLocalOf { lightColorPalette }
