/*
 * Converts leave request responses into the app's leave models. convertToFullLeaveData produces
 * the full view with child, student, teacher and class details. convertToLeaveData produces the
 * shorter list item, and convertToLeaveDataList maps a list of responses through it in order. Both
 * single-item converters decode the numeric type and status the same way and default null text
 * fields to empty strings.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.data.FullLeaveData;
import com.callaria.mingtongxue.data.LeaveData;
import com.callaria.mingtongxue.data.LeaveStep;
import com.callaria.mingtongxue.data.LeaveType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LeaveDataResponseKt {
    /**
     * Id, content, times, comments and teacher name default to empty strings. The image URL, the
     * child, student and teacher ids, the child name and the class name pass through and may be
     * null.
     */
    public static final FullLeaveData convertToFullLeaveData(TeacherLeaveDataResponse teacherLeaveDataResponse) {
        LeaveStep leaveStep;
        Intrinsics.checkNotNullParameter(teacherLeaveDataResponse, "<this>");
        String id = teacherLeaveDataResponse.getId();
        if (id == null) {
            id = "";
        }
        String content = teacherLeaveDataResponse.getContent();
        String str2 = "";
        if (content == null) {
            content = "";
        }
        int type = teacherLeaveDataResponse.getType();
        // Type 1 maps to LeaveType.Shijia, 2 to LeaveType.Bingjia, and any other value, such as 0
        // or 3, to LeaveType.Default.
        LeaveType leaveType = type != 1 ? type != 2 ? LeaveType.Default.INSTANCE : LeaveType.Bingjia.INSTANCE : LeaveType.Shijia.INSTANCE;
        int status = teacherLeaveDataResponse.getStatus();
        // Status 1 maps to LeaveStep.Agree, 2 to LeaveStep.Disagree, and any other value to
        // LeaveStep.Default.
        if (status == 1) {
            leaveStep = LeaveStep.Agree.INSTANCE;
        } else if (status != 2) {
            leaveStep = LeaveStep.Default.INSTANCE;
        } else {
            leaveStep = LeaveStep.Disagree.INSTANCE;
        }
        LeaveStep leaveStep2 = leaveStep;
        String startTime = teacherLeaveDataResponse.getStartTime();
        String str3 = startTime == null ? "" : startTime;
        String endTime = teacherLeaveDataResponse.getEndTime();
        String str4 = endTime == null ? "" : endTime;
        String applicationTime = teacherLeaveDataResponse.getApplicationTime();
        String str5 = applicationTime == null ? "" : applicationTime;
        String approvalTime = teacherLeaveDataResponse.getApprovalTime();
        String str6 = approvalTime == null ? "" : approvalTime;
        String comments = teacherLeaveDataResponse.getComments();
        String str7 = comments == null ? "" : comments;
        String imgUrl = teacherLeaveDataResponse.getImgUrl();
        String childId = teacherLeaveDataResponse.getChildId();
        String childName = teacherLeaveDataResponse.getChildName();
        String studentId = teacherLeaveDataResponse.getStudentId();
        String teacherId = teacherLeaveDataResponse.getTeacherId();
        String teacherName = teacherLeaveDataResponse.getTeacherName();
        if (teacherName != null) {
            str2 = teacherName;
        }
        String className = teacherLeaveDataResponse.getClassName();
        // Arguments follow FullLeaveData's order, where the student id comes before the child
        // name, not the order the getters are read above.
        return new FullLeaveData(id, content, leaveType, leaveStep2, str3, str4, str5, str6, str7, imgUrl, childId, studentId, childName, teacherId, str2, className);
    }

    /**
     * Maps each response with convertToLeaveData, preserving order and length.
     */
    public static final List<LeaveData> convertToLeaveDataList(List<LeaveDataResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<LeaveDataResponse> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToLeaveData((LeaveDataResponse) it.next()));
        }
        return arrayList;
    }

    /**
     * Builds the list-item model with the same type and status decoding as convertToFullLeaveData;
     * text fields default to empty strings.
     */
    public static final LeaveData convertToLeaveData(LeaveDataResponse leaveDataResponse) {
        LeaveStep leaveStep;
        Intrinsics.checkNotNullParameter(leaveDataResponse, "<this>");
        String id = leaveDataResponse.getId();
        String str = "";
        if (id == null) {
            id = "";
        }
        String content = leaveDataResponse.getContent();
        if (content != null) {
            str = content;
        }
        int type = leaveDataResponse.getType();
        // Uses the same mapping: 1 is Shijia, 2 is Bingjia, anything else is Default.
        LeaveType leaveType = type != 1 ? type != 2 ? LeaveType.Default.INSTANCE : LeaveType.Bingjia.INSTANCE : LeaveType.Shijia.INSTANCE;
        int status = leaveDataResponse.getStatus();
        // Status 1 is Agree, 2 is Disagree, anything else is Default.
        if (status == 1) {
            leaveStep = LeaveStep.Agree.INSTANCE;
        } else if (status != 2) {
            leaveStep = LeaveStep.Default.INSTANCE;
        } else {
            leaveStep = LeaveStep.Disagree.INSTANCE;
        }
        LeaveStep leaveStep2 = leaveStep;
        String startTime = leaveDataResponse.getStartTime();
        if (startTime == null) {
            startTime = "";
        }
        String endTime = leaveDataResponse.getEndTime();
        if (endTime == null) {
            endTime = "";
        }
        String applicationTime = leaveDataResponse.getApplicationTime();
        if (applicationTime == null) {
            applicationTime = "";
        }
        String approvalTime = leaveDataResponse.getApprovalTime();
        if (approvalTime == null) {
            approvalTime = "";
        }
        String comments = leaveDataResponse.getComments();
        // The image URL and read status are passed through without defaults.
        return new LeaveData(id, str, leaveType, leaveStep2, startTime, endTime, applicationTime, approvalTime, comments == null ? "" : comments, leaveDataResponse.getImgUrl(), leaveDataResponse.getReadStatus());
    }
}
