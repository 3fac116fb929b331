/*
 * Builds the state behind the child trends screen. The list of children comes from
 * AppUser.childMembers, keeping only those whose child belongs to a standard class, and each one
 * gets its own StudentTrendLive. A snapshot-backed index picks the current child from that list. A
 * fixed notice and mock trend data, split into two groups, are kept for the case with no usable
 * child.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.ChildTrend
import com.callaria.mingtongxue.model.data.TrendsData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.viewmodel.BaseViewModel

class ChildTrendsViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Only the middle phrase is semibold: pushStyle applies it and pop closes it before the final
     * text is appended.
     */
    private val emptyChildText = buildAnnotatedString {
        append("当教室安装了")
        pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
        append("启明同学系统")
        pop()
        append("，方可使用以下功能。")
    }

    private val emptyDatas = TrendsData.mockList()

    /**
     * Both groups are subList views of the same mock list, so the mock list needs at least three
     * items or subList(0, 3) throws.
     */
    private val firstEmptyDatas = emptyDatas.subList(0, 3)
    private val secondEmptyDatas = emptyDatas.subList(3, emptyDatas.size)

    /**
     * When snapshot state read inside this block changes, the list is rebuilt with fresh
     * StudentTrendLive instances, which start with no request.
     */
    val children by derivedStateOf {
        AppUser.childMembers.filter { it.child.belongStandardClass }.map {
            ChildTrend(it.child, it.isMeLord(), StudentTrendLive(repository))
        }
    }
    private val currentIndexState = mutableIntStateOf(0)
    var currentIndex: Int
        get() = currentIndexState.value
        set(value) {
            currentIndexState.value = value
        }

    fun getEmptyChildText(): AnnotatedString {
        return emptyChildText
    }

    fun getFirstEmptyDatas(): List<TrendsData> {
        return firstEmptyDatas
    }

    fun getSecondEmptyDatas(): List<TrendsData> {
        return secondEmptyDatas
    }

    // null when the current index does not point at a child
    val currentChild by derivedStateOf {
        // Example: with two children and currentIndex 2, the lookup throws, the error is logged
        // and the result is null.
        try {
            children[currentIndex]
        } catch (e: Exception) {
            e.log()
            null
        }
    }

    fun selectChild(i: Int) {
        // No bounds check is made here; an out-of-range index only makes currentChild null.
        currentIndex = i
    }
}
