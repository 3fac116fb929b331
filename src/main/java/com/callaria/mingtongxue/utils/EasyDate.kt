package com.callaria.mingtongxue.utils

import java.time.LocalDateTime

object EasyDate {
    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    fun getDateTime(): String = LocalDateTime.now().format(formatterDateTimeFull)
}
