/*
 * Converts comment responses into CommentData, one per response in list order. Missing text
 * becomes an empty string, the image path is expanded with fullOssUrl, and nested replies are
 * converted through ReplyKt.
 */
package com.callaria.mingtongxue.db.bean.response;

import a4.j_2;

import com.callaria.mingtongxue.data.BaseUser;
import com.callaria.mingtongxue.data.CommentData;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.List;

import m9.a_2;

import z8.u_2;

public final class CommentKt {

    public static final List<CommentData> convertToCommentDataList(
        final List<Comment> list
    ) {
        j_2.r(list, "<this>");
        // Capacity is sized from the input list before converting each comment in turn.
        final ArrayList<CommentData> result = new ArrayList<>(a_2.g0(list));
        for (Comment item : list) {
            result.add(convertToCommentData(item));
        }
        return result;
    }

    public static final CommentData convertToCommentData(final Comment response) {
        j_2.r(response, "<this>");
        // 评论的id
        String id = (response.getId() != null) ? response.getId() : "";
        // 文章id-帖子id
        String detailId = (response.getDetailId() != null) ? response.getDetailId() : "";
        // 评论内容
        String content = (response.getContent() != null) ? response.getContent() : "";
        // 评论时间
        String relativeTime = (response.getCreateTime() != null) ? response.getCreateTime() : "";
        // 评论人
        BaseUser user = UserInfoKt.convertToBaseUser(response.getUser());
        // 图片
        String imgUrl = (response.getImgUrl() != null) ? OssUtilKt.fullOssUrl(response.getImgUrl()) : null;

        // 赞的数量
        int like = response.getLikedCount();
        // 回复数
        int commentCount = response.getReplyCount();
        // 我是否点过赞
        boolean isLiked = response.getLiked();

        // 全部回复
        List replies = (response.getReplyList() != null) ? ReplyKt.convertToReplyDataList(
            response.getReplyList()) : null;
        // A missing reply list is replaced by u_2.a_5, so replies is not null when it is passed
        // on.
        if (replies == null) {
            replies = u_2.a_5;
        }

        // createTime is passed unchanged in the relativeTime slot. The image stays null when
        // absent rather than becoming an empty string, unlike the text fields.
        return new CommentData(
            id,
            detailId,
            content,
            relativeTime,
            user,
            imgUrl,
            null,
            replies,
            like,
            commentCount,
            isLiked,
            64,
            null
        );
    }
}
