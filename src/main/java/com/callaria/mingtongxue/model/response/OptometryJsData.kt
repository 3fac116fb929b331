/*
 * Holds one record of text values, mostly in left and right pairs, plus identifiers, a date, an
 * agency, a remark and images, as an immutable data class in which every property can be left out.
 */
package com.callaria.mingtongxue.model.response

/**
 * Since every property has a default, the no-argument constructor works. The properties
 * isProfessional and okWare are typed Any?, so they default to the Int 0 but can hold a value of
 * any type, and readers must check the runtime type before using them.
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
    val isProfessional: Any? = 0,
    val okWare: Any? = 0,
    val leftAcd: String? = null,
    val rightPh: String? = null,
    val leftDs: String? = null,
    val images: String? = null,
)
