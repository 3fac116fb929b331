/*
 * Holds id and childId; userId defaults to App.getAppUser().id when omitted.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class UnbindChildRequest(
    val id:String,
    val childId:String,
    val userId:String = App.getAppUser().id
)
