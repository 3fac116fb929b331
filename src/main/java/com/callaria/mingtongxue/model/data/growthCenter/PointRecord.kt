/*
 * Point history entry whose display text and positive flag derive from point.
 */
package com.callaria.mingtongxue.model.data.growthCenter

import com.callaria.mingtongxue.utils.toSignedString
import java.util.UUID

class PointRecord(
    val id: String,
    val title: String,
    val point: Int,
    val ctime: String,
    val lazyKey: String = UUID.randomUUID().toString(),
) {

    val pointShow = point.toSignedString()

    val isNice get() = point > 0

}
