/*
 * Seals five SMS purposes as singleton objects, so a when over SmsMode can be exhaustive without
 * an else branch.
 */
package com.callaria.mingtongxue.model.request.account

sealed class SmsMode {
    data object SmsModeRegister : SmsMode()
    data object SmsModeForgot : SmsMode()
    data object SmsModeUpdatePhone : SmsMode()
    data object SmsModeUpdatePassword : SmsMode()
    data object SmsModeLogoff : SmsMode()
}
