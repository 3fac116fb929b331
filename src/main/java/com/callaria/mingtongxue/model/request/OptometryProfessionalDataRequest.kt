/*
 * Holds one optometry record to be sent as a request, with paired left and right fields for each
 * eye measurement plus shared pd, remark and images fields. Every property has a default, so
 * callers name only the fields they fill; measurements are strings.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

/**
 * The userId default reads AppUser.user.id whenever an instance is built without one, so it takes
 * whichever user AppUser holds then; okWare alone is nullable, defaulting to 0.
 */
data class OptometryProfessionalDataRequest(
    val id: String = "",
    val userId: String = AppUser.user.id,
    val childId: String = "",
    val studentId: String = "",
    val optometryDate: String = "",
    val optometryAgency: String = "",
    val isProfessional: Int = 0,

    val okWare: Int? = 0,
    val leftDs: String = "",
    val leftDc: String = "",
    val leftDa: String = "",
    val rightDs: String = "",
    val rightDc: String = "",
    val rightDa: String = "",

    val leftAl: String = "",
    val leftK1: String = "",
    val leftK2: String = "",
    val leftAcd: String = "",
    val leftLt: String = "",
    val rightAl: String = "",
    val rightK1: String = "",
    val rightK2: String = "",
    val rightAcd: String = "",
    val rightLt: String = "",

    val leftSpd: String = "",
    val leftPh: String = "",
    val rightSpd: String = "",
    val rightPh: String = "",
    val pd: String = "",

    val leftIop: String = "",
    val rightIop: String = "",

    val remark: String = "",
    val images: String = "",

    )
