/*
 * Loads a student's prize list and unredeemed redemption record, and submits new redemptions,
 * through LiveData pipelines fed by the repository. One studentId trigger drives two lookups, so a
 * single getGiftList call feeds both giftList and redeemRecordOld. addRedeem has its own trigger.
 * isRefreshing is Compose state that is set true when a request is made and false when a gift list
 * result is mapped.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.AddRedeemRequest
import com.callaria.mingtongxue.model.response.pointsGift.SimplePrizeRecordResponse
import com.callaria.mingtongxue.model.response.pointsGift.convertToGiftList
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedResult

class PointsGiftLive(repository: ChildRepository) {


    val isRefreshing = mutableStateOf(false)
    //用户奖品列表
    private val _studentId = MutableLiveData<String>()
    private val _giftList = _studentId.switchMap {
        repository.getGiftList(it)
    }
    val giftList = _giftList.map { result ->
        isRefreshing.value = false
        // Refreshing is cleared only here, so it stays true until giftList has an observer and a
        // reply arrives.
        result.unifiedResult()?.result?.convertToGiftList()
    }

    fun getGiftList(studentId: String){
        isRefreshing.value = true
        _studentId.value = studentId
    }


    //兑换新奖品
    private val _addRedeem = MutableLiveData<AddRedeemRequest>()
    private val _redeemRecord = _addRedeem.switchMap {
        repository.addRedeemRecord(it)
    }

    val redeemRecord = _redeemRecord.map { result ->
        result.unifiedResult()?.result as SimplePrizeRecordResponse?
    }

    fun addRedeem(data:AddRedeemRequest){
        _addRedeem.value = data
    }


    //获取未兑换的兑换记录
    private val _redeemRecordOld = _studentId.switchMap {
        repository.getUnredeemRecord(it)
    }

    val redeemRecordOld = _redeemRecordOld.map { result ->
        result.unifiedResult()?.result as SimplePrizeRecordResponse?
    }
}
