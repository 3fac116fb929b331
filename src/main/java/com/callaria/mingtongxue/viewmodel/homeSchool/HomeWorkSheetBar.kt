/*
 * Names the three bottom-sheet kinds of the homework screens; being sealed, a when can cover each.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

/**
 * 作业管理底部弹框样式
 */
sealed class HomeWorkSheetBar {
    data object DeleteAskBar : HomeWorkSheetBar()        // 删除功能；
    data object DisTopAskBar : HomeWorkSheetBar()        // 取消置顶功能；
    data object DeleteAskReplyBar : HomeWorkSheetBar()   // 删除评论功能
}
