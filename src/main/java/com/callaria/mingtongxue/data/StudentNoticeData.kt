/*
 * Data class pairing a Child with a StudentNoticeListLive; equality compares both references'
 * values.
 */
package com.callaria.mingtongxue.data

import com.callaria.mingtongxue.viewmodel.live.StudentNoticeListLive

data class StudentNoticeData(val child: Child, val noticeListLive: StudentNoticeListLive)
