/*
 * Flattens an in-app leave application into its request object, taking ids from the nested child,
 * teacher and school objects and the numeric code of the leave type.
 */
package com.callaria.mingtongxue.db.bean.request;

import a4.j_2;

import com.callaria.mingtongxue.data.AskLeaveData;

public final class AskLeaveRequestKt {

    public static final AskLeaveRequest convertToRequest(final AskLeaveData data) {
        j_2.r(data, "<this>");
        final String userId = data.getUserId();
        final String childId = data.getChild().getId();
        final String studentId = data.getChild().getStudentId();
        // The teacher's id is sent as the class assignment id.
        final String classAssignmentId = data.getTeacher().getTeacherId();
        final String schoolGradeClassId = data.getChild().getSchool().getId();
        final int type = data.getType().getType();
        final String imgUrl = data.getImgUrl();
        final String startTime = data.getStartTime();
        final String endTime = data.getEndTime();
        final String reason = data.getReason();

        // Constructor arguments are positional, so this order must stay in step with the request's
        // parameters.
        return new AskLeaveRequest(
            userId, childId, studentId, classAssignmentId, schoolGradeClassId,
            type, imgUrl, startTime, endTime, reason
        );
    }
}
