/*
 * Holds one optometry record as an immutable value: identifiers, a date, an agency, a remark, a pd
 * value and paired left-eye and right-eye readings, all kept as nullable strings.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Every property has a default, null for the strings and false for isProfessional, so the class
 * can be built with no arguments at all.
 */
data class OptometryJsData(
    val id: String? = null,
    val childId: String? = null,
    val studentId: String? = null,
    val rightDs: String? = null,
    val leftK1: String? = null,
    val leftK2: String? = null,
    val optometryDate: String? = null,
    val remark: String? = null,
    val rightLt: String? = null,
    val rightSpd: String? = null,
    val leftIop: String? = null,
    val leftPh: String? = null,
    val leftAl: String? = null,
    val rightAcd: String? = null,
    val leftLt: String? = null,
    val optometryAgency: String? = null,
    val rightAl: String? = null,
    val rightIop: String? = null,
    val leftDc: String? = null,
    val rightK1: String? = null,
    val rightK2: String? = null,
    val leftSpd: String? = null,
    val leftDa: String? = null,
    val rightDc: String? = null,
    val pd: String? = null,
    val rightDa: String? = null,
    val isProfessional: Boolean = false,
    val leftAcd: String? = null,
    val rightPh: String? = null,
    val leftDs: String? = null,
)
