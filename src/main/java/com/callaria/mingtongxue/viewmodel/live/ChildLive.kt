/*
 * Exposes home-school child data as LiveData chains: each public method sets a private trigger,
 * switchMap runs the matching HomeSchoolRepository call, and map unwraps the response with
 * unifiedResult. The Compose state isRefreshing ties refreshChildren to the child-member results,
 * blocking overlapping refreshes until a result arrives. Setters write value, so callers must stay
 * on the main thread.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.model.request.ChildRedPointsRequest
import com.callaria.mingtongxue.model.response.ChildMemberResponse
import com.callaria.mingtongxue.model.response.ChildRedPointsResponse
import com.callaria.mingtongxue.model.response.convertToChildMemberList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class ChildLive(repository: HomeSchoolRepository) {
    /**
     * Set true by refreshChildren and cleared only inside the two child-member maps, so if neither
     * is observed it stays true and every later refresh returns early.
     */
    var isRefreshing = mutableStateOf(false)
    private val _loadData = MutableLiveData<Boolean>()
    private val _childMembers = _loadData.switchMap {
        repository.getChildMembers() //获取子成员数据
    }
    val childMembers: LiveData<List<ChildMember>?> = _childMembers.map { response ->
        isRefreshing.value = false
        response.unifiedResult()?.result?.convertToChildMemberList()
    }

    //带所有返回信息
    val childMembersResult: LiveData<MingApiResult<List<ChildMemberResponse>>?> = _childMembers.map { response ->
        isRefreshing.value = false
        response.unifiedResult()
    }

    private val _readShared = MutableLiveData<Boolean>()
    private val _readInfo = _readShared.switchMap {
        repository.readChildShared()
    }
    val readInfo: LiveData<MingApiResult<Any>?> = _readInfo.map { response ->
        response.unifiedResult()
    }

    private val _redPointsRequest = MutableLiveData<ChildRedPointsRequest>()
    private val _redPoints = _redPointsRequest.switchMap {
        repository.getChildRedPoints(it)
    }
    /**
     * The four red-point methods share this one trigger, so only the latest request's response
     * surfaces; an earlier in-flight type is dropped when switchMap changes source.
     */
    val redPoints: LiveData<List<ChildRedPointsResponse>?> = _redPoints.map { response ->
        response.unifiedResult()?.result
    }

    private val _findAskRequest = MutableLiveData<String>()
    private val _findAsk = _findAskRequest.switchMap {
        repository.findUnprocessedBindAsk(it)
    }
    /**
     * Unlike the other results, this one is mapped with showFailureMessage = false.
     */
    val findAskResult: LiveData<MingApiResult<Boolean>?> = _findAsk.map { response ->
        response.unifiedResult(showFailureMessage = false)
    }

    private val _agreeAskRequest = MutableLiveData<ApplyAskRequest>()
    private val _agreeAsk = _agreeAskRequest.switchMap {
        repository.agreeBindAsk(it)
    }
    val agreeAskResult: LiveData<MingApiResult<Any>?> = _agreeAsk.map { response ->
        response.unifiedResult()
    }

    fun refreshChildren(loadFromNet: Boolean = false) {
        if (isRefreshing.value) {
            return
        }
        // A default call clears AppUser.childMembersLoaded before reloading; refreshChildren(true)
        // leaves it as is.
        if (!loadFromNet) {
            AppUser.childMembersLoaded = false
        }
        isRefreshing.value = true
        _loadData.value = true
        // The shared-read call is sent only when AppUser.hasChildShared is set, after the member
        // reload has been triggered.
        if (AppUser.hasChildShared) {
            _readShared.value = true
        }
    }

    fun agreeAsk(data: ApplyAskRequest) {
        _agreeAskRequest.value = data
    }

    fun findAsk(detailId: String) {
        _findAskRequest.value = detailId
    }

    /**
     * type picks the kind as the four functions use it: 1 leave, 2 notice, 3 homework, 4
     * comment.
     */
    fun getChildCommentRedPoints(childIds: List<String>) {
        _redPointsRequest.value = ChildRedPointsRequest(
            childIds = childIds,
            type = 4
        )
    }

    fun getChildHomeworkRedPoints(childIds: List<String>) {
        _redPointsRequest.value = ChildRedPointsRequest(
            childIds = childIds,
            type = 3
        )
    }

    fun getChildLeaveRedPoints(childIds: List<String>) {
        _redPointsRequest.value = ChildRedPointsRequest(
            childIds = childIds,
            type = 1
        )
    }

    fun getChildNoticeRedPoints(childIds: List<String>) {
        _redPointsRequest.value = ChildRedPointsRequest(
            childIds = childIds,
            type = 2
        )
    }
}
