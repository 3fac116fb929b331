/*
 * Holds a phone number and an integer smsMode, both required.
 */
package com.callaria.mingtongxue.db.bean.request

data class VerifyCode(val phone:String,val smsMode:Int)
