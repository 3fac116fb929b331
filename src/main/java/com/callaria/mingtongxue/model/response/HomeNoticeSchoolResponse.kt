/*
 * Represents one school notice entry with all fields nullable and converts it into a MingMessage.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.utils.formatTimeAgo

data class HomeNoticeSchoolResponse(
    val type: Int?,
    val content: String?,
    val createTime: String?,
    val childId: String?,
    val studentId: String?
) {
    /**
     * A missing type becomes 0 and missing content becomes an empty string; formatTimeAgo runs
     * only when createTime is present, otherwise ctime is empty.
     */
    public fun convertToMingMessage(): MingMessage {
        return MingMessage(
            type = this.type ?: 0,
            content = this.content ?: "",
            ctime = this.createTime?.let { formatTimeAgo(it) } ?: "",
            childId = this.childId,
            studentId = this.studentId
        )
    }
}
