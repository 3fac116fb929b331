package com.callaria.mingtongxue.model.data.pointsGift

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.live.PointsGiftLive

/**
 * One child's page in 积分兑换: the child and the gifts it can redeem.
 */
class StudentPointsGiftData(
    child: Child,
    private val pointsGiftLive: PointsGiftLive
) {
    var child by mutableStateOf(child)
        private set

    var gifts by mutableStateOf<List<Gift>>(emptyList())
        private set

    val isRefreshing = pointsGiftLive.isRefreshing

    private var loaded = false

    init {
        pointsGiftLive.giftList.observeForever {
            // A null value keeps the previous list.
            if (it != null) {
                gifts = it
                loaded = true
            }
        }
    }

    /**
     * Keeps this data (and its live) for a reloaded copy of the same child.
     */
    fun updateChild(child: Child): StudentPointsGiftData {
        this.child = child
        return this
    }

    fun refresh() {
        refreshGifts()
    }

    fun refreshGifts() {
        pointsGiftLive.getGiftList(child.studentId)
    }

    // Loads the gifts only the first time the page shows
    fun firstRefresh() {
        if (!loaded) refreshGifts()
    }
}
