/*
 * Holds the home page lists in snapshot state lists, so adding or removing items later recomposes
 * whoever reads them.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.mutableStateListOf

/**
 * 首页数据: three lists of hot articles and the banners.
 */
class HomeData(
    hot1: List<KnowledgeDetail> = emptyList(),
    hot2: List<KnowledgeDetail> = emptyList(),
    hot3: List<KnowledgeDetail> = emptyList(),
    banner: List<BannerData> = emptyList(),
) {
    /**
     * Each list is a new copy of the constructor argument, so changes here never reach the
     * caller's list.
     */
    val hot1 = mutableStateListOf(*hot1.toTypedArray())
    val hot2 = mutableStateListOf(*hot2.toTypedArray())
    val hot3 = mutableStateListOf(*hot3.toTypedArray())
    val banner = mutableStateListOf(*banner.toTypedArray())
}
