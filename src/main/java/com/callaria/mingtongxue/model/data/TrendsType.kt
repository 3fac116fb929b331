/*
 * Lists the trend categories as singleton objects, each carrying an integer type code.
 */
package com.callaria.mingtongxue.model.data

sealed class TrendsType(val type: Int) {

    /**
     * Empty and StaticTimelines share code 0, so compare the objects rather than type to tell them
     * apart.
     */
    data object Empty : TrendsType(0)
    data object StaticTimelines : TrendsType(0)
    data object ArriveClassMorning : TrendsType(1)
    data object LeaveClass : TrendsType(2)
    data object NearWork : TrendsType(3)
    data object VisionTraining : TrendsType(4)
    data object EyeExercise : TrendsType(5)
    data object LunchBreak : TrendsType(6)
    data object ArriveClassAfternoon : TrendsType(7)
    data object ArriveClassNight : TrendsType(8)
}
