/*
 * Codes for eye-exercise video kinds; each constant has its own value, so one code names one kind.
 */
package com.callaria.mingtongxue.model.data;

public final class EyeExerciseKt {

    /**
     * 眼操
     */
    public static final int VIDEO_YANCAO = 1;

    /**
     * 弱视训练
     */
    public static final int VIDEO_RUOSHI = 3;

    /**
     * 眼保健操教学
     */
    public static final int VIDEO_JIAOXUE = 4;
}
