/*
 * Converts a TeacherResponse into a Teacher: null id and name become empty strings, and the avatar
 * is either the default drawable id or the OSS-expanded URL.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.Teacher;
import com.callaria.mingtongxue.utils.OssUtilKt;

public final class TeacherResponseKt {
    public static final Teacher convertToTeacher(TeacherResponse response) {
        // A null or whitespace-only avatar yields an Integer resource id; any other avatar is
        // passed through OssUtilKt.fullOssUrl, unlike the raw avatar string used for parents.
        return new Teacher(
                response.getId() != null ? response.getId() : "",
                response.getRealName() != null ? response.getRealName() : "",
                (response.getAvatar() == null || kotlin.text.StringsKt.isBlank(response.getAvatar()))
                        ? Integer.valueOf(R.drawable.pic_default_avatar)
                        : OssUtilKt.fullOssUrl(response.getAvatar())
        );
    }
}
