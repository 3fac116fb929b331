/*
 * A closed set of four pop-up notice kinds, so a when over them can cover every case.
 */
package com.callaria.mingtongxue.model.data

sealed class AppPopupNoticeType {
    data object TeacherFirstLogin : AppPopupNoticeType()
    data object Star : AppPopupNoticeType()
    data object LevelUp : AppPopupNoticeType()
    data object Face : AppPopupNoticeType()
}
