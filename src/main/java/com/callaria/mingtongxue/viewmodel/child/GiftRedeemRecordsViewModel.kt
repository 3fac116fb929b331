/*
 * Pages through one student's redeem records and exposes the merged list as Compose state. Writing
 * currentPage makes switchMap fetch that page from the repository. The map step then clears both
 * loading flags, stores the page counts, and appends or replaces the accumulated responses before
 * converting them. An observer registered in init copies each converted list into records.
 * loadMore does nothing while either flag is set, and refresh does nothing while isRefreshing is
 * set.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.pointsGift.GiftRecordData
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.pointsGift.PrizeRecordResponse
import com.callaria.mingtongxue.model.response.pointsGift.convertToGiftRecordList
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel

class GiftRedeemRecordsViewModel(repository: ChildRepository) : BaseViewModel() {

    private val recordsState : MutableState<List<GiftRecordData>> = mutableStateOf(listOf())
    var records: List<GiftRecordData>
        set(value) {
            recordsState.value = value
        }
        get() = recordsState.value

    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val currentPage: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Holds the raw responses across pages; a page-1 result replaces it, and any other page is
     * appended.
     */
    private var _allRecommendData: List<PrizeRecordResponse> = emptyList()

    // Requests the given page for the current student; no request while no student is set
    private val _newRecommends: LiveData<Result<PageListResult<PrizeRecordResponse>>> = currentPage.switchMap {
        currentStudentId?.let { safeStudentId ->
            repository.getRedeemRecordList(Pair(safeStudentId, it))
        }
    }
    private var allPages = 1
    private var loadedPage = 0

    val notices: LiveData<List<GiftRecordData>> =
        _newRecommends.map {
            isLoading.value = false
            isRefreshing.value = false
            unifiedPageResult(it)?.result?.let { pageInfo ->
                allPages = pageInfo.pages
                // Records the page that just arrived. For example, after page 2 returns, the next
                // loadMore asks for page 3 only while allPages is above 2.
                loadedPage = currentPage.value ?: 1
                _allRecommendData = if (currentPage.value != 1) {
                    _allRecommendData + pageInfo.records
                } else pageInfo.records
            }
            // On an error or empty result the block above is skipped, so the old accumulated list
            // is converted again and shown unchanged.
            _allRecommendData.convertToGiftRecordList()
        }

    var currentStudentId : String? = null

    init {
        // observeForever needs no lifecycle owner, and it keeps the switchMap chain active so that
        // page requests actually run.
        notices.observeForever {
            records = it
        }
    }

    fun loadMore() {
        if (isRefreshing.value || isLoading.value) {
            return
        }
        // With no page loaded the count is 0, so the first loadMore requests page 1. allPages starts at 1
        // until a response reports the real count.
        val current = loadedPage
        if (current < allPages) {
            isLoading.value = true
            currentPage.value = current + 1
        }
        mingLog("current= $current,allpage = $allPages")
    }
    fun putChild(child: Child) {
        // The id must be set before refresh, because switchMap reads currentStudentId when
        // currentPage changes.
        currentStudentId = child.studentId
        refresh()
    }
    fun refresh() {
        if (isRefreshing.value) return
        isRefreshing.value = true
        // Zeroing loadedPage restarts pagination. It becomes 1 again once the page-1 response is
        // mapped.
        loadedPage = 0
        currentPage.value = 1
    }
}
