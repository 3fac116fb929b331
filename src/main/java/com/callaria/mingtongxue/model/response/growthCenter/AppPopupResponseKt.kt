/*
 * Converts each popup response in order, keeping list size and order.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.AppPopupNoticeItem

fun List<AppPopupResponse>.convertToAppPopup(): List<AppPopupNoticeItem> {
    return map { it.convertToAppPopup() }
}
