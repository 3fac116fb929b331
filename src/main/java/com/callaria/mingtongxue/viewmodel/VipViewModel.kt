/*
 * Backs the VIP purchase screen by loading user info and VIP prices through live-data helpers,
 * copying the results into Compose state and tracking which benefit and which price option is
 * selected. Observers registered in init copy user info into AppUser, keep the first price group's
 * first three options, and open the pay sheet once an order returns a non-blank trade number.
 * buyVip stores the pay-sheet callback before creating the order, so the order observer has a
 * callback to invoke.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.model.data.VipPrice
import com.callaria.mingtongxue.model.data.VipTradeInfo
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.viewmodel.live.UserInfoLive
import com.callaria.mingtongxue.viewmodel.live.VipLive

class VipViewModel(repository: SocialRepository) : BaseViewModel() {
	private val userInfoLive = UserInfoLive(repository)
	private val vipLive = VipLive(repository)
	
	val vipEquities = listOf(
		VipEquity.SafeArrive, VipEquity.SafeLeave,
		VipEquity.SitPose, VipEquity.SitRemind,
		VipEquity.FocusDegree, VipEquity.FocusDimension, VipEquity.FocusTrend
	)
	
	var currentEquityIndex by mutableIntStateOf(0)
		private set
	/**
	 * An out-of-range index such as 7 or -1 is logged and falls back to SafeArrive, so the screen
	 * always has a benefit to show.
	 */
	val currentEquity: VipEquity by derivedStateOf {
		try {
			vipEquities[currentEquityIndex]
		} catch (e: Exception) {
			e.log()
			VipEquity.SafeArrive
		}
	}
	
	val user: MingUser by derivedStateOf { AppUser.user }
	
	var vipPrices: List<VipPrice> by mutableStateOf(emptyList())
		private set
	
	var currentIndex by mutableIntStateOf(0)
	/**
	 * Null until prices load or when the index is out of range; buyVip then does nothing.
	 */
	val currentPrice: VipPrice? by derivedStateOf {
		try {
			vipPrices[currentIndex]
		} catch (e: Exception) {
			e.log()
			null
		}
	}
	
	val tradeInfo = VipTradeInfo()
	
	init {
		//刷新用户信息
		userInfoLive.getUserInfo()
		
		//获取会员价格
		vipLive.getVipPrices()
		
		//数据监听
		userInfoLive.userInfo.observeForever {
			//用户信息更新
			it?.result?.copyToAppUser()
		}
		userInfoLive.sharedInfo.observeForever {
			//用户分享信息更新
			if (!it.isNullOrEmpty()) AppUser.hasChildShared = true
		}
		
		vipLive.vipPrices.observeForever {
			//会员价格更新
			it?.let {
				if (it.isNotEmpty()) {
					// Only the first group's children are used, capped at three; an empty response
					// leaves the previous prices in place.
					vipPrices = it[0].children.take(3)
				}
			}
		}
		vipLive.vipOrderInfo.observeForever {
			//会员订单信息更新
			it?.result?.let {
				tradeInfo.tradeNo = it
				if (tradeInfo.tradeNo.isNotBlank()) {
					//显示支付弹窗
					showPaySheet?.invoke()
				}
			}
		}
		
	}
	
	var showPaySheet: (() -> Unit)? = null
	fun buyVip(showPaySheet: () -> Unit) {
		currentPrice?.let {
			this.showPaySheet = showPaySheet
			tradeInfo.id = it.id
			tradeInfo.price = it.price
			tradeInfo.name = it.name
			
			// The result arrives through the vipOrderInfo observer, which sets tradeInfo.tradeNo
			// and invokes the stored callback.
			vipLive.createVipOrder(it)
		}
	}
	
	fun selectEquity(i: Int) {
		currentEquityIndex = i
	}
	
	fun selectPrice(i: Int) {
		currentIndex = i
	}
	
}
