/*
 * Lists the action bars a notice question sheet can show.
 */
package com.callaria.mingtongxue.viewmodel

sealed class NoticeAskSheetBar {
    // 删除提问栏
    data object DeleteAskBar : NoticeAskSheetBar()

    // 删除提问回复栏
    data object DeleteAskReplyBar : NoticeAskSheetBar()

    // 取消置顶提问栏
    data object DisTopAskBar : NoticeAskSheetBar()
}
