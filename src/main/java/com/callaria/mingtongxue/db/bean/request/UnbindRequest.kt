/*
 * Wraps a single string id in an immutable data class.
 */
package com.callaria.mingtongxue.db.bean.request

data class UnbindRequest(
    val id:String
)
