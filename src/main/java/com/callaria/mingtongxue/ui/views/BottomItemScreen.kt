/*
 * Defines the fixed set of bottom navigation tabs, each tying a page route to a label and to a
 * normal and a selected drawable.
 */
package com.callaria.mingtongxue.ui.views

import androidx.annotation.DrawableRes
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.Page

/**
 * 底部导航栏项的路由与数据模型
 */
sealed class BottomItemScreen(
    val route: String,
    val title: String,
    @param:DrawableRes val iconId: Int,
    @param:DrawableRes val iconSelectedId: Int,
) {
    /**
     * The route is taken from Page, so tab selection and navigation both use the same route
     * string.
     */
    data object HOME : BottomItemScreen(Page.HomePage.route, "首页", R.drawable.ic_bar_home, R.drawable.ic_bar_home_selected)
    data object DATA : BottomItemScreen(Page.DataPage.route, "报告", R.drawable.ic_bar_data, R.drawable.ic_bar_data_selected)
    data object MINE : BottomItemScreen(Page.MinePage.route, "我的", R.drawable.ic_bar_mine, R.drawable.ic_bar_mine_selected)
    data object TRENDS : BottomItemScreen(Page.TrendsPage.route, "动态", R.drawable.ic_bar_trends, R.drawable.ic_bar_trends_selected)
    /**
     * MINGPIN passes the same drawable for both states, so its icon does not change when the tab
     * is selected.
     */
    data object MINGPIN : BottomItemScreen(Page.MingPinH5StorePage.route, "明品", R.drawable.ic_bar_store, R.drawable.ic_bar_store)
}
