/*
 * Builds one StudentPointsGiftData for each certified child where isMeLord() is true. Each child's
 * PointsGiftLive is kept across recomputations through a cache keyed by child id. The class also
 * tracks the child on screen (currentIndex), the images being viewed and the gift waiting to be
 * redeemed. putSelectedChildId turns a child id into a position in children. putWillRedeemGiftData
 * holds the student and gift pair until the redeem step uses it.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.PointsGiftLive

class PointsGiftViewModel(
    repository: ChildRepository
) : BaseViewModel() {

    // 礼品兑换的回调函数
    private var addRedeemCallback: ((RedeemDetailData) -> Unit)? = null

    // 添加礼品兑换的回调函数
    fun putAddRedeemCallback(onGiftRedeemClicked: (RedeemDetailData) -> Unit) {
        this.addRedeemCallback = onGiftRedeemClicked
    }

    // 上次选择的孩子id, 用于判断是否切换了孩子
    private var lastChildId: String? = null

    // 将要兑换的积分礼品数据
    var willRedeemGiftData: Pair<StudentPointsGiftData, Gift>? = null

    // 缓存的孩子积分礼品数据
    private var cachedGiftData: Map<String, StudentPointsGiftData> = mapOf()
    /**
     * derivedStateOf recomputes this whenever state it reads changes. The cache is replaced by
     * newData rather than merged, so entries for children that drop out of the list are discarded.
     */
    val children by derivedStateOf {
        val newData = mutableMapOf<String, StudentPointsGiftData>()

        AppUser.childMembers
            .filter { it.child.certified && it.isMeLord() }
            .map { member ->
                val childId = member.child.id

                // 复用或创建新的StudentPointsGiftData
                val data = cachedGiftData[childId]?.updateChild(member.child)
                    ?: StudentPointsGiftData(member.child, PointsGiftLive(repository))
                newData[childId] = data
                data
            }
            .also { cachedGiftData = newData } // 更新缓存
    }

    // 当前图片列表
    var currentImages by mutableStateOf<List<String>?>(null)

    // 当前选择的孩子的索引
    var currentIndex by mutableIntStateOf(0)

    // 添加选择的孩子
    fun putSelectedChildId(childId: String, onIndexChange: (Int) -> Unit) {
        // A repeated id is ignored, so onIndexChange fires only when the child changes. For
        // example, with children ids [a, b, c], "c" gives index 2, and an unknown id gives -1,
        // which falls back to 0.
        if (childId != lastChildId) {
            lastChildId = childId
            currentIndex = children.indexOfFirst { it.child.id == childId }.takeIf { it != -1 } ?: 0
            mingLog("growthCenter currentIndex: $currentIndex")
            onIndexChange(currentIndex)
        }
    }

    // 添加将要兑换的积分礼品数据
    fun putWillRedeemGiftData(student: StudentPointsGiftData, gift: Gift) {
        // Replaces any earlier pending gift.
        willRedeemGiftData = Pair(student, gift)
    }
}
