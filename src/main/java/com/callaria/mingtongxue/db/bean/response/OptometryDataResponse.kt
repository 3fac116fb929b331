/*
 * Carries one optometry result as read-only text values, with separate left and right eye measures
 * plus shared details, compared by value as a data class.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Because every property has a default, Kotlin also gives the class a no-argument constructor on
 * the JVM, so any missing field stays empty text rather than null.
 */
data class OptometryDataResponse(val id: String = "",
                                 val leftMyopia: String = "",
                                 val leftAstigmia: String = "",
                                 val leftAxis: String = "",
                                 val rightMyopia: String = "",
                                 val rightAstigmia: String = "",
                                 val rightAxis: String = "",
                                 val pupilDistance: String = "",
                                 val testingTime: String = "",
                                 val optometryInstitutions: String = "",
                                 val remark: String = "")
