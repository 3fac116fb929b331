/*
 * Labels a snapped wheel position as day of month, month or year, carrying its date and index; the
 * private constructor limits subtypes to the three nested classes.
 */
package com.callaria.mingtongxue.ui.views

import java.time.LocalDate

sealed class SnappedDate private constructor(
    val snappedLocalDate: LocalDate,
    val snappedIndex: Int
) {

    /**
     * localDate and index are passed straight to the base properties, so both pairs of names hold
     * the same values.
     */
    data class DayOfMonth(
        val localDate: LocalDate,
        val index: Int
    ) : SnappedDate(
        snappedLocalDate = localDate,
        snappedIndex = index
    )

    data class Month(
        val localDate: LocalDate,
        val index: Int
    ) : SnappedDate(
        snappedLocalDate = localDate,
        snappedIndex = index
    )

    data class Year(
        val localDate: LocalDate,
        val index: Int
    ) : SnappedDate(
        snappedLocalDate = localDate,
        snappedIndex = index
    )

}
