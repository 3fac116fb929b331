/*
 * Outcomes of a login attempt: success, failure or new user.
 */
package com.callaria.mingtongxue.viewmodel

sealed class LoginResultType {
    data object Success : LoginResultType()
    data object Failed : LoginResultType()
    data object NewUser : LoginResultType()
}
