/*
 * Holds a feedback submission with email, optional pictures and a description; the account
 * defaults to App.appUser.phone, read each time one is built without it.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class FeedbackRequest(
    val emailAddress: String,
    val pictures: String?,
    val problemDescription: String,
    val appUserAccount: String = App.appUser.phone
)
