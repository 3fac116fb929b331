/*
 * Refreshes existing home and school notice objects in place by setting each of their counters
 * from a second instance of the same type, so a holder can keep its object while taking on new
 * values.
 */
package com.callaria.mingtongxue.data;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDataKt {

    /**
     * 拷贝全部数据
     */
    public static final void copy(final HomeNoticeData target, final HomeNoticeData data) {
        // Both objects must be non-null; a null one fails at once, naming the parameter, before
        // any field of target changes.
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");

        // 赞和收藏未读通知数量
        target.setLikeUnreadCount(data.getLikeUnreadCount());

        // @的未读通知数量
        target.setReplyAtUnreadCount(data.getReplyAtUnreadCount());

        // 粉丝消息未读通知数量
        target.setFansUnreadCount(data.getFansUnreadCount());

        // 学校信息未读数量
        target.setSchoolUnreadCount(data.getSchoolUnreadCount());

        // 最新的几条通知
        target.setLatestNotices(data.getLatestNotices());
    }

    /**
     * Same pattern for school notices: only the three counters are set, and each setter is
     * independent, so their order does not matter.
     */
    public static final void copy(final HomeSchoolNoticeData target, final HomeSchoolNoticeData data) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");

        // 校园通知未读数量
        target.setSchoolNoticeCount(data.getSchoolNoticeCount());

        // 校园考勤未读数量
        target.setAttendanceCount(data.getAttendanceCount());

        // 请假通知未读数量
        target.setLeaveNoticeCount(data.getLeaveNoticeCount());
    }
}
