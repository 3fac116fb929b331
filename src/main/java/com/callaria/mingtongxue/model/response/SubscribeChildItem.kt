/*
 * Child entry ready for display; parentAvatar is Any so it can hold a drawable resource id or the
 * fullOssUrl result.
 */
package com.callaria.mingtongxue.model.response

data class SubscribeChildItem(
    val nickname: String,
    val parentAvatar: Any?,
    val isParentBind: Boolean
)
