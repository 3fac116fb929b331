/*
 * Maps a teacher response to the app's Teacher. The avatar field receives either the result of
 * fullOssUrl for a non-blank avatar, or the bundled default drawable's resource id when the avatar
 * is null or blank.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Teacher
import com.callaria.mingtongxue.utils.fullOssUrl

fun TeacherResponse.convertToTeacher(): Teacher {
    return Teacher(
        teacherId = this.id,
        name = this.realName,
        avatar = if (this.avatar?.isBlank() == false) { // 1. 条件判断：不为 null 且不为空白
            this.avatar.fullOssUrl()                    // 2. 非空时：转换 OSS 地址
        } else {
            R.drawable.pic_default_avatar               // 3. 为空时：使用本地默认图
        }
    )
}
