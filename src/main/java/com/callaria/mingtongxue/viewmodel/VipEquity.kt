/*
 * Defines the fixed set of VIP benefits as a sealed class whose data objects each bundle a display
 * title with three resources: an icon for the unselected state, an icon for the selected state and
 * a larger picture. Because the hierarchy is sealed, a `when` over VipEquity can cover every
 * benefit without an else branch.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.annotation.DrawableRes
import com.callaria.mingtongxue.R

sealed class VipEquity(val title: String, @DrawableRes val iconId: Int, @DrawableRes val iconSelectId: Int, @DrawableRes val picId: Int) {
    /**
     * As data objects, each benefit prints its own name from toString, which shows in logs.
     */
    data object SafeArrive : VipEquity("安全到达通知", R.drawable.ic_vip_safe_arrive, R.drawable.ic_vip_safe_arrive_selected, R.mipmap.pic_vip_safe_arrive)
    data object SafeLeave : VipEquity("离校实时提醒", R.drawable.ic_vip_safe_leave, R.drawable.ic_vip_safe_leave_selected, R.mipmap.pic_vip_safe_leave)
    data object SitPose : VipEquity("坐姿监测报告", R.drawable.ic_vip_sit_pose, R.drawable.ic_vip_sit_pose_selected, R.mipmap.pic_vip_sit_pose)
    data object SitRemind : VipEquity("坐姿健康提醒", R.drawable.ic_vip_sit_remind, R.drawable.ic_vip_sit_remind_selected, R.mipmap.pic_vip_sit_remind)
    data object FocusDegree : VipEquity("专注程度分析", R.drawable.ic_vip_focus_degree, R.drawable.ic_vip_focus_degree_selected, R.mipmap.pic_vip_focus_degree)
    data object FocusDimension : VipEquity("专注维度分析", R.drawable.ic_vip_focus_dimension, R.drawable.ic_vip_focus_dimension_selected, R.mipmap.pic_vip_focus_dimension)
    data object FocusTrend : VipEquity("专注发展趋势", R.drawable.ic_vip_focus_trend, R.drawable.ic_vip_focus_trend_selected, R.mipmap.pic_vip_focus_trend)
}
