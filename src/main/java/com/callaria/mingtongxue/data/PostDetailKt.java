/*
 * Overwrites a post detail in place with the fields of another detail, including its author, so
 * anything holding the first object sees the new values.
 */
package com.callaria.mingtongxue.data;

import a4.j_2;

public final class PostDetailKt {

    /**
     * The author is updated through copyFrom on the author object thiz already holds rather than
     * being replaced, so thiz must already have an author.
     */
    public static final void copyFrom(final PostDetail thiz, final PostDetail detail) {
        j_2.r(thiz, "<this>");
        j_2.r(detail, "detail");
        // 帖子详情id
        thiz.setDetailId(detail.getDetailId());
        // 帖子标题
        thiz.setTitle(detail.getTitle());
        // 帖子内容
        thiz.setContent(detail.getContent());
        // 发布时间
        thiz.setCtime(detail.getCtime());
        // 赞数量
        thiz.setLike(detail.getLike());
        // 浏览量
        thiz.setRead(detail.getRead());
        // 分享量
        thiz.setShare(detail.getShare());
        // 收藏数量
        thiz.setCollect(detail.getCollect());
        // 评论数量
        thiz.setComment(detail.getComment());
        // 是否点过赞
        thiz.setLiked(detail.getLiked());
        // 是否收藏过
        thiz.setCollected(detail.getCollected());
        // 作者
        thiz.getAuthor().copyFrom(detail.getAuthor());

        thiz.setImgUrls(detail.getImgUrls());

        thiz.setVisitors(detail.getVisitors());
    }
}
