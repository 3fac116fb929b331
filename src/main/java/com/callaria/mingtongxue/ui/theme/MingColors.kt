/*
 * Holds the app's color palette as Compose snapshot state, so composables that read a color update
 * when it changes. Each constructor argument seeds one state-backed property, and equality is
 * checked structurally. The properties can only be written from inside the class, except
 * `isLight`, which code in the same module can set. The getters at the end hold no state of their
 * own. They read a slot on every access, so each one always reflects that slot's current value.
 */
package com.callaria.mingtongxue.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

@Stable
class MingColors(
    textTopBar: Color,
    textPrimary: Color,
    textSecondary: Color,
    textTertiary: Color,
    primary: Color,
    warning: Color,
    error: Color,
    yellow: Color,
    green: Color,
    blue: Color,
    pink: Color,
    purple: Color,
    warningLight: Color,
    errorLight: Color,
    greenLight: Color,
    blueLight: Color,
    pinkLight: Color,
    purpleLight: Color,
    background: Color,
    backgroundLight: Color,
    backgroundDark: Color,
    divider: Color,
    dividerDark: Color,
    badge: Color,
    onBadge: Color,
    button: Color,
    buttonUnClick: Color,
    onButton: Color,
    lightButton: Color,
    onLightButton: Color,
    teacherBlue: Color,
    teacherBlueLight: Color,
    teacherBlueDark: Color,
    vipGoldenLight: Color,
    vipGoldenLight1: Color,
    vipGolden: Color,
    backgroundVipDark: Color,
    isLight: Boolean,
) {

    /**
     * With `structuralEqualityPolicy`, writing a `Color` equal to the current one is not treated
     * as a change, so readers are not recomposed. Callers passing arguments by position must
     * follow the constructor's order, not the order here. For example, `textTopBar` comes before
     * `textPrimary`, and `vipGoldenLight` and `vipGoldenLight1` come before `vipGolden`.
     */
    var textPrimary by mutableStateOf(textPrimary, structuralEqualityPolicy())
        private set
    var textTopBar by mutableStateOf(textTopBar, structuralEqualityPolicy())
        private set
    var textSecondary by mutableStateOf(textSecondary, structuralEqualityPolicy())
        private set
    var textTertiary by mutableStateOf(textTertiary, structuralEqualityPolicy())
        private set
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
        private set
    var warning by mutableStateOf(warning, structuralEqualityPolicy())
        private set
    var error by mutableStateOf(error, structuralEqualityPolicy())
        private set
    var yellow by mutableStateOf(yellow, structuralEqualityPolicy())
        private set
    var green by mutableStateOf(green, structuralEqualityPolicy())
        private set
    var blue by mutableStateOf(blue, structuralEqualityPolicy())
        private set
    var pink by mutableStateOf(pink, structuralEqualityPolicy())
        private set
    var purple by mutableStateOf(purple, structuralEqualityPolicy())
        private set
    var warningLight by mutableStateOf(warningLight, structuralEqualityPolicy())
        private set
    var errorLight by mutableStateOf(errorLight, structuralEqualityPolicy())
        private set
    var greenLight by mutableStateOf(greenLight, structuralEqualityPolicy())
        private set
    var blueLight by mutableStateOf(blueLight, structuralEqualityPolicy())
        private set
    var pinkLight by mutableStateOf(pinkLight, structuralEqualityPolicy())
        private set
    var purpleLight by mutableStateOf(purpleLight, structuralEqualityPolicy())
        private set
    var background by mutableStateOf(background, structuralEqualityPolicy())
        private set
    var backgroundLight by mutableStateOf(backgroundLight, structuralEqualityPolicy())
        private set
    var backgroundDark by mutableStateOf(backgroundDark, structuralEqualityPolicy())
        private set
    var divider by mutableStateOf(divider, structuralEqualityPolicy())
        private set
    var dividerDark by mutableStateOf(dividerDark, structuralEqualityPolicy())
        private set
    var badge by mutableStateOf(badge, structuralEqualityPolicy())
        private set
    var onBadge by mutableStateOf(onBadge, structuralEqualityPolicy())
        private set
    var button by mutableStateOf(button, structuralEqualityPolicy())
        private set
    var buttonUnClick by mutableStateOf(buttonUnClick, structuralEqualityPolicy())
        private set
    var onButton by mutableStateOf(onButton, structuralEqualityPolicy())
        private set
    var lightButton by mutableStateOf(lightButton, structuralEqualityPolicy())
        private set
    var onLightButton by mutableStateOf(onLightButton, structuralEqualityPolicy())
        private set
    /**
     * The three teacher blues are separate slots from `blue` and `blueLight`, so changing one
     * family leaves the other unchanged.
     */
    var teacherBlue by mutableStateOf(teacherBlue, structuralEqualityPolicy())
        private set
    var teacherBlueLight by mutableStateOf(teacherBlueLight, structuralEqualityPolicy())
        private set
    var teacherBlueDark by mutableStateOf(teacherBlueDark, structuralEqualityPolicy())
        private set
    /**
     * The constructor lists this parameter after both lighter golden shades, while the properties
     * list it first.
     */
    var vipGolden by mutableStateOf(vipGolden, structuralEqualityPolicy())
        private set
    var vipGoldenLight by mutableStateOf(vipGoldenLight, structuralEqualityPolicy())
        private set
    var vipGoldenLight1 by mutableStateOf(vipGoldenLight1, structuralEqualityPolicy())
        private set
    var backgroundVipDark by mutableStateOf(backgroundVipDark, structuralEqualityPolicy())
        private set
    /**
     * Unlike the color slots, this flag can be reassigned anywhere in the module. Composables that
     * read it recompose when it flips between true and false.
     */
    var isLight by mutableStateOf(isLight, structuralEqualityPolicy())
        internal set

    /**
     * Further names for the slots above, so they follow the palette.
     */
    val textNormal: Color get() = textPrimary
    /**
     * This returns the same slot as `textPrimary`, so the two names can never show different
     * colors.
     */
    val textPrimaryNegative: Color get() = textPrimary
    val textAssist: Color get() = textSecondary
    val textHint: Color get() = textTertiary
    /**
     * `textHint`, `textPlaceholder` and `invalid` all read `textTertiary`. Changing that one slot
     * moves all three together.
     */
    val textPlaceholder: Color get() = textTertiary
    val invalid: Color get() = textTertiary
    /**
     * This is the one getter not tied to a slot. It returns the same fixed gray no matter what
     * `isLight` is or what the palette holds.
     */
    val textCC: Color get() = Color(0xFFCCCCCC)
    /**
     * Male and female text colors follow the general `blue` and `pink` slots, not their light
     * variants.
     */
    val textPrimaryMale: Color get() = blue
    val textPrimaryFemale: Color get() = pink
    /**
     * `primaryLightest` comes from `buttonUnClick`, not from `primary`, so changing `primary` does
     * not affect it.
     */
    val primaryLightest: Color get() = buttonUnClick
    val primaryBlue: Color get() = teacherBlue
    /**
     * `uiBackground` and `surface` both read `background`. Neither follows `backgroundLight` or
     * `backgroundDark`.
     */
    val uiBackground: Color get() = background
    val surface: Color get() = background
    val separateLight: Color get() = divider
    /**
     * Disabled components take the darker divider color, while `separateLight` takes the regular
     * `divider`.
     */
    val componentDisabled: Color get() = dividerDark

}
