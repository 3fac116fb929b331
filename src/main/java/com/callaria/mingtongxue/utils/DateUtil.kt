package com.callaria.mingtongxue.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

object DateUtil {
    /**
     * Splits a date time into its date and its time, e.g. "2024-03-05 08:09:10" gives
     * ("2024-03-05", "08:09"). Text that does not parse comes back whole as the first part.
     */
    fun showDate(dateTime: String): Pair<String, String> {
        return try {
            val time = LocalDateTime.parse(dateTime, formatterDateTime)
            Pair(time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), time.format(formatterTimeOnly))
        } catch (e: Exception) {
            Pair(dateTime, "")
        }
    }
}

private fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun Date.isToday(): Boolean = toLocalDate() == LocalDate.now()

/**
 * "今天", "昨天", otherwise the month and day, e.g. "03月05日".
 */
fun Date.showText(): String {
    val day = toLocalDate()
    val today = LocalDate.now()
    return when (day) {
        today -> "今天"
        today.minusDays(1) -> "昨天"
        else -> day.format(DateTimeFormatter.ofPattern("MM月dd日"))
    }
}

/**
 * The same time one day later.
 */
fun Date.getDateAfter(): Date = Date(toInstant().atZone(ZoneId.systemDefault()).plusDays(1).toInstant().toEpochMilli())

/**
 * The same time one day earlier.
 */
fun Date.getDateBefore(): Date = Date(toInstant().atZone(ZoneId.systemDefault()).minusDays(1).toInstant().toEpochMilli())
