/*
 * One pop-up notice with its id, type, text content, student id and level image.
 */
package com.callaria.mingtongxue.model.data

class AppPopupNoticeItem(val id: String, val type: AppPopupNoticeType, val content: String, val studentId: String, val levelImg: String)
