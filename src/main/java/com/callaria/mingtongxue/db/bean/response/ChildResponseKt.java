/*
 * Turns a child response into the app's Child. Missing text becomes an empty string, a missing
 * avatar URL becomes a default drawable, and avatar64 is AES-decrypted. School, grade and class
 * are resolved as a chain: each level is read from the response only if the level above has a
 * non-blank id, and otherwise it becomes the 其他 placeholder.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.Child;
import com.callaria.mingtongxue.utils.AESUtilKt;
import com.callaria.mingtongxue.utils.OssUtilKt;

public final class ChildResponseKt {

    public static final Child convertToChild(final ChildResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        final SchoolGradeClassStudentName school = convertToSchoolGradeClassStudentName(
            response.getSchoolInfo()
        );

        // 没有学校时年级为"其他"，没有年级时班级为"其他"
        final SchoolGradeClassStudentName grade = StringsKt.isBlank(
            school.getId()
        ) ? convertToSchoolGradeClassStudentName(null) : convertToSchoolGradeClassStudentName(response.getGradeInfo());

        // Example: school id "s1" with grade info whose id is blank gives grade ("", "其他"). Class
        // then becomes ("", "其他") as well, even if class info is present.
        final SchoolGradeClassStudentName clazz = StringsKt.isBlank(
            grade.getId()
        ) ? convertToSchoolGradeClassStudentName(null) : convertToSchoolGradeClassStudentName(response.getClassInfo());

        final String id = (response.getId() != null) ? response.getId() : "";
        final String studentId = (response.getStudentId() != null) ? response.getStudentId() : "";
        final String text = (response.getName() != null) ? response.getName() : "";

        // Holds either a drawable resource id (an Integer) or a full URL String; the request
        // converters tell the two apart with an instanceof String check.
        final Object avatar;
        if (response.getAvatar() == null || StringsKt.isBlank(response.getAvatar())) {
            avatar = R.drawable.pic_default_avatar;
        } else {
            avatar = OssUtilKt.fullOssUrl(response.getAvatar());
        }

        // Decryption runs only when avatar64 is present; a null decryption result also becomes an
        // empty string.
        final String decrypted = (response.getAvatar64() != null) ? AESUtilKt.aesDecrypt(
            response.getAvatar64()) : null;
        final String avatarBase64 = (decrypted != null) ? decrypted : "";
        final String birthday = (response.getBirthday() != null) ? response.getBirthday() : "";

        // The subscription flag is true only when the value is exactly 1; any other number gives
        // false.
        return new Child(
            id,
            studentId,
            text,
            avatar,
            avatarBase64,
            birthday,
            response.getGender(),
            school,
            grade,
            clazz,
            response.getNoticeFlag(),
            response.getBaseSubscibeClassAssignment() == 1
        );
    }

    /**
     * {@link SchoolGradeClassStudentName} 以下是数据转换
     */
    public static final SchoolGradeClassStudentName convertToSchoolGradeClassStudentName(
        final EduInfo response
    ) {
        final SchoolGradeClassStudentName grade;
        final String id = (response != null) ? response.getId() : null;

        if (id == null || StringsKt.isBlank(id)) {
            // Without a usable id, the entry is the 其他 placeholder with an empty id.
            grade = new SchoolGradeClassStudentName("", "其他");
        } else {
            // Here the id is known to be non-blank, but a missing name still falls back to 其他.
            grade = new SchoolGradeClassStudentName((response != null && response.getId() != null) ? response.getId() : "",
                (response != null && response.getName() != null) ? response.getName() : "其他"
            );
        }

        return grade;
    }
}
