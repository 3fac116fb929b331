/*
 * Holds a user's membership data and derives Compose-observable status from it; call
 * calVipExpireDays to refresh it, since until then isVip just mirrors baseMemberShip.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.utils.formatterDateTime
import com.callaria.mingtongxue.utils.mingLog

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

data class UserVipInfo(
    val vipLevel: Int,
    val baseMemberShip: Boolean,
    val vipName: String,
    val vipExpireTime: String
) {
    var willExpire by mutableStateOf(false)
    var expireDays by mutableIntStateOf(0)
    /**
     * Body properties sit outside the data class equals and copy, so a copy starts again from
     * these defaults.
     */
    var isVip by mutableStateOf(baseMemberShip)

    // 计算会员过期天数
    fun calVipExpireDays() {
        if (baseMemberShip) {
            try {
                val vipExpireTime = LocalDateTime.parse(vipExpireTime, formatterDateTime)
                val currentTime = LocalDateTime.now()
                if (currentTime.isAfter(vipExpireTime)) {
                    // 过期了
                    isVip = false
                    willExpire = false
                    expireDays = 0
                } else {
                    isVip = true
                    // until counts only whole days, so 3 days 5 hours left gives 3 + 1 = 4, which
                    // is not below 4; 2 days 5 hours gives 3 and sets willExpire.
                    expireDays = currentTime.until(vipExpireTime, ChronoUnit.DAYS).toInt() + 1
                    willExpire = expireDays < 4
                }
            } catch (e: Exception) {
                mingLog("error: " + e.message)
                isVip = true
                willExpire = false
                expireDays = 0
            }
        } else {
            isVip = false
            willExpire = false
            expireDays = 0
        }
    }
}
