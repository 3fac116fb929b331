/*
 * Maps the server's update record to AppUpdate, turning missing strings into empty ones and
 * missing codes into 0.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.utils.toBoolean

data class AppUpdateResponse(
    val id: String?,
    val app: String?,
    val createTime: String?,
    val remark: String?,
    val version: String?,
    val versionCode: Int?,
    val forceUpdate: Any?,
    val privacyVersionCode: Int?,
){
    /**
     * Arguments are positional, so their order must match AppUpdate's constructor; a null
     * versionCode counts as 0, so no update is offered, while 24 would offer one.
     */
    fun convertToAppUpdate() =
        AppUpdate(
            app ?: "",
            remark ?: "",
            version ?: "",
            // an update is offered when the server's version code is above this build's
            (versionCode ?: 0) > 23,
            forceUpdate.toBoolean(),
            privacyVersionCode ?: 0,
        )
}
