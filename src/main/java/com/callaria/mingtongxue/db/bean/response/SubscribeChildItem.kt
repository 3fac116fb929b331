/*
 * Describes one child and adds display values built from its nullable fields.
 */
package com.callaria.mingtongxue.db.bean.response

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.fullOssUrl

data class SubscribeChildItem(
    val bindUserChildNickName: String? = null,
    val childName: String? = null,
    val avatar: String? = null,
    val childId: String? = null,
) {
    /**
     * Joins childName then bindUserChildNickName with null read as empty, so "A" and "B" give "AB"
     * and two nulls give an empty string.
     */
    val nickname by derivedStateOf { (childName ?: "") + (bindUserChildNickName ?: "") }

    /**
     * Gives the full avatar address, or the default avatar drawable id when avatar?.fullOssUrl()
     * is null, so callers must handle both types.
     */
    val parentAvatar by derivedStateOf {
        avatar?.fullOssUrl() ?: R.drawable.pic_default_avatar
    }
}
