/*
 * Pairs two user ids; omitting the defaulted userId requires naming otherUserId.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class UserAndUser(val userId:String = App.getAppUser().id,
                       val otherUserId:String)
