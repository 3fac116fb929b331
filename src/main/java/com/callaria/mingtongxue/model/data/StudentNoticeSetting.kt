/*
 * Each option is a notice toggle backed by one bit flag. settings builds the list to show, and
 * putChildFlag sets each option's checked state from a child's combined flag value.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class StudentNoticeSetting(val title: String, val flag: Int) {
    var checked by mutableStateOf(false)
    fun putChildFlag(childFlag: Int) {
        // Checked only when every bit of flag is set in childFlag. With childFlag 10, flag 8 gives
        // 10 and 8 = 8, so it is checked; flag 4 gives 0, so it is unchecked.
        checked = childFlag and flag == flag
    }

    companion object {
        // Without school periods only the vision warning and system notices are offered
        fun settings(withSchoolPeriods: Boolean): List<StudentNoticeSetting> {
            // The full list uses each of bits 0 to 5 exactly once, ordered for display rather than
            // by bit.
            if (withSchoolPeriods) {
                return listOf(
                    StudentNoticeSetting(title = "上午", flag = 0x1 shl 1),
                    StudentNoticeSetting(title = "下午", flag = 0x1 shl 4),
                    StudentNoticeSetting(title = "晚自习", flag = 0x1 shl 5),
                    StudentNoticeSetting(title = "长时间近距离用眼通知", flag = 0x1 shl 2),
                    StudentNoticeSetting(title = "视力预警通知", flag = 0x1 shl 3),
                    StudentNoticeSetting(title = "系统通知", flag = 0x1 shl 0),
                )
            }
            return listOf(
                StudentNoticeSetting(title = "视力预警通知", flag = 0x1 shl 3),
                StudentNoticeSetting(title = "系统通知", flag = 0x1 shl 0),
            )
        }
    }

}
