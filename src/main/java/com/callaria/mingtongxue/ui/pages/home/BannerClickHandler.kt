/*
 * Turns a tapped banner index into an action: types 1, 2 and 3 call the more-data, growth-center
 * and points-gift callbacks, the last two with null; other types open a non-blank address as a
 * view intent.
 */
package com.callaria.mingtongxue.ui.pages.home

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showErrorToast
import com.callaria.mingtongxue.viewmodel.HomeViewModel


internal class BannerClickHandler(
    private val viewModel: HomeViewModel,
    private val onGoMoreDataClicked: () -> Unit,
    private val onGoGrowthCenterClicked: (Child?) -> Unit,
    private val onGoPointsGiftClicked: (String?) -> Unit,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        try {
            val banner = viewModel.banners[index]
            mingLog("banner: $banner")
            when (banner.type) {
                1 -> onGoMoreDataClicked()
                // 成长中心
                2 -> onGoGrowthCenterClicked(null)
                // 积分兑换
                3 -> onGoPointsGiftClicked(null)
                else -> {
                    if (!banner.address.isBlank()) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(banner.address)).apply {
                            // The context need not be an Activity, and starting an activity from
                            // outside one needs a new task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.also {
                            context.startActivity(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from the lookup or startActivity, such as no app for the address, are logged
            // and shown as a toast when they have a message.
            mingLog("banner error: " + e.message)
            e.message?.let {
                it.showErrorToast()
            }
        }
    }
}
