/*
 * Backs a growth-center screen that pages through the user's children. The children list is
 * derived from AppUser.childMembers and keeps only certified children for which isMeLord() is
 * true, each paired with its own GrowthCenterLive. init requests the rank list and registers
 * observers. Ranks feed childPointLevels, and refreshed child data from ChildLive is copied onto
 * the matching entries of AppUser.childMembers. putChild maps a selected child to a page index,
 * and refreshChildren starts a new fetch whose result arrives through that observer.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.GrowthCenterLive

class GrowthCenterViewModel(
    repository: ChildRepository,
    schoolRepository: HomeSchoolRepository
) : BaseViewModel() {

    /**
     * Last child passed to putChild, kept so repeated calls with the same child are skipped.
     */
    private var lastChild: Child? = null
    var childPointLevels by mutableStateOf(emptyList<Rank>())

    //等级列表
    private val growthCenterLive = GrowthCenterLive(repository)

    //全局孩子列表
    val children by derivedStateOf {
        // Every recomputation builds a fresh GrowthCenterLive for each remaining child.
        AppUser.childMembers
            .filter { it.child.certified && it.isMeLord() }
            .map { StudentGrowthCenterData(it.child, GrowthCenterLive(repository)) }
    }

    var currentIndex by mutableIntStateOf(0) //当前页面的孩子下标

    //子账户，全局account.childMembers
    private val childLive = ChildLive(schoolRepository)

    init {
        // 获取等级
        growthCenterLive.getRankList()
        // Null emissions leave the previous rank list in place.
        growthCenterLive.rankList.observeForever { value ->
            if (value != null) {
                childPointLevels = value
            }
        }

        //观察子账号数据
        childLive.childMembers.observeForever { today ->
            if (today != null) {
                // Matches entries by id, so refreshed children missing from AppUser.childMembers
                // are skipped. Only the point, shell and level fields are copied, and other fields
                // of the existing entries stay as they were.
                for (todayChild in today) {
                    val tag = AppUser.childMembers.find {
                        it.child.id == todayChild.child.id
                    }
                    tag?.child?.currentPoints = todayChild.child.currentPoints
                    tag?.child?.currentShells = todayChild.child.currentShells
                    tag?.child?.allPoints = todayChild.child.allPoints
                    tag?.child?.yesterdayPoints = todayChild.child.yesterdayPoints
                    tag?.child?.todayPoints = todayChild.child.todayPoints
                    tag?.child?.pointLevel = todayChild.child.pointLevel
                }
            }
        }
    }

    fun putChild(child: Child?, onIndexChange: (Int) -> Unit) {
        // Uses equals, so calling again with an equal child neither resets the index nor fires
        // onIndexChange.
        if (child != lastChild) {
            // The index is looked up in the filtered children list. A null child or one not in it,
            // such as an uncertified child, falls back to page 0.
            val cNewIndex = this.children.indexOfFirst { it.child.id == child?.id }
            this.currentIndex = if (cNewIndex != -1) cNewIndex else 0
            lastChild = child
            mingLog("growthCenter currentIndex: $currentIndex")
            onIndexChange(currentIndex)
        }
    }

    fun refreshChildren() {
        // Passes true to refreshChildren; the refreshed data is applied by the childMembers
        // observer set up in init.
        childLive.refreshChildren(true)
    }

}
