/*
 * Turns a Reply, or a list of them, into ReplyData. Null id, content, creation time and detail id
 * become empty strings. Both the author and the replied-to user go through
 * UserInfoKt.convertToBaseUser, and the image path is expanded with OssUtilKt.fullOssUrl. The list
 * form only applies the single conversion in order.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.data.BaseUser;
import com.callaria.mingtongxue.data.ReplyData;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.List;

public final class ReplyKt {

    /**
     * 将 Reply 转换为 ReplyData
     * 为 null 的字符串以空串代替
     */
    public static final ReplyData convertToReplyData(Reply reply) {
        String id = reply.getId();
        if (id == null) {
            id = "";
        }

        String content = reply.getContent();
        if (content == null) {
            content = "";
        }

        String createTime = reply.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        // The author is converted without a null check, unlike the replied-to user below.
        BaseUser user = UserInfoKt.convertToBaseUser(reply.getUser());

        String imgUrl = reply.getImgUrl();
        // fullOssUrl is called only for a non-null path; with no image the field stays null rather
        // than becoming an empty string.
        String imgUrlFull = imgUrl != null ? OssUtilKt.fullOssUrl(imgUrl) : null;

        String detailId = reply.getDetailId();
        if (detailId == null) {
            detailId = "";
        }

        User replyUser = reply.getReplyUser();
        // The replied-to user is optional, so it is converted only when present and is otherwise
        // null.
        BaseUser replyUser2 = replyUser != null ? UserInfoKt.convertToBaseUser(replyUser) : null;

        // Positional call: the literal null after the image URL, the 32 and the trailing null are
        // passed unchanged and are not taken from the reply; liked and reply counts come straight
        // from the getters.
        return new ReplyData(
                id,
                content,
                createTime,
                user,
                imgUrlFull,
                null,
                detailId,
                replyUser2,
                reply.getLikedCount(),
                reply.getReplyCount(),
                reply.getLiked(),
                32,
                null
        );
    }

    /**
     * 批量转换
     */
    public static final List<ReplyData> convertToReplyDataList(List<Reply> replies) {
        // Pre-sized to the input; an empty input gives an empty list, and output order matches
        // input order.
        List<ReplyData> result = new ArrayList<>(replies.size());
        for (Reply reply : replies) {
            result.add(convertToReplyData(reply));
        }
        return result;
    }
}
