/*
 * Notification switches as bit flags: every constant after NOTICE_NOTHING is a different power of
 * two, so they combine with OR, e.g. NOTICE_SYSTEM | NOTICE_POSE = 1 | 4 = 5.
 */
package com.callaria.mingtongxue.model.data;

public final class ChildKt {

    /**
     * Zero sets no bit, so a mask equal to it has every notification off.
     */
    public static final int NOTICE_NOTHING = 0;

    /**
     * 开启系统通知
     */
    public static final int NOTICE_SYSTEM = 1;

    /**
     * 早上通知孩子考勤结果功能
     */
    public static final int NOTICE_ATTENDANCE_MORNING = 1 << 1;
    /**
     * 矫姿提示
     */
    public static final int NOTICE_POSE = 1 << 2;
    /**
     * 护眼提示
     */
    public static final int NOTICE_VISION = 1 << 3;

    /**
     * 下午晚放学通知考勤结果功能
     */
    public static final int NOTICE_ATTENDANCE_AFTERNOON = 1 << 4;

    /**
     * 晚上通知孩子考勤结果功能
     */
    public static final int NOTICE_ATTENDANCE_NIGHT = 1 << 5;
}
