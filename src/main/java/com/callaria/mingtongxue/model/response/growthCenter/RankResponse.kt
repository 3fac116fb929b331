/*
 * Converts a nullable rank level from the server into a non-null Rank.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.Rank

data class RankResponse(
    val title: String?,
    val level: Int?,
    val start: Int?,
    val end: Int?,
    // 等级图标
    val img: String?
) {

    fun convertToRank(): Rank {
        // Missing text fields become empty strings and missing numbers become 0.
        return Rank(
            title = title ?: "",
            imgUrl = img ?: "",
            level = level ?: 0,
            start = start ?: 0,
            end = end ?: 0
        )
    }
}
