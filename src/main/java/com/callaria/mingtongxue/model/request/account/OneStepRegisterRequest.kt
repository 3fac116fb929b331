/*
 * Holds the pn and password values for a one-step registration request.
 */
package com.callaria.mingtongxue.model.request.account

data class OneStepRegisterRequest(
    val pn: String,
    val password: String,
)
