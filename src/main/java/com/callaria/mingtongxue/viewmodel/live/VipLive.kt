/*
 * Loads VIP price groups and creates VIP orders, each through a trigger LiveData that is switched
 * to a repository call and mapped to a result. Each path has its own loading flag, set before
 * triggering and cleared in the map, so repeat calls are ignored until that result is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.VipPrice
import com.callaria.mingtongxue.model.response.convertToVipPriceGroups
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.dateBeforeNow

class VipLive(repository: SocialRepository) {

    private var isVipPriceLoading = false
    private val _loadVipPrice = MutableLiveData<Boolean>()
    private val _vipPriceInfo = _loadVipPrice.switchMap {
        repository.findVipPrices()
    }
    val vipPrices = _vipPriceInfo.map {
        isVipPriceLoading = false
        it?.unifiedResult()?.result?.convertToVipPriceGroups()
    }

    private var isVipOrderLoading = false
    /**
     * Holds the price id and an order type: 1 opens a new VIP and 2 extends the current one.
     */
    private val _createVipOrder = MutableLiveData<Pair<String, Int>>()
    private val _vipOrderInfo = _createVipOrder.switchMap {
        repository.createVipOrder(it)
    }
    val vipOrderInfo = _vipOrderInfo.map {
        isVipOrderLoading = false
        it?.unifiedResult<String>()
    }


    fun createVipOrder(price: VipPrice) {
        if (!isVipOrderLoading) {
            isVipOrderLoading = true
            if (AppUser.user.isVip) {
                // Example: a VIP whose expiry time is in the past sends type 1; a VIP whose expiry
                // is not yet past, or is missing so the check yields null, sends type 2.
                if (AppUser.user.vipInfo?.vipExpireTime?.dateBeforeNow() == true) {
                    //VIP已过期，提交创建vip
                    _createVipOrder.value = Pair(price.id, 1)
                } else {
                    //延长vip
                    _createVipOrder.value = Pair(price.id, 2)
                }
            } else {
                //VIP不存在，提交创建vip
                _createVipOrder.value = Pair(price.id, 1)
            }
        }
    }

    fun getVipPrices() {
        if (!isVipPriceLoading) {
            isVipPriceLoading = true
            _loadVipPrice.value = true
        }
    }

}
