/*
 * Copies an account response's token and user into the shared AppUser, and reports whether pn is
 * set.
 */
package com.callaria.mingtongxue.model.response.account

import com.callaria.mingtongxue.AppUser

data class AppUserResponse(
    val refreshToken: String?,
    val userInfo: UserResponse?,
    val refreshExpireIn: Int?,
    val expireIn: Int?,
    val token: String?,
    val pn: String? = null,
) {
    fun copyToAppUser() {
        AppUser.apply {
            childMembersLoaded = false
            // Without userInfo the token stays unchanged.
            userInfo?.let {
                user.token = token ?: ""
                it.copyToAppUser()
            }
        }
    }

    /**
     * Null or blank pn yields (false, ""), else (true, pn).
     */
    fun needRegister() =
        if (pn.isNullOrBlank()) Pair(false, "") else Pair(true, pn)

}
