/*
 * Maps a growth-record entry to a PointRecord, taking showName as title and score as points, 0 if
 * missing.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.PointRecord
import com.callaria.mingtongxue.utils.yyyyMMdd

/**
 * 成长中心--成长记录列表
 */
data class PointRecordResponse(
    val id: String?,

    val type: Int?,

    val showName: String?,

    val score: Int?,

    val createTime: String?,
) {
    /**
     * A null createTime leaves ctime empty instead of formatted.
     */
    fun convertToPointRecord(): PointRecord {
        return PointRecord(
            id = id ?: "",
            title = showName ?: "",
            point = score ?: 0,
            ctime = "${createTime?.yyyyMMdd() ?: ""}"
        )
    }
}
