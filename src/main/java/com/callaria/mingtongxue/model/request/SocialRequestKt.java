/*
 * Social content type codes: 1 for articles, 7 for eye exercises.
 */
package com.callaria.mingtongxue.model.request;

public final class SocialRequestKt {
    /**
     * 文章
     */
    public static final int SocialTypeArticle = 1;

    /**
     * 护眼操
     */
    public static final int SocialTypeEyeExercise = 7;
}
