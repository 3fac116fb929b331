/*
 * Maps the full home notice counts response into HomeNoticeFullData, field by field.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.data.HomeNoticeFullData;

public final class HomeNoticeResponseKt {

    public static final HomeNoticeFullData convertToHomeNoticeFullData(final HomeNoticeFullResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // Only the attendance count is null-checked, falling back to 0. The other values,
        // including the school home value, pass through as returned, and the argument order must
        // match the constructor.
        return new HomeNoticeFullData(
            response.getLikeNum(),
            response.getReplyAndRemindNum(),
            response.getFollowNum(),
            response.getSystemNoticeNum(),
            response.getClassNoticeNum(),
            response.getLeaveNoticeNum(),
            response.getClassAssignmentNoticeNum(),
            response.getAttendanceNum() != null ? response.getAttendanceNum() : 0,
            response.getSchoolNoticeNum(),
            response.getSchoolHome()
        );
    }
}
