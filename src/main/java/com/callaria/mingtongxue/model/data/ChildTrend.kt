/*
 * Tracks one child's trend list for a selected day and lets the user toggle arrival notifications
 * stored as bits in child.noticeFlag. Day navigation changes the date, and refresh passes its
 * formatted string to live.getStudentTrends. The init block observes live's trends LiveData, and
 * each delivery replaces trends and re-marks their checked flags from the bits. A toggle changes
 * noticeFlag, pushes the child id and the new flag through _commitData, whose switchMap starts the
 * repository call, and then re-marks the list.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.ui.pages.childTrends.StudentTrendLive
import com.callaria.mingtongxue.utils.getDateAfter
import com.callaria.mingtongxue.utils.getDateBefore
import com.callaria.mingtongxue.utils.isToday
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.showText
import com.callaria.mingtongxue.utils.showToast

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChildTrend(
    val child: Child, val isMeLord: Boolean,
    private val live: StudentTrendLive
) {
    var trends by mutableStateOf<List<TrendsData>?>(null)
    private var date by mutableStateOf(Date())
    /**
     * Logs the error and yields an empty string if formatting throws; refresh sends whatever value
     * this holds.
     */
    private val dateString by derivedStateOf {
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date)
        } catch (e: Exception) {
            e.log()
            ""
        }
    }
    val isToday by derivedStateOf {
        date.isToday()
    }
    val dateTitle by derivedStateOf {
        date.showText()
    }
    val isRefreshing by derivedStateOf {
        live.isRefreshing.value
    }
    private val _commitData = MutableLiveData<Pair<String, Int>>()
    /**
     * Each new pair on _commitData starts a repository call with the child id and flag value, but
     * only while the chain below has an observer.
     */
    private val _commitResult = _commitData.switchMap {
        live.repository.recordStudentNotice(it.first, it.second)
    }
    private val commitResult = _commitResult.map {
        it.unifiedResult()
    }

    init {
        // The empty observer keeps the switchMap chain active so that commits are sent; the
        // observer itself ignores the results.
        commitResult.observeForever {}
        live.getTrends().observeForever {
            trends = it
            change()
        }
    }

    /**
     * The bit values are 2 for morning, 16 for afternoon and 32 for evening, and any other trend
     * type is always unchecked. E.g. a noticeFlag of 18 marks morning and afternoon but not
     * evening.
     */
    private fun change() {
        trends?.forEach {
            when (it.type) {
                TrendsType.ArriveClassMorning -> {
                    it.checked = (child.noticeFlag and 2) == 2
                }

                TrendsType.ArriveClassAfternoon -> {
                    it.checked = (child.noticeFlag and 16) == 16
                }

                TrendsType.ArriveClassNight -> {
                    it.checked = (child.noticeFlag and 32) == 32
                }

                else -> {
                    it.checked = false
                }
            }
        }
    }

    private fun commitOptometryData(code: Int) {
        _commitData.value = Pair(child.id, code)
    }

    private fun check(code: Int) {
        // OR sets the bit and leaves it set if it is already present; the whole updated flag is
        // committed, not just the code.
        child.noticeFlag = child.noticeFlag or code
        commitOptometryData(child.noticeFlag)
        change()
    }

    private fun unCheck(code: Int) {
        // XOR flips the bit. checkOrUnCheck calls this only for a trend marked checked, which
        // change sets from that same bit, so it normally clears it, e.g. 18 xor 2 gives 16.
        child.noticeFlag = child.noticeFlag xor code
        commitOptometryData(child.noticeFlag)
        change()
    }

    /**
     * Picks check or uncheck from the trend's current checked flag, then shows a matching toast;
     * other trend types do nothing.
     */
    fun checkOrUnCheck(trend: TrendsData) {
        when (trend.type) {
            TrendsType.ArriveClassMorning -> {
                if (trend.checked) {
                    unCheck(2)
                    showToast("已关闭上午到校通知")
                } else {
                    check(2)
                    showToast("已开启上午到校通知")
                }
            }

            TrendsType.ArriveClassAfternoon -> {
                if (trend.checked) {
                    unCheck(16)
                    showToast("已关闭下午到校通知")
                } else {
                    check(16)
                    showToast("已开启下午到校通知")
                }
            }

            TrendsType.ArriveClassNight -> {
                if (trend.checked) {
                    unCheck(32)
                    showToast("已关闭晚自习到校通知")
                } else {
                    check(32)
                    showToast("已开启晚自习到校通知")
                }
            }

            else -> {}
        }
    }

    fun nextDay() {
        // Moving forward is blocked while the shown date is today, and a toast is shown instead.
        if (!isToday) {
            date = date.getDateAfter()
            refresh()
        } else {
            showToast("暂无明日数据")
        }
    }

    fun prevDay() {
        date = date.getDateBefore()
        refresh()
    }

    fun today() {
        date = Date()
        refresh()
    }

    fun refresh() {
        // Requests trends by studentId and the formatted date; this method returns nothing and
        // does not itself change trends.
        live.getStudentTrends(child.studentId, dateString)
    }
}
