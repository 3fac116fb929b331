/*
 * Integer type codes, 1 to 7, that mark the target of a social action: an article or a post,
 * comments on either, replies to comments, or an eye exercise.
 */
package com.callaria.mingtongxue.db.bean.request;

public final class SocialKt {

    /**
     * 文章的评论
     */
    public static final int SocialTypeArticle = 1;

    /**
     * 帖子的评论
     */
    public static final int SocialTypePost = 2;

    /**
     * 文章的评论的评论
     */
    public static final int SocialTypeArticleComment = 3;

    /**
     * 帖子的评论的评论
     */
    public static final int SocialTypePostComment = 4;

    /**
     * 评论的回复-文章
     */
    public static final int SocialTypeArticleReply = 5;

    /**
     * 评论的回复-帖子
     */
    public static final int SocialTypePostReply = 6;

    /**
     * 眼保健操
     */
    public static final int SocialTypeEyeExercise = 7;
}
