/*
 * Converts homework responses from the home-school feature into display data. Homework items
 * become TeacherHomeWorkData wrapping a TeacherNotice of title, content and time. Questions become
 * NoticeAsk, each carrying its nested replies, which are converted as NoticeAskReply by the same
 * file. User records are built as HomeSchoolUser: for the author from the avatar path expanded
 * with OssUtilKt.fullOssUrl, and for a replied-to user from a default avatar drawable.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.HomeSchoolUser;
import com.callaria.mingtongxue.data.NoticeAsk;
import com.callaria.mingtongxue.data.NoticeAskReply;
import com.callaria.mingtongxue.data.TeacherNotice;
import com.callaria.mingtongxue.data.homeSchool.homework.TeacherHomeWorkData;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TeacherHomeWorkResponseKt {

    /**
     * TeacherHomeWorkResponse 转 TeacherHomeWorkData
     */
    public static final TeacherHomeWorkData convertToTeacherHomeWorkData(TeacherHomeWorkResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        String title = response.getTitle();
        if (title == null) {
            title = "";
        }

        String content = response.getContent();
        if (content == null) {
            content = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        // Title, content and time are already empty-defaulted, so the TeacherNotice never holds
        // null text.
        TeacherNotice teacherNotice = new TeacherNotice(title, content, createTime);

        String userId = response.getUserId();
        if (userId == null) {
            userId = "";
        }

        String teacherName = response.getTeacherName();
        if (teacherName == null) {
            teacherName = "";
        }

        // Only a readStatus of exactly 1 counts as read; 0, 2 or any other value gives false.
        boolean readStatus = response.getReadStatus() == 1;

        return new TeacherHomeWorkData(id, teacherNotice, userId, teacherName, readStatus);
    }

    /**
     * List 转换
     */
    public static final List<TeacherHomeWorkData> convertToTeacherHomeWorkList(List<TeacherHomeWorkResponse> responses) {
        // One TeacherHomeWorkData per response, in input order.
        List<TeacherHomeWorkData> result = new ArrayList<>(responses.size());
        for (TeacherHomeWorkResponse response : responses) {
            result.add(convertToTeacherHomeWorkData(response));
        }
        return result;
    }

    /**
     * HomeWorkQuestionReplyResponse 转 NoticeAskReply
     */
    public static final NoticeAskReply convertToNoticeAskReply(HomeWorkQuestionReplyResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        String questionId = response.getQuestionId();
        if (questionId == null) {
            questionId = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        String userAvatar = response.getUserAvatar();
        // The avatar is expanded only when present; otherwise the user carries a null avatar, not
        // a default image.
        String avatarUrl = userAvatar != null ? OssUtilKt.fullOssUrl(userAvatar) : null;

        String nickname = response.getShowName();

        // userId, showName, teacherId and childId are passed as is and may be null; only the
        // avatar is transformed.
        HomeSchoolUser user = new HomeSchoolUser(
                response.getUserId(),
                nickname,
                avatarUrl,
                response.getTeacherId(),
                response.getChildId()
        );

        String imgUrl = response.getImgUrl();
        String imgUrlFull = imgUrl != null ? OssUtilKt.fullOssUrl(imgUrl) : null;

        // A replied-to user exists only when replyUserId is set. It gets a fallback display name
        // when replyShowName is null and always uses the drawable resource
        // R.drawable.pic_default_avatar instead of a URL, with its last two ids left null.
        HomeSchoolUser replyUser = response.getReplyUserId() != null
                ? new HomeSchoolUser(
                        response.getReplyUserId(),
                        response.getReplyShowName() != null ? response.getReplyShowName() : "某人",
                        R.drawable.pic_default_avatar,
                        null,
                        null
                )
                : null;

        // Content is passed without null defaulting, unlike id, questionId and createTime.
        return new NoticeAskReply(
                id,
                questionId,
                response.getContent(),
                createTime,
                user,
                imgUrlFull,
                replyUser
        );
    }

    /**
     * HomeWorkQuestionResponse 转 NoticeAsk
     */
    public static final NoticeAsk convertToNoticeAsk(HomeWorkQuestionResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        String userAvatar = response.getUserAvatar();
        String avatarUrl = userAvatar != null ? OssUtilKt.fullOssUrl(userAvatar) : null;

        String nickname = response.getShowName();

        HomeSchoolUser user = new HomeSchoolUser(
                response.getUserId(),
                nickname,
                avatarUrl,
                response.getTeacherId(),
                response.getChildId()
        );

        String imgUrl = response.getImgUrl();
        String imgUrlFull = imgUrl != null ? OssUtilKt.fullOssUrl(imgUrl) : null;

        // top: 判断是否为 1
        boolean top = response.getTop() == 1;

        // 转换 xmClassAssignmentAskVos
        List<HomeWorkQuestionReplyResponse> askVos = response.getXmClassAssignmentAskVos();
        // Nested replies reuse convertToNoticeAskReply, so their users and images follow the same
        // rules as a standalone reply.
        List<NoticeAskReply> xmClassAssignmentAskVos;
        if (askVos != null) {
            xmClassAssignmentAskVos = new ArrayList<>(askVos.size());
            for (HomeWorkQuestionReplyResponse askVo : askVos) {
                xmClassAssignmentAskVos.add(convertToNoticeAskReply(askVo));
            }
        } else {
            // A null reply list becomes an empty list, so NoticeAsk always gets a non-null list.
            xmClassAssignmentAskVos = CollectionsKt.emptyList();
        }

        // top is true only for a raw value of 1; totalReplyCount is taken from the response, not
        // from the size of the nested list.
        return new NoticeAsk(
                id,
                response.getContent(),
                createTime,
                user,
                imgUrlFull,
                top,
                response.getTotalReplyCount(),
                xmClassAssignmentAskVos
        );
    }

    /**
     * One NoticeAsk per response, in input order; an empty input gives an empty list.
     */
    public static final List<NoticeAsk> convertToNoticeAskList(List<HomeWorkQuestionResponse> responses) {
        List<NoticeAsk> result = new ArrayList<>(responses.size());
        for (HomeWorkQuestionResponse response : responses) {
            result.add(convertToNoticeAsk(response));
        }
        return result;
    }
}
