/*
 * Lists the delete action bars a notice sheet can show.
 */
package com.callaria.mingtongxue.viewmodel

sealed class NoticeSheetBar {
    // 删除提问
    data object DeleteAskBar : NoticeSheetBar()

    // 删除提问回复
    data object DeleteAskReplyBar : NoticeSheetBar()

    // 删除通知回复
    data object DeleteNoticeReplyBar : NoticeSheetBar()
}
