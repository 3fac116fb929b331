/*
 * Message type codes, one int per kind of notice: class focus reminders, low power, school
 * notices, homework, leave, attendance, shared children and points. Their first two digits rise by
 * one per constant in declaration order, from 11 to 36, so value / 1000 differs for every code and
 * no two codes collide; for example 17111 / 1000 = 17 and 18111 / 1000 = 18. A new code keeps this
 * scheme only if its leading digits are not already taken.
 */
package com.callaria.mingtongxue.model.data;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it;
 * changing a value therefore needs those readers recompiled too, or they keep the old number.
 */
public final class MingMessageKt {
    /**
     * 上课专注提醒
     */
    public static final int MESSAGE_SAFE_IN_CLASS = 11110;

    /**
     * power
     */
    public static final int MESSAGE_DEVICE_LOW_POWER = 12110;

    /**
     * star_message
     */
    public static final int MESSAGE_BE_STAR = 13110;

    /**
     * 升级消息
     */
    public static final int MESSAGE_LEVEL_UP = 14110;

    /**
     * 老师第一次登录
     */
    public static final int MESSAGE_TEACHER_FIRST_LOGIN = 15010;

    /**
     * 视力下降
     */
    public static final int MESSAGE_VISION_DOWN = 16010;

    /**
     * 新校园公告
     */
    public static final int MESSAGE_NEW_SCHOOL_NOTICE = 17111;

    /**
     * 提醒查看校园公告
     */
    public static final int MESSAGE_REMIND_CHECK_SCHOOL_NOTICE = 18111;

    /**
     * 提醒回复校园公告
     */
    public static final int MESSAGE_REMIND_REPLY_SCHOOL_NOTICE = 19111;

    /**
     * New homework message; its prefix 20 keeps the ascending order between 19111 and 21011.
     */
    public static final int MESSAGE_NEW_HOMEWORK = 20111;

    /**
     * 新评语
     */
    public static final int MESSAGE_NEW_TEACHER_COMMENT = 21011;

    /**
     * 新请假申请
     */
    public static final int MESSAGE_NEW_LEAVE_REQUEST = 22111;

    /**
     * 新请假确认
     */
    public static final int MESSAGE_NEW_LEAVE_APPROVAL = 23111;

    /**
     * 缺席班级
     */
    public static final int MESSAGE_CHILD_ABSENCE = 24111;

    /**
     * 班级还不忙
     */
    public static final int MESSAGE_CLASS_NOT_BUSY = 25101;

    /**
     * 班级上课提醒
     */
    public static final int MESSAGE_CLASS_OVER = 26101;

    /**
     * 临近放学
     */
    public static final int MESSAGE_NEAR_WORK = 27011;

    /**
     * 照片审核成功或者失败
     */
    public static final int MESSAGE_UPDATE_PICTURE = 28011;

    /**
     * 有人申请被分享孩子
     */
    public static final int MESSAGE_SHARE_CHILD = 29111;

    /**
     * 更换孩子管理者
     */
    public static final int MESSAGE_CHANGE_CHILD_MANAGER = 30111;

    /**
     * 新考勤异常
     */
    public static final int MESSAGE_ATTENDANCE_EXCEPTION = 31011;

    /**
     * 质量反馈护眼操
     */
    public static final int MESSAGE_QUALITY_FEEDBACK_EYE_EXERCISES = 32110;

    /**
     * 问大人卡片
     */
    public static final int MESSAGE_ASK_LORD = 33111;

    /**
     * 问大人卡片回复
     */
    public static final int MESSAGE_ASK_RESULT = 34111;

    /**
     * 积分即将过期
     */
    public static final int MESSAGE_POINT_WILL_EXPIRED = 35111;

    /**
     * 积分足够换奖品
     */
    public static final int MESSAGE_POINT_ENOUGH = 36111;
}
