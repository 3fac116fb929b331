/*
 * Lists the fixed set of wheel kinds as singleton subclasses, so a when over WheelType can be
 * exhaustive.
 */
package com.callaria.mingtongxue.ui.pages.test

sealed class WheelType {
    object TextWheel : WheelType()
    object NumberWheel : WheelType()
    object SignedWheel : WheelType()
    object FloatWheel : WheelType()
    object DateTimeWheel : WheelType()
    object DateTimeAPWheel : WheelType()
    object DateWheel : WheelType()
}
