/*
 * Format codes 1 to 4, one per kind of count a red-point request can ask for: leave replies, class
 * messages, homework and teacher comments.
 */
package com.callaria.mingtongxue.model.request;

public final class ChildRedPointsRequestKt {

    /**
     * 格式1：请假回复
     */
    public static final int LEAVE_NOTICE_NUM = 1;
    /**
     * 格式2：班级消息
     */
    public static final int CLASS_NOTICE_NUM = 2;
    /**
     * 格式3：学生作业
     */
    public static final int CLASS_ASSIGNMENT_NOTICE_NUM = 3;
    /**
     * 格式4：老师评语
     */
    public static final int STUDENT_COMMENT_NUM = 4;
}
