/*
 * Holds one gift-redemption record for display and turns its numeric status into a label.
 */
package com.callaria.mingtongxue.model.data.pointsGift

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import java.util.UUID

data class GiftRecordData(
    val id: String = "",
    val name: String = "文具套餐",
    val imgUrl: String = "https://assets.example/static/prize/5526ae8490064946809f5e6257978e86.jpg",
    val point: Int = 60,
    val date: String = "2025-08-12",
    val status: Int = 1,
    val lazyKey: String = UUID.randomUUID().toString(),
){
    /**
     * 0 gives 未完成, 1 gives 已完成, 2 gives 已取消, and any other value gives 已失效. Status is a val, so
     * the label never changes after construction.
     */
    val stateText by derivedStateOf { when(status){0 -> "未完成"; 1 -> "已完成"; 2 -> "已取消"; else -> "已失效" } }
}
