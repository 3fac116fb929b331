/*
 * Maps three kinds of social notice responses into their view models: comment/@ notices, like
 * notices, and combined like/comment/@ notices. Each converter defaults null ids and times to
 * empty strings and converts the user through UserInfoKt.convertToBaseUser. Each also buckets the
 * raw numeric type into 0, 1 or 2 and derives an isVideo flag, though the combined converter uses
 * a different isVideo rule. Content that is null or blank is swapped for the shared emptyContent
 * placeholder, and each list helper maps items one to one in order.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.data.BaseSocialData;
import com.callaria.mingtongxue.data.BaseUser;
import com.callaria.mingtongxue.viewmodel.CommentAtNotice;
import com.callaria.mingtongxue.viewmodel.LikeCommentAtNotice;
import com.callaria.mingtongxue.viewmodel.LikeNotice;

import java.util.ArrayList;
import java.util.List;

public final class SocialNoticeResponseKt {

    /**
     * Placeholder text shown in place of a blank body in comment/@ and like notices; the combined
     * converter uses an empty string instead.
     */
    public static final String emptyContent = "🏞[图片]";

    /**
     * CommentAtNoticeResponse 转 CommentAtNotice
     */
    public static final CommentAtNotice convertToCommentAtNotice(CommentAtNoticeResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        BaseUser user = UserInfoKt.convertToBaseUser(response.getUserVo());
        // position is read from section. The lines below bucket the raw type and take isVideo from
        // its parity: raw 4 gives type 1 and isVideo 0, raw 5 gives type 2 and isVideo 1, and a
        // negative raw type gives type 0 and isVideo 0, because Java's % keeps the sign.
        int position = response.getSection();

        // 转换 type: <3→0, <5→1, 其他→2
        int type = response.getType() < 3 ? 0 : (response.getType() < 5 ? 1 : 2);

        // type 为奇数 → 1，否则 → 0
        int isVideo = ((response.getType() % 2) == 1) ? 1 : 0;

        String articlePostId = response.getArticlePostId();
        if (articlePostId == null) {
            articlePostId = "";
        }

        String detailId = response.getDetailId();
        if (detailId == null) {
            detailId = "";
        }

        String title = response.getTitle();
        if (title == null) {
            title = "";
        }

        String content = response.getContent();
        // isBlank also catches strings of only whitespace, so null, empty and whitespace-only
        // content all show emptyContent.
        if (content == null || kotlin.text.StringsKt.isBlank(content)) {
            content = emptyContent;
        } else {
            content = response.getContent();
        }

        String commentContent = response.getComment();
        // The comment text gets the same null-or-blank rule, so both text fields of this notice
        // are never empty.
        if (commentContent == null || kotlin.text.StringsKt.isBlank(commentContent)) {
            commentContent = emptyContent;
        } else {
            commentContent = response.getComment();
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        // Positional call; position, type and isVideo are passed after the text fields, and
        // readStatus is passed through unchanged.
        return new CommentAtNotice(
                id, user, articlePostId, detailId, title, content, commentContent,
                position, type, isVideo, createTime, response.getReadStatus()
        );
    }

    /**
     * LikeNoticeResponse 转 LikeNotice
     */
    public static final LikeNotice convertToLikeNotice(LikeNoticeResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        BaseUser user = UserInfoKt.convertToBaseUser(response.getUserVo());

        // 转换 type: <3→0, <5→1, 其他→2
        int type = response.getType() < 3 ? 0 : (response.getType() < 5 ? 1 : 2);

        // type 为奇数 → 1，否则 → 0
        int isVideo = ((response.getType() % 2) == 1) ? 1 : 0;

        // detailId is passed through as is, so unlike the other strings in this notice it can be
        // null.
        String detailId = response.getDetailId();

        String content = response.getContent();
        // Same null-or-blank rule as in convertToCommentAtNotice: the body falls back to
        // emptyContent.
        if (content == null || kotlin.text.StringsKt.isBlank(content)) {
            content = emptyContent;
        } else {
            content = response.getContent();
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        return new LikeNotice(
                id, user, detailId, content, type, isVideo, createTime, response.getReadStatus()
        );
    }

    /**
     * List 转换
     */
    public static final List<LikeNotice> convertToLikeNoticeList(List<LikeNoticeResponse> responses) {
        // One LikeNotice per response, in input order; an empty input gives an empty list.
        List<LikeNotice> result = new ArrayList<>(responses.size());
        for (LikeNoticeResponse response : responses) {
            result.add(convertToLikeNotice(response));
        }
        return result;
    }

    /**
     * SocialNoticeResponse 转 LikeCommentAtNotice
     */
    public static final LikeCommentAtNotice convertToLikeCommentAtNotice(SocialNoticeResponse response, int position) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        BaseUser user = UserInfoKt.convertToBaseUser(response.getUserVo());

        // 转换 type: <3→0, <5→1, 其他→2
        int type = response.getType() < 3 ? 0 : (response.getType() < 5 ? 1 : 2);

        // 只有 type == 1 → 1，否则 → 0
        int isVideo = (response.getType() == 1) ? 1 : 0;

        // The isVideo rule above differs from the other converters: raw type 3 gives type 1 and
        // isVideo 0 here, but isVideo 1 in convertToLikeNotice. The attached post is converted
        // only when present.
        ArticlePost articlePostVo = response.getArticlePostVo();
        BaseSocialData articlePost =
                articlePostVo != null
                ? ArticlePostKt.convertToBaseSocial(articlePostVo)
                : null;
        // A missing post, or a null result from the conversion, is replaced by a placeholder
        // BaseSocialData of nulls, zeros, false flags and the literal 8183. LikeCommentAtNotice
        // therefore never receives a null post.
        if (articlePost == null) {
            articlePost = new BaseSocialData(
                    null, null, null, 0,
                    null, 0, 0, 0, 0,
                    0, false, false, null, 8183, null
            );
        }

        String comment = response.getComment();
        // Blank or null comments become an empty string here, not emptyContent.
        if (comment == null || kotlin.text.StringsKt.isBlank(comment)) {
            comment = "";
        } else {
            comment = response.getComment();
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        return new LikeCommentAtNotice(
                id, user, position, type, isVideo, articlePost,
                comment, createTime, response.getReadStatus()
        );
    }

    /**
     * Every item receives the same position passed in by the caller, not its index in the list.
     */
    public static final List<LikeCommentAtNotice> convertToLikeCommentAtNotices(List<SocialNoticeResponse> responses, int position) {
        List<LikeCommentAtNotice> result = new ArrayList<>(responses.size());
        for (SocialNoticeResponse response : responses) {
            result.add(convertToLikeCommentAtNotice(response, position));
        }
        return result;
    }

    /**
     * List 转换
     */
    public static final List<CommentAtNotice> convertToCommentAtNoticeList(List<CommentAtNoticeResponse> responses) {
        // One CommentAtNotice per response, in input order.
        List<CommentAtNotice> result = new ArrayList<>(responses.size());
        for (CommentAtNoticeResponse response : responses) {
            result.add(convertToCommentAtNotice(response));
        }
        return result;
    }
}
